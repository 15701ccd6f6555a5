package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * Switches the title bar to an empty search field and opens the keyboard.
 */
final class SearchTitleClickListener implements View.OnClickListener {

    final BuyHistoryActivity activity;

    SearchTitleClickListener(BuyHistoryActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchTitleView.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.searchLayout.requestFocus();
        activity.searchInput.setText("");
        activity.searchInput.setHint("");
        // Passes the application context to the keyboard helper, not the activity.
        KeyboardUtils.showKeyboard(activity.getApplicationContext(), activity.searchInput);
    }
}
