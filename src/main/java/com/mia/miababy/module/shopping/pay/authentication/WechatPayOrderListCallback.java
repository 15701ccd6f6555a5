/*
 * Applies the reply to the list request to WeChatPayIndentifyActivity. In onStart it clears the
 * busy flag and the refresh and loading indicators. On success it shows either the orders or the
 * empty footer, and on error it shows the network error view.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WechatPayOrderListDto;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

final class WechatPayOrderListCallback extends ApiCallbacks.ResponseCallback<WechatPayOrderListDto> {
    final WeChatPayIndentifyActivity activity;

    WechatPayOrderListCallback(WeChatPayIndentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDto) {
        super.onSuccess(baseDto);
        WechatPayOrderListDto result = (WechatPayOrderListDto) baseDto;
        // A null reply or null content leaves the page as it was, with no content and no footer
        // shown.
        if(result != null && result.content != null) {
            activity.pageLoadingView.showContent();
            // A non-empty list fills the adapter with a header plus the orders. An empty or
            // missing list posts a CountLabel event and switches to the empty footer.
            if(result.content.unreal_name_order_list != null && result.content.unreal_name_order_list.size() > 0) {
                activity.adapter.setIdentifyItems(result.content.unreal_name_order_list);
                activity.adapter.setSubmitListener(activity);
            } else {
                EventBus.getDefault().post(new TypeHolders.CountLabel());
                activity.adapter.showFooter();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Clearing the flag here lets loadData start a new request again.
        activity.loading = false;
        activity.listView.onRefreshComplete();
        activity.pageLoadingView.hideLoading();
    }

    @Override
    public final void onError(VolleyError error) {
        // Only the error view is shown here; the loading flag is left as onStart set it.
        activity.pageLoadingView.showNetworkError();
    }
}
