/*
 * Builds a channel's home page: a header with banner, notice, function columns and a top promote
 * area, followed by daily modules, sections and paged recommendation cards in a two-column
 * staggered grid. loadData resets the paging and readiness state and sends five requests at once.
 * Each one answers through a callback object that receives this fragment. Three readiness flags
 * (banners, promotes, columns) gate showContentIfReady, which puts together the adapter list and
 * only then asks for the first recommend page; later pages are appended through
 * onRecommendListLoaded. The vertical scroll offset is passed to an optional HomeFragment.Callback
 * so the host can follow the header.
 */
package com.mia.miababy.module.homepage.ui;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.dto.HomeRecommendListDTO;
import com.mia.miababy.dto.TopPromotesDTO;
import com.mia.miababy.model.HomeChannelDailyModule;
import com.mia.miababy.model.HomeRecommendCardInfo;
import com.mia.miababy.model.MYBannerData;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYNavigationTab;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.view.HomeChannelNoticeView;
import com.mia.miababy.module.homepage.view.HomeOperationColumnView;
import com.mia.miababy.module.homepage.view.HomeViewAdapter;
import com.mia.miababy.module.homepage.view.OutletBannerView;
import com.mia.miababy.module.homepage.view.RecommendItemDecoration;
import com.mia.miababy.module.search.SearchLoadMoreView;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

public class HomeChannelFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, PullToRefreshBase.OnRefreshListener, HomeViewAdapter.BannerListener {
   HomeViewAdapter adapter;
   OutletBannerView bannerView;
   String categoryId;
   HomeChannelDailyModule dailyModule;
   HomeOperationColumnView operationColumn;
   PageLoadingView pageLoadingView;
   PullToRefreshRecyclerView refreshView;
   View noticeContainer;
   HomeChannelNoticeView noticeView;
   /**
    * Last non-empty promote list given to showPromotes; an empty or null list does not replace it.
    */
   ArrayList<MYPromote> promotes;
   /**
    * Vertical offset reported through scrollCallback; onReloadData sets it back to 0.
    */
   int scrollY;
   /**
    * Set by showTopPromote and read by showPromotes to color the operation column text, so its
    * value depends on which of the two ran first.
    */
   String wordColor;
   private HomeFragment.Callback scrollCallback;
   private StaggeredGridLayoutManager layoutManager;
   private String channelId;
   private View headerView;
   View promoteContainer;
   private SimpleDraweeView promoteBg;
   private View topBackground;
   /**
    * headerItems, sectionItems and bottomItems are assembled in that order, around the daily
    * module entries, by showContentIfReady.
    */
   ArrayList<MYData> headerItems = new ArrayList();
   ArrayList<MYData> sectionItems = new ArrayList();
   ArrayList<MYData> bottomItems = new ArrayList();
   /**
    * Section header entry followed by every recommend card loaded so far; card positions are
    * counted from this list.
    */
   ArrayList<MYData> recommendItems = new ArrayList();
   /**
    * These three flags are cleared by loadData, set by the mark helpers, and all three must be
    * true for showContentIfReady to build the list.
    */
   boolean bannersLoaded;
   boolean columnsLoaded;
   boolean promotesLoaded;
   MYNavigationTab navigationTab;
   /**
    * loadingDaily and loadingPage keep the brand sale request and the recommend page request to
    * one running request each.
    */
   boolean loadingDaily;
   boolean loadingPage;
   boolean reachedEnd;
   int pageIndex;

   public HomeChannelFragment() {
      this.pageIndex = 1;
   }

   /**
    * Sets the banner readiness flag; it returns true every time, and the other two mark helpers do
    * the same.
    */
   static boolean markBannersLoaded(HomeChannelFragment fragment) {
      fragment.bannersLoaded = true;
      return true;
   }

   static boolean markPromotesLoaded(HomeChannelFragment fragment) {
      fragment.promotesLoaded = true;
      return true;
   }

   static boolean markColumnsLoaded(HomeChannelFragment fragment) {
      fragment.columnsLoaded = true;
      return true;
   }

   /**
    * Both clear helpers reset their request guard and return false every time.
    */
   static boolean clearLoadingDaily(HomeChannelFragment fragment) {
      fragment.loadingDaily = false;
      return false;
   }

   static boolean clearLoadingPage(HomeChannelFragment fragment) {
      fragment.loadingPage = false;
      return false;
   }

