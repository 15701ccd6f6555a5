package com.mia.miababy.module.secondkill.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillListDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.SecondKillAssembleInfo;
import com.mia.miababy.model.SecondkillBrandCategoryInfo;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles one page of the list; page 1 replaces earlier rows and later pages append.
 */
final class SecondKillLoadCallback extends ApiCallbacks.ResponseCallback {
	final SecondKillListFragment fragment;
    final int page;


    SecondKillLoadCallback(SecondKillListFragment fragment , int page) {
		this.fragment = fragment;
        this.page = page;
	}

	@Override
	public final void onData(BaseDTO dto) {
		SecondKillListDTO baseDTO = (SecondKillListDTO) dto;
		super.onData(baseDTO);
		// A missing timeline ignores the whole response.
		if (baseDTO.content.mSecondTabTimeLine == null) {
			return;
		} else if (this.fragment.isTimeLineChanged(baseDTO.content.mSecondTabTimeLine)) {
			EventBus.getDefault().post(new TypeHolders.TimeUpEvent());
			return;
		} else {
            // Any empty product list counts as the end of the data.
            fragment.noMoreData = baseDTO.content == null || baseDTO.content.mProductList == null || baseDTO.content.mProductList.isEmpty();
            if (page == 1 && !fragment.dataList.isEmpty()) {
                fragment.dataList.clear();
            }
            // Set before the empty check, so after an empty page the next page number still
            // advances.
            fragment.nextPage = page + 1;
            if (!fragment.noMoreData) {
                for (SecondKillAssembleInfo assembleInfo : baseDTO.content.mProductList) {
                    if (assembleInfo.type == 1 || assembleInfo.type == 4) {
                        assembleInfo.mProductInfo.isSecondKilling = baseDTO.content.isSeckilling;
                        if(fragment.currentTab != null) {
                            // Products take start time and promotion id from the selected tab so
                            // reminders can be set from the row.
                            assembleInfo.mProductInfo.start_time = fragment.currentTab.startTime;
                            assembleInfo.mProductInfo.promotion_id = fragment.currentTab.promotionId;
                        }
                        fragment.dataList.add(assembleInfo.mProductInfo);
                    } else if (assembleInfo.type == 2 || assembleInfo.type == 3) {
                        SecondkillBrandCategoryInfo secondkillBrandCategoryInfo = assembleInfo.mBrandCategoryInfo;
                        secondkillBrandCategoryInfo.type = assembleInfo.type;
                        fragment.dataList.add(secondkillBrandCategoryInfo);
                    }
                }
            } else {
                if (page == 1) {
                    fragment.adapter.setEnableLoadMore(false);
                    // An empty first page gets a bare MYData row in place of products and disables
                    // load-more.
                    fragment.dataList.add(new MYData());
                } else {
                    fragment.adapter.loadMoreEnd();
                }
            }
            fragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onError(VolleyError volleyError) {
		super.onError(volleyError);
        // The full error view is used only when nothing is shown yet; otherwise only load-more
        // fails.
        if(fragment.dataList.isEmpty()) {
            fragment.adapter.showErrorView();
        } else {
            fragment.adapter.loadMoreFail();
        }
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
        if(fragment.dataList.isEmpty()) {
            fragment.adapter.showErrorView();
        } else {
            fragment.adapter.loadMoreFail();
        }
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Clears loading state at the start of the callback so the next page can be requested.
		fragment.resetLoading();
		fragment.adapter.loadMoreComplete();
	}
}
