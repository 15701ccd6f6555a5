package com.mia.miababy.module.order.refund;

import android.view.View;

final class ExpressNameLongClickListener implements View.OnLongClickListener {

    ExpressNameLongClickListener(ReturnExpressInfoActivity activity) {
        this.activity = activity;
    }

    final ReturnExpressInfoActivity activity;

    @Override // 消费长按事件
    public final boolean onLongClick(View view) {
        // Returning true consumes the long press, so the view shows no default long-press action.
        return true;
    }
}
