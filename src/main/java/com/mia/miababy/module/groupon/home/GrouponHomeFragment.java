/*
 * Drives the groupon channel home page, a pull-to-refresh list whose rows all come from one shared
 * items list of MYData. newInstance stores a tab id, lazyLoad starts the home banner request, and
 * buildHeaderItems turns homeData into HomeItem rows that HomeAdapter maps to view types and binds
 * from homeData.content. A single requesting flag is shared by the home request and the
 * product-list request, so neither starts while it is set. Buy notices are paged by cursor, and a
 * floating noticeView fades in below tipView and is hidden by a runnable posted on handler.
 */
package com.mia.miababy.module.groupon.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.commons.widget.ptr.PullToRefreshLoadMoreView;
import com.mia.miababy.R;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponHomeBannerDTO;
import com.mia.miababy.model.GrouponCardInfo;
import com.mia.miababy.model.GrouponNoticeDisplayTime;
import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.model.GrouponProductClickParam;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.cache.GrouponCache;
import com.mia.miababy.uiwidget.ptr.PullToRefreshHeader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拼团频道的首页
 */
public class GrouponHomeFragment extends BaseFragment {
    PageLoadingView pageView;
    PullToRefreshListView listView;
    TextView noticeView;
    private TextView scrollToTopView;
    HomeAdapter adapter;
    /**
     * Rows in display order, read directly by HomeAdapter; every element must be a GrouponCardInfo
     * or a HomeItem, because getItemViewType casts anything that is not a card to HomeItem.
     */
    ArrayList<MYData> items = new ArrayList<>();
    boolean tipShown;
    View tipView;
    AlphaAnimation showAnimation;
    AlphaAnimation hideAnimation;
    boolean noticeShowing;
    GrouponRedBagView redBagView;
    private LayoutInflater inflater;
    GrouponHomeBannerDTO homeData;
    private GrouponHomeHeader headerView;
    GrouponHomeNoticeSwitcherView noticeSwitcher;
    ArrayList<GrouponNoticeInfo> notices = new ArrayList<>();
    /**
     * Passed with notices to each notice row as the switcher's selected index.
     */
    int noticeIndex;
    int page = 1;
    /**
     * Set when a home or product-list request starts; while it is true, requestHomeData and
     * requestProductList return without calling the API.
     */
    boolean requesting;
    /**
     * Created with the fragment, so it posts to the looper of the thread that built the fragment.
     */
    Handler handler = new Handler();
    private String tabId;
    /**
     * Paging cursor sent with every buy-notice request, starting at "0".
     */
    String cursor = "0";
    /**
     * True from buildHeaderItems until the flash-spell row is bound; getView passes it to the view
     * and then clears it, so only that first bind sees true.
     */
    boolean flashSpellShown;
    int[] locationBuffer = new int[]{0,0,0};

    /**
     * Stores the channel id under the "tabId" argument key that initView reads back with
     * getArguments(), so the fragment should be created through this method.
     */
    public static GrouponHomeFragment newInstance(String channelId) {
        GrouponHomeFragment fragment = new GrouponHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tabId",channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.groupon_home_fragment;
    }

    @Override
    public final void initView(View view) {
        inflater = LayoutInflater.from(getActivity());
        tabId = getArguments().getString("tabId");
        pageView = (PageLoadingView) view.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) view.findViewById(R.id.list);
        listView.showLoadMoreLoading();
        adapter = new HomeAdapter();
        listView.setAdapter(adapter);
        ((PullToRefreshHeader)listView.getHeaderView()).setShowWhiteTheme();

        // Lets the page view switch between its loading state and the content view; it starts in
        // the loading state.
        pageView.setContentView(view.findViewById(R.id.content));
        pageView.showLoading();

        this.noticeView = (TextView)view.findViewById(R.id.notice);
        this.scrollToTopView = (TextView)view.findViewById(R.id.scroll_to_top);

