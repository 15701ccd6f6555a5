/*
 * Shows one tab of rewards as a paged, pull-to-refresh RecyclerView over a flat list that mixes
 * month-summary items and reward items. lazyLoad and pull-to-refresh start again at page one, and
 * load-more asks for nextPage. RewardListCallback then fills rewards, moves nextPage forward, sets
 * noMoreData and clears loading. The adapter is built on the same rewards list, so the callback
 * edits that list in place and then notifies the adapter.
 */
package com.mia.miababy.module.plus.activityreward.myreward;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.model.MySaleReward;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.MYBaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyRewardFragment extends BaseFragment {

    /**
     * Tab index read from the arguments. It is passed to every row, and to the API plus one.
     */
    private int type;
    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    MyAdapter adapter;
    List<MySaleReward> rewards = new ArrayList<>();
    /**
     * Page that load-more asks for next. lazyLoad resets it to 1, and each response sets it to its
     * own page plus one.
     */
    int nextPage;
    boolean noMoreData;
    /**
     * While set, loadPage drops new requests instead of queueing them. RewardListCallback.onStart
     * clears it.
     */
    boolean loading;

    public static MyRewardFragment newInstance(int type) {
        MyRewardFragment fragment = new MyRewardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.page_base_list_layout;
    }

    @Override
    public final void initView(View contentView) {
        // Needs the arguments that newInstance sets.
        this.type = getArguments().getInt("type");
        loadingView = (PageLoadingView) contentView.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) contentView.findViewById(R.id.recycler_view);
        loadingView.setContentView(recyclerView);
        adapter = new MyAdapter(rewards);
        recyclerView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.getRefreshableView().addItemDecoration(new SpacingItemDecoration());
        recyclerView.setAdapter(adapter);
        // The loading state stays up until a response calls showContent or showEmpty, or an error
        // shows the network error.
        loadingView.showLoading();
    }

    @Override
    public final void initData() {
        recyclerView.setPtrEnabled(true);
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        recyclerView.setOnRefreshListener(new RefreshListener(this));
        loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
    }

    /**
     * Resets paging. Page 1 makes the callback clear rewards before adding the new items.
     */
    @Override
    public final void lazyLoad() {
        noMoreData = false;
        nextPage = 1;
        loadPage(1);
    }

    /**
     * The server numbers types from 1, so tab 0 sends 1 and tab 1 sends 2.
     */
    final void loadPage(int index) {
        if (!loading) {
            loading = true;
            PlusApi.requestMyRewardList(type + 1, index, new RewardListCallback(this, index));
        }
    }

    /**
     * RewardItemTypeDelegate gives type 1 to items with a summary and type 2 to all other items.
     * Each type is registered with its own layout here.
     */
    public class MyAdapter extends MYBaseQuickAdapter {

        public MyAdapter(List<MySaleReward> data) {
            super(data);
            setMultiTypeDelegate(new RewardItemTypeDelegate(this, MyRewardFragment.this));
            getMultiTypeDelegate().registerItemType(1, R.layout.plus_my_reward_item_contenter);
            getMultiTypeDelegate().registerItemType(2, R.layout.plus_my_reward_item_child_contenter);
        }

        @Override
        protected void convert(BaseViewHolder holder, Object data) {
            MySaleReward item = (MySaleReward) data;
            // The cast relies on the registered layouts having these custom views as their roots.
            // setType comes before bind because bind reads the type.
            if (holder.getItemViewType() == 1) {
                MyRewardItemHeader headerView = (MyRewardItemHeader) holder.itemView;
                headerView.setType(type);
                headerView.bind(item);
            } else {
                MyRewardChildItem child = (MyRewardChildItem) holder.itemView;
                child.setType(type);
                child.bind(item);
            }
        }
    }

    /**
     * Every row gets a 7dp inset on both sides. A summary row gets 5dp on top only at position 0.
     * A reward row in the last position gets 21dp (three times the spacing) below it.
     */
    private final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int itemSpacing = UiUtils.dpToPx(7.0F);
        private int topSpacing = UiUtils.dpToPx(5.0F);

        @Override
        public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getLayoutManager().getPosition(view);
            if (view instanceof MyRewardItemHeader) {
                rect.set(itemSpacing, position == 0 ? topSpacing : 0, itemSpacing, 0);
            } else {
                if (position == adapter.getData().size() - 1) {
                    rect.set(itemSpacing, 0, itemSpacing, itemSpacing * 3);
                } else {
                    rect.set(itemSpacing, 0, itemSpacing, 0);
                }
            }
        }
    }
}
