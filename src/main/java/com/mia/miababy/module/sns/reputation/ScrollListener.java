package com.mia.miababy.module.sns.reputation;

import android.support.v7.widget.RecyclerView;

import com.mia.miababy.utils.KeyboardUtils;

/**
 * Closes the keyboard once the user starts dragging the review list.
 */
final class ScrollListener extends RecyclerView.OnScrollListener {
    final NewPublishReputationActivity activity;

    ScrollListener(NewPublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            KeyboardUtils.hideKeyboard(activity, recyclerView);
        }
    }
}
