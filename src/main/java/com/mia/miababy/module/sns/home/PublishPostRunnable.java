package com.mia.miababy.module.sns.home;

import android.view.View;

/**
 * After a subject is handed over, the user's own list shows it: the list is scrolled to its top
 * and shown in place of the empty page.
 */
final class PublishPostRunnable implements Runnable {
    final MYGroupPublishFragment fragment;

    PublishPostRunnable(MYGroupPublishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.listView.getRefreshableView().setSelection(0);
        if (!fragment.adapter.isEmpty()) {
            fragment.setViewState(MYGroupPublishFragment.ViewType.Content);
            fragment.pageLoadingView.showContent();
        }
    }
}
