package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListInfoDto;
import com.mia.miababy.model.TopListInfo;

import java.util.ArrayList;

/**
 * One page of TopListFragment's list. The first page also fills the activity's header and, on the
 * page that shows it, puts the recommended lists on top; an empty page ends the list.
 */
final class TopListInfoCallback extends ApiCallbacks.ResponseCallback<TopListInfoDto> {
    final TopListFragment fragment;

    TopListInfoCallback(TopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        fragment.loading = false;
    }

    @Override
    public final void onData(TopListInfoDto dto) {
        if (fragment.page == 1) {
            fragment.infoDto = dto;
            fragment.updateActivityHeader();
            if (fragment.showHeader) {
                fragment.adapter.appendItems(fragment.recommendInfos);
            }
        }
        ArrayList<TopListInfo> rankList = dto.content == null ? null : dto.content.rank_list;
        if (rankList != null && !rankList.isEmpty()) {
            fragment.adapter.appendItems(rankList);
            fragment.page++;
        } else {
            fragment.loaded = true;
            fragment.adapter.showLoadMoreFinished();
        }
        fragment.loadingView.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        showError();
        super.onError(error);
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        showError();
        super.onAlert(dto);
    }

    private void showError() {
        if (fragment.adapter.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            fragment.adapter.showLoadError();
        }
    }
}
