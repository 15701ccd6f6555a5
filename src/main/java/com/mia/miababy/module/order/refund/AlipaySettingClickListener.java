/*
 * Click handler that passes any click on its view to the Alipay settings activity's
 * finishWithResult, which closes that screen with its result.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class AlipaySettingClickListener implements View.OnClickListener {

    final ReturnSettingAlipayActivity activity;

    AlipaySettingClickListener(ReturnSettingAlipayActivity activity) {
        this.activity = activity;
    }

	@Override
	public final void onClick(View v) {
        this.activity.finishWithResult();
	}
}
