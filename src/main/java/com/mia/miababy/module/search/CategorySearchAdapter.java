/*
 * Feeds a RecyclerView with a list of MYSubject entries that can end in one LoadMoreItem footer,
 * whose flags choose between a plain, loading or network-error footer view. addSubjects appends a
 * page, and showLoading and showError swap the footer; each of them first strips any trailing
 * footer through removeFooter, and footers are only ever appended at the end, so at most one
 * footer exists. getItemViewType picks the type from the element's class, onCreateViewHolder
 * builds a subject view or a full-span footer, and onBindViewHolder casts the stored data to
 * match. clear empties the list without notifying, so the caller must notify or add data before
 * the view refreshes.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;

import java.util.ArrayList;

public final class CategorySearchAdapter extends RecyclerView.Adapter {
    CategorySearchMiYaFragment fragment;
    /**
     * View type values returned by getItemViewType; any element that is not a MYSubject maps to
     * TYPE_FOOTER.
     */
    public static int TYPE_SUBJECT = 0;
    public static int TYPE_FOOTER = 1;
    /**
     * Subjects in insertion order, optionally followed by one LoadMoreItem.
     */
    private ArrayList<MYData> items = new ArrayList<>();
    private Context context;

    public CategorySearchAdapter(Context context, CategorySearchMiYaFragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    /**
     * Null or empty pages change nothing. A footer is appended only when the total after appending
     * exceeds 10: a first page of 10 gives 10 rows and no footer, while a first page of 12 gives
     * 12 subjects plus a footer built with loading true, 13 rows.
     */
    public final void addSubjects(ArrayList<MYSubject> subjectList) {
        if (subjectList == null || subjectList.isEmpty()) {
            return;
        }
        // removeFooter reads the last element, so it is only reached on a non-empty list; on an
        // empty list get(-1) would throw.
        if (!this.items.isEmpty()) {
            this.removeFooter();
        }
        this.items.addAll(subjectList);
        // The old footer was removed above, so this size counts subjects only.
        if (this.items.size() > 10) {
            this.items.add(new LoadMoreItem(true));
        }
        this.notifyDataSetChanged();
    }

    public final boolean isItemsEmpty() {
        return this.items.isEmpty();
    }

    public final void clear() {
        this.items.clear();
    }

    /**
     * Returns early on an empty list because removeFooter needs a last element, and so that a
     * footer never appears without subjects above it.
     */
    public final void showLoading() {
        if (this.items.isEmpty()) {
            return;
        }
        this.removeFooter();
        this.items.add(new LoadMoreItem(false));
        this.notifyDataSetChanged();
    }
    /**
     * Same guard and replacement as showLoading, but the new footer carries error true, which
     * onBindViewHolder turns into a network-error view with a retry click listener.
     */
    public final void showError() {
        if (this.items.isEmpty()) {
            return;
        }
        this.removeFooter();

        LoadMoreItem footerItem = new LoadMoreItem(false);
        footerItem.error = true;
        this.items.add(footerItem);
        this.notifyDataSetChanged();
    }

    /**
     * Only a trailing LoadMoreItem is removed; a trailing subject stays. Precondition: the list is
     * not empty.
     */
    private void removeFooter() {
        int count = this.items.size();
        MYData last = this.items.get(count - 1);
        if (last instanceof LoadMoreItem) {
            this.items.remove(count - 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_SUBJECT) {
            view = new CategoryMiYaItemView(this.context);
        } else {
            view = new PullToRefreshLoadMoreView(this.context);
            // Full span makes the footer stretch across every column of a
            // StaggeredGridLayoutManager instead of occupying one column.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            view.setLayoutParams(params);
        }
        return new ItemViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MYData data = this.items.get(position);
        // The casts below hold as long as only MYSubject and LoadMoreItem instances enter the
        // list, since every other class is reported as a footer.
        if(this.getItemViewType(position) == TYPE_SUBJECT) {
            CategoryMiYaItemView itemView = (CategoryMiYaItemView) holder.itemView;
            itemView.bindSubject((MYSubject) data);
        } else {
            PullToRefreshLoadMoreView itemView = (PullToRefreshLoadMoreView) holder.itemView;
            LoadMoreItem loadMoreItem = (LoadMoreItem) data;
            // error is checked before loading, so an error footer shows the error view whatever
            // its loading flag.
            if (loadMoreItem.error) {
                itemView.showLoadNetworkError();
                // The retry listener receives the adapter; the else branch clears the listener so
                // a recycled footer view that once showed an error no longer reacts to clicks.
                itemView.setOnClickListener(new EmptyRetryClickListener(this));
            } else {
                itemView.isLoading(loadMoreItem.loading);
                itemView.setOnClickListener(null);
            }

        }
    }
    @Override
    public final int getItemViewType(int position) {
        MYData data = this.items.get(position);
        if (data instanceof MYSubject) {
            return TYPE_SUBJECT;
        }
        return TYPE_FOOTER;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }
    public final class LoadMoreItem extends MYData {
        public boolean loading;
        public boolean error;

        public LoadMoreItem(boolean loading) {
            this.loading = loading;
        }
    }
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
