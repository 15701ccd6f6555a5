/*
 * Lists the discussion topics of one category in a pull-to-refresh RecyclerView, with a possible
 * banner strip as one of its items, all wrapped by a PageLoadingView. Arguments are read in
 * lazyLoad, not initView, so categoryId and topId stay null until the first load. Pull-to-refresh,
 * the error retry and load-more all lead to loadPage, which calls GroupApi.getTopicList with a
 * callback that is given this fragment and the page. The loading flag blocks overlapping requests.
 * loadTopicIndex fetches the banners through a separate callback. When the tab is visible, its
 * category id is added to Analytics as a page parameter.
 */
package com.mia.miababy.module.sns.discuss;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mia.analytics.api.Analytics;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.uiwidget.MYBannerView;

import java.util.ArrayList;

public class SNSDiscussListFragment extends BaseFragment {

    TopicAdapter adapter;
    BannerItem bannerItem;

    String categoryId;
    private String topId;
    PullToRefreshRecyclerView refreshView;
    PageLoadingView pageLoadingView;
    /**
     * Shared by the adapter and the callbacks. A BannerItem entry renders as a banner strip; every
     * other entry must be an MYSubject, since onBindViewHolder casts it.
     */
    ArrayList<MYData> dataList = new ArrayList<>();
    /**
     * When true, loadMore sends no request.
     */
    boolean lastPage;
    /**
     * loadMore requests this value unchanged, so it must already hold the next page when loadMore
     * runs; refresh and onRefresh set it back to 1.
     */
    int page = 1;
    boolean loading;

    public static SNSDiscussListFragment newInstance(String categoryId, String topId) {
        SNSDiscussListFragment fragment = new SNSDiscussListFragment();
        Bundle b = new Bundle();
        b.putString("categoryId", categoryId);
        b.putString("topId", topId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_sns_discuss_list;
    }

    @Override
    public final void initView(View view) {
        pageLoadingView = view.findViewById(R.id.pageLoadingView);
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setPtrEnabled(true);
        refreshView.getRefreshableView().addItemDecoration(new SnsItemDecoration(this));
        refreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TopicAdapter();
        refreshView.setAdapter(adapter);
        pageLoadingView.setContentView(refreshView);
        pageLoadingView.showLoading();
    }

    /**
     * Unlike refresh, this checks loading before resetting page, so a pull during a request leaves
     * page untouched and sends nothing.
     */
    private void onRefresh(PullToRefreshBase refreshView) {
        if (!loading) {
            page = 1;
            loadPage(page);
        }
    }

    @Override
    public final void initData() {
        refreshView.setOnRefreshListener(this::onRefresh);
        refreshView.setOnLoadMoreListener(this::loadMore);
        // The error retry goes through refresh, which resets page to 1 even while a request is in
        // flight; loadPage then drops the call.
        pageLoadingView.setOnErrorRefreshClickListener(this::refresh);
    }

    @Override
    public final void lazyLoad() {
        Bundle bundle = getArguments();
        categoryId = bundle.getString("categoryId");
        topId = bundle.getString("topId");
        // Requests the current page field, which starts at 1.
        loadPage(page);
    }

    private void refresh() {
        page = 1;
        loadPage(1);
    }

    private void loadMore() {
        if (!lastPage) {
            loadPage(page);
        }
    }

    /**
     * The page parameter shadows the field, and the field is not changed here.
     */
    private void loadPage(int page) {
        if (loading) {
            return ;
        }
        loading = true;
        GroupApi.getTopicList(categoryId, topId, page, new SnsLoadCallback(this, page));

    }

    void loadTopicIndex() {
        // Asks for the topic_index banner group of the current category; categoryId is still null
        // if lazyLoad has not run.
        GroupApi.getGroupBanner("topic_index", categoryId, new SnsTopicIndexCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports only when the tab is visible and a category has been read. Because categoryId is
        // set in lazyLoad, a resume before the first load sends nothing.
        if (getUserVisibleHint() && !TextUtils.isEmpty(categoryId)) {
            Analytics.addPageParam(this, "tabId", categoryId, uuid);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before lazyLoad, categoryId is null, so visibility changes are not reported yet.
        if (categoryId != null) {
            if (isVisibleToUser) {
                Analytics.addPageParam(this, "tabId", categoryId, uuid);
            }
        }
    }

    /**
     * The banners above the topics, one list item.
     */
    final class BannerItem extends MYData {
        final ArrayList<MYBannerInfo> banners;

        BannerItem(ArrayList<MYBannerInfo> banners) {
            this.banners = banners;
        }
    }

    /**
     * The banner item as a banner strip, each topic as a discussion row.
     */
    final class TopicAdapter extends RecyclerView.Adapter<FragmentViewHolder> {

        @Override
        public final int getItemViewType(int position) {
            // Type 1 means the banner item and 0 means a topic; onCreateViewHolder picks the view
            // from this value.
            return dataList.get(position) instanceof BannerItem ? 1 : 0;
        }

        @Override
        public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 1) {
                MYBannerView bannerView = new MYBannerView(parent.getContext());
                bannerView.setBannerType(MYBannerData.BannerType.group);
                view = bannerView;
            } else {
                view = new SNSDiscussItemView(parent.getContext());
            }
            // Both item views are built in code, so they need explicit RecyclerView layout params:
            // full width, with the height wrapping the content.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new FragmentViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(FragmentViewHolder holder, int position) {
            MYData item = dataList.get(position);
            if (item instanceof BannerItem) {
                // The banner infos are converted to MYBannerData on every bind, and the strip is
                // reset with the new list each time.
                ArrayList<MYBannerData> banners = new ArrayList<MYBannerData>();
                for (MYBannerInfo info : ((BannerItem) item).banners) {
                    banners.add(MYBannerData.fromBannerInfo(info));
                }
                ((MYBannerView) holder.itemView).resetBannerData(banners);
            } else {
                SNSDiscussItemView view = (SNSDiscussItemView) holder.itemView;
                view.setFromList(true);
                // Only the row at position 0 hides the top line. When a banner sits at position 0,
                // the first topic is at position 1 and shows the line.
                view.setTopLineVisible(position > 0);
                view.bind((MYSubject) item);
            }
        }

        @Override
        public final int getItemCount() {
            return dataList.size();
        }
    }
}
