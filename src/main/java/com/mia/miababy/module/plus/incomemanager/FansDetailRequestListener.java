/*
 * Handles the fans-detail request for MiaFansDetailActivity. A response with content is bound both
 * to the user header view, together with the activity's userName, and to the fans fragment's
 * header. The start callback and errors switch the activity's page loading view.
 */
package com.mia.miababy.module.plus.incomemanager;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.PlusFansDetailDTO;
import com.mia.miababy.model.PlusFansDetailInfo;

final class FansDetailRequestListener extends ApiCallbacks.ResponseCallback {
    final MiaFansDetailActivity activity;

    FansDetailRequestListener(final MiaFansDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        final PlusFansDetailDTO dto = (PlusFansDetailDTO)baseDTO;
        super.onData(dto);
        final PlusFansDetailInfo content = dto.content;
        // A null content leaves both views as they were.
        if(content!=null){
            this.activity.userView.bindData(content,this.activity.userName);
            this.activity.fansFragment.setHeaderData(content);
        }
    }

    @Override
    public final void onStart() {
        // showContent is called on the fragment only while it is added to the activity.
        if (this.activity.fansFragment.isAdded()) {
            this.activity.fansFragment.showContent();
        }
        this.activity.pageLoadingView.showContent();
        // Clearing loading lets the activity issue the request again.
        this.activity.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }
}
