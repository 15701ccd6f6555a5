/*
 * Builds a four-column grid of food categories from a layout inflated without a parent, which a
 * host places through getView. Setting the category list replaces the field that the inner adapter
 * reads and notifies the adapter. Each cell is a CanEatCategoryImageView created per view holder
 * and bound to one category by position. Until a list is set, the grid has no cells.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodCategoryInfo;

import java.util.ArrayList;

public final class CanEatCategoryGridView {
    private Context context;
    private View root;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;
    private CanEatCategoryGridAdapter adapter;

    public CanEatCategoryGridView(Context context) {
        this.context = context;
        root = LayoutInflater.from(this.context).inflate(R.layout.caneat_index_category_item_view, null);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        // Four cells per row, so for example nine categories fill two full rows and one cell of a
        // third.
        layoutManager = new GridLayoutManager(this.context, 4);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(0, UiUtils.dpToPx(40.0F)));
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CanEatCategoryGridAdapter();
        recyclerView.setAdapter(adapter);
    }

    public final View getView() {
        return root;
    }

    /**
     * The caller's list is kept by reference, and the adapter reads it directly on every count and
     * bind.
     */
    private ArrayList<FoodCategoryInfo> categories;

    /**
     * Stores the list and notifies the adapter so the grid updates.
     */
    public final void setCategories(ArrayList<FoodCategoryInfo> categories) {
        this.categories = categories;
        adapter.notifyDataSetChanged();
    }

    final class CanEatCategoryGridAdapter extends RecyclerView.Adapter {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Every holder gets a fresh image view; the view type is ignored because the grid has
            // a single kind of cell.
            CanEatCategoryImageView imageView = new CanEatCategoryImageView(context);
            return new CanEatCategoryGridViewHolder(this, imageView);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            CanEatCategoryImageView iv = (CanEatCategoryImageView) viewHolder.itemView;
            // Binding is by position into the stored list, so the list must not shrink without a
            // notify.
            iv.setData(categories.get(position));
        }

        @Override
        public final int getItemCount() {
            // A null list counts as zero items, so the grid is empty before setCategories runs.
            return categories == null ? 0 : categories.size();
        }
    }
}
