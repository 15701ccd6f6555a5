/*
 * Handles a page of the expert list for SNSHomeExpertListFragment: results are appended to the
 * fragment's experts list, advance its page counter and choose between the empty and content
 * states of its loading view. Alerts and errors show the empty state only while no experts are
 * held. Once experts exist, they fall back to the base callback's handling.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupExpertListDTO;

final class ExpertListCallback extends ApiCallbacks.ResponseCallback {

    final SNSHomeExpertListFragment fragment;

    ExpertListCallback(SNSHomeExpertListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        MYGroupExpertListDTO dto = (MYGroupExpertListDTO) baseDto;
        // A missing DTO, a missing content, a null list or an empty list all count as no new data;
        // experts is left as is and page is not advanced.
        if(dto == null ||
                dto.content == null ||
                dto.content.user_profile_list == null ||
                dto.content.user_profile_list.isEmpty()) {
            this.fragment.hasMoreData = true;
        } else {
            this.fragment.experts.addAll(dto.content.user_profile_list);
            this.fragment.page++;
            this.fragment.hasMoreData = false;
        }

        // The state is chosen from the whole accumulated list, not from this reply, so an empty
        // later page still shows content when earlier pages loaded.
        if(this.fragment.experts.isEmpty()) {
            this.fragment.loadingView.showEmpty();
        } else {
            this.fragment.loadingView.showContent();
            this.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if(null == this.fragment.experts|| this.fragment.experts.isEmpty()) {
            this.fragment.loadingView.showEmpty();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if(null == this.fragment.experts|| this.fragment.experts.isEmpty()) {
            this.fragment.loadingView.showEmpty();
        } else {
            super.onError(error);
        }
    }
}
