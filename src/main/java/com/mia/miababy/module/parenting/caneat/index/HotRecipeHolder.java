/*
 * Holds a recipe row of the general index list. It inflates the row once, and bind fills the
 * recipe view and shows the spacer above only for the recipe flagged first, which
 * IndexHotRecipesCallback sets on index 0.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.module.parenting.caneat.hotrecipes.HotRecipesItemView;

public final class HotRecipeHolder {
    private Context context;
    private View rootView;

    private HotRecipesItemView recipeView;
    private View topView;

    public HotRecipeHolder(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_hot_recipes_item, null);

        this.recipeView = (HotRecipesItemView) this.rootView.findViewById(R.id.recipes_item);
        this.topView = this.rootView.findViewById(R.id.top_view);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bind(FoodRecipe data) {
        this.recipeView.setData(data);
        // Set both ways because the row is recycled; a reused first-row view must hide its spacer
        // again.
        this.topView.setVisibility(data.isFirstItem ? View.VISIBLE : View.GONE);
    }
}
