/*
 * Appends recommended ranks to the TopListActivity detail list after the SKU pages run out. It
 * first adds a type 4 row holding a blank MYData, then one type 5 row for each recommendation, and
 * then ends load-more. Failures mark load-more as failed, and a missing or empty list only ends
 * load-more.
 */
package com.mia.miababy.module.toplist;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TopListRecommendRankDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.TopListRecommendData;
import com.mia.miababy.module.toplist.adapter.TopListDetailAdapter;

import java.util.ArrayList;

final class TopListRecommendCallback extends ApiCallbacks.ResponseCallback<TopListRecommendRankDTO> {
    final TopListActivity activity;

    TopListRecommendCallback(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        // Only calls the base; no loading state is changed when this request starts.
        super.onStart();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        this.activity.adapter.loadMoreFail();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.adapter.loadMoreFail();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        TopListRecommendRankDTO.Content content = ((TopListRecommendRankDTO) baseDTO).content;
        TopListDetailAdapter adapter = this.activity.adapter;
        ArrayList<TopListRecommendData> recommdList = content.rank_recommend_info_list;
        // Example: three recommendations add four rows, one type 4 row followed by three type 5
        // rows; an empty list adds none.
        if (recommdList != null && !recommdList.isEmpty()) {
            ArrayList<MultipleItem> items = new ArrayList<>();
            items.add(new MultipleItem(4, new MYData(), 2));
            for (TopListRecommendData recommdData : recommdList) {
                items.add(new MultipleItem(5, recommdData, 2));
            }
            adapter.addData(items);
        }
        // Load-more is ended after every successful response, so no further page is requested
        // after the recommendations.
        this.activity.adapter.loadMoreEnd(false);
    }
}
