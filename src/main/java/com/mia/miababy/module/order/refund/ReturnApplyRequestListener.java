/*
 * Loads the return application form. onStart hides the page loader, onSuccess hands non-null
 * content to showApplyData and onError shows the network error page. On an expired login, the
 * activity is registered as the login target after the base handling.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReturnApplyContent;
import com.mia.miababy.model.ReturnApply;
import com.mia.miababy.utils.EventDispatcher;

final class ReturnApplyRequestListener extends ApiCallbacks.ResponseCallback<ReturnApplyContent> {

    final ReturnApplyOldActivity activity;

    ReturnApplyRequestListener(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        activity.pageLoadingView.showNetworkError();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        ReturnApply apply = ((ReturnApplyContent) baseDTO).content;
        // A response without content leaves the page unchanged and shows no error.
        if (apply != null) {
            activity.showApplyData(apply);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.pageLoadingView.hideLoading();
    }
    
    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.registerLoginTarget(activity);
    }
}
