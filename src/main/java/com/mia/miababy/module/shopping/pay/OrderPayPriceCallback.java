/*
 * Fills the pay screen from the order pay price response. onStart closes the loading indicator.
 * onSuccess copies the price, timeout rule, WeChat tips, split-fund info, baoshui flag and
 * from_type onto MYPayActivity, shows the amount, tips and pay methods, and starts the countdown.
 * Server alerts go to the activity's order error dialog.
 */
package com.mia.miababy.module.shopping.pay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderPayPriceInfo;

final class OrderPayPriceCallback extends
		ApiCallbacks.ResponseCallback<OrderPayPriceInfo> {

	final MYPayActivity activity;

	OrderPayPriceCallback(MYPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onStart() {
		super.onStart();
		activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		super.onSuccess(baseDTO);

		if (baseDTO != null) {
			OrderPayPriceInfo orderPayPriceInfo = (OrderPayPriceInfo) baseDTO;
			if (orderPayPriceInfo.content != null) {
				// These fields are stored on the activity before showPayAmount runs, and that call
				// takes no arguments.
				activity.payPrice = orderPayPriceInfo.content.pay_price;
				activity.payTimeoutRule = orderPayPriceInfo.content.expire_time;
				activity.wechatTips = orderPayPriceInfo.content.pay_wxact_desc;
				activity.showPayAmount();
				activity.showPayTips(orderPayPriceInfo.content.pay_desc);

                // In another app package, the list comes from getNoWechatList instead of the full
                // payinfo list.
                if (AppInitializer.isOtherPackage()) {
                    activity.showPayMethodList(orderPayPriceInfo.content.getNoWechatList());
                }
                else {
                    activity.showPayMethodList(orderPayPriceInfo.content.payinfo);
                }

                activity.splitFundInfo = orderPayPriceInfo.content.split_info;
                activity.rnCheck =  orderPayPriceInfo.content.baoshui;

                activity.productType = orderPayPriceInfo.content.from_type;
				// The countdown starts last, after every field above is stored on the activity.
				activity.startCountdown(orderPayPriceInfo.content.pay_countdown_time);
			}
		}
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		if (dto != null) {
			activity.showOrderErrorDialog(dto.code, dto.alert);
		}
	}

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}
