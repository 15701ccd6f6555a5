/*
 * Click handler that closes the activity hosting the groupon tab fragment by calling finish on it.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final GrouponTabFragment fragment;

    FinishClickListener(GrouponTabFragment tabFragment) { this.fragment = tabFragment; }

    @Override
    public void onClick(View v) {
        this.fragment.getActivity().finish();
    }
}
