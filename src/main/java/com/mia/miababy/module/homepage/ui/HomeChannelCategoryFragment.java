/*
 * Shows one channel category as a two-column staggered grid of recommendation cards that load page
 * by page, with pull to refresh and load more. newInstance stores the two ids in the arguments,
 * onCreate reads them back, initView puts the list under the page loading view, and lazyLoad
 * builds the grid and adapter before asking for the first page. refresh and onLoadMoreRequested
 * both go through requestPage, which the loading flag keeps to one request at a time. The static
 * helpers take the fragment as a parameter so code outside the instance can clear that flag or
 * hand over a loaded page.
 */
package com.mia.miababy.module.homepage.ui;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.HomeViewAdapter;
import com.mia.miababy.module.homepage.view.RecommendItemDecoration;
import com.mia.miababy.module.search.SearchLoadMoreView;

import java.util.ArrayList;

public class HomeChannelCategoryFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, PullToRefreshBase.OnRefreshListener {
   HomeViewAdapter adapter;
   PageLoadingView pageLoadingView;
   PullToRefreshRecyclerView refreshView;
   private StaggeredGridLayoutManager layoutManager;
   private String channelId;
   String channelCategoryId;
   /**
    * Holds every valid card loaded so far, across all pages; positions are renumbered over this
    * list after each page.
    */
   ArrayList<MYData> items = new ArrayList();
   /**
    * Set by requestPage and only reset by clearLoading; while it is true, further page requests
    * are ignored.
    */
   boolean loading;
   /**
    * Next page to request. It starts at 1, refresh sets it back to 1, and it goes up by one after
    * each page that is handled.
    */
   int pageIndex = 1;
   /**
    * Set when a page comes back with no valid cards; onLoadMoreRequested then ends load-more
    * instead of sending a request.
    */
   boolean reachedEnd;
   boolean loaded;

   /**
    * Resets the request guard so the next requestPage can send a request; it returns false every
    * time.
    */
   static boolean clearLoading(HomeChannelCategoryFragment fragment) {
      fragment.loading = false;
      return false;
   }

   public static BaseFragment newInstance(String channelId, String channelCategoryId) {
      BaseFragment fragment = new HomeChannelCategoryFragment();
      fragment.setArguments(new Bundle());
      fragment.getArguments().putString("channel_id", channelId);
      fragment.getArguments().putString("channel_category_id", channelCategoryId);
      return fragment;
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.fragment_home_channel_category;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.channelCategoryId = this.getArgumentString("channel_category_id");
      this.channelId = this.getArgumentString("channel_id");
   }

   @Override
   public final void initView(View view) {
      this.pageLoadingView = (PageLoadingView)view.findViewById(R.id.page_view);
      this.refreshView = (PullToRefreshRecyclerView)view.findViewById(R.id.list);
      this.pageLoadingView.setContentView(this.refreshView);
      // The loading state stays on screen until the first page arrives and onRecommendListLoaded
      // calls showContent.
      this.pageLoadingView.showLoading();
   }

   @Override
   public final void initData() {
      this.refreshView.setOnRefreshListener(this);
      this.pageLoadingView.subscribeRefreshEvent(this);
   }

   @Override
   public final void lazyLoad() {
      this.refreshView.setPtrEnabled(true);
      this.refreshView.setLoadingMinTime(1000);
      // Two spans with orientation 1 (vertical). Gap strategy 0 turns off the layout manager's gap
      // handling.
      this.layoutManager = new StaggeredGridLayoutManager(2, 1);
      this.layoutManager.setGapStrategy(0);
      this.refreshView.getRefreshableView().addItemDecoration(new RecommendItemDecoration(this.getContext()));
      this.refreshView.getRefreshableView().setLayoutManager(this.layoutManager);
      this.adapter = new HomeViewAdapter(new ArrayList());
      this.adapter.setItemTypes(2131, 2059, 2060);
      this.refreshView.setAdapter(this.adapter);
      this.adapter.setLoadMoreView(new SearchLoadMoreView());
      this.adapter.setOnLoadMoreListener(this, this.refreshView.getRefreshableView());
      this.adapter.setEnableLoadMore(true);
      // With a preload number of 4, the adapter asks for more once the list scrolls within four
      // items of its end.
      this.adapter.setPreLoadNumber(4);
      this.refresh();
   }

   private void refresh() {
      try {
         // Going back to page 1 makes the next response replace the list rather than append to it.
         // If a request is still running, requestPage skips this call, but the page index stays
         // reset.
         this.pageIndex = 1;
         this.reachedEnd = false;
         this.requestPage();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   @Override
   public void onRefresh(PullToRefreshBase base) {
      this.refresh();
   }

   @Override
   public void onLoadMoreRequested() {
      if(!this.reachedEnd) {
         this.requestPage();
      } else {
         this.adapter.loadMoreEnd();
      }

   }

   public void onEventErrorRefresh() {
      this.refresh();
   }

   private void requestPage() {
      // Without this guard, scrolling and refreshing could send the same page twice and add its
      // cards twice.
      if(!this.loading) {
         this.loading = true;
         ChannelApi.getChannelIndex(this.channelCategoryId, this.channelId, this.pageIndex, new HomeChannelCategoryListCallback(this));
      }
   }

   // Drops invalid cards, then replaces the list on the first page or appends to it otherwise.
   static void onRecommendListLoaded(HomeChannelCategoryFragment fragment, HomeRecommendListDTO dto) {
      // A missing body returns before pageIndex and reachedEnd change, so the same page is asked
      // for again next time.
      if(dto == null || dto.content == null) {
         return;
      }
      dto.content.covertRecToString();
      ArrayList list = dto.content.list;
      if(list == null) {
         list = new ArrayList();
      }
      if(list != null) {
         // The loop walks backwards so removing index i does not shift cards it has not checked
         // yet. For example, with three cards, removing index 2 leaves indices 1 and 0 where they
         // were.
         for(int i = list.size() - 1; i >= 0; i--) {
            HomeRecommendCardInfo info = (HomeRecommendCardInfo)list.get(i);
            if(!info.isValid()) {
               list.remove(i);
            } else {
               // Every card kept from this page gets the same rec_info string, taken from the
               // response content.
               info.rec_info = dto.content.recInfoString;
            }
         }
      }
      fragment.loaded = true;
      if(fragment.pageIndex == 1) {
         fragment.items.clear();
         fragment.items.addAll(list);
         // On the first page, items of type 2 are removed before setItems gets a new list that
         // copies items, so the adapter never holds the fragment's own list.
         fragment.adapter.removeItemsOfType(2);
         if(fragment.loaded) {
            fragment.pageLoadingView.showContent();
            ArrayList<MYData> newItems = new ArrayList<>();
            newItems.addAll(fragment.items);
            fragment.adapter.setItems(newItems);
         }
      } else {
         fragment.items.addAll(list);
         fragment.adapter.addItems(list);
      }
      int i = 0;
      // A page whose cards were all filtered out counts as the end, just like an empty page.
      fragment.reachedEnd = list == null || list.isEmpty();
      fragment.pageIndex++;
      // Positions run over the whole list. For example, 10 cards on page 1 get positions 0 to 9,
      // and 6 cards on page 2 then get 10 to 15; each card is also stamped with the category id.
      for(; i < fragment.items.size(); i++) {
         HomeRecommendCardInfo info = (HomeRecommendCardInfo)fragment.items.get(i);
         info.position = i;
         info.category_id = fragment.channelCategoryId;
      }
   }
}
