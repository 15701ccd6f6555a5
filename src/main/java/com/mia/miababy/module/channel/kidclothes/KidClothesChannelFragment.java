/*
 * Builds a kids-clothing channel page as one pull-to-refresh RecyclerView on a two-span grid, with
 * rows in this order: header rows, outlet rows, then a paged recommendation list. ContentAdapter
 * and SpacingDecoration turn each adapter position into a row by counting through headerItems,
 * outlets and recommendItems in that order. Loading starts in lazyLoad, which picks a config
 * request from the cached kid default. Either onKidInfoChanged or startLoadThread then starts the
 * main loads, and the initialized flag stops the second one from loading again. Callback, handler
 * and listener objects get the fragment and call its package-private methods, such as the finish
 * methods that clear the loading flags. Scrolling fades the header in and switches the floating
 * go-top and go-recommend buttons.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.uiwidget.BannerView;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.KidApi;
import com.mia.miababy.dto.KidClothesChannelBannerDTO;
import com.mia.miababy.dto.KidClothesChannelClassificationSpuDTO;
import com.mia.miababy.dto.KidClothesOutletsDTO;
import com.mia.miababy.dto.KidClothesSecondKillDTO;
import com.mia.miababy.dto.KidInfoDTO;
import com.mia.miababy.model.KidClothesAgeInfo;
import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.model.KidClothesDefaultInfo;
import com.mia.miababy.model.KidClothesSexInfo;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.ProductClickParam;
import com.mia.miababy.model.RecommendInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.cache.KidClothesCache;
import com.mia.miababy.uiwidget.RecyclerEmptyItemView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class KidClothesChannelFragment extends BaseFragment implements View.OnClickListener, KidInfoChooseView.OnKidInfoChangeListener {

    CommonHeader header;
    KidInfoChooseView kidInfoChooseView;
    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    private View goTopView;
    private View goRecommendView;

    GridLayoutManager layoutManager;
    ContentAdapter adapter;

    View goCartView;

    /**
     * Adapter positions run through headerItems, then outlets, then recommendItems; every index
     * calculation in this class depends on that order.
     */
    ArrayList<ItemTypeData> headerItems = new ArrayList<KidClothesChannelFragment.ItemTypeData>();
    ArrayList<MYOutlet> outlets = new ArrayList<MYOutlet>();
    ArrayList<MYData> recommendItems = new ArrayList<MYData>();

    int page = 1;

    ArrayList<String> bannerImages = new ArrayList<String>();
    ArrayList<KidClothesClassification> classifications = new ArrayList<KidClothesClassification>();
    ArrayList<KidClothesSpu> suitSpus = new ArrayList<KidClothesSpu>();
    /**
     * Only the first entry is read, for the banner's aspect ratio, so it must be non-empty
     * whenever a banner row binds.
     */
    ArrayList<MYBannerInfo> banners;
    ArrayList<KidClothesAgeInfo> ageInfos = new ArrayList<KidClothesAgeInfo>();
    ArrayList<KidClothesSexInfo> sexInfos = new ArrayList<KidClothesSexInfo>();

    KidClothesChannelClassificationSpuDTO classificationSpu;
    KidInfoDTO kidInfo;
    KidClothesDefaultInfo defaultInfo;

    SecondKillListInfo secondKillInfo;

    RecommendProductContent recommendContent;
    /**
     * countDownLatch counts this down, so it must be assigned before that method runs.
     */
    CountDownLatch latch;
    Handler handler = new ChannelHandler(this);
    /**
     * Whichever of onKidInfoChanged and startLoadThread runs first sets this flag; after that,
     * neither one starts loading again.
     */
    boolean initialized;

    boolean showCart;

    /**
     * spuLoading, outletsLoading and recommendLoading each block a second request of their kind.
     * onKidInfoRequestFinish, countDownLatch and onRecommendLoadFinish clear them.
     */
    boolean spuLoading;
    boolean outletsLoading;
    boolean recommendLoading;
    boolean footerShown;

    /**
     * The flag goes into the arguments bundle so it is still there when the fragment is recreated;
     * initView reads it back.
     */
    public static KidClothesChannelFragment newInstance(boolean isShowCart) {
        KidClothesChannelFragment fragment = new KidClothesChannelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShowCart", isShowCart);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.channel_kid_clothes_fragment;
    }

    @Override
    public final void initView(View view) {
        // Requires the arguments set by newInstance; a fragment created without them has no bundle
        // to read.
        this.showCart = this.getArguments().getBoolean("isShowCart");

        this.header = (CommonHeader) view.findViewById(R.id.common_header);
        // The header bar shows only when the cart flag is set.
        this.header.setVisibility(this.showCart ? View.VISIBLE : View.GONE);
        StatusBarUtils.adjustViewForStatusBar(this.getActivity(), this.header);

        int horizontalPadding = UiUtils.dpToPx(10);
        this.header.setBottomLineVisible(false);
        // The header background starts fully transparent; onListScrolled raises its alpha as the
        // list scrolls.
        this.header.setBackgroundColorAlpha(R.color.kid_clothes_channel_title_bg, 0);
        this.header.getLeftContainer().setPadding(horizontalPadding, 0,  0, 0);
        this.header.getTitleTextView().setText(R.string.kid_clothes_channel_title);
        this.header.getTitleTextView().setTextColor(Color.WHITE);
        this.header.getLeftButton().setBackgroundResource(R.drawable.kid_clothes_channel_back);

        this.kidInfoChooseView = (KidInfoChooseView) view.findViewById(R.id.choose_view);
        this.kidInfoChooseView.setOnKidInfoChangeListener(this);
        this.kidInfoChooseView.setVisibility(View.GONE);

        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.recyclerView = (PullToRefreshRecyclerView)view.findViewById(R.id.list);
        this.recyclerView.setPtrEnabled(true);
        // The page loading view wraps the list and shows its loading state until data arrives.
        this.pageLoadingView.setContentView(this.recyclerView);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pageLoadingView.showLoading();

        // Two spans; the span lookup decides which rows take the full width.
        this.layoutManager = new GridLayoutManager(this.getActivity(), 2);
        this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
        this.recyclerView.getRefreshableView().addItemDecoration(new SpacingDecoration());
        this.recyclerView.setOnRefreshListener(new ChannelRefreshListener(this));
        this.recyclerView.setOnLoadMoreListener(new ChannelLoadMoreListener(this));
        this.adapter = new ContentAdapter();
        this.recyclerView.setAdapter(this.adapter);

        this.recyclerView.getRefreshableView().addOnScrollListener(new ChannelScrollListener(this));

        this.goTopView = view.findViewById(R.id.go_top);
        this.goTopView.setOnClickListener(this);
        this.goCartView = view.findViewById(R.id.go_cart);
        this.goCartView.setOnClickListener(this);
        this.goRecommendView = view.findViewById(R.id.go_recommend);
        this.goRecommendView.setOnClickListener(this);
    }

    /**
     * Nothing loads here; loading waits for lazyLoad.
     */
    @Override
    public final void initData() {
    }

    @Override
    public final void lazyLoad() {
        this.loadData();
    }

    /**
     * Reads the kid default from the cache each time, so a retry also picks up a default saved
     * since the last load.
     */
    final void loadData() {
        this.defaultInfo = KidClothesCache.getKidClothesDefault();
        // Requests config type 1 when no default is cached and type 2 when one is; the callback
        // gets the same type.
        this.loadKidData(this.defaultInfo == null ? 1 : 2);
    }

    private void loadKidData(int type) {
        // Drops the call while a config request is pending; onKidInfoRequestFinish clears the
        // flag.
        if(this.spuLoading) {
            return;
        }

        this.spuLoading = true;
        KidApi.getConfigList(type, new KidInfoCallback(this, type));
    }

    private void setGoTopVisible(boolean visible) {
        this.goTopView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void setGoRecommendVisible(boolean visible) {
        this.goRecommendView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Retries the whole load through the same path as lazyLoad.
     */
    public void onEventErrorRefresh() {
        this.loadData();
    }

    /**
     * Sends the age as the age_piecewise parameter; isRefresh is only passed on to the callback.
     */
    final void loadChildrenIndex(int age, boolean isRefresh) {
        KidApi.getHostWithParams("/children/index", KidClothesChannelClassificationSpuDTO.class, new ClassificationSpuCallback(this, isRefresh),
                                                new BaseApi.ApiParam("age_piecewise", age));
    }

    /**
     * Fetches one page of recommendations; calls made while a request is pending are ignored until
     * onRecommendLoadFinish runs.
     */
    void loadRecommend(int page) {

        if(this.recommendLoading) {
            return;
        }

        this.recommendLoading = true;

        // When no default info, sex or age is known, -1 is sent for gender or age.
        int gender = (this.defaultInfo == null || this.defaultInfo.sex == null) ? -1 : this.defaultInfo.sex.type;
        int age = (this.defaultInfo == null || this.defaultInfo.age == null) ? -1 : this.defaultInfo.age.type;
        KidApi.queryRecommendProducts(null, gender, age, page, RecommendProductContent.RecommendType.children.name(), new RecommendCallback(this, page));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if(id == R.id.go_cart) {
            ActivityLauncher.openCart(this.getActivity());

        } else if(id == R.id.go_top) {
            // Scrolls back to the first adapter position.
            this.layoutManager.smoothScrollToPosition(this.recyclerView.getRefreshableView(), null, 0);

        } else if(id == R.id.go_recommend) {
            // Targets position headers + outlets + 1; with 4 header rows and 3 outlets that is
            // position 8.
            this.layoutManager.smoothScrollToPosition(this.recyclerView.getRefreshableView(), null, this.headerItems.size() + this.outlets.size() + 1);
        }
    }

    /**
     * Always stores the new default, but starts the index and first recommendation page only on
     * the first call, or not at all if startLoadThread ran first.
     */
    @Override
    public final void onKidInfoChanged(KidClothesDefaultInfo defaultInfo) {
        this.defaultInfo = defaultInfo;
        if(!this.initialized) {
            this.initialized = true;
            // Dereferences age, so the first call needs default info with age set.
            this.loadChildrenIndex(this.defaultInfo.age.type, false);
            this.loadRecommend(1);
        }
    }

    /**
     * Only one outlets request runs at a time; countDownLatch clears the flag.
     */
    void loadOutlets() {
        if(!this.outletsLoading) {
            this.outletsLoading = true;
            KidApi.getHostWithParams("/children/outlets_list", KidClothesOutletsDTO.class, new OutletsCallback(this));
        }
    }

    /**
     * Starts the background load thread once, and only if onKidInfoChanged has not already started
     * loading.
     */
    void startLoadThread() {
        if(!this.initialized) {
            this.initialized = true;
            new ChannelLoadThread(this).start();
        }
    }

    // fades the header in over the first 150dp of scrolling
    void onListScrolled(int dy) {
        // Sums dy into a running offset. With 150dp equal to 450px, an offset of 225 gives 225 *
        // 255 / 450 = 127 in integer division; any offset from 450 up stays at 255.
        this.scrollDistance += dy;
        int fadeDistance = UiUtils.dpToPx(150);
        int alpha = 255;
        if(this.scrollDistance < fadeDistance) {
            alpha = this.scrollDistance * 255 / fadeDistance;
        }
        // The header is only touched when the alpha changes; lastAlpha starts at -1 so the first
        // call always applies.
        if(this.lastAlpha != alpha) {
            this.header.setBackgroundColorAlpha(R.color.kid_clothes_channel_title_bg, alpha);
            this.lastAlpha = alpha;
        }
    }

    void updateFloatingButtons() {
        // While the last visible row is before the recommendation start (headers + outlets + 1),
        // go-top is hidden and go-recommend shows only if recommendations exist. Past that point
        // go-top shows and go-recommend hides.
        if(this.layoutManager.findLastVisibleItemPosition() < this.headerItems.size() + this.outlets.size() + 1) {
            this.setGoTopVisible(false);
            this.setGoRecommendVisible(!this.recommendItems.isEmpty());
            return;
        }
        this.setGoTopVisible(true);
        this.setGoRecommendVisible(false);
    }

    void onKidInfoRequestFinish() {
        this.spuLoading = false;
    }

    /**
     * Clears the guard so loadRecommend can request the next page.
     */
    void onRecommendLoadFinish() {
        this.recommendLoading = false;
    }

    /**
     * Marks the outlets request as done and releases one count on the latch.
     */
    void countDownLatch() {
        this.outletsLoading = false;
        this.latch.countDown();
    }

    /**
     * Ends the list's load-more and pull-to-refresh. ChannelLoadThread calls this off the main
     * thread; there the refresh header is left to ChannelHandler, which closes it on the main thread.
     */
    void finishRefreshOrLoadMore() {
        this.recyclerView.setLoadMoreComplete();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.recyclerView.onRefreshComplete();
        }
    }

    // rebinds the seckill header row, whose countdown restarts from secondKillInfo on every bind
    void doRefreshCountdown() {
        for (int i = 0; i < this.headerItems.size(); i++) {
            if (this.headerItems.get(i).type == ItemTypeData.TYPE_SECOND_KILL) {
                this.adapter.notifyItemChanged(i);
            }
        }
    }

    // pads the list's bottom by the floating buttons' height, so the last recommendation row can
    // scroll clear of them
    void initPaddingOverlay() {
        RecyclerView list = this.recyclerView.getRefreshableView();
        list.setClipToPadding(false);
        // getHeight is 0 until the button has been laid out, so this only pads once layout has
        // happened.
        list.setPadding(list.getPaddingLeft(), list.getPaddingTop(), list.getPaddingRight(), this.goRecommendView.getHeight());
    }

    // keeps the floating buttons drawn over the list once the recommendation grid fills it
    void initShareOverlay() {
        this.goTopView.bringToFront();
        this.goRecommendView.bringToFront();
        this.goCartView.bringToFront();
    }

    /**
     * No in-flight guard here; each call sends a new banner request.
     */
    void loadBanner() {
        KidApi.getHostWithParams("/children/banner", KidClothesChannelBannerDTO.class, new BannerCallback(this));
    }

    void loadSecondKill() {
        KidApi.getHostWithParams("/children/seckillList", KidClothesSecondKillDTO.class, new SecondKillCountdownCallback(this),
                                                new BaseApi.ApiParam("type", 1));
    }

    int lastAlpha = -1;
    int scrollDistance;

    /**
     * Adds no space around full-width rows and gives recommendation cells an outer 12dp, inner 5dp
     * and bottom 10dp margin.
     */
    private final class SpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Can be NO_POSITION (-1) while an item is being removed; such a row keeps no spacing.
            int position = parent.getChildAdapterPosition(view);
            if(position == RecyclerView.NO_POSITION) {
                return;
            }
            int itemViewType = adapter.getItemViewType(position);

            // These row types span the whole width, so they get zero offsets.
            if(itemViewType == ItemTypeData.TYPE_CLASSIFICATION
                    || itemViewType == ItemTypeData.TYPE_BANNER
                    || itemViewType == ItemTypeData.TYPE_SUIT_SPUS
                    || itemViewType == ItemTypeData.TYPE_SECOND_KILL
                    || itemViewType == ItemTypeData.TYPE_EMPTY
                    || itemViewType == ItemTypeData.TYPE_LIST_HEADER
                    || itemViewType == ItemTypeData.TYPE_OUTLET
                    ) {

                outRect.set(0, 0, 0, 0);

            } else {

                // Turns the adapter position into a cell index; with 3 headers and 2 outlets,
                // position 6 gives 6-3-2-1 = 0. An even index gets the left layout (12dp left, 5dp
                // right) and an odd one the mirrored layout.
                position = position - KidClothesChannelFragment.this.headerItems.size() - KidClothesChannelFragment.this.outlets.size() - 1;

                int left;
                int right;
                if(position % 2 == 0) {
                    left = UiUtils.dpToPx(12);
                    right = UiUtils.dpToPx(5);
                } else {
                    left = UiUtils.dpToPx(5);
                    right = UiUtils.dpToPx(12);
                }

                outRect.set(left, 0, right, UiUtils.dpToPx(10));
            }

        }
    }

    /**
     * Stands for a fixed header row; type holds one of the constants below and picks the view that
     * getItemViewType returns.
     */
    final class ItemTypeData extends MYData {
        public int type;

        static final int TYPE_BANNER = 0;
        static final int TYPE_CLASSIFICATION = 1;
        static final int TYPE_SUIT_SPUS = 2;
        static final int TYPE_SECOND_KILL = 3;
        static final int TYPE_EMPTY = 4;
        static final int TYPE_OUTLET = 5;
        static final int TYPE_BRAND = 6;
        static final int TYPE_PRODUCT = 7;
        static final int TYPE_LIST_HEADER = 8;


        public ItemTypeData(int type) {
            this.type = type;
        }
    }

    /**
     * Maps positions across the three lists to row views and binds them from the fragment's
     * current fields, so those fields must be filled before notifying the adapter.
     */
    final class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final KidClothesChannelFragment fragment = KidClothesChannelFragment.this;

        @Override
        public final int getItemViewType(int position) {
            MYData object;
            int headerCount = KidClothesChannelFragment.this.headerItems.size();
            int outletCount = KidClothesChannelFragment.this.outlets.size();

            // Finds the list the position falls in; for example, with 3 headers and 2 outlets,
            // position 4 is outlets[1] and position 5 is recommendItems[0].
            if(position < headerCount) {
                object = KidClothesChannelFragment.this.headerItems.get(position);
            } else if( position >= headerCount && position < headerCount + outletCount) {
                object = KidClothesChannelFragment.this.outlets.get(position  - headerCount);
            } else {
                object = KidClothesChannelFragment.this.recommendItems.get(position - headerCount - outletCount);
            }

            if(object instanceof ItemTypeData) {
                ItemTypeData itemTypeData = (ItemTypeData) object;

                if(itemTypeData.type == ItemTypeData.TYPE_EMPTY) {
                    return ItemTypeData.TYPE_EMPTY;
                }

                if(itemTypeData.type == ItemTypeData.TYPE_BANNER) {
                    return ItemTypeData.TYPE_BANNER;
                }

                if(itemTypeData.type == ItemTypeData.TYPE_CLASSIFICATION) {
                    return ItemTypeData.TYPE_CLASSIFICATION;
                }

                if(itemTypeData.type == ItemTypeData.TYPE_SUIT_SPUS) {
                    return ItemTypeData.TYPE_SUIT_SPUS;
                }

                if(itemTypeData.type == ItemTypeData.TYPE_SECOND_KILL) {
                    return ItemTypeData.TYPE_SECOND_KILL;
                }

                // the recommend title row is stored with data type 5
                if(itemTypeData.type == 5) {
                    return ItemTypeData.TYPE_LIST_HEADER;
                }

            } else if(object instanceof MYOutlet) {
                return ItemTypeData.TYPE_OUTLET;
            } else if(object instanceof RecommendInfo) {
                RecommendInfo info = (RecommendInfo) object;
                // A recommendation of type 1 shows as a product and type 2 as a brand; any other
                // value falls through to the empty row.
                if(info.type == 1) {
                    return ItemTypeData.TYPE_PRODUCT;
                } else if(info.type == 2) {
                    return ItemTypeData.TYPE_BRAND;
                }
            }
            // Any data that matches no case shows as the empty row.
            return ItemTypeData.TYPE_EMPTY;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            if(viewType == ItemTypeData.TYPE_EMPTY) {
                // Uses the list's measured height, so the empty row fills the visible list area.
                int emptyHeight = KidClothesChannelFragment.this.recyclerView.getMeasuredHeight();
                RecyclerEmptyItemView emptyItemView = new RecyclerEmptyItemView(KidClothesChannelFragment.this.getActivity());
                emptyItemView.fillData(emptyHeight, getString(R.string.mibean_empty));
                holder = new EmptyItemHolder(this, emptyItemView);

            } else if(viewType == ItemTypeData.TYPE_BANNER) {
                BannerView bannerView = new BannerView(KidClothesChannelFragment.this.getActivity());
                bannerView.setLoopSlide(true);
                bannerView.setAutoPlay(true);
                bannerView.setIndicatorDotColor(0x99FFFFFF, 0xFFFFFFFF);
                bannerView.setIndicatorGravity(Gravity.BOTTOM | Gravity.RIGHT);
                bannerView.setIndicatorDotSize(UiUtils.dpToPx(7));
                bannerView.setIndicatorInnerSpace(UiUtils.dpToPx(5));
                bannerView.setIndicatorMargin(0, 0, UiUtils.dpToPx(15), UiUtils.dpToPx(10));

                bannerView.setOnItemClickListener(new BannerItemClickListener(this));
                holder = new BannerItemHolder(this, bannerView);

            } else if(viewType == ItemTypeData.TYPE_CLASSIFICATION) {
                KidClothesClassificationView classificationView = new KidClothesClassificationView(KidClothesChannelFragment.this.getActivity());
                holder = new ChannelItemHolder7(this, classificationView);

            } else if(viewType == ItemTypeData.TYPE_SUIT_SPUS) {
                KidClothesSuitView suitView = new KidClothesSuitView(KidClothesChannelFragment.this.getActivity());
                holder = new ChannelItemHolder8(this, suitView);

            } else if(viewType == ItemTypeData.TYPE_SECOND_KILL) {
                KidClothesSecondKillView secondKillView = new KidClothesSecondKillView(KidClothesChannelFragment.this.getActivity());
                holder = new ChannelItemHolder9(this, secondKillView);

            } else if(viewType == ItemTypeData.TYPE_PRODUCT) {
                KidClothesProductItemView productView = new KidClothesProductItemView(KidClothesChannelFragment.this.getActivity());
                holder = new ProductItemHolder(this, productView);

            } else if(viewType == ItemTypeData.TYPE_BRAND) {
                KidClothesBrandItemView brandView = new KidClothesBrandItemView(KidClothesChannelFragment.this.getActivity());
                holder = new BrandItemHolder(this, brandView);

            } else if(viewType == ItemTypeData.TYPE_OUTLET) {
                KidClothesOutletItemView outletItemView = new KidClothesOutletItemView(KidClothesChannelFragment.this.getActivity());
                holder = new OutletItemHolder(this, outletItemView);

            } else if(viewType == ItemTypeData.TYPE_LIST_HEADER) {
                TextView listHeader = new TextView(KidClothesChannelFragment.this.getActivity());
                listHeader.setTextSize(14f);
                listHeader.setTextColor(0xFF666666);
                listHeader.setGravity(Gravity.CENTER);
                listHeader.setPadding(UiUtils.dpToPx(12), UiUtils.dpToPx(18), UiUtils.dpToPx(12), UiUtils.dpToPx(18));
                listHeader.setText(R.string.kid_clothes_channel_recommend_title);
                listHeader.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new TitleItemHolder(this, listHeader);
            }


            return holder;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            int type = getItemViewType(position);
            if(type == ItemTypeData.TYPE_BANNER) {
                BannerView bannerView = (BannerView) holder.itemView;
                // Sizes the carousel from the first banner's picture, so every slide is shown at
                // that one ratio.
                bannerView.setContentAspectRatio(banners.get(0).pic.getAspectRatio());
                bannerView.setData(bannerImages);

            } else if(type == ItemTypeData.TYPE_CLASSIFICATION) {
                KidClothesClassificationView classificationView = (KidClothesClassificationView) holder.itemView;
                classificationView.setClassifications(classifications);

            } else if(type == ItemTypeData.TYPE_SUIT_SPUS) {
                KidClothesSuitView suitView = (KidClothesSuitView) holder.itemView;
                suitView.setSpus(suitSpus);

                if(classificationSpu != null && classificationSpu.content != null) {
                    ((KidClothesSuitView) holder.itemView).setTrackingParams(classificationSpu.content.exp_id,
                            classificationSpu.content.recs_id,
                            classificationSpu.content.sku,
                            classificationSpu.content.ruuid);
                }

            } else if(type == ItemTypeData.TYPE_SECOND_KILL) {
                KidClothesSecondKillView secondKillView = (KidClothesSecondKillView) holder.itemView;
                secondKillView.bindInfo(secondKillInfo);

            } else if(type == ItemTypeData.TYPE_OUTLET) {
                // outletIndex counts from the first outlet, and the first outlet is told it is
                // first; with 3 headers, position 3 binds outlets[0] with true.
                int outletIndex = position - headerItems.size();
                KidClothesOutletItemView outletItemView = (KidClothesOutletItemView) holder.itemView;
                outletItemView.bindOutlet(outlets.get(outletIndex), outletIndex == 0);

            } else if(type == ItemTypeData.TYPE_PRODUCT) {
                // recommendContent supplies shared tracking ids, so it must be non-null before any
                // product or brand row binds.
                String expId = recommendContent.exp_id;
                String recsId = recommendContent.recs_id;
                String sku = recommendContent.sku;
                String ruuid = recommendContent.ruuid;

                // Counts from the start of recommendItems; with 3 headers and 2 outlets, position
                // 7 reads recommendItems[2]. The same index is the position in the click
                // parameters.
                int recommendIndex = position - headerItems.size() - outlets.size();

                MYProductInfo item = ((RecommendInfo) recommendItems.get(recommendIndex)).item_info;

                KidClothesProductItemView productView = (KidClothesProductItemView) holder.itemView;
                ProductClickParam clickParam = new ProductClickParam(2171, recommendIndex, item.getId(), expId ,recsId, sku, item.model_id, ruuid, item.srank);
                productView.bindProduct(item);
                productView.setClickParam(clickParam);

            } else if(type == ItemTypeData.TYPE_BRAND) {
                String expId = recommendContent.exp_id;
                String recsId = recommendContent.recs_id;
                String sku = recommendContent.sku;
                String ruuid = recommendContent.ruuid;

                int recommendIndex = position - headerItems.size() - outlets.size();

                MYBrand item = ((RecommendInfo) recommendItems.get(recommendIndex)).brand_info;

                KidClothesBrandItemView brandItemView = (KidClothesBrandItemView) holder.itemView;
                // A brand has no product id or srank, so both are passed as null.
                ProductClickParam clickParam = new ProductClickParam(2171, recommendIndex, null, expId ,recsId, sku, item.model_id, ruuid, null);
                brandItemView.bindBrand(item);
                brandItemView.setClickParam(clickParam);
            }
        }

        @Override
        public final int getItemCount() {
            // The total is the sum of all three lists; it must match the ranges used in
            // getItemViewType.
            return KidClothesChannelFragment.this.headerItems.size() + KidClothesChannelFragment.this.outlets.size()+ KidClothesChannelFragment.this.recommendItems.size();
        }
    }
}
