package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/**
 * The toolbar's action: its own act-cute's payments for its author, paying for it for anyone else
 * (the action's text says which).
 */
final class ActionClickListener implements View.OnClickListener {
    final MyGroupWidgetActCuteToolBar bar;

    ActionClickListener(MyGroupWidgetActCuteToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        if (bar.cute != null && bar.cute.isByMeCreate()) {
            MyGroupWidgetActCuteToolBar.openRecord(bar);
        } else {
            bar.startPay();
        }
    }
}
