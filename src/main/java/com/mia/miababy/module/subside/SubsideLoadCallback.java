package com.mia.miababy.module.subside;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SubSideListProductDto;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SubSideTimeInfo;
import com.mia.miababy.model.SubsideProductInfo;

/**
 * Handles one product-list page request; page 1 replaces the list.
 */
final class SubsideLoadCallback extends ApiCallbacks.ResponseCallback {

    SubsideLoadCallback(SubsideProductListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        SubSideListProductDto dto = (SubSideListProductDto) baseDTO;
        super.onSuccess(dto);
        fragment.noMoreData = dto.content == null || dto.content.subsidies_item_list == null || dto.content.subsidies_item_list.isEmpty();
        if(page == 1) {
            fragment.dataList.clear();
            // list type 2 shows the start time above the products
            if(!fragment.noMoreData && !TextUtils.isEmpty(dto.content.start_time_format) && fragment.type == 2) {
                SubSideTimeInfo timeInfo = new SubSideTimeInfo();
                timeInfo.timeStr = dto.content.start_time_format;
                fragment.dataList.add(timeInfo);
            }
        }
        fragment.nextPage = page + 1;
        if(!fragment.noMoreData) {
            for(SubsideProductInfo info : dto.content.subsidies_item_list) {
                // Every item copies the response-level start time.
                info.start_time = dto.content.start_time;
                fragment.dataList.add(info);
            }

        } else if(page == 1) {
            // Empty first page adds a bare MYData placeholder row.
            fragment.dataList.add(new MYData());
        }
        fragment.adapter.notifyDataSetChanged();
        // Load-more is turned off once a page comes back empty.
        fragment.adapter.setEnableLoadMore(!fragment.noMoreData);
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.onLoadFinished();
        fragment.adapter.loadMoreComplete();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // A full error view is shown only when no rows exist.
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
    final SubsideProductListFragment fragment;
}