        // Inflated once and shared: the adapter returns this same view for every tip row, and
        // showNotice measures its screen position.
        this.tipView = this.inflater.inflate(R.layout.groupon_home_tip_view, null, false);
        // Both fades last 300 ms; only the fade-out gets a listener, bound to this fragment.
        this.showAnimation = new AlphaAnimation(0, 1);
        this.showAnimation.setDuration(300);
        this.hideAnimation = new AlphaAnimation(1, 0);
        this.hideAnimation.setDuration(300);
        this.hideAnimation.setAnimationListener(new HideAnimationListener(this));
        this.redBagView = (GrouponRedBagView) view.findViewById(R.id.red_bag);
        this.noticeSwitcher = (GrouponHomeNoticeSwitcherView)view.findViewById(R.id.notice_switcher);

        this.listView.getRefreshableView().setBackgroundColor(getResources().getColor(R.color.white));

    }

    /**
     * Retries the home request through requestHomeData, so it does nothing while a request is
     * already running.
     */
    public void onEventErrorRefresh(){
        this.requestHomeData();
    }

    @Override
    public final void initData() {
        // Each listener is given the fragment itself, so scroll-to-top, refresh, load-more and
        // scroll handling all work on this fragment's shared state.
        this.scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));
        this.pageView.subscribeRefreshEvent(this);
        this.listView.setPtrEnabled(true);
        this.listView.setOnRefreshListener(new HomeRefreshListener(this));
        this.listView.setOnLoadMoreListener(new HomeLoadMoreListener(this));
        this.listView.setOnScrollListener(new HomeScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        // The first home request starts here rather than in initView, so nothing is fetched until
        // the base fragment calls lazyLoad.
        this.requestHomeData();
    }

    final void requestHomeData() {
        if (this.requesting) return;
        this.requesting = true;
        GrouponApi.getHomeBanner(new HomeBannerCallback(this));
    }

    /**
     * Requests one page of recommended items with the fixed first argument "7", and the page
     * number travels with the callback. Because it shares the requesting flag with
     * requestHomeData, a page request made while the home request is running is dropped, not
     * queued.
     */
    final void requestProductList(int page) {
        if (!this.requesting) {
            this.requesting = true;
            GrouponApi.getRecommendItems("7", page, new ProductListCallback(this, page));
        }
    }

    /**
     * 根据首页数据重新生成列表头部的各个模块
     */
    final void buildHeaderItems() {
        // Clearing drops every row, product cards included, so rows loaded earlier must be added
        // again after this call. Each module is added only when its list is non-null and
        // non-empty, which is what lets getView read homeData.content lists without checks.
        this.items.clear();
        GrouponHomeBannerDTO homeData = this.homeData;
        if (homeData != null && homeData.content != null) {
            if (this.homeData.content.groupon_banner_list != null && !this.homeData.content.groupon_banner_list.isEmpty()) {
                this.items.add(new HomeItem(HomeItem.TYPE_HEADER));
            }
            if (this.homeData.content.groupon_operate_list != null && !this.homeData.content.groupon_operate_list.isEmpty()) {
                // Ten or fewer operation entries use the older column view and more use the new
                // one; for example 10 entries give TYPE_OPERATION and 12 give TYPE_NEW_OPERATION.
                if (this.homeData.content.groupon_operate_list.size() <= 10) {
                    this.items.add(new HomeItem(HomeItem.TYPE_OPERATION));
                } else {
                    this.items.add(new HomeItem(HomeItem.TYPE_NEW_OPERATION));
                }
            }
            if (this.homeData.content.groupon_module_list != null && !this.homeData.content.groupon_module_list.isEmpty()) {
                this.items.add(new HomeItem(HomeItem.TYPE_MODULE));
            }
            // 红包每天只显示一次
            if (this.homeData.content.bonus_tips != null
                    && !new SimpleDateFormat("yyyy-MM-dd").format(new Date()).equals(GrouponCache.getGrouponRedBag())) {
                // The red bag is bound and shown when the date string cached by GrouponCache
                // differs from today's yyyy-MM-dd string; this method never hides it when they
                // match.
                this.redBagView.bind(this.homeData.content.bonus_tips);
                this.redBagView.setVisibility(View.VISIBLE);
            }
            if (this.homeData.content.groupon_flash_spell != null) {
                this.items.add(new HomeItem(HomeItem.TYPE_FLASH_SPELL));
                this.flashSpellShown = true;
            }
        }
        // Runs even when homeData or its content is null, which leaves the list empty.
        this.adapter.notifyDataSetChanged();
    }

    final void requestNotices() {
        // Fetches buy notices starting at the current cursor, with the fragment handed to the
        // callback.
        GrouponApi.getBuyNotice(this.cursor, new NoticeCallback(this));
    }

    final void showNotice(String notice, GrouponNoticeDisplayTime displayTime) {
        // Both positions are on screen, so subtracting the page view's top turns the tip's bottom
        // edge into a margin inside the page; e.g. tip top 300 px, measured height 40 px and page
        // top 100 px give a top margin of 240 px.
        int[] pageLocation = new int[2];
        this.pageView.getLocationOnScreen(pageLocation);
        int[] tipLocation = new int[2];
        this.tipView.getLocationOnScreen(tipLocation);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.noticeView.getLayoutParams();
        // 通知显示在提示视图的下方
        params.topMargin = tipLocation[1] + this.tipView.getMeasuredHeight() - pageLocation[1];
        this.noticeView.setLayoutParams(params);
        this.noticeShowing = true;
        // The display time is saved to GrouponCache each time a notice is shown.
        GrouponCache.saveGrouponNotice(displayTime);
        // Clearing any running animation first lets a new notice restart the fade-in even while a
        // fade-out is in progress.
        this.noticeView.clearAnimation();
        this.noticeView.setText(notice);
        this.noticeView.setVisibility(View.VISIBLE);
        this.noticeView.startAnimation(this.showAnimation);
        // The hide is scheduled 2000 ms after the fade-in starts.
        this.handler.postDelayed(new HideNoticeRunnable(this), 2000);
    }

    /**
     * True when no row is a GrouponCardInfo, which includes an empty list; header HomeItems on
     * their own still count as no cards.
     */
    final boolean hasNoCards() {
        for (MYData data : this.items) {
            if (data instanceof GrouponCardInfo) {
                return false;
            }
        }
        return true;
    }

    final void hideNotice() {
        // Fades out with hideAnimation, whose listener was attached in initView.
        this.noticeView.clearAnimation();
        this.noticeView.startAnimation(this.hideAnimation);
    }

    /**
     * The adapter numbers its view types 0 to 12, separately from HomeItem's type numbers, and
     * getItemViewType translates between the two.
     */
    final class HomeAdapter extends BaseAdapter {
        private final int TYPE_PRODUCT = 0;
        private final int TYPE_EMPTY = 1;
        private final int TYPE_LOAD_MORE = 2;
        private final int TYPE_RECOMMEND = 3;
        private final int TYPE_HEADER = 4;
        private final int TYPE_OPERATION = 5;
        private final int TYPE_NEW_OPERATION = 6;
        private final int TYPE_TIP = 7;
        private final int TYPE_NOTICE = 8;
        private final int TYPE_MODULE = 9;
        private final int TYPE_MUST_BUY = 10;
        private final int TYPE_BANNER = 11;
        private final int TYPE_FLASH_SPELL = 12;
        private final int TYPE_EXTRA = 13;

        @Override
        public int getViewTypeCount() {
            // Returns 13, one more than the highest view type 12, since ListView expects view
            // types from 0 to this count minus 1.
            return TYPE_EXTRA;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the row data; code that needs the data reads items
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            MYData mydata = items.get(position);

            if(mydata instanceof GrouponCardInfo){
                // Cards with type 1 become product rows; a card with any other type becomes a
                // recommend row.
                return ((GrouponCardInfo) mydata).type == 1? TYPE_PRODUCT: TYPE_RECOMMEND;
            }else{
                HomeItem item = (HomeItem) mydata;

                switch (item.type){
                    case HomeItem.TYPE_EMPTY:
                        return TYPE_EMPTY;
                    case HomeItem.TYPE_HEADER:
                        return TYPE_HEADER;
                    case HomeItem.TYPE_OPERATION:
                        return TYPE_OPERATION;
                    case HomeItem.TYPE_NEW_OPERATION:
                        return TYPE_NEW_OPERATION;
                    case HomeItem.TYPE_TIP:
                        return TYPE_TIP;
                    case HomeItem.TYPE_NOTICE:
                        return TYPE_NOTICE;
                    case HomeItem.TYPE_MODULE:
                        return TYPE_MODULE;
                    case HomeItem.TYPE_MUST_BUY:
                        return TYPE_MUST_BUY;
                    case HomeItem.TYPE_BANNER:
                        return TYPE_BANNER;
                    case HomeItem.TYPE_FLASH_SPELL:
                        return TYPE_FLASH_SPELL;
                    default:
                        // Any HomeItem type without a case here, for example 2, falls back to the
                        // load-more row.
                        return TYPE_LOAD_MORE;
                }
            }
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            final int type = getItemViewType(position);
            // The view may be reused from an earlier row of the same type, so binding must reset
            // everything that row could have set.
            final View itemView = createView(position, type, convertView);
            switch (type){
                case TYPE_PRODUCT:
                    GrouponCardInfo cardItem = (GrouponCardInfo) items.get(position);
                    GrouponHomeProductNewItem productItem = (GrouponHomeProductNewItem) itemView;
                    GrouponProductInfo product = cardItem.groupon_card;
                    productItem.bindProduct(product);
                    // The divider shows only when the next row is also a product, so the last row
                    // never gets one.
                    productItem.setShowmBottomLine(position < items.size() - 1 && getItemViewType(position + 1) == TYPE_PRODUCT);
                    // The page is position / 20 + 1; for example position 45 gives page 3 and
                    // position 19 gives page 1.
                    productItem.setGrouponProductClickParam(new GrouponProductClickParam(2134, tabId, null, "today", product.id, product.sku, position / 20 + 1, position));
                    break;
                case TYPE_RECOMMEND:
                    GrouponHomeRecommendView recommendView = (GrouponHomeRecommendView) itemView;
                    cardItem = (GrouponCardInfo) items.get(position);
                    recommendView.bindCard(cardItem.groupon_recommend_card);
                    break;
                case TYPE_HEADER:
                    GrouponHomeHeader headerView = (GrouponHomeHeader) itemView;
                    // homeData.content is read without checks because buildHeaderItems adds this
                    // row, like the operation and module rows, only when the matching list is
                    // non-empty.
                    headerView.setBanners(homeData.content.groupon_banner_list);
                    break;
                case TYPE_OPERATION:
                    GrouponOperationColumnView operationColumnView = (GrouponOperationColumnView) itemView;
                    operationColumnView.setColumns(homeData.content.groupon_operate_list);
                    break;
                case TYPE_NEW_OPERATION:
                    GrouponNewOperationColumnView newOperationColumnView = (GrouponNewOperationColumnView) itemView;
                    newOperationColumnView.setColumns(homeData.content.groupon_operate_list);
                    break;
                case TYPE_NOTICE:
                    GrouponHomeNoticeItemView noticeItemView = (GrouponHomeNoticeItemView) itemView;
                    noticeItemView.setNotices(GrouponHomeFragment.this.notices, GrouponHomeFragment.this.noticeIndex);
                    break;
                case TYPE_MODULE:
                    GrouponModuleView moduleView  = (GrouponModuleView) itemView;
                    moduleView.setData(homeData.content.groupon_module_list);
                    break;
                case TYPE_MUST_BUY:
                    HomeItem homeItem  = (HomeItem) items.get(position);
                    GrouponHomeMustBuyView mustBuyView  = (GrouponHomeMustBuyView) itemView;
                    mustBuyView.bind(homeItem.cards, tabId, position);
                    break;
                case TYPE_BANNER:
                    GrouponHomeBannerView bannerItemView  = (GrouponHomeBannerView) itemView;
                    HomeItem bannerItem = (HomeItem) items.get(position);
                    bannerItemView.setBanners(bannerItem.banners);
                    break;
                case TYPE_FLASH_SPELL:
                    final GrouponFlashSpellingView flashSpellingView  = (GrouponFlashSpellingView) itemView;
                    // Passing the flag and then clearing it means only the first bind after
                    // buildHeaderItems sees true; later rebinds while scrolling get false.
                    flashSpellingView.setData(homeData.content.groupon_flash_spell, flashSpellShown);
                    flashSpellShown = false;
                    break;
            }
            return itemView;
        }

        private View createView(int position, int type, View convertView){
            // Any non-null convertView is returned as is; ListView only hands back views of the
            // same type from getItemViewType, so reuse matches the row kind.
            if(convertView != null) return convertView;
            switch (type){
                case TYPE_PRODUCT:
                    return new GrouponHomeProductNewItem(getActivity());
                case TYPE_EMPTY:
                    convertView = View.inflate(getActivity(), R.layout.mia_commons_page_view_empty, null);
                    // The empty row gets a fixed height of 470 dp.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(470)));
                    TextView emptyTextView= (TextView) convertView.findViewById(R.id.page_view_empty_text);
                    emptyTextView.setText(R.string.search_detail_empty_text);
                    return convertView;
                case TYPE_LOAD_MORE:
                    convertView = new PullToRefreshLoadMoreView(getActivity());
                    ((PullToRefreshLoadMoreView) convertView).loadMoreComplete();
                    return convertView;
                case TYPE_RECOMMEND:
                    return new GrouponHomeRecommendView(getActivity());
                case TYPE_HEADER:
                    // Also stored in the fragment's headerView field, which therefore refers to
                    // the most recently created header.
                    headerView = new GrouponHomeHeader(getActivity());
                    return headerView;
                case TYPE_OPERATION:
                    return new GrouponOperationColumnView(getActivity());
                case TYPE_NEW_OPERATION:
                    return new GrouponNewOperationColumnView(getActivity());
                case TYPE_TIP:
                    // Every tip row gets the one shared tipView, not a new view.
                    return tipView;
                case TYPE_NOTICE:
                    return new GrouponHomeNoticeItemView(getActivity());
                case TYPE_MODULE:
                    return new GrouponModuleView(getActivity());
                case TYPE_MUST_BUY:
                    return new GrouponHomeMustBuyView(getActivity());
                case TYPE_BANNER:
                    return new GrouponHomeBannerView(getActivity());
                case TYPE_FLASH_SPELL:
                    return new GrouponFlashSpellingView(getActivity());
                default:
                    break;
            }
            // A type with no case returns null.
            return null;
        }
    }

    /**
     * A non-card row whose type selects its view and whose cards or banners carry its data when it
     * has any. Its numbers differ from the adapter's; for example HomeItem.TYPE_HEADER is 3 while
     * the adapter's TYPE_HEADER is 4.
     */
    final class HomeItem extends MYData {
        public ArrayList<MYBannerInfo> banners;

        public HomeItem(int type) {
            this.type = type;
        }

        /**
         * Must-buy rows carry their cards here, and GrouponHomeMustBuyView shows at most the first
         * three.
         */
        public HomeItem(List<GrouponCardInfo> cards) {
            this.type = TYPE_MUST_BUY;
            this.cards = cards;
        }

        final static int TYPE_EMPTY = 1;
        final static int TYPE_HEADER = 3;
        final static int TYPE_OPERATION = 4;
        final static int TYPE_NEW_OPERATION = 5;
        final static int TYPE_TIP = 6;
        final static int TYPE_NOTICE = 7;
        final static int TYPE_MODULE = 8;
        final static int TYPE_MUST_BUY = 9;
        final static int TYPE_BANNER = 10;
        final static int TYPE_FLASH_SPELL = 11;

        public int type;
        private List<GrouponCardInfo> cards;
    }

}
