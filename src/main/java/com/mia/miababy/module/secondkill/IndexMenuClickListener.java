/*
 * Shows the index fragment's share menu popup, anchored to the header's right button, when that
 * button is clicked.
 */
package com.mia.miababy.module.secondkill;

import android.view.View;

final class IndexMenuClickListener implements View.OnClickListener {
    final SecondKillIndexFragment fragment;

    IndexMenuClickListener(SecondKillIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.shareMenu.show(this.fragment.header.getRightButton());
    }
}
