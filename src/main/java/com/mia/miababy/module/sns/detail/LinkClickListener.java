/*
 * When clicked, opens the topic page for a fixed URL, using the header view's context to launch
 * it.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class LinkClickListener implements View.OnClickListener {
    final CardDetailsHeader header;
    final String url;

    LinkClickListener(CardDetailsHeader header, String url) {
        this.header = header;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openTopic(this.header.getContext(), this.url);
    }
}
