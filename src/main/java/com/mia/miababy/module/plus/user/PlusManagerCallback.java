/*
 * Applies the response of MyUserActivity's manager request. On data it shows the page content and
 * stores task_desc_url as selectedTabName, which UserPageClickListener opens. It shows the
 * header's right button only when that URL is non-empty, then rebuilds the plus info through
 * setData and refreshViews. A request error shows the network-error page, whose retry goes through
 * RetryClickListener back to loadData.
 */
package com.mia.miababy.module.plus.user;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusManagerDTO;
import com.mia.miababy.utils.AppUtils;

final class PlusManagerCallback extends ApiCallbacks.ResponseCallback {
    final MyUserActivity activity;

    PlusManagerCallback(MyUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        PlusManagerDTO dto = (PlusManagerDTO) baseDTO;
        super.onData(dto);

        this.activity.mPageLoadingView.showContent();
        // With no content, the stored URL is cleared and the right button is hidden, so the header
        // has nothing to open.
        if (dto.content == null) {
            this.activity.selectedTabName = null;
            this.activity.mHeader.getRightButton().setVisibility(View.GONE);
        } else {
            this.activity.selectedTabName = dto.content.task_desc_url;
            this.activity.mHeader.getRightButton().setVisibility(TextUtils.isEmpty(dto.content.task_desc_url) ? View.GONE : View.VISIBLE);
            // plusInfos is emptied before setData and refreshViews run for this response.
            this.activity.plusInfos.clear();
            this.activity.setData(dto);
            this.activity.refreshViews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Lets the activity end its loading state.
        this.activity.onLoadFinished();
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public void onError(VolleyError volleyError) {
        super.onError(volleyError);
        this.activity.mPageLoadingView.showNetworkError();
    }
}