   public static HomeChannelFragment newInstance(String channelId, MYNavigationTab tab) {
      HomeChannelFragment fragment = new HomeChannelFragment();
      fragment.setArguments(new Bundle());
      fragment.getArguments().putString("channel_id", channelId);
      // The tab is stored as a Serializable under "tabNav" and read back in lazyLoad to color the
      // top background.
      fragment.getArguments().putSerializable("tabNav", tab);
      return fragment;
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.channelId = this.getArgumentString("channel_id");
      // Every request is keyed by the channel id, so a missing id fails here instead of sending
      // requests without one.
      if(TextUtils.isEmpty(this.channelId)) {
         throw new IllegalArgumentException("Channel id not be null");
      }
   }

   @Override
   public final int getLayoutResId() {
      return R.layout.fragment_home_channel;
   }

   @Override
   public final void onVisible() {
      // The banner resumes and page parameters are recorded only when the fragment is visible to
      // the user, but the scroll offset is reported on every call so the host header matches this
      // page.
      if(this.bannerView != null && this.getUserVisibleHint()) {
         this.bannerView.onResume();
         Analytics.addPageParam(this, "", this.channelId, this.uuid);
      }

      this.notifyScrollChange();
   }

   @Override
   public final void onInvisible() {
      if(this.bannerView != null) {
         this.bannerView.onPause();
      }

   }

   @Override
   public void onPause() {
      super.onPause();
      // Pausing the host also pauses the banner, even when the visibility callback is not
      // triggered.
      this.onInvisible();
   }

   @Override
   public final void initView(View view) {
      this.topBackground = view.findViewById(R.id.homepage_banner_top_bg);
      // The header is inflated without a parent, its child views are looked up inside it, and
      // lazyLoad adds it to the adapter.
      this.headerView = View.inflate(this.getContext(), R.layout.home_channel_header_view, null);
      this.bannerView = (OutletBannerView)this.headerView.findViewById(R.id.header_banner_view);
      this.bannerView.setBannerType(MYBannerData.BannerType.HomeChannel);
      this.noticeContainer = this.headerView.findViewById(R.id.home_channel_notice_container);
      this.noticeView = (HomeChannelNoticeView)this.headerView.findViewById(R.id.home_channel_notice_view);
      this.operationColumn = (HomeOperationColumnView)this.headerView.findViewById(R.id.home_channel_function_view);
      this.promoteBg = (SimpleDraweeView)this.headerView.findViewById(R.id.homepage_top_promote_bg);
      this.promoteContainer = this.headerView.findViewById(R.id.homepage_top_promote_container);
      this.pageLoadingView = (PageLoadingView)view.findViewById(R.id.page_view);
      this.refreshView = (PullToRefreshRecyclerView)view.findViewById(R.id.list);
      this.pageLoadingView.setContentView(this.refreshView);
      this.pageLoadingView.showLoading();
   }

   @Override
   public final void initData() {
      this.refreshView.setOnRefreshListener(this);
      this.pageLoadingView.subscribeRefreshEvent(this);
      this.operationColumn.setListener(new HomeChannelPromoteSelectListener(this));
      this.refreshView.getRefreshableView().addOnScrollListener(new HomeChannelScrollListener(this));
   }

   final void notifyScrollChange() {
      if(this.scrollCallback != null) {
         // Does nothing until setScrollCallback has provided a callback.
         this.scrollCallback.onHeadScroll(this.scrollY);
      }

   }

   public final void setScrollCallback(HomeFragment.Callback callback) {
      this.scrollCallback = callback;
   }

   @Override
   public final void lazyLoad() {
      this.refreshView.setPtrEnabled(true);
      this.refreshView.setLoadingMinTime(1000);
      ((PullToRefreshHeader)this.refreshView.getHeaderView()).setShowWhiteTheme();
      this.layoutManager = new StaggeredGridLayoutManager(2, 1);
      this.layoutManager.setGapStrategy(0);
      this.refreshView.getRefreshableView().addItemDecoration(new RecommendItemDecoration(this.getContext()));
      this.refreshView.getRefreshableView().setLayoutManager(this.layoutManager);
      this.adapter = new HomeViewAdapter(new ArrayList());
      this.adapter.setItemTypes(2131, 2059, 2060);
      // The header is added before the adapter is set, so it comes before every list item.
      this.adapter.addHeaderView(this.headerView);
      this.refreshView.setAdapter(this.adapter);
      this.adapter.setLoadMoreView(new SearchLoadMoreView());
      this.adapter.setOnLoadMoreListener(this, this.refreshView.getRefreshableView());
      this.adapter.setEnableLoadMore(true);
      this.adapter.setPreLoadNumber(4);
      this.adapter.setBannerListener(this);
      Bundle arguments = this.getArguments();
      if(arguments != null) {
         this.navigationTab = (MYNavigationTab)arguments.getSerializable("tabNav");
         // The gradient is drawn only when start_color is present. end_color is parsed either way,
         // with its own second argument to parseColor.
         if(this.navigationTab != null && !TextUtils.isEmpty(this.navigationTab.start_color)) {
            View background = this.topBackground;
            String startColor = this.navigationTab.start_color;
            String endColor = this.navigationTab.end_color;
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{AppUtils.parseColor(startColor, -44384), AppUtils.parseColor(endColor, -21155)});
            background.setBackgroundDrawable(drawable);
         }
      }

