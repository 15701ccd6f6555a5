/*
 * Handles the factory checkout-detail response for FactoryCheckoutDetailActivity by appending up
 * to three kinds of entries to the activity's items list, in this order: the factory record, one
 * InspectorSection wrapping the inspector list, and the info pictures. Alerts and network errors
 * both end in onError. onError shows a full-page network error while the list is still empty, and
 * a toast once entries exist.
 */
package com.mia.miababy.module.toppick.checkout;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FactoryDetailDTO;
import com.mia.miababy.utils.AppUtils;

final class FactoryCheckoutDetailCallback extends ApiCallbacks.ResponseCallback {

    final FactoryCheckoutDetailActivity activity;

    FactoryCheckoutDetailCallback(FactoryCheckoutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onData(BaseDTO dto) {
        FactoryDetailDTO factoryDetailDTO = (FactoryDetailDTO) dto;
        super.onData(factoryDetailDTO);

        // The loading view switches to content before the null checks, so a null body or null
        // content still shows the content view with nothing added.
        this.activity.pageLoadingView.showContent();

        if(factoryDetailDTO != null && factoryDetailDTO.content != null){
            if(factoryDetailDTO.content.verifi_factory != null){
                this.activity.items.add(factoryDetailDTO.content.verifi_factory);
            }

            if (factoryDetailDTO.content.verifi_user != null && !factoryDetailDTO.content.verifi_user.isEmpty()){
                // InspectorSection is an inner class of the activity, so it is created through the
                // activity instance; it is added only when the inspector list has at least one
                // entry.
                FactoryCheckoutDetailActivity.InspectorSection section = this.activity.new InspectorSection();
                section.inspectors = factoryDetailDTO.content.verifi_user;
                this.activity.items.add(section);
            }

            if(factoryDetailDTO.content.verifi_info_pic != null){
                this.activity.items.addAll(factoryDetailDTO.content.verifi_info_pic);
            }
        }

    }

    @Override
    public final void onStart() {
        // Sets the activity's loading flag back to false whenever the base callback calls this
        // hook.
        this.activity.loading = false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // Passing null lets alerts reuse the same empty-or-toast choice as network errors.
        this.onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // An empty items list means nothing is on screen yet, so the whole page shows the error;
        // with entries already shown, only a toast appears.
        if(this.activity.items.isEmpty()){
            this.activity.pageLoadingView.showNetworkError();
        }else{
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
