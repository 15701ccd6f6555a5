/*
 * Shows the task groups as one vertical list of rows: for each group, a title row, its task items
 * and optionally a fold row. A group of type 1, 2 or 3 shows only its first three items until its
 * expanded flag is on. The fold row flips that flag through onFoldClick, which rebuilds every row.
 * Groups may arrive before or after the view exists, so setGroups stores them and lazyLoad builds
 * rows only once both groups and adapter are present. RowAdapter tells rows apart by class:
 * GroupTitleItem, FoldItem, or task item.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TaskGroupInfo;
import com.mia.miababy.model.TaskGroupItemInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

@PageTrack
public class TaskListFragment extends BaseFragment implements TaskListFoldButtonView.FoldListener {

    private RecyclerView listView;

    /**
     * Raw groups; rows is rebuilt from these on each change.
     */
    private ArrayList<TaskGroupInfo> groups;

    private RowAdapter adapter;

    /**
     * Flattened rows the adapter shows; null before the first build, which counts as empty.
     */
    private ArrayList<MYData> rows;

    /**
     * Per-type expanded flags, all false at start and kept across setGroups, so an unfolded group
     * stays unfolded when new data arrives.
     */
    private boolean type1Expanded;
    private boolean type2Expanded;
    private boolean type3Expanded;

    public static TaskListFragment newInstance() {
        return new TaskListFragment();
    }


    @Override
    public final void initData() {
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.task_list_fragment;
    }

    @Override
    public final void initView(View v) {
        this.listView = (RecyclerView)v.findViewById(R.id.task_list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.listView.setLayoutManager(layoutManager);

        this.adapter = new RowAdapter();
        this.listView.setAdapter(adapter);
    }



    public final void setGroups(ArrayList<TaskGroupInfo> groups) {
        this.groups = groups;
        // Before initView the adapter is null, so this call only stores the groups and the rows
        // get built on a later lazyLoad.
        this.lazyLoad();
    }


    @Override
    public final void lazyLoad() {
        if(this.groups != null && this.adapter != null) {
            this.buildRows();
            this.adapter.notifyDataSetChanged();
        }
    }


    @Override
    public final void onFoldClick(int type) {
        if(type == 1) {
            this.type1Expanded = !type1Expanded;
        }else if(type == 2) {
            this.type2Expanded = !type2Expanded;
        }else {
            this.type3Expanded = !type3Expanded;
        }
        // The whole list is rebuilt and fully refreshed, so rows and the adapter stay in step.
        this.buildRows();
        this.adapter.notifyDataSetChanged();
    }

    private void buildRows() {
        if(this.groups == null) {
            return;
        }
        if(this.rows == null) {
            this.rows = new ArrayList<MYData>();
        }
        // Cleared and refilled in place, so the adapter keeps reading the same list object.
        this.rows.clear();
        for(int index = 0; index < groups.size(); index++) {
            TaskGroupInfo group = groups.get(index);
            // A null group adds no rows.
            if(group == null) {
                continue;
            }

            GroupTitleItem groupItem = new GroupTitleItem();
            groupItem.type = group.type;
            groupItem.name = group.name;
            this.rows.add(groupItem);
            if(group.task_group_items != null) {
                for (int innerIndex = 0; innerIndex < group.task_group_items.size(); innerIndex++) {
                    // Collapsed groups of type 1, 2 or 3 skip items from index 3 on; groups of
                    // other types are never cut. A type-2 group with 5 items gives 5 rows when
                    // collapsed (title, items 0–2, fold) and 7 rows when expanded.
                    if ((group.type == 1 && !this.type1Expanded && innerIndex >= 3)
                            || (group.type == 2 && !this.type2Expanded && innerIndex >= 3)
                            || (group.type == 3 && !this.type3Expanded && innerIndex >= 3)) {
                        continue;
                    }
                    TaskGroupItemInfo item = group.task_group_items.get(innerIndex);
                    // Writes the group's type onto the item so TaskListItemView can choose its
                    // background from it.
                    item.type = group.type;
                    this.rows.add(item);
                }
            }
            // The group decides whether a fold row appears. Its expanded value follows the same
            // mapping as onFoldClick, with any type other than 1 or 2 using type3Expanded.
            if(group.isShowFoldButton()) {
                FoldItem fold = new FoldItem();
                if(group.type == 1) {
                    fold.expanded = this.type1Expanded;
                }else if(group.type == 2) {
                    fold.expanded = this.type2Expanded;
                }else {
                    fold.expanded = this.type3Expanded;
                }
                // Needs the fragment attached for getContext; the label is the open text when
                // expanded and the fold text otherwise.
                fold.label = fold.expanded ?  this.getContext().getString(R.string.task_center_list_open_text) : this.getContext().getString(R.string.task_center_list_fold_text);
                fold.type = group.type;
                this.rows.add(fold);
            }

        }
    }



    /**
     * View types are 0 for a group title, 1 for a task item and 2 for a fold row.
     */
    final class RowAdapter extends RecyclerView.Adapter {

        private final int titleViewType;
        private final int itemViewType;
        private final int foldViewType;

        RowAdapter() {
            this.titleViewType = 0;
            this.itemViewType = 1;
            this.foldViewType = 2;
        }

        @Override
        public final int getItemCount() {
            if(rows == null) {
                return 0;
            }
            return rows.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewGroup view;
            if(viewType == this.foldViewType) {
                TaskListFoldButtonView foldView =  new TaskListFoldButtonView(TaskListFragment.this.getContext());
                // Fold clicks come back to onFoldClick on this fragment.
                foldView.setListener(TaskListFragment.this);
                view = foldView;
            }else if(viewType == this.titleViewType) {
                view = new TaskListTitleView(TaskListFragment.this.getContext());
            }else {
                view = new TaskListItemView(TaskListFragment.this.getContext());
            }
            return new TaskListViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            View view = holder.itemView;
            int viewType = this.getItemViewType(position);
            MYData mdata = rows.get(position);
            if(viewType == this.foldViewType) {
                // Only a fold row in the very last position gets 10dp of bottom padding; other
                // fold rows are set to 0 because views are recycled.
                int padding = position == rows.size() - 1 ? UiUtils.dpToPx(10.0F) : 0 ;
                TaskListFoldButtonView fold = (TaskListFoldButtonView)view;
                fold.setData((FoldItem) mdata);
                fold.setLastPadding(padding);
            }else if(viewType == this.titleViewType) {
                ((TaskListTitleView)view).setData((GroupTitleItem)mdata);
            }else {
                ((TaskListItemView)view).setData((TaskGroupItemInfo)mdata);
            }
        }

        @Override
        public final int getItemViewType(int position) {
            MYData mdata =  rows.get(position);
            if(mdata instanceof GroupTitleItem) {
                return this.titleViewType;
            }else if(mdata instanceof FoldItem){
                return this.foldViewType;
            }
            return this.itemViewType;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }
    }


    public final class GroupTitleItem extends MYData {
        public String name;
        public int type;
    }

    public final class FoldItem extends MYData {
        public String label;
        public boolean expanded;
        public int type;
    }

}
