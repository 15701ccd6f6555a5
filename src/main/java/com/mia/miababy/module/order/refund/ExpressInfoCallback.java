/*
 * Loads courier info for ReturnExpressInfoActivity and drives its page states. onStart hides the
 * loader and enables the header's right button. onError disables that button and shows the network
 * error page. onSuccess shows the content, keeps the data in expressInfo and shows or hides the
 * notice. On an expired login, the activity is registered as the login target after the base
 * handling.
 */
package com.mia.miababy.module.order.refund;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnExpressInfoContent;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 获取物流公司信息的回调
 *
 */
final class ExpressInfoCallback extends ApiCallbacks.ResponseCallback<ReturnExpressInfoContent> {

    final ReturnExpressInfoActivity activity;

    ExpressInfoCallback(ReturnExpressInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.mHeader.getRightButton().setEnabled(false);
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        activity.pageLoadingView.showContent();
        // Kept on the activity for later steps; express_notice is read from it right away, so
        // content is expected here.
        activity.expressInfo = ((ReturnExpressInfoContent) baseDTO).content;
        // A null or empty notice hides the layout, so an earlier notice does not stay on screen.
        if(!TextUtils.isEmpty(activity.expressInfo.express_notice)) {
            activity.noticeLayout.setVisibility(View.VISIBLE);
            activity.returnNoticeValue.setText(activity.expressInfo.express_notice);
        } else {
            activity.noticeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.pageLoadingView.hideLoading();
        activity.mHeader.getRightButton().setEnabled(true);
    }


    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(activity);
    }
}
