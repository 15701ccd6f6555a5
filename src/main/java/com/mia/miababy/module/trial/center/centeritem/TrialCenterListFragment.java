/*
 * Paged list of free trials in the first tab. initView builds the list, registers with EventBus
 * and requests page 1 right away. loadData blocks overlapping requests with isLoading and hands
 * each response to TrialCenterListCallback. LoadMoreListener and ErrorRefreshListener drive later
 * pages and retries by changing page and isEnd and calling loadData. A successful application
 * arrives on EventBus as a text holder carrying the item id, and the matching row is then marked
 * as applied.
 */
package com.mia.miababy.module.trial.center.centeritem;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.annotation.PageTrack;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.TypeHolders;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 试用列表
 */
@PageTrack
public class TrialCenterListFragment extends BaseFragment {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView listView;
    TrialCenterListAdapter adapter;

    /**
     * isLoading, page and isEnd are shared with the listeners and callback in this package. page
     * is the number loadData sends, and isEnd stops load-more.
     */
    boolean isLoading;
    int page;
    boolean isEnd;

    /**
     * Backing list for the adapter. Rows are looked up here both by position and by id.
     */
    ArrayList<TrialItem> trialItems = new ArrayList<>();

    public static TrialCenterListFragment newInstance() {
        return new TrialCenterListFragment();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.trial_center_list_fragment;
    }

    @Override
    public final void initView(View view) {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        this.loadingView =  view.findViewById(R.id.trial_center_contenter);
        this.loadingView.showLoading();
        this.listView = view.findViewById(R.id.trial_center_commodity_ptr_list);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this.getContext()));

        this.adapter = new TrialCenterListAdapter();
        this.listView.getRefreshableView().setAdapter(this.adapter);
        this.listView.getRefreshableView().addItemDecoration(new TrialSpaceItemDecoration());

        this.loadingView.setContentView(this.listView);
        // Paging starts at the first page, since the field would otherwise be 0.
        this.page = 1;

        this.listView.setOnLoadMoreListener(new LoadMoreListener(this));
        this.loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));

        // Unlike the gift box tab, this list loads in initView, and lazyLoad here is empty.
        this.loadData();
    }

    @Override
    public final void initData() {}

    @Override
    public final void lazyLoad() {}

    final void loadData() {
        // While the flag is set, further calls are dropped, so scrolling and retry taps cannot
        // start a second request.
        if(this.isLoading)return;

        this.isLoading = true;
        TrialApi.getTrialList(this.page,new TrialCenterListCallback(this));
    }

    @Subscribe
    public void trialApplySuccess(TypeHolders.TextHolder holder){
        if(holder == null || this.trialItems == null)return;

        // Only the first item whose id equals the event text is marked. The whole adapter is
        // refreshed afterwards, even when no item matched.
        for (TrialItem trialItem : this.trialItems){
            if(trialItem.id.equals(holder.text)){
                trialItem.setApplyStatusSuccess();
                break;
            }
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public final class TrialSpaceItemDecoration extends RecyclerView.ItemDecoration {
        int spacing = UiUtils.dpToPx(7.0F);

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Replaces whatever the base call set with a 7dp gap above every row.
            outRect.set(0, this.spacing, 0, 0);
        }
    }

    final class TrialCenterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // There is a single row type, so viewType is ignored and each holder wraps a new
            // TrialCenterListItem.
            return new TrialCenterListViewHolder(this, new TrialCenterListItem(TrialCenterListFragment.this.getActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TrialCenterListItem itemView = (TrialCenterListItem) holder.itemView;
            itemView.setBackgroundColor(Color.WHITE);
            itemView.bind(trialItems.get(position));
        }

        @Override
        public final int getItemCount() {
            return trialItems.size();
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }
    }
}
