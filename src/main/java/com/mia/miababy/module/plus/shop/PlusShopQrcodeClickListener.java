/*
 * On click, downloads the image at the fragment's popupInfo.qrcode_url; popupInfo is read at click
 * time, so it must be set by then.
 */
package com.mia.miababy.module.plus.shop;

import android.view.View;

final class PlusShopQrcodeClickListener implements View.OnClickListener {

    final PlusShopFragment fragment;

    PlusShopQrcodeClickListener(PlusShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PlusShopFragment.downloadImage(this.fragment, this.fragment.popupInfo.qrcode_url);
    }
}
