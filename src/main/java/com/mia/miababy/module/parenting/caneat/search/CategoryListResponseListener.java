/*
 * Handles one category page response for CaneatFoodCategoryListActivity and remembers which page
 * it asked for. onStart clears the activity's request guard and stops the refresh indicator. On
 * failure it shows either a full-page network error or a toast, depending on whether anything is
 * listed yet. On data it merges the materials into the adapter and advances the activity's page
 * counter.
 */
package com.mia.miababy.module.parenting.caneat.search;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodCategoryListDto;
import com.mia.miababy.model.FoodMaterial;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class CategoryListResponseListener extends ApiCallbacks.ResponseCallback {
    final CaneatFoodCategoryListActivity activity;
    /**
     * The page this response answers; page 1 means a fresh load that replaces the list.
     */
    final int page;

    CategoryListResponseListener(CaneatFoodCategoryListActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        activity.isRequesting = false;
        activity.listView.onRefreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
    }

    @Override
    public final void onError(VolleyError e) {
        super.onError(e);
        // When a later page fails, already loaded items stay visible and only a toast is shown.
        if(activity.adapter.items.isEmpty()){
            activity.pageLoadingView.showNetworkError();
        }else{
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }


    @Override
    public final void onData(BaseDTO data) {
        FoodCategoryListDto dto = (FoodCategoryListDto) data;
        super.onData(dto);
        activity.pageLoadingView.showContent();
        // An empty or missing material_list marks the end of data, so CategoryLoadMoreListener
        // stops requesting.
        activity.noMoreData = dto.content.material_list == null || dto.content.material_list.isEmpty();
        // Clearing sits inside the non-empty check, so a page 1 response with no materials leaves
        // the earlier items listed.
        if(dto.content.material_list != null && dto.content.material_list.size() > 0) {
            if(this.page == 1) {
                activity.adapter.items.clear();
            }
            CanEatSearchResultAdapter adapter = activity.adapter;
            ArrayList<FoodMaterial> materialList = dto.content.material_list;
            if(materialList != null && !materialList.isEmpty()) {
                adapter.items.addAll(materialList);
            }
        }

        // Advanced even for an empty page. For example, after page 2 loads, pageIndex becomes 3,
        // which is the page load-more asks for next.
        activity.pageIndex = this.page + 1;
        activity.adapter.notifyDataSetChanged();
    }
}
