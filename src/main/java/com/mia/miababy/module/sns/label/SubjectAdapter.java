/*
 * Backs the topic subject grid. Subjects build up in one list through addSubjects, and each
 * position picks a view type from its subject type: "blog" subjects are shown as group blog items
 * and every other type as category items. onCreateViewHolder and onBindViewHolder both rely on
 * getItemViewType, which keeps them in step.
 */
package com.mia.miababy.module.sns.label;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.search.CategoryMiYaItemView;
import com.mia.miababy.module.sns.home.MYGroupBlogItemView;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public final class SubjectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;

    private ArrayList<MYSubject> subjects = new ArrayList<MYSubject>();

    public SubjectAdapter(Context context) {
        this.context = context;
    }

    public final void addSubjects(ArrayList<MYSubject> subjects) {
        // A null or empty page changes nothing and triggers no refresh.
        if (subjects != null && !subjects.isEmpty()) {
            AppUtils.mergeUnique(this.subjects, subjects);
            this.notifyDataSetChanged();
        }
    }

    public final boolean isEmpty() {
        return this.subjects.isEmpty();
    }

    private static final int ITEM_GROUP = 1;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_GROUP) {
            // Blog views are built from the adapter's context; the others are built from the
            // parent's.
            return new BlogViewHolder(this, new MYGroupBlogItemView(this.context));
        }
        return new CategoryViewHolder(this, new CategoryMiYaItemView(parent.getContext()));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item view is cast to the class created for the same view type, so the two methods
        // must agree on the type for each position.
        if(this.getItemViewType(position) == ITEM_GROUP) {
            ((MYGroupBlogItemView) holder.itemView).bindSubject(this.subjects.get(position));
        } else {
            ((CategoryMiYaItemView) holder.itemView).bindSubject(this.subjects.get(position));

        }
    }

    @Override
    public final int getItemViewType(int position) {
        if ("blog".equals(this.subjects.get(position).type)) {
            return ITEM_GROUP;
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        return this.subjects.size();
    }
}
