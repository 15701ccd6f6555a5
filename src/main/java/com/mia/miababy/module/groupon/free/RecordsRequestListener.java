/*
 * Applies one page of records to GrouponOneFenRecordsFragment and moves its page counter forward
 * after each reply. Page 1 clears the list first. A null or empty reply sets hasMore, and on page
 * 1 it also shows the empty state.
 */
package com.mia.miababy.module.groupon.free;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponOneFenRecordsDto;
import com.mia.miababy.model.GrouponOneFenRecordsInfo;

import java.util.ArrayList;

final class RecordsRequestListener extends ApiCallbacks.ResponseCallback {
    final GrouponOneFenRecordsFragment fragment;

    RecordsRequestListener(GrouponOneFenRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO data) {
        GrouponOneFenRecordsDto recordsDto = (GrouponOneFenRecordsDto) data;
        this.fragment.pageView.showContent();
        // Set to true when this reply has no records. The flag is passed to onLoadMoreComplete
        // below and read by RecordsLoadMoreListener.
        this.fragment.hasMore = recordsDto.content == null || recordsDto.content.isEmpty();

        if (this.fragment.page == 1 && this.fragment.hasMore) {
            this.fragment.pageView.showEmpty();
        }

        if (this.fragment.page == 1) {
            this.fragment.records.clear();
        }

        // The counter goes up even for an empty reply, so an empty page 2 leaves page at 3.
        this.fragment.page++;
        ArrayList<GrouponOneFenRecordsInfo> content = recordsDto.content;
        if (content != null && !content.isEmpty()) {
            this.fragment.records.addAll(content);
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.listView.onLoadMoreComplete(this.fragment.hasMore);
    }

    @Override
    public final void onStart() {
        this.fragment.listView.refreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError error) {
        // An error shows the network error page only when no records are on screen; otherwise it
        // is silent.
        if (this.fragment.records.isEmpty()) {
            this.fragment.pageView.showNetworkError();
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        this.onError((VolleyError) null);
    }
}
