/*
 * One tab's page of sales rewards, created for a tab type by newInstance. initView builds a
 * pull-to-refresh recycler view with a RewardListAdapter over the items list. initData attaches
 * the refresh, load-more and retry listeners, and lazyLoad requests page 1. loadPage passes the
 * type and page to PlusApi with a RewardListRequestCallback, and the loading flag blocks
 * overlapping requests. The adapter calls onStickyChanged to reload from page 1.
 */
package com.mia.miababy.module.plus.activityreward.newlist;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.PlusSaleRewardItemInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;

public class RewardListFragment extends BaseFragment implements RewardListAdapter.OnStickyChangeListener {

    private int type;

    PageLoadingView loadingView;
    PullToRefreshRecyclerView listView;
    RewardListAdapter adapter;

    /**
     * page, noMore and loading are package-visible so the listener and callback classes given this
     * fragment can read and update them.
     */
    int page;
    boolean noMore;
    /**
     * loadPage only ever sets this to true, so later loads depend on the response handler setting
     * it back to false.
     */
    boolean loading;
    ArrayList<PlusSaleRewardItemInfo> items = new ArrayList<PlusSaleRewardItemInfo>();

    public static RewardListFragment newInstance( int type ){
        RewardListFragment fragment = new RewardListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.reward_list_fragment;
    }

    @Override
    public final void initView(View rootView) {
        // The type comes from the arguments set in newInstance, so this fragment has to be created
        // through that method.
        this.type = getArguments().getInt("type");
        this.loadingView = (PageLoadingView)rootView.findViewById(R.id.page_view);
        this.listView = (PullToRefreshRecyclerView)rootView.findViewById(R.id.ptr_recyclerview);
        this.listView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        this.listView.getRefreshableView().addItemDecoration(new SpacingDecoration());
        this.adapter = new RewardListAdapter(getContext(), items);
        // Lets the adapter call onStickyChanged, which reloads the list from page 1.
        this.adapter.stickyListener = this;
        this.adapter.setTabType(type);
        this.listView.setAdapter(adapter);
        this.loadingView.setContentView(listView);
        this.loadingView.showLoading();
    }

    @Override
    public final void initData() {
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new RewardListRefreshListener(this));
        this.listView.setOnLoadMoreListener(new RewardListLoadMoreListener(this));
        this.loadingView.setOnErrorRefreshClickListener(new RewardListErrorRefreshListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Resets the paging state so a reload starts over at page 1 with more pages allowed.
        this.page = 1;
        this.noMore = false;
        this.loadPage(1);
    }

    final void loadPage(int page) {
        // While a request is in flight this call does nothing, so a refresh that arrives during a
        // load-more is dropped.
        if(loading){
            return;
        }
        this.loading = true;
        // The callback gets the same page number, so it knows which page the response belongs to.
        PlusApi.requestSaleRewardList(type, page, new RewardListRequestCallback(this, page));
    }

    @Override
    public final void onStickyChanged() {
        this.lazyLoad();
    }

    private final class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int spacing = UiUtils.dpToPx(5);

        public SpacingDecoration() {}

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int itemPosition = parent.getLayoutManager().getPosition(view);
            // The header gets no offset; other rows get 5 dp below them, and the last row gets 30
            // dp (spacing times 6).
            if( !(view instanceof PlusRewardListNewHeader) ){
                outRect.set(0, 0, 0, itemPosition == RewardListFragment.this.adapter.getItemCount() - 1 ? spacing * 6 : spacing);
            }
        }
    }
}
