/*
 * Backs a list of food results that mixes materials and recipes in one ArrayList of MYData. Each
 * position maps to view type 0 for a FoodMaterial, shown through FoodMaterialViewHolder, or type 1
 * for anything else, shown through HotRecipesHolder. createView builds the holder and stores it as
 * the view's tag, and bindView fetches it back from the tag and casts the item to match. The items
 * list is public, and the category response listener adds to and clears it directly before calling
 * notifyDataSetChanged.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.content.Context;
import android.view.View;

import com.mia.miababy.model.FoodMaterial;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.model.FoodSearchItem;
import com.mia.miababy.model.FoodSearchResultInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;
import com.mia.miababy.module.parenting.caneat.index.HotRecipesHolder;

import java.util.ArrayList;

public final class CanEatSearchResultAdapter extends OrderListBaseAdapter {
    public ArrayList<MYData> items = new ArrayList<>();

    public Context context;

    public CanEatSearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends without clearing, so callers must clear items themselves to replace results. When a
     * result carries both a material and a recipe, the material is kept.
     */
    public void setData(FoodSearchResultInfo info) {
        for (FoodSearchItem item : info.result_list) {
            items.add(item.material != null ? item.material : item.recipe);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type numbers returned by getItemViewType.
        return 2;
    }

    @Override
    public final View createView(int position) {
        View view = null;
        switch (getItemViewType(position)) {
            case 0:
                FoodMaterialViewHolder holder = new FoodMaterialViewHolder(context);
                view = holder.getView();
                // The tag is the only link from a reused view back to its holder, and bindView
                // relies on it.
                view.setTag(holder);
                break;
            case 1:
                HotRecipesHolder hotHolder = new HotRecipesHolder(context);
                view = hotHolder.getView();
                view.setTag(hotHolder);
                break;
        }
        return view;
    }

    @Override
    public final void bindView(int position, View view) {
        switch (getItemViewType(position)) {
            case 0:
                FoodMaterialViewHolder holder =  (FoodMaterialViewHolder)view.getTag();
                holder.bind((FoodMaterial)items.get(position));
                break;
            case 1:
                HotRecipesHolder hotHolder =  (HotRecipesHolder)view.getTag();
                hotHolder.bindFullShape((FoodRecipe)items.get(position));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of items fall back to the base adapter's type instead of being
        // read from the list.
        if(position < items.size()) {
            if(items.get(position) instanceof FoodMaterial) {
                return 0;
            } else {
                return 1;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
}
