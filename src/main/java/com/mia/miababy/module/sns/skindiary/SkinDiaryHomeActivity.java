/*
 * Shows a skin test report as a sectioned list, with a tab strip, a test-in-progress overlay and a
 * list of the user's images. refreshData resets the per-load flags and requests the report for the
 * reportId and sourceId taken from the intent. onReportLoaded then requests recommended products
 * and a ranking with the same recommendDesc, and fillRecommendProducts and fillRankList copy those
 * replies into the matching report entries. SkinDiaryAdapter turns each entry into one of six view
 * types built in code. Actions on the image list either reload the report for another image,
 * delete one, or lead to the camera.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SkinDiaryMyDiaryDTO;
import com.mia.miababy.dto.SkinRankDTO;
import com.mia.miababy.dto.SkinRecommendProductDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.model.RankListItemInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.SkinRecommendProductInfo;
import com.mia.miababy.model.SkinTestReportInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.search.SearchLoadMoreView;
import com.mia.miababy.module.toppick.detail.view.ProductDoubleRowProductItemView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

@SwipeBackActivity.NoSwipeBack
public class SkinDiaryHomeActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, PullToRefreshBase.OnRefreshListener, SkinUserImageListView.ImageActionListener {

    PageLoadingView mPageLoadingView;
    View mContentView;
    View mCoordinatorView;
    RecyclerView mRecyclerView;
    TabLayout mTabLayoutView;
    View mSkinTestLayout;
    View mSkinTestIconView;

    /**
     * Both ids come from the intent or a deep link; a non-empty reportId shows the test overlay,
     * and sourceId is replaced when another image is chosen.
     */
    String reportId;
    String sourceId;

    /**
     * While this is true, loadReport does nothing; refreshData and clearRequesting reset it.
     */
    boolean requesting;
    /**
     * Scroll state: scrollToItem records scrollTargetPosition and sets scrollPending when the
     * target lies below the visible range and a smooth scroll is started.
     */
    boolean autoScrolling;
    int scrollTargetPosition;
    boolean scrollPending;
    LinearLayoutManager layoutManager;
    int headerOffset;

    /**
     * The report sections; fillRecommendProducts and fillRankList write into these entries in
     * place, and addReportItems appends them to the adapter.
     */
    ArrayList<MYData> reportItems;
    ArrayList<RankListItemInfo> rankItems;
    SkinDiaryHomeHeaderView mHeaderView;
    ArrayList<MYData> dataItems = new ArrayList<>();
    /**
     * When this is non-empty, a tap for a new photo shows this message instead of opening the
     * camera.
     */
    String alertMessage;
    ArrayList<SkinRecommendProductInfo.SkinProductInfo> recommendProducts;
    String recommendDesc;
    String recommendTitle;
    SkinDiaryMyDiaryDTO.SkinDiaryMyDiaryInfo myDiary;
    SkinDiaryAdapter adapter;
    public ArrayList<MYProductInfo> productItems = new ArrayList<>();
    private int pageIndex;
    private RecommendProductContent recommendContent;
    /**
     * Set when the product request is sent, so each refresh asks for products only once.
     */
    boolean recommendLoaded;
    SkinUserImageListView mImageListView;

    /**
     * Small setters used by the listener and callback classes; each one stores a flag and returns
     * the value it stored.
     */
    static boolean startAutoScrolling(SkinDiaryHomeActivity activity) {
        activity.autoScrolling = true;
        return true;
    }

    static boolean clearScrollPending(SkinDiaryHomeActivity activity) {
        activity.scrollPending = false;
        return false;
    }

    static boolean clearRequesting(SkinDiaryHomeActivity activity) {
        activity.requesting = false;
        return false;
    }

    static void reloadMyDiary(SkinDiaryHomeActivity activity) {
        activity.loadMyDiary(false);
    }

    static boolean clearRecommendLoaded(SkinDiaryHomeActivity activity) {
        activity.recommendLoaded = false;
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.skin_diary_home_activity);
        ButterKnife.bind(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Places the list area below a top band whose height is screenWidth / 1.4, pulled up by
        // 15dp; for example, 1080 px wide at density 3 gives 771.4 - 45, which becomes 726 px
        // after the int cast.
        params.topMargin = (int) ((UiUtils.getScreenWidth() / 1.4f) - UiUtils.dpToPx(15f));
        mCoordinatorView.setLayoutParams(params);

        // The page loader wraps mContentView and starts in its loading state; its retry button
        // calls onErrorRefreshClick.
        mPageLoadingView.setContentView(mContentView);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty; rows are added later through replaceData, addReportItems and
        // addMyDiary.
        adapter = new SkinDiaryAdapter(new ArrayList<MultipleItem>());
        mRecyclerView.setAdapter(adapter);

        initTitleBar();

        // The load-more, touch, scroll and tab listeners are separate classes that each receive
        // this activity.
        adapter.setLoadMoreView(new SearchLoadMoreView());
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new HomeLoadMoreListener(this), mRecyclerView);

        mRecyclerView.setOnTouchListener(new HomeTouchListener(this));
        mRecyclerView.addOnScrollListener(new HomeScrollListener(this));

        mTabLayoutView.addOnTabSelectedListener(new HomeTabSelectedListener(this));

        // The ids must be parsed before startTestAnimation and refreshData, because both read
        // reportId.
        parseIntent(getIntent());

        startTestAnimation();
        refreshData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reuses this instance, so the ids are read again and the whole load runs
        // again for them.
        parseIntent(intent);
        mPageLoadingView.showLoading();
        mPageLoadingView.hideLoading();

        startTestAnimation();
        refreshData();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.switchToWhiteStyle();
        mHeader.setBottomLineVisible(false);
        mHeader.setBackgroundResource(R.color.transparent);
    }

    public final void scrollToTab(int position) {
        // Moves the indicator without firing a selection event, then updates the custom tab views
        // to match.
        mTabLayoutView.setScrollPosition(position, 0, true);
        updateTabSelection(position);
    }

    final void updateTabSelection(int position) {
        TabLayout tabLayout = mTabLayoutView;
        // Positions past the last tab are ignored; each tab's custom view is cast to
        // SkinDiaryTabView, which is what setupTabs installs.
        if (tabLayout != null && position < tabLayout.getTabCount()) {
            for (int i = 0; i < mTabLayoutView.getTabCount(); i++) {
                TabLayout.Tab tab = mTabLayoutView.getTabAt(i);
                if (tab != null) {
                    SkinDiaryTabView view = (SkinDiaryTabView) tab.getCustomView();
                    view.setSelect(position == i);
                }
            }
        }
    }

    private void parseIntent(Intent intent) {
        // A null intent keeps the previous ids; otherwise a deep-link URI takes precedence over
        // extras, and both use the same keys.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            reportId = intent.getStringExtra(SkinDiaryActivity.imageParam);
            sourceId = intent.getStringExtra(SkinDiaryActivity.idParam);
        } else {
            reportId = uri.getQueryParameter(SkinDiaryActivity.imageParam);
            sourceId = uri.getQueryParameter(SkinDiaryActivity.idParam);
        }
    }

    private void startTestAnimation() {
        // Without a reportId no test is running, so the overlay is hidden; with one, the page
        // loader is hidden so the overlay and its spinning icon show instead.
        if (TextUtils.isEmpty(this.reportId)) {
            mSkinTestLayout.setVisibility(View.GONE);
        } else {
            mPageLoadingView.hideLoading();
            mSkinTestLayout.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.skin_test_loading);
            // Linear interpolation keeps the icon's animation at a constant speed.
            animation.setInterpolator(new LinearInterpolator());
            mSkinTestIconView.startAnimation(animation);
        }
    }

    final void refreshData() {
        // Clearing both flags first lets loadReport and loadRecommendProducts send new requests
        // even if an earlier load never reset them.
        this.requesting = false;
        this.recommendLoaded = false;
        this.pageIndex = 1;

        loadReport();
    }

    private void loadReport() {
        // The call is dropped while a report request is flagged as in progress.
        if (requesting) {
            return;
        }
        GroupApi.getSkinTestReport(this.reportId, this.sourceId, new HomeReportCallback(this));
    }

    private void loadMyDiary(boolean refresh) {
        // The refresh flag is only handed to MyDiaryCallback; the request itself is the same
        // either way.
        GroupApi.getGroupWithParams("/skin/beauty_dairy/", SkinDiaryMyDiaryDTO.class, new MyDiaryCallback(this, refresh));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SkinDiaryNotesView.addRequested is a static flag; clearing it after the reload makes the
        // diary load once per request.
        if (SkinDiaryNotesView.addRequested) {
            loadMyDiary(true);
            SkinDiaryNotesView.addRequested = false;
        }
    }

    @Override
    public void onErrorRefreshClick() {
        refreshData();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        refreshData();
    }

    @Override
    public final void onImageSelected(String imageId) {
        // An empty id means a new test. A pending alertMessage blocks it first, then camera
        // permission is checked with request code 1, and only then does the skin camera open.
        if (TextUtils.isEmpty(imageId)) {
            if (!TextUtils.isEmpty(alertMessage)) {
                (new MYAlertDialog(this))
                        .setMessage(alertMessage)
                        .setPositiveButton("确定", new HomeDialogClickListener(this))
                        .show();
                return;
            }

            if (!PermissionUtils.hasCameraPermission()) {
                PermissionUtils.showPermissionRationaleDialog(this, "android.permission.CAMERA", 1);
                return;
            }

            ActivityLauncher.openSkinCamera(this);
        } else {
            // The chosen image becomes the new source, and the whole report reloads for it.
            this.sourceId = imageId;
            this.showLoadingIfHasData();
            this.refreshData();
        }
    }

    final void showLoadingIfHasData() {
        // With nothing listed yet there is nothing to cover, so no progress dialog is shown.
        if (dataItems == null || dataItems.isEmpty()) {
            return;
        }
        showProgressLoading();
    }

    @Override
    public final void onImageDelete(String imageId) {
        // Empty ids are ignored; otherwise the id is sent as the request parameter and is also
        // passed to HomeResetCallback.
        if (TextUtils.isEmpty(imageId)) {
            return;
        }
        GroupApi.getGroupWithParams("/skin/skin_delete/", BaseDTO.class, new HomeResetCallback(this, imageId), new BaseApi.ApiParam("id", imageId));
    }

    public final void jumpToItem(int position) {
        // Clears autoScrolling before scrolling, which a direct scrollToItem call does not do.
        autoScrolling = false;
        scrollToItem(position);
    }

    public final void scrollToItem(int position) {
        // There are three cases, by where position falls against the visible range. With first 3
        // and last 8, position 2 snaps to the top, and position 5 is child 2, which is scrolled
        // smoothly by its top so it reaches the top. Position 12 is off-screen, so a smooth scroll
        // starts, the target is kept in scrollTargetPosition and scrollPending is set.
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (position <= firstItem) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        } else if (position <= lastItem) {
            // The child index equals the offset from the first visible adapter position, because
            // children are laid out in order.
            int top = mRecyclerView.getChildAt(position - firstItem).getTop();
            mRecyclerView.smoothScrollBy(0, top);
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            scrollTargetPosition = position;
            // Negative positions are stored as the target but never marked pending.
            if (position >= 0) {
                scrollPending = true;
            }
        }
    }

    static void setupTabs(SkinDiaryHomeActivity activity, ArrayList list) {
        // Rebuilds the tabs from a list of title strings with one SkinDiaryTabView each; a null or
        // empty list only clears them.
        if (list != null && !list.isEmpty()) {
            activity.mTabLayoutView.removeAllTabs();
            for (int i = 0; i < list.size(); i++) {
                TabLayout.Tab tab = activity.mTabLayoutView.newTab();
                SkinDiaryTabView view = new SkinDiaryTabView(activity);
                view.setText((String) list.get(i));
                tab.setCustomView(view);
                activity.mTabLayoutView.addTab(tab);
            }
            return;
        }
        activity.mTabLayoutView.removeAllTabs();
    }

    // The report is in: its recommend params drive the product and ranking requests.
    static void onReportLoaded(SkinDiaryHomeActivity activity) {
        loadRecommendProducts(activity);
        loadRankList(activity);
    }

    static void loadRankList(SkinDiaryHomeActivity activity) {
        // The ranking is requested with the report's recommendDesc as the desc parameter, and
        // RankListCallback receives the activity.
        GroupApi.getHostWithParams("/search/recommendRanking/", SkinRankDTO.class, new RankListCallback(activity),
                new BaseApi.ApiParam("desc", activity.recommendDesc));
    }

    static void showRetakeDialog(SkinDiaryHomeActivity activity, String message) {
        // Offers to retake the photo or to leave the test, and each choice is handled by its own
        // listener.
        new MYAlertDialog(activity).setMessage(message).setPositiveButton("请重新拍照", new RetakePhotoClickListener(activity))
                .setNegativeButton("不玩了", new QuitTestClickListener(activity)).show();
    }

    static void showNetworkError(SkinDiaryHomeActivity activity) {
        // Content is already shown and no test is running: only a toast
        if (!activity.dataItems.isEmpty() && TextUtils.isEmpty(activity.reportId)) {
            AppUtils.showToast(R.string.netwrok_error_hint);
            return;
        }
        // Otherwise the test overlay is hidden and the full-page error replaces it, with its retry
        // going to refreshData.
        activity.mSkinTestLayout.setVisibility(View.GONE);
        activity.mPageLoadingView.showNetworkError();
    }

    // Attaches each recommended product group to the report section whose title matches its key
    static void fillRecommendProducts(SkinDiaryHomeActivity activity) {
        // For each non-null product group, every report section whose title equals the group's key
        // gets the group's items and the shared recommendTitle, so two sections with the same
        // title both receive them. reportItems must be set whenever recommendProducts is.
        if (activity.recommendProducts != null) {
            for (int i = 0; i < activity.recommendProducts.size(); i++) {
                SkinRecommendProductInfo.SkinProductInfo productInfo = activity.recommendProducts.get(i);
                if (productInfo != null) {
                    String key = productInfo.key;
                    for (MYData data : activity.reportItems) {
                        if (data instanceof SkinTestReportInfo.SkinDescInfo) {
                            SkinTestReportInfo.SkinDescInfo descInfo = (SkinTestReportInfo.SkinDescInfo) data;
                            if (descInfo.title.equals(key)) {
                                descInfo.recommendTitle = activity.recommendTitle;
                                descInfo.productList = productInfo.items;
                            }
                        }
                    }
                }
            }
        }
    }

    static void fillRankList(SkinDiaryHomeActivity activity) {
        // Every rank section receives the same list instance, not a copy.
        if (activity.rankItems != null) {
            for (MYData data : activity.reportItems) {
                if (data instanceof SkinTestReportInfo.SkinRankDescInfo) {
                    ((SkinTestReportInfo.SkinRankDescInfo) data).rankList = activity.rankItems;
                }
            }
        }
    }

    static void loadRecommendProducts(SkinDiaryHomeActivity activity) {
        // The flag is set before sending, so repeated calls during one refresh send a single
        // request.
        if (!activity.recommendLoaded) {
            activity.recommendLoaded = true;
            GroupApi.getHostWithParams("/search/beautyDiaryRecommendItems/", SkinRecommendProductDTO.class,
                    new RecommendProductCallback(activity), new BaseApi.ApiParam("desc", activity.recommendDesc));
        }
    }

    @Override
    public int preferredStatusBarStyle() {
        return 3;
    }

    final class SkinDiaryAdapter extends BaseQuickAdapter {
        /**
         * View type constants; getItemType returns the same numbers, and returns 0 for anything
         * else.
         */
        private final int typeSurface = 1;
        private final int typeDesc = 2;
        private final int typeTU = 3;
        private final int typeNotes = 4;
        private final int typeProduct = 5;
        private final int typeRank = 6;

        @Override
        protected final void convert(BaseViewHolder helper, final Object item) {
            MultipleItem multipleItem = (MultipleItem) item;
            View view = helper.itemView;
            // Views built in code carry no RecyclerView params, so each bound row is set to full
            // width and wrap-content height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            MYData data = multipleItem != null ? multipleItem.getDataContent() : null;
            switch (helper.getItemViewType()) {
                case typeSurface:
                    ((SkinDiarySurfaceInfoView) view).setData((SkinTestReportInfo.SkinSurfaceInfo) data);
                    break;
                case typeDesc:
                    ((SkinDiarySkinInfoDescView) view).setData((SkinTestReportInfo.SkinDescInfo) data);
                    break;
                case typeTU:
                    ((SkinDiarySkinTUView) view).setData((SkinTestReportInfo.SkinTUInfo) data);
                    break;
                case typeNotes:
                    ((SkinDiaryNotesView) view).setData(myDiary);
                    break;
                case typeProduct:
                    ProductDoubleRowProductItemView productView = (ProductDoubleRowProductItemView) view;
                    SkinTestReportInfo.SkinProduct product = (SkinTestReportInfo.SkinProduct) data;
                    productView.setProducts(product.left, product.right);
                    // Only the first product row gets the recommendation title; every other row
                    // gets null.
                    productView.setTitle(product.isFirst ? recommendContent.title : null);
                    break;
                case typeRank:
                    ((SkinDiaryRankView) view).setData((SkinTestReportInfo.SkinRankDescInfo) data);
                    break;
            }
        }

        SkinDiaryAdapter(List<MultipleItem> data) {
            super(data);
            // Each type is registered with itself as its layout value, and that value is what
            // getItemView switches on to build the view in code.
            setMultiTypeDelegate(new SkinDiaryTypeDelegate(this, SkinDiaryHomeActivity.this));
            getMultiTypeDelegate()
                    .registerItemType(typeSurface, typeSurface)
                    .registerItemType(typeDesc, typeDesc)
                    .registerItemType(typeTU, typeTU)
                    .registerItemType(typeNotes, typeNotes)
                    .registerItemType(typeProduct, typeProduct)
                    .registerItemType(typeRank, typeRank);
        }

        public final void replaceData(ArrayList<MYData> data) {
            // Clears the current rows, then sets new ones, each tagged with its getItemType.
            this.getData().clear();
            ArrayList<MultipleItem> items = new ArrayList<>();
            for (MYData info : data) {
                items.add(new MultipleItem(getItemType(info), info));
            }
            this.setNewData(items);
        }

        public final void addMyDiary(SkinDiaryMyDiaryDTO.SkinDiaryMyDiaryInfo myDiary) {
            // A null diary adds no row.
            if (myDiary != null) {
                this.addData(new MultipleItem(getItemType(myDiary), myDiary));
            }
        }

        public final void addReportItems() {
            ArrayList<MultipleItem> items = new ArrayList<>();
            // Appends one row per report entry after the existing rows.
            for (MYData info : reportItems) {
                items.add(new MultipleItem(getItemType(info), info));
            }
            this.addData(items);
        }

        int getItemType(MYData data) {
            if (data instanceof SkinTestReportInfo.SkinSurfaceInfo) {
                return 1;
            }
            if (data instanceof SkinTestReportInfo.SkinDescInfo) {
                return 2;
            }
            if (data instanceof SkinTestReportInfo.SkinTUInfo) {
                return 3;
            }
            if (data instanceof SkinDiaryMyDiaryDTO.SkinDiaryMyDiaryInfo) {
                return 4;
            }
            if (data instanceof SkinTestReportInfo.SkinProduct) {
                return 5;
            }
            if (data instanceof SkinTestReportInfo.SkinRankDescInfo) {
                return 6;
            }
            return 0;
        }

        @Override
        protected final View getItemView(int type, ViewGroup parent) {
            Context context = parent.getContext();
            switch (type) {
                case typeSurface:
                    return new SkinDiarySurfaceInfoView(context);
                case typeDesc:
                    return new SkinDiarySkinInfoDescView(context);
                case typeTU:
                    return new SkinDiarySkinTUView(context);
                case typeNotes:
                    return new SkinDiaryNotesView(context);
                case typeProduct:
                    return new ProductDoubleRowProductItemView(context);
                case typeRank:
                    return new SkinDiaryRankView(context);
                default:
                    // Unregistered types fall back to the base adapter's own view creation.
                    return super.getItemView(type, parent);
            }
        }
    }


}
