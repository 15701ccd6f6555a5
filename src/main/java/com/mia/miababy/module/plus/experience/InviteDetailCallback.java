/*
 * Handles the invite-detail response for the invite detail activity and starts its experience
 * list. On data it clears the shared items, stores the detail, explanation URL and promotion id,
 * and fills the header view. It then adds a marker item of type 2 and requests list page 1, whose
 * result ExperienceListCallback appends after the marker. Errors show the full-page network error
 * only while the list is empty, otherwise a toast.
 */
package com.mia.miababy.module.plus.experience;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusInviteInfoDTO;
import com.mia.miababy.utils.AppUtils;

final class InviteDetailCallback extends ApiCallbacks.ResponseCallback {
    final PlusExperienceInviteDetailActivity activity;

    InviteDetailCallback(PlusExperienceInviteDetailActivity plusExperienceInviteDetailActivity) {
        this.activity = plusExperienceInviteDetailActivity;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        PlusInviteInfoDTO plusInviteInfoDTO = (PlusInviteInfoDTO) baseDTO;
        super.onData(plusInviteInfoDTO);
        // Clearing first makes each successful reload rebuild the list from scratch rather than
        // append to older rows.
        this.activity.items.clear();
        this.activity.detailInfo = plusInviteInfoDTO.content;
        if(plusInviteInfoDTO != null && plusInviteInfoDTO.content != null) {
            this.activity.explainUrl = plusInviteInfoDTO.content.explainUrl;
            this.activity.headerView.setData(plusInviteInfoDTO.content, false);
            View rightButton = this.activity.mHeader.getRightButton();
            // 8 and 0 are View.GONE and View.VISIBLE, so the right button appears only when an
            // explanation URL exists.
            int visibility = TextUtils.isEmpty(plusInviteInfoDTO.content.explainUrl) ? 8 : 0;
            rightButton.setVisibility(visibility);
            this.activity.promotionId = plusInviteInfoDTO.content.promotionId;
        } else {
            this.activity.explainUrl = null;
            this.activity.promotionId = null;
            this.activity.mHeader.getRightButton().setVisibility(View.GONE);
        }
        this.activity.items.add(this.activity.new ExperienceItem(2));
        this.activity.adapter.notifyDataSetChanged();
        // Page 1 uses the promotion id just stored, which is null when content was missing.
        this.activity.loadDataWithPage(1, this.activity.promotionId);
    }

    @Override
    public void onStart() {
        super.onStart();
        this.activity.mPageLoadingView.showContent();
        this.activity.mListView.onRefreshComplete();
        this.activity.resetRefreshing();
    }

    @Override
    public void onError(VolleyError volleyError) {
        if (this.activity.items.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}
