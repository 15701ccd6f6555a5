/*
 * Fills the food detail page when the detail request returns. The stage-match items are appended
 * first, with the first one flagged. If there are any related recipes, a title marker and the
 * recipes follow, and then the adapter is refreshed. The header view and title text are taken from
 * material_info when it exists. Alerts, errors and start are passed on to the base callback, with
 * no change to the page state here.
 */
package com.mia.miababy.module.parenting.caneat.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodDetailDto;
import com.mia.miababy.model.FoodDetailInfo;
import com.mia.miababy.model.FoodStageMatchInfo;

final class FoodDetailCallback extends ApiCallbacks.ResponseCallback {
    final FoodDetailActivity activity;

    FoodDetailCallback(FoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        FoodDetailDto dataDto = (FoodDetailDto) data;
        super.onData(dataDto);
        // Without content the loading view stays in whatever state it had, and nothing is added.
        if (dataDto.content != null) {
            activity.pageView.showContent();

            FoodDetailAdapter adapter = activity.adapter;
            FoodDetailInfo content = dataDto.content;
            if (content != null) {
                if (content.material_info != null && content.material_info.stages_match != null) {
                    for (int i = 0; i < content.material_info.stages_match.size(); i++) {
                        FoodStageMatchInfo info = content.material_info.stages_match.get(i);
                        // Only the first stage item is flagged, so its holder alone shows the top
                        // divider view.
                        if (i == 0) {
                            info.isFirstItem = true;
                        }
                        // Items are appended to the existing list, not replaced.
                        adapter.items.add(info);
                    }
                }
                if (content.related_recipes != null && !content.related_recipes.isEmpty()) {
                    // a title row precedes the related recipes
                    adapter.items.add(adapter.new RelatedRecipesHeader());
                    adapter.items.addAll(content.related_recipes);
                }
                adapter.notifyDataSetChanged();
            }
            // The header and title are filled only when material_info is present.
            if (dataDto.content.material_info != null) {
                activity.headerView.setData(dataDto.content.material_info);
                activity.header.getTitleTextView().setText(dataDto.content.material_info.name);
            }
        }
    }


    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
    }


    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
    }


    @Override
    public final void onStart() {
        super.onStart();
    }
}
