/*
 * Click handler that steps the embedded web view back one page when the web view exists and has
 * history; otherwise the click does nothing.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

final class PlusShopClickListener implements View.OnClickListener {
    final PlusShopAndCategoryFragment fragment;

    PlusShopClickListener(PlusShopAndCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (this.fragment.webViewFragment != null && this.fragment.webViewFragment.canGoBack()) {
            this.fragment.webViewFragment.goBack();
        }
    }
}
