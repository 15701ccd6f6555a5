/*
 * Opens the detail fragment's more menu as a popup anchored to the header's right button when that
 * button is clicked.
 */
package com.mia.miababy.module.secondkill;

import android.view.View;

final class BrandDetailMoreClickListener implements View.OnClickListener {
    final SecondKillBrandDetailFragment fragment;

    BrandDetailMoreClickListener(SecondKillBrandDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.moreMenu.show(fragment.header.getRightButton());
    }
}
