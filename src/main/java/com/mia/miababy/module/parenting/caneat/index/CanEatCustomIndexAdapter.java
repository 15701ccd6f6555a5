/*
 * Backs the personalised can-eat index list with one flat list of mixed rows: an optional baby
 * header, food categories, a more row, a title row and recipe rows. setCustomIndexInfo rebuilds
 * the list from the index response, and addRecipes appends a title and recipes after it. The index
 * must therefore be set before recipes are added, because a later set call wipes them. Each row's
 * class picks a type number, createView builds a holder for that number and parks it in the view
 * tag, and bindView takes it back to fill the row.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.model.CanEatBabyInfo;
import com.mia.miababy.model.CanEatCustomIndexInfo;
import com.mia.miababy.model.FoodCategoryInfo;
import com.mia.miababy.model.FoodRecipe;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.order.list.OrderListBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public final class CanEatCustomIndexAdapter extends OrderListBaseAdapter {

    public Context context;
    /**
     * Rows in display order; their runtime class decides the view type.
     */
    public ArrayList<MYData> items = new ArrayList<MYData>();
    private OnMoreClickListener moreListener;

    /**
     * Read by the title row's click listener when it fires, so values set later still reach the
     * click.
     */
    String shareTitle;
    String shareContent;

    public CanEatCustomIndexAdapter(Context context) {
        this.context = context;
    }

    public final void setShareInfo(String title, String content) {
        this.shareTitle = title;
        this.shareContent = content;
    }

    /**
     * Clears every row, including recipes added earlier, then adds the baby header and the
     * categories. Each category gets one shape flag: first top, last bottom, the rest full; a
     * single category gets only the top flag. With showMore true and six categories, indexes 0 to
     * 3 are added, index 4 is flagged but replaced by a MoreItem, and the loop stops, so index 5
     * is never flagged or shown.
     */
    public final void setCustomIndexInfo(CanEatCustomIndexInfo data, boolean showMore) {
        if(data == null) {
            return;
        }

        if(!this.items.isEmpty()) {
            this.items.clear();
        }

        if(data.baby_info != null) {
            this.items.add(data.baby_info);
        }

        if(data.category_list != null && !data.category_list.isEmpty()) {
            for (int i = 0; i < data.category_list.size(); i++) {
                FoodCategoryInfo info = data.category_list.get(i);
                if(i == 0) {
                    info.isTopShape = true;
                } else if(i == (data.category_list.size() - 1)) {
                    info.isBottomShape = true;
                } else {
                    info.isFullShape = true;
                }

                // after four categories the rest is replaced by a "more" entry
                if(i == 4 && showMore) {
                    this.items.add(new MoreItem());
                    break;
                }

                this.items.add(info);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces: a title row, then the recipes. The last-item check runs before
     * the first-item check, so a one-item list gets only isLastItem and no spacer above it. With
     * nothing to add it only notifies.
     */
    public final void addRecipes(List<FoodRecipe> list) {
        if(list != null && !list.isEmpty()) {
            this.items.add(new TitleItem());

            for (int i = 0; i < list.size(); i++) {
                FoodRecipe item = list.get(i);
                if(i == (list.size() - 1)) {
                    item.isLastItem = true;
                } else if(i == 0) {
                    item.isFirstItem = true;
                }
                this.items.add(item);
            }
        }

        this.notifyDataSetChanged();
    }

    public final void setMoreListener(OnMoreClickListener listener) {
        this.moreListener = listener;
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
     * Any class not listed, such as FoodRecipe, falls back to 3, which is why MoreItem takes 4;
     * positions past the list go to the base class.
     */
    @Override
    public final int getItemViewType(int position) {
        int size = this.items.size();
        if(position < size) {
            MYData data = this.items.get(position);

            if(data instanceof CanEatBabyInfo) {
                return 0;
            } else if(data instanceof FoodCategoryInfo) {
                return 1;
            } else if(data instanceof TitleItem) {
                return 2;
            } else if(data instanceof MoreItem) {
                return 4;
            }

            return 3;
        }
        return super.getItemViewType(position);
    }

    /**
     * Must exceed the largest type returned, 4, so the list keeps a separate recycle pool for each
     * type.
     */
    @Override
    public final int getViewTypeCount() {
        return 5;
    }

    @Override
    public final View createView(int position) {
        int type = getItemViewType(position);

        View contentView = null;

        switch (type) {
            case 0:
                BabyInfoHolder babyInfoHolder = new BabyInfoHolder(this.context);
                contentView = babyInfoHolder.getView();
                contentView.setTag(babyInfoHolder);
                break;
            case 1:
                CanEatCustomCategoryView categoryView = new CanEatCustomCategoryView(this.context);
                contentView = categoryView.getView();
                contentView.setTag(categoryView);
                break;
            case 2:
                contentView = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_custom_title_view, null);
                // The title row is static, so it gets only a click listener and no tag; bindView
                // has no case for type 2.
                contentView.setOnClickListener(new CustomTitleClickListener(this));
                break;
            case 3:
                HotRecipesHolder holder = new HotRecipesHolder(this.context);
                contentView = holder.getView();
                contentView.setTag(holder);
                break;
            case 4:
                MoreViewHolder moreHolder = new MoreViewHolder(this.context);
                contentView = moreHolder.getView();
                contentView.setTag(moreHolder);
                break;
        }

        return contentView;
    }

    @Override
    public final void bindView(int position, View contentView) {
        int type = getItemViewType(position);
        MYData data = this.items.get(position);

        switch (type) {
            case 0:
                BabyInfoHolder babyInfoHolder = (BabyInfoHolder) contentView.getTag();
                babyInfoHolder.bind((CanEatBabyInfo) data);
                break;
            case 1:
                CanEatCustomCategoryView categoryView = (CanEatCustomCategoryView) contentView.getTag();
                categoryView.bindCategory((FoodCategoryInfo) data);
                break;
            case 3:
                HotRecipesHolder holder = (HotRecipesHolder) contentView.getTag();
                holder.bind((FoodRecipe) data);
                break;
            case 4:
                MoreViewHolder moreHolder = (MoreViewHolder) contentView.getTag();
                // The listener is handed over at bind time, so clicks use whatever setMoreListener
                // held when the row was last bound.
                moreHolder.setListener(this.moreListener);
                break;
        }
    }

    /**
     * Implemented by the screen to react to the more row; MoreViewHolder calls it on click.
     */
    public interface OnMoreClickListener {
        void onMoreClick();
    }

    private final class TitleItem extends MYData {}

    private final class MoreItem extends MYData { }
}
