package com.mia.miababy.module.subside;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubSideListProductDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SubsideProductInfo;

/**
 * Handles one remind-list page request; page 1 replaces the list, later pages append to it.
 */
final class RemindLoadCallback extends ApiCallbacks.ResponseCallback {
    RemindLoadCallback(MyRemindProductListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        SubSideListProductDto dto = (SubSideListProductDto) baseDTO;
        super.onSuccess(dto);
        // An absent or empty item list counts as the end of data.
        fragment.noMoreData = dto.content == null || dto.content.subsidies_item_list == null || dto.content.subsidies_item_list.isEmpty();
        if(page == 1) {
            // Cleared only after a successful response, so old rows stay visible while page 1
            // loads.
            fragment.dataList.clear();
        }
        fragment.nextPage = page + 1;
        if(!fragment.noMoreData) {
            for(SubsideProductInfo info : dto.content.subsidies_item_list) {
                // Every item copies the response-level start time.
                info.start_time = dto.content.start_time;
                fragment.dataList.add(info);
            }

        } else if(page == 1) {
            // Empty first page: a bare MYData row stands in for the empty-state entry.
            fragment.dataList.add(new MYData());
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter.setEnableLoadMore(!fragment.noMoreData);
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.refreshLayout.refreshComplete();
        fragment.onLoadFinished();
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // With nothing shown, the whole-list error view appears; otherwise only the load-more
        // footer fails.
        if(fragment.dataList.isEmpty()) {
            fragment.adapter.showErrorView();
            return;
        } else {
            fragment.adapter.loadMoreFail();
            return;
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        if(fragment.dataList.isEmpty()) {
            fragment.adapter.showErrorView();
            return;
        } else {
            fragment.adapter.loadMoreFail();
            return;
        }
    }

    private final int page;
    final MyRemindProductListFragment fragment;
}
