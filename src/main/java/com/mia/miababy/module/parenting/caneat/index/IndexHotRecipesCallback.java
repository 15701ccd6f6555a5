/*
 * Appends the hot recipes below the rows already added by IndexCallback: a title row first, then
 * each recipe. Only index 0 is flagged first, so HotRecipeHolder shows its spacer above that
 * recipe alone. Only a failure changes the page state, to the network error view.
 */
package com.mia.miababy.module.parenting.caneat.index;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.FoodRecipesHotDto;
import com.mia.miababy.model.FoodRecipe;

import java.util.List;

final class IndexHotRecipesCallback extends ApiCallbacks.ResponseCallback {

    final CanEatIndexActivity activity;


    IndexHotRecipesCallback(CanEatIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO basedto) {
        FoodRecipesHotDto dto = (FoodRecipesHotDto) basedto;
        super.onData(dto);

        if(dto != null && dto.content != null) {
            CanEatIndexAdapter adapter = this.activity.adapter;

            List<FoodRecipe> list = dto.content.getRecipe_list();
            if(list != null && !list.isEmpty()) {
                // The title row is added only when there is at least one recipe, so an empty
                // response adds no header.
                adapter.items.add(adapter.new RecipeTitleItem());

                for(int i = 0; i < list.size(); i++) {
                    FoodRecipe recipeData = list.get(i);
                    if(i == 0) {
                        recipeData.isFirstItem = true;
                    }
                    adapter.items.add(recipeData);
                }
            }
            // Notifies even when no rows were added.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.pageLoadingView.showNetworkError();
    }
}
