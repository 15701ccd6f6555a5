package com.mia.miababy.module.groupon;

import android.view.View;

/**
 * The back-to-top button.
 */
final class RetryClickListener implements View.OnClickListener {
    final GrouponAllFragment fragment;

    RetryClickListener(GrouponAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.scrollToTop();
    }
}
