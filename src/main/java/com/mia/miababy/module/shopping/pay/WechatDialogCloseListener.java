package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Closes the WeChat dialog; wechatDialog must already exist when clicked.
 */
final class WechatDialogCloseListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    WechatDialogCloseListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.wechatDialog.dismiss();
    }

}
