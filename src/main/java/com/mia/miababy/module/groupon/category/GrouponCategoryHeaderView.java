/*
 * Renders navigation tabs as a grid of icon-and-name cells inside a white frame. setData copies a
 * non-empty list into the view's own tabs list and refreshes the adapter. The adapter builds each
 * cell from that list, marks the cell at selectedIndex as selected, and attaches a click listener
 * built from the adapter. The change listener set here is kept so it can be told which tab was
 * chosen.
 */
package com.mia.miababy.module.groupon.category;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNavigationTab;

import java.util.ArrayList;

/**
 * 拼团商品分类页面 分类tab 列表
 *
 */
public class GrouponCategoryHeaderView extends FrameLayout {

    private SodukuGridView gridView;
    /**
     * The view's own copy of the tabs; setData clears and refills it instead of keeping the
     * caller's list.
     */
    private ArrayList<GrouponNavigationTab> tabs = new ArrayList<>();
    TabAdapter tabAdapter;

    /**
     * The cell at this position gets a selected name view; it starts at the first tab.
     */
    int selectedIndex = 0;

    CategoryChangeListener changeListener;

    public GrouponCategoryHeaderView(Context context) {
        super(context);
        View rootView = inflate(context, R.layout.groupon_category_header_view, this);
        rootView.setBackgroundColor(Color.WHITE);
        this.gridView = (SodukuGridView) findViewById(R.id.grid_view);
        this.tabAdapter = new TabAdapter();
        this.gridView.setAdapter(this.tabAdapter);
    }

    public void setData(ArrayList<GrouponNavigationTab> data) {
        // Null or empty input leaves the current tabs in place. Example: after three tabs were
        // set, setData with an empty list still shows those three; the view is hidden only when no
        // tabs were ever set.
        if (data != null && !data.isEmpty()) {
            this.tabs.clear();
            this.tabs.addAll(data);
        }
        if (this.tabs == null || this.tabs.isEmpty()) {
            this.setVisibility(View.GONE);
            this.gridView.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            this.gridView.setVisibility(View.VISIBLE);
            // notifyDataSetChanged makes the grid rebuild every cell from the refilled list.
            this.tabAdapter.notifyDataSetChanged();
        }
    }

    public void setChangeListener(CategoryChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    final class TabAdapter extends BaseAdapter {
        /**
         * Gives code that holds only the adapter a reference to the enclosing header view.
         */
        final GrouponCategoryHeaderView headerView = GrouponCategoryHeaderView.this;
        @Override
        public int getCount() {
            return tabs == null ? 0: tabs.size();
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell and takes its holder from the tag when possible; only new
            // cells are inflated.
            View view = convertView;
            TabViewHolder holder;
            if(view == null) {
                view = View.inflate(getContext(), R.layout.groupon_category_item_view, null);
                holder = new TabViewHolder();
                holder.iconView = (SimpleDraweeView) view.findViewById(R.id.category_icon);
                holder.nameView = (TextView) view.findViewById(R.id.category_name);
                view.setTag(holder);
            } else {
                holder = (TabViewHolder) view.getTag();
            }

            ImageHelper.display(tabs.get(position).tab_icon, holder.iconView);
            holder.nameView.setText(tabs.get(position).tab_name);

            // Set on every bind, because a reused cell may still carry the selected state of
            // another position.
            holder.nameView.setSelected(selectedIndex == position);
            holder.tab = tabs.get(position);
            holder.position = position;
            // A new listener, built from this adapter, is attached on every bind.
            view.setOnClickListener(new CategoryHeaderClickListener(this));
            return view;
        }
    }

    /**
     * Caches a cell's views, along with the tab and position last bound to it.
     */
    static final class TabViewHolder {

        SimpleDraweeView iconView;
        TextView nameView;
        GrouponNavigationTab tab;
        int position;
    }

    /**
     * Receives the chosen tab; TabSelectListener implements it to reload products.
     */
    public interface CategoryChangeListener {

        void onTabSelected(GrouponNavigationTab tab);
    }
}
