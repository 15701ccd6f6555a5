/*
 * Supplies the rows of the food detail list from one mixed items list. The row type comes from
 * each item's class: 0 for a stage-match item, 2 for the related-recipes title marker, and 1 for
 * anything else, which is treated as a recipe. createView builds the view for a type once and
 * stores its holder in the tag, and bindView reads that holder back to bind the item.
 */
package com.mia.miababy.module.parenting.caneat.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.model.FoodStageMatchInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;
import com.mia.miababy.module.parenting.caneat.index.HotRecipeHolder;

import java.util.ArrayList;

public final class FoodDetailAdapter extends OrderListBaseAdapter {
    public ArrayList<MYData> items =  new ArrayList<MYData>();
    public Context context;
    public FoodDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        // getItem always returns null, so callers must read from items directly.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View createView(int position) {
        View view = null;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                FoodStageMatchItemHolder holder = new FoodStageMatchItemHolder(context);
                view = holder.getView();
                view.setTag(holder);
                break;
            case 1:
                HotRecipeHolder hotRecipeHolder = new HotRecipeHolder(context);
                view = hotRecipeHolder.getView();
                view.setTag(hotRecipeHolder);
                break;
            case 2:
                // The title row is a static layout with no holder tag, and bindView has no case
                // for type 2.
                view = LayoutInflater.from(context).inflate(R.layout.food_detail_title_item, null);
                break;
            default:
        }
        return view;
    }

    @Override
    public final void bindView(int position, View view) {
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                FoodStageMatchItemHolder holder = (FoodStageMatchItemHolder) view.getTag();
                holder.bind((FoodStageMatchInfo) items.get(position));
                break;
            case 1:
                HotRecipeHolder hotRecipeHolder = (HotRecipeHolder) view.getTag();
                // Any item that is neither a stage-match item nor the title marker is cast to
                // FoodRecipe here, so items may hold only those three kinds.
                hotRecipeHolder.bind((FoodRecipe) items.get(position));
                break;
            default:
        }
    }
    @Override
    public final int getViewTypeCount() {
        // This must cover every type returned below, 0 to 2; a larger type would be outside the
        // range the list expects.
        return 3;
    }

    @Override
    public final int getItemViewType(int position) {
        if (position < items.size()) {
            MYData data =  items.get(position);
            if (data instanceof FoodStageMatchInfo) {
                return 0;
            } else if (data instanceof RelatedRecipesHeader) {
                return 2;
            } else {
                return 1;
            }
        }
        // Positions past the items list fall back to the base adapter's type.
        return super.getItemViewType(position);
    }




    /**
     * This empty marker only selects the title row. It is an inner class, so it must be created
     * through an adapter instance, as the callback does.
     */
    final class RelatedRecipesHeader extends MYData {
    }
}
