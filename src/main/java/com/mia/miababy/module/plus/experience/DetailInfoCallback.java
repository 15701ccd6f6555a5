package com.mia.miababy.module.plus.experience;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PlusExperienceInfoDTO;
import com.mia.miababy.model.PlusExperienceDetailInfo;

/**
 * The experience info: fills the header and the channel section, shows the explanation button when
 * there is an explanation page, then asks for the first page of recommended products.
 */
final class DetailInfoCallback extends ApiCallbacks.ResponseCallback<PlusExperienceInfoDTO> {
    final PlusExperienceDetailActivity activity;

    DetailInfoCallback(PlusExperienceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.mListView.onRefreshComplete();
        PlusExperienceDetailActivity.clearLoading(this.activity);
    }

    @Override
    public final void onData(PlusExperienceInfoDTO dto) {
        super.onData(dto);
        PlusExperienceDetailInfo info = dto.content;
        if (info == null) {
            this.activity.mPageLoadingView.showEmpty();
            return;
        }
        this.activity.mPageLoadingView.showContent();
        this.activity.sourceUrl = info.explainUrl;
        this.activity.mHeader.getRightButton().setVisibility(TextUtils.isEmpty(info.explainUrl) ? View.GONE : View.VISIBLE);
        this.activity.headerView.bind(info, UserSession.hasExperience());
        this.activity.items.clear();
        PlusExperienceDetailActivity.addChannelItems(this.activity, info);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.page = 1;
        PlusExperienceDetailActivity.requestProductList(this.activity, 1);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.items.isEmpty()) {
            this.activity.mPageLoadingView.showNetworkError();
        }
    }
}
