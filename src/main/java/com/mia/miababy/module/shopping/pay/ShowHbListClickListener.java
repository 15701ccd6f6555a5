/*
 * Reopens the Huabei option dialog with the current list and selectedIndex. Unlike
 * PayMethodClickListener, it never builds the dialog. It does nothing until that listener has
 * created one, or when the list is null or empty.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class ShowHbListClickListener implements View.OnClickListener {

    final PayMethodView payMethodView;

    ShowHbListClickListener(PayMethodView payMethodView) {
        this.payMethodView = payMethodView;
    }

    @Override
    public final void onClick(View v) {
        if (payMethodView.hbInfoHolder == null || payMethodView.alipayFqList == null || payMethodView.alipayFqList.isEmpty()) {
            return;
        }
        payMethodView.hbInfoHolder.show();
        payMethodView.hbInfoHolder.setData(payMethodView.alipayFqList, payMethodView, payMethodView.selectedIndex);
    }
}
