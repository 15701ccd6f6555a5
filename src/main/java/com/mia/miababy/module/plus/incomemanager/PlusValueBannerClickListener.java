/*
 * Opens the banner's link when the banner is tapped, using the callback's activity as the context.
 * The URL is captured when PlusValueCallback binds the listener.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class PlusValueBannerClickListener implements View.OnClickListener {
    final PlusValueCallback callback;
    final String url;

    PlusValueBannerClickListener(PlusValueCallback plusValueCallback, String str) {
        this.callback = plusValueCallback;
        this.url = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityLauncher.openUrl((Context) this.callback.activity, this.url);
    }
}
