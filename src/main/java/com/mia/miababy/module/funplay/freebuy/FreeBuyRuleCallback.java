/*
 * Receives the rule response for FreeBuyRuleActivity and writes into its fields directly. A
 * success shows the content with trimmed tip and detail texts, an error shows the network error
 * page, and onStart hides the loading indicator.
 */
package com.mia.miababy.module.funplay.freebuy;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FreeBuyRule;
import com.mia.miababy.model.MYFreeBuyRule;

final class FreeBuyRuleCallback extends ApiCallbacks.ResponseCallback<FreeBuyRule> {

    final FreeBuyRuleActivity activity;

    FreeBuyRuleCallback(FreeBuyRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        MYFreeBuyRule rule = ((FreeBuyRule) dto).rule;

        activity.loadingView.showContent();

        // trim strings
        String tip = rule.tip;
        String detail = rule.detail;

        // Trimming is null-safe: a null tip or detail reaches setText as null.
        tip = tip == null ? null : tip.trim();
        detail = detail == null ? null : detail.trim();

        activity.tipView.setText(tip);
        activity.detailView.setText(detail);
    }

    @Override
    public final void onStart() {
        activity.loadingView.hideLoading();
    }

    @Override
    public final void onError(VolleyError error) {
        activity.loadingView.showNetworkError();
    }
}
