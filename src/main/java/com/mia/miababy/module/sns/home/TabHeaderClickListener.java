/*
 * Click handler for the tab header that opens group search from the fragment's activity.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class TabHeaderClickListener implements View.OnClickListener {

    final SNSHomeTabFragment fragment;

    TabHeaderClickListener(SNSHomeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openGroupSearch(fragment.getActivity());
    }
}
