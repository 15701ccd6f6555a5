package com.mia.miababy.module.funplay.actcute;

import android.view.View;

/**
 * The income row opens the act-cute's payments.
 */
final class IncomeClickListener implements View.OnClickListener {
    final MyGroupWidgetActCuteToolBar bar;

    IncomeClickListener(MyGroupWidgetActCuteToolBar bar) {
        this.bar = bar;
    }

    @Override
    public void onClick(View v) {
        MyGroupWidgetActCuteToolBar.openRecord(bar);
    }
}
