package com.mia.miababy.module.homepage.ui;

import android.view.View;

/** The duty-free page's share button: asks the page for what it shares. */
final class HeaderClickListener implements View.OnClickListener {
    final DutyFreeFragment fragment;

    HeaderClickListener(DutyFreeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DutyFreeFragment.requestShareInfo(this.fragment);
    }
}
