/*
 * Handles one page of channel notes for MYGroupChannelFragment. Page 1 replaces the contents list
 * and later pages append to it; page then becomes this page plus one, so load-more asks for the
 * following page. hasLoaded records whether the reply was empty, and that stops further load-more
 * requests. Alerts run the error path, which shows a network error page when nothing is listed and
 * a toast otherwise.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupNotesListDTO;
import com.mia.miababy.utils.AppUtils;

final class GroupChannelNotesCallback extends ApiCallbacks.ResponseCallback {

    final MYGroupChannelFragment fragment;
    final int page;

    GroupChannelNotesCallback(MYGroupChannelFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onStart() {
        // The refresh indicator and the requesting flag are reset in onStart, before any reply or
        // error is handled.
        this.fragment.refreshList.onRefreshComplete();
        this.fragment.requesting = false;
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        this.onError(null);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if(this.fragment.contents.isEmpty()) {
            this.fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onData(BaseDTO baseDto) {
        MYGroupNotesListDTO dto = (MYGroupNotesListDTO) baseDto;
        super.onData(dto);
        this.fragment.loadingView.showContent();

        // For example, a reply with an empty content_lists sets hasLoaded to true, yet page still
        // advances at the end.
        this.fragment.hasLoaded = null == dto.content ||
                null == dto.content.content_lists ||
                dto.content.content_lists.isEmpty();

        if(this.page == 1) {
            this.fragment.contents.clear();
        }

        if(dto.content != null && dto.content.content_lists != null) {
            dto.clearDirtyData();
            this.fragment.contents.addAll(dto.content.content_lists);
        }

        // The empty view appears only when hasContent is false and the contents list is empty.
        this.fragment.refreshList.showEmptyView(!this.fragment.hasContent && this.fragment.contents.isEmpty());
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.page = this.page + 1;
    }
}
