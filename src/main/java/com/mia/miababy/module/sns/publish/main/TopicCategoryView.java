/*
 * Horizontal strip of category buttons: a RecyclerView whose adapter makes a CategoryCheckButton
 * for each category, with this view as each button's check listener. setCategories replaces the
 * list and redraws it. When a button reports a check, the category is stored and every item is
 * rebound, so only the item whose position matches the stored category's position is drawn as
 * checked. The activity reads the choice through getSelectedCategory, which stays null until a
 * button reports one.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGroupNavigationTab;

import java.util.ArrayList;

public class TopicCategoryView extends LinearLayout implements CategoryCheckButton.OnCategoryCheckChangeListener {

    private RecyclerView categoryList;
    private ArrayList<MYGroupNavigationTab> categories = new ArrayList<MYGroupNavigationTab>();

    private CategoryAdapter adapter;

    private MYGroupNavigationTab selectedCategory;

    public TopicCategoryView(Context context) {
        super(context);
        this.setOrientation(VERTICAL);
        this.setBackgroundColor(0xFFF6F6F6);

        inflate(this.getContext(), R.layout.sns_publish_topic_category, this);
        categoryList = (RecyclerView)this.findViewById(R.id.category_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        categoryList.setLayoutManager(layoutManager);
        adapter = new CategoryAdapter();
        categoryList.setAdapter(adapter);
    }

    /**
     * Copies the entries into its own list; a null list just clears it.
     */
    public final void setCategories(ArrayList<MYGroupNavigationTab> list) {
        categories.clear();
        if(list != null) {
            categories.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCategoryChecked(MYGroupNavigationTab category) {
        // Rebinding every item updates the checked state of both the old and the new choice.
        selectedCategory = category;
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns -1 when nothing is chosen, which matches no adapter position, so no item is drawn as
     * checked.
     */
    private int getSelectedCategoryPosition() {
        if(selectedCategory == null) {
            return -1;
        }
        return selectedCategory.position;
    }

    public MYGroupNavigationTab getSelectedCategory() {
        return selectedCategory;
    }

    final class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CategoryCheckButton button = new CategoryCheckButton(TopicCategoryView.this.getContext());
            button.setOnCategoryCheckChangeListener(TopicCategoryView.this);
            return new CategoryViewHolder(this, button);
        }

        /**
         * Binds the category, its index, and whether that index equals the stored category's
         * position.
         */
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((CategoryCheckButton)holder.itemView).bind(categories.get(position), position, position == getSelectedCategoryPosition());
        }

        @Override
        public final int getItemCount() {
            return categories.size();
        }
    }
}
