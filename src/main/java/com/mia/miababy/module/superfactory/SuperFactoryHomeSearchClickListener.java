/*
 * Starts a keyword search from the home search box. It searches the typed text if that text has
 * non-blank content, otherwise the hint (the server's default search word). If both are blank it
 * does nothing.
 */
package com.mia.miababy.module.superfactory;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class SuperFactoryHomeSearchClickListener implements View.OnClickListener {

    final SuperFactoryHomeActivity activity;

    SuperFactoryHomeSearchClickListener(SuperFactoryHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if(activity.mSearchEditText.getText() != null && !TextUtils.isEmpty(activity.mSearchEditText.getText().toString().trim())) {
            // The blank check uses the trimmed text, but the search is launched with the text as
            // typed.
            ActivityLauncher.openSearchByKeyword(activity.mSearchEditText.getText().toString(), activity);
        }else if(activity.mSearchEditText.getHint() != null && !TextUtils.isEmpty(activity.mSearchEditText.getHint().toString().trim())) {
            ActivityLauncher.openSearchByKeyword(activity.mSearchEditText.getHint().toString(), activity);
        }
    }
}
