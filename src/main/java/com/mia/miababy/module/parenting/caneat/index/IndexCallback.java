/*
 * Handles the general index response by appending a stage strip row and a category grid row to the
 * adapter. It then shows or hides the avatar and right title in the toolbar, and finally always
 * requests the hot recipes so they land below those rows. Starting the request shows the content
 * area; a failure shows the network error view.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CanEatIndexDTO;
import com.mia.miababy.model.CanEatIndexInfo;

final class IndexCallback extends ApiCallbacks.ResponseCallback {

    final CanEatIndexActivity activity;


    IndexCallback(CanEatIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CanEatIndexDTO dto = (CanEatIndexDTO) baseDTO;
        super.onData(dto);

        if(dto != null && dto.content != null) {
            CanEatIndexAdapter adapter = this.activity.adapter;
            CanEatIndexInfo data = dto.content;
            if (data == null) return;

            // Each wrapper is added only for a non-empty list, so a response with no stages starts
            // the list at the category grid.
            if (data.stage_list != null && ! data.stage_list.isEmpty()) {
                CanEatIndexAdapter.StageListItem item = adapter.new StageListItem();
                item.stages = data.stage_list;
                adapter.items.add(item);
            }
            if (data.category_list != null && ! data.category_list.isEmpty()) {
                CanEatIndexAdapter.CategoryListItem item = adapter.new CategoryListItem();
                item.categories = data.category_list;
                adapter.items.add(item);
            }
            adapter.notifyDataSetChanged();
        }

        // show_private_stage shows or hides the avatar and right title together; the right title
        // animation starts only when they are shown.
        if(dto != null && dto.content != null && dto.content.show_private_stage) {
            this.activity.userIcon.setVisibility(View.VISIBLE);
            this.activity.rightTitle.setVisibility(View.VISIBLE);
            ImageHelper.display(dto.content.avatar, this.activity.userIcon);
            this.activity.showRightTitleAnimation();
        } else {
            this.activity.userIcon.setVisibility(View.GONE);
            this.activity.rightTitle.setVisibility(View.GONE);
        }

        // Runs whatever the response held, including a null DTO.
        this.activity.loadHotRecipes();
    }

    @Override
    public final void onStart() {
        super.onStart();

        this.activity.pageLoadingView.showContent();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }
}
