/*
 * One page of the my-trials screen, listing the user's trials for a single status and trial kind
 * with paging and pull-to-refresh. initView reads the type and kind from the arguments, maps the
 * type to an apply_status code and registers on the EventBus. lazyLoad starts the first request.
 * loadTrials, the listeners and MyTrialListCallback share isLoading, pageNumber, noMoreData and
 * trialItems to drive later pages. TrialStatus events switch the kind and reload, and a
 * write-report event stores the new subject id on the matching item.
 */
package com.mia.miababy.module.trial.mytrial;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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
import com.mia.miababy.dto.TrialMyTrialDto;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.trial.mytrial.mytrialitem.TrialItemView;
import com.mia.miababy.utils.TypeHolders;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@PageTrack
public class MyTrialListFragment extends BaseFragment {

    PullToRefreshRecyclerView refreshView;
    private RecyclerView.LayoutManager layoutManager;
    TrialListAdapter listAdapter;
    /**
     * Set by loadTrials and cleared in MyTrialListCallback.onStart; while it is true, further
     * loads and refreshes are ignored.
     */
    boolean isLoading;
    /**
     * Set when a page comes back empty and cleared by the next page that has items; while set,
     * load-more does nothing.
     */
    boolean noMoreData;
    /**
     * Next page to request, counting from 1. Refreshes and reloads reset it to 1, and the callback
     * advances it after each page that has items.
     */
    int pageNumber = 1;
    PageLoadingView pageLoadingView;

    ArrayList<TrialItem> trialItems = new ArrayList<TrialItem>();
    private MyTrialActivity.MyTrialType trialType;
    private int applyStatus = 3;//默认为拉全部的
    private boolean isFreeBox = false; //判断是否是免费领取试用还是发货试用， true为免费领取试用
    private boolean pendingReload = false;
    /**
     * Set when a reload is asked for during a running load. The callback drops that load's data
     * while the flag is set, and reloadTrials clears it when the reload actually runs.
     */
    boolean needsReload = false;
    /**
     * Type and kind travel in the arguments bundle, and initView reads them back under the same
     * keys.
     */
    public static MyTrialListFragment newInstance(MyTrialActivity.MyTrialType type, boolean isFreeBox){
        MyTrialListFragment fragment = new MyTrialListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putBoolean("isFreeBox", isFreeBox);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.trial_my_trial_fragment;
    }

    @Override
    public final void initView(View view) {
        this.trialType = (MyTrialActivity.MyTrialType)getArguments().getSerializable("type");
        this.isFreeBox = getArguments().getBoolean("isFreeBox");
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.refreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        this.listAdapter = new TrialListAdapter();
        this.refreshView.setAdapter(this.listAdapter);
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.refreshView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.refreshView.getRefreshableView().addItemDecoration(new TrialItemSpacingDecoration());
        this.pageLoadingView.setContentView(this.refreshView);
        // Generic empty text first; only the ALL type replaces it below.
        this.pageLoadingView.setEmptyText(R.string.headline_no_data);

        // Maps the page type to apply_status: ALL sends 3, Awaiting_review 0, Apply_for_approval
        // 1, and any other type, which is Application_failed, sends 2.
        if(this.trialType == MyTrialActivity.MyTrialType.ALL) {
            this.pageLoadingView.setEmptyText(R.string.trial_all_no_commodity);
            this.applyStatus = 3;
        } else if(this.trialType == MyTrialActivity.MyTrialType.Awaiting_review) {
            this.applyStatus = 0;
        } else if(this.trialType == MyTrialActivity.MyTrialType.Apply_for_approval) {
            this.applyStatus = 1;
        } else {
            this.applyStatus = 2;
        }
        this.pageLoadingView.showLoading();
        // Registered here and unregistered in onDestroy, so events reach the fragment from view
        // creation until it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initData() {
        this.refreshView.setPtrEnabled(true);
        this.pageLoadingView.setOnErrorRefreshClickListener(new MyTrialErrorRefreshListener(this));
        this.refreshView.setOnRefreshListener(new MyTrialRefreshListener(this));
        this.refreshView.setOnLoadMoreListener(new MyTrialLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.loadTrials();
    }

    final void loadTrials(){
        // A call made while a request is pending returns at once, so scrolling and refresh cannot
        // stack requests.
        if(isLoading) {
            return;
        }
        isLoading = true;
        String path = "/trial/personal";
        int type = this.isFreeBox?2 : 1;

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("apply_status", this.applyStatus);
        params.put("page", pageNumber);
        params.put("type", type); //试用的类型,1为审核试用，2为免费领取试用
        TrialApi.getGroup(path, TrialMyTrialDto.class, new MyTrialListCallback(this), params);
    }

    /**
     * 监听试用的类型变化的eventbus
     */
    @Subscribe
    public void trialTypeChange(TypeHolders.TrialStatus trialStatus){
        if(trialStatus == null)
            return;
        // Only the fragment whose type matches the event reacts, and only if the kind actually
        // changed. For example, switching to free box on the ALL page reloads ALL, while the other
        // pages wait until their own selection posts an event.
        if (isFreeBox != trialStatus.flag && trialStatus.trialType == this.trialType){
            this.isFreeBox = trialStatus.flag;
            this.reloadTrials();
        }
    }

    final void reloadTrials(){
        // While a request runs, the reload is marked and RefreshRunnable is scheduled after one
        // second; needsReload makes the callback discard the running response.
        if(this.isLoading){
            needsReload = true;
            this.handler.postDelayed(new RefreshRunnable(this), 1000L);
            return;
        }
        // Cleared before loading so the callback accepts this reload's own response.
        needsReload = false;
        pageLoadingView.showLoading();
        pageNumber = 1;
        this.loadTrials();
    }

    @Subscribe
    public void trialWriteReportSuccess(TypeHolders.StringPair stringPair){
        if(stringPair == null || trialItems == null || listAdapter == null)
            return;
        // Matches on item id, stores the report's subject id on the first match, repaints and
        // stops; if no item matches, nothing changes.
        for(TrialItem trialItem: this.trialItems) {
            if(trialItem.id.equals(stringPair.key)) {
                trialItem.subject_id = stringPair.value;
                listAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    final class TrialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same TrialItemView, so viewType is ignored.
            return new TrialViewHolder(this, new TrialItemView(getActivity()));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TrialItemView) holder.itemView).bind(trialItems.get(position));
        }

        @Override
        public final int getItemCount() {
            return trialItems.size();
        }
    }

    private final class TrialItemSpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        private TrialItemSpacingDecoration() {
            this.spacing = UiUtils.dpToPx(10.0F);
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Adds 10dp above every row, including the first.
            outRect.set(0, this.spacing, 0, 0);
        }
    }

    /**
     * Bound to the looper of the thread that creates the fragment; here it only delays reloads.
     */
    private Handler handler = new Handler();
}
