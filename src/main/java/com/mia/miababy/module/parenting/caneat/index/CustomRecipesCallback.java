package com.mia.miababy.module.parenting.caneat.index;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodRecipesHotDto;

final class CustomRecipesCallback extends ApiCallbacks.ResponseCallback {

    final CanEatCustomIndexActivity activity;

    CustomRecipesCallback(CanEatCustomIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        // A null DTO passes the cast and is handled by the null check below.
        FoodRecipesHotDto dto = (FoodRecipesHotDto) baseDTO;

        super.onData(dto);

        if(dto != null && dto.content != null) {
            this.activity.content = dto.content;
            // Recipes are appended after whatever rows the custom index already placed in the
            // adapter.
            this.activity.adapter.addRecipes(dto.content.getRecipe_list());
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // Any failure here replaces the whole page with the network error view, even if the index
        // part already loaded.
        this.activity.pageLoadingView.showNetworkError();
    }
}
