/*
 * Fills the recommended experts of SNSHomeExpertTabFragment from a user list reply, shows or hides
 * its toolbar by whether any recommendations are held, and refreshes the recommend adapter.
 * Failures show a network error page only while no recommendations are held, and base error
 * display is turned off.
 */
package com.mia.miababy.module.sns.home;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupExpertUserListDTO;

final class ExpertTabCallback extends ApiCallbacks.ResponseCallback {

    final SNSHomeExpertTabFragment fragment;

    ExpertTabCallback(SNSHomeExpertTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.loading = false;
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        MYGroupExpertUserListDTO dto = (MYGroupExpertUserListDTO) baseDto;
        // A null or empty list keeps the previous recommendUsers, so a reply with no users does
        // not clear an earlier list.
        if(dto != null && dto.content != null) {
            if(dto.content.user_list != null && !dto.content.user_list.isEmpty()) {
                fragment.recommendUsers = dto.content.user_list;
            }
        }
        // Visibility follows the stored list. For example, a first load with an empty list leaves
        // recommendUsers null, so the toolbar becomes GONE.
        this.fragment.toolbar.setVisibility((this.fragment.recommendUsers == null || this.fragment.recommendUsers.isEmpty()) ? View.GONE : View.VISIBLE);
        fragment.recommendAdapter.notifyDataSetChanged();
        fragment.pageView.showContent();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if(null == this.fragment.recommendUsers || this.fragment.recommendUsers.isEmpty()) {
            fragment.pageView.showNetworkError();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        if(null == this.fragment.recommendUsers || this.fragment.recommendUsers.isEmpty()) {
            fragment.pageView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}