      this.loadData();
   }

   @Override
   public final void onReloadData() {
      super.onReloadData();
      if(this.refreshView != null && this.layoutManager != null) {
         // Scrolls back to the top and reports offset 0, so the host's header state matches the
         // list after a reload.
         this.layoutManager.scrollToPositionWithOffset(0, 0);
         this.scrollY = 0;
         if(this.scrollCallback != null) {
            this.scrollCallback.onHeadScroll(this.scrollY);
         }
      }

   }

   private void loadData() {
      try {
         // The readiness flags are cleared before the requests go out, so showContentIfReady waits
         // for fresh answers to all three. The five requests run in parallel and their answers can
         // arrive in any order.
         this.pageIndex = 1;
         this.reachedEnd = false;
         this.promotesLoaded = false;
         this.columnsLoaded = false;
         this.bannersLoaded = false;
         this.loadTopPromotes();
         this.loadHomeModules();
         this.loadBanners();
         this.loadColumns();
         // The first recommend page is not requested here; showContentIfReady asks for it once the
         // other modules are ready.
         this.loadDailyModule();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   private void loadBanners() {
      // Fetches the daily module for the channel through a HomeChannelDailyModuleCallback.
      ChannelApi.getDailyModule(this.channelId, new HomeChannelDailyModuleCallback(this));
   }

   private void loadTopPromotes() {
      // Fetches the channel banner through a HomeChannelBannerCallback.
      ChannelApi.getChannelBanner(this.channelId, new HomeChannelBannerCallback(this));
   }

   private void loadColumns() {
      // Fetches the channel template through a HomeChannelModulesCallback.
      ChannelApi.getChannelTemplate(this.channelId, new HomeChannelModulesCallback(this));
   }

   private void loadHomeModules() {
      // Fetches the function area through a HomeChannelTopPromoteCallback.
      HomeApi.getFunctionArea(this.channelId, new HomeChannelTopPromoteCallback(this));
   }

   public final void showTopPromote(TopPromotesDTO.TopPromotes topPromotes) {
      // A null argument leaves the promote area and wordColor as they were.
      if(topPromotes != null) {
         this.promoteContainer.setBackgroundColor(AppUtils.parseColor(topPromotes.bg_color, Color.WHITE));
         this.wordColor = topPromotes.word_color;
         SimpleDraweeView promoteBg = this.promoteBg;
         byte visibility;
         if(topPromotes.bg_img != null) {
            // Visibility 0 shows the background image and 8 removes it from layout, depending on
            // whether bg_img is present.
            visibility = 0;
         } else {
            visibility = 8;
         }

         promoteBg.setVisibility(visibility);
         if(topPromotes.bg_img != null) {
            this.promoteBg.setAspectRatio(topPromotes.bg_img.getAspectRatio());
            ImageHelper.display(topPromotes.bg_img.getUrl(), this.promoteBg);
         }

      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // The adapter is null if lazyLoad never ran, so it is released only when it exists.
      if(this.adapter != null) {
         this.adapter.release();
      }

   }

   @Override
   public void onRefresh(PullToRefreshBase base) {
      this.loadData();
   }

   @Override
   public void onLoadMoreRequested() {
      // Once an empty page has set reachedEnd, load-more is closed instead of sending another
      // request, until loadData resets paging.
      if(!this.reachedEnd) {
         this.loadRecommend();
      } else {
         this.adapter.loadMoreEnd();
      }

   }

   public void onEventErrorRefresh() {
      this.loadData();
   }

   private void loadDailyModule() {
      if(!this.loadingDaily) {
         this.loadingDaily = true;
         HomeApi.getBrandSale(this.channelId, new HomeChannelBrandSaleCallback(this));
      }
   }

   final void loadRecommend() {
      // Only one recommend request runs at a time; the page index and categoryId in effect at call
      // time are sent.
      if(!this.loadingPage) {
         this.loadingPage = true;
         ChannelApi.getChannelIndex(this.categoryId, this.channelId, this.pageIndex, new ChannelRecommendCallback(this));
      }
   }

   @Override
   public final void onHeaderScrollEnd() {
      if(this.bannerView != null) {
         // Once the header scroll has ended, the banner starts playing again.
         this.bannerView.startPlay();
      }

   }

   // Shows the page only once the banners, top promotes and columns have all arrived.
   static void showContentIfReady(HomeChannelFragment fragment) {
      // Needs dailyModule to be set before all three flags are true, since its fields are read
      // without a null check. The recommend request is sent first, but its cards are appended with
      // addItems after this list is set.
      if(fragment.promotesLoaded && fragment.columnsLoaded && fragment.bannersLoaded) {
         fragment.loadRecommend();
         fragment.pageLoadingView.showContent();
         ArrayList<MYData> list = new ArrayList<>();
         list.addAll(fragment.headerItems);
         if(fragment.dailyModule.baby_plan != null) {
            list.add(fragment.dailyModule.baby_plan);
         }
         if(fragment.dailyModule.today_seckill != null) {
            list.add(fragment.dailyModule.today_seckill);
         }
         if(fragment.dailyModule.rec_rankings != null && !fragment.dailyModule.rec_rankings.isEmpty()) {
            // This sub-module entry goes in just before the rankings, and only when the rankings
            // list is non-empty.
            list.add(new MYHomeSubModule("", 0, 3, true));
            list.addAll(fragment.dailyModule.rec_rankings);
         }
         if(fragment.dailyModule.today_new_goods != null) {
            list.add(fragment.dailyModule.today_new_goods);
         }
         if(fragment.dailyModule.select_videos != null) {
            list.add(fragment.dailyModule.select_videos);
         }
         list.addAll(fragment.sectionItems);
         list.addAll(fragment.bottomItems);
         fragment.adapter.setItems(list);
      }
   }

   static void showPromotes(HomeChannelFragment fragment, ArrayList list) {
      // The container is hidden for a null or empty list; data is set on the column only when
      // there are entries, four per row as passed.
      fragment.promoteContainer.setVisibility(list != null && !list.isEmpty() ? View.VISIBLE : View.GONE);
      if(list != null && !list.isEmpty()) {
         fragment.promotes = list;
         fragment.operationColumn.setData(list, AppUtils.parseColor(fragment.wordColor, -13421773), 4);
      }
   }

   // The first page is preceded by a section header, so card positions start after it.
   static void onRecommendListLoaded(HomeChannelFragment fragment, HomeRecommendListDTO dto) {
      if(dto == null || dto.content == null) {
         return;
      }
      dto.content.covertRecToString();
      ArrayList list = dto.content.list;
      if(list == null) {
         list = new ArrayList();
      }
      if(list != null) {
         for(int i = list.size() - 1; i >= 0; i--) {
            HomeRecommendCardInfo info = (HomeRecommendCardInfo)list.get(i);
            if(!info.isValid()) {
               list.remove(i);
            } else {
               info.rec_info = dto.content.recInfoString;
            }
         }
      }
      // On page 1, earlier recommend cards and adapter items of type 2 are removed, and a section
      // header is added only if the page has cards.
      int page = fragment.pageIndex;
      int index = 0;
      if(page == 1) {
         fragment.recommendItems.clear();
         fragment.adapter.removeItemsOfType(2);
         if(list != null && !list.isEmpty()) {
            fragment.recommendItems.add(new MYHomeSubModule("", 0, 3, true));
         }
      }
      fragment.recommendItems.addAll(list);
      if(fragment.pageIndex == 1) {
         // Page 1 adds the header together with its cards, while later pages add only their new
         // cards.
         fragment.adapter.addItems(fragment.recommendItems);
      } else {
         fragment.adapter.addItems(list);
      }
      // As in the category fragment, a page with no valid cards marks the end, and the page index
      // moves forward either way.
      fragment.reachedEnd = list == null || list.isEmpty();
      fragment.pageIndex++;
      // Index 0 is the section header, so cards get index minus one. For example, a header and 8
      // cards give positions 0 to 7, and a second page of 5 cards continues at 8 to 12.
      for(; index < fragment.recommendItems.size(); index++) {
         if(index != 0) {
            HomeRecommendCardInfo info = (HomeRecommendCardInfo)fragment.recommendItems.get(index);
            info.position = index - 1;
            info.category_id = fragment.categoryId;
         }
      }
   }
}
