package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/**
 * The toolbar's share button leads to the act-cute page, where one shows off one's own.
 */
final class ShareClickListener implements View.OnClickListener {
    final MyGroupWidgetActCuteToolBar bar;

    ShareClickListener(MyGroupWidgetActCuteToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        bar.openActPage();
    }
}
