/*
 * Backs the general can-eat index list, whose rows are a stage strip, a category grid, a title row
 * and hot recipes. It holds no loading logic: IndexCallback and IndexHotRecipesCallback append
 * wrapper rows to the public items list in response order and then notify. Each row's class picks
 * a view type, createView builds a holder stored as the view tag, and bindView feeds the wrapper's
 * list or the recipe to it.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.FoodCategoryInfo;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.model.FoodStageInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;

public final class CanEatIndexAdapter extends OrderListBaseAdapter {

    public Context context;
    /**
     * Appended to by the index callbacks; no method here clears it, so repeated loads add rows
     * after the existing ones.
     */
    public ArrayList<MYData> items = new ArrayList<MYData>();

    public CanEatIndexAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Everything other than the three wrapper classes, in practice FoodRecipe, maps to 3;
     * positions past the list go to the base class.
     */
    @Override
    public final int getItemViewType(int position) {
        int size = this.items.size();
        if(position < size) {
            MYData data = this.items.get(position);
            if(data instanceof StageListItem) {
                return 0;
            } else if(data instanceof CategoryListItem) {
                return 1;
            } else if(data instanceof RecipeTitleItem) {
                return 2;
            } else {
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return 4;
    }

    @Override
    public final View createView(int position) {
        int type = getItemViewType(position);

        View contentView = null;

        switch (type) {
            case 0:
                DateStageHolder dateStageHolder = new DateStageHolder(this.context);
                contentView = dateStageHolder.getView();
                contentView.setTag(dateStageHolder);
                break;
            case 1:
                CanEatCategoryGridView categoryView = new CanEatCategoryGridView(context);
                contentView = categoryView.getView();
                contentView.setTag(categoryView);
                break;
            case 2:
                // Static title row: only a click listener is attached, so bindView skips type 2.
                contentView = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_title_item, null);
                contentView.setOnClickListener(new IndexTitleClickListener(this));
                break;
            case 3:
                HotRecipeHolder holder = new HotRecipeHolder(this.context);
                contentView = holder.getView();
                contentView.setTag(holder);
                break;
        }
        return contentView;
    }

    @Override
    public final void bindView(int position, View contentView) {
        // Each cast relies on getItemViewType having chosen the type from the same item's class.
        int type = getItemViewType(position);

        switch (type) {
            case 0:
                DateStageHolder dateStageHolder = (DateStageHolder)contentView.getTag();
                StageListItem stageListItem = (StageListItem)this.items.get(position);
                dateStageHolder.setStages(stageListItem.stages);
                break;
            case 1:
                CanEatCategoryGridView categoryView = (CanEatCategoryGridView)contentView.getTag();
                CategoryListItem categoryListItem = (CategoryListItem)this.items.get(position);
                categoryView.setCategories(categoryListItem.categories);
                break;
            case 3:
                HotRecipeHolder holder = (HotRecipeHolder)contentView.getTag();
                FoodRecipe data = (FoodRecipe)this.items.get(position);
                holder.bind(data);
                break;
        }
    }

    /**
     * Non-static inner wrappers, so callers create them through an adapter instance, as in
     * adapter.new CategoryListItem(); each holds one whole response list as a single row.
     */
    final class CategoryListItem extends MYData {
        public ArrayList<FoodCategoryInfo> categories;
    }

    final class StageListItem extends MYData {
        public ArrayList<FoodStageInfo> stages;
    }

    final class RecipeTitleItem extends MYData {
    }
}
