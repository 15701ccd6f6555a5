/*
 * Holds a recipe row of the personalised index list, where recipes sit inside a card drawn by the
 * row backgrounds. bind follows the flags set by CanEatCustomIndexAdapter.addRecipes: the spacer
 * shows on the first recipe and the rounded bottom shape closes the card on the last. Other rows
 * get a plain white background so the card continues.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.module.parenting.caneat.hotrecipes.HotRecipesItemView;

public final class HotRecipesHolder {
    private Context context;
    private View rootView;

    private HotRecipesItemView recipeItemView;
    private View topView;

    private LinearLayout bgLayout;
    private LinearLayout mainLayout;

    public HotRecipesHolder(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.caneat_custom_index_hot_recipes_item, null);

        this.recipeItemView = (HotRecipesItemView) this.rootView.findViewById(R.id.recipes_item);
        this.topView = this.rootView.findViewById(R.id.top_view);

        this.bgLayout = (LinearLayout) this.rootView.findViewById(R.id.item_bg_layout);
        this.mainLayout = (LinearLayout) this.rootView.findViewById(R.id.main_layout);
    }

    public final View getView() {
        return this.rootView;
    }

    public final void bind(FoodRecipe data) {
        this.recipeItemView.setData(data);
        this.topView.setVisibility(data.isFirstItem ? View.VISIBLE : View.GONE);

        // Reset on every bind since views are recycled; without the else branch a reused last row
        // would keep the rounded bottom.
        if(data.isLastItem) {
            this.bgLayout.setBackgroundResource(R.drawable.caneat_index_card_bottom_shape);
        } else {
            this.bgLayout.setBackgroundResource(R.color.white);
        }
    }

    /**
     * Alternative binding that draws the recipe as a card of its own with 15 dp top padding; it
     * leaves the spacer visibility unchanged.
     */
    public final void bindFullShape(FoodRecipe data) {
        this.recipeItemView.setData(data);
        this.bgLayout.setBackgroundResource(R.drawable.caneat_index_card_full_shape);
        this.mainLayout.setPadding(0, UiUtils.dpToPx(15F), 0, 0);
    }
}
