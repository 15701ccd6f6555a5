/*
 * Fills the Alipay settings screen from the saved account. onData copies the returned account,
 * display text and name into the activity's views and hint fields, switches the submit button to
 * the change label, shows the change container and reveals the content. onError shows the network
 * error page instead.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AlipayAccountDto;
import com.mia.miababy.dto.BaseDTO;

/**
 * 获取已设置支付宝账号的回调
 *
 */
final class AlipayAccountCallback extends ApiCallbacks.ResponseCallback {

    final ReturnSettingAlipayActivity activity;

    AlipayAccountCallback(ReturnSettingAlipayActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // The cast assumes the request was made for an AlipayAccountDto; any other DTO type throws
        // ClassCastException.
        AlipayAccountDto dto = (AlipayAccountDto) baseDTO;
        super.onData(dto);
        activity.alipayAccount.setText(dto.content.user_account);
        activity.alipayContent.setText(dto.content.show_words);
        activity.nameHint = dto.content.user_name;
        activity.accountHint = dto.content.user_account;
        activity.submit.setText(R.string.change_alipay_content);
        activity.changeAlipayContainer.setVisibility(View.VISIBLE);
        activity.pageLoading.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.pageLoading.showNetworkError();
    }
}
