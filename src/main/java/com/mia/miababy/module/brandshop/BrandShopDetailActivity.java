/*
 * Shows a brand shop page with two lists: a two-column list of the shop header, hot-sale and
 * package products, and a three-column grid of the products of the category picked in a tab strip.
 * onCreate reads the brand and museum ids, builds views, adapters and listeners, and then calls
 * loadData. The static helpers take the activity as an argument, so listener and callback classes
 * can drive it; they fill detailItems, categoryInfos and the colors that the two adapters read.
 * Scrolling rescales the header image and recolors the title bar. The share button opens a dialog
 * only once shareInfo is set.
 */
package com.mia.miababy.module.brandshop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.BrandShopCategoryDTO;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.dto.BrandShopHotSaleDTO;
import com.mia.miababy.model.BrandShopCategoryInfo;
import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.main.HomePagerAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BrandShopDetailActivity extends BaseActivity implements ShareDialog.OnShareClickListener {

    CommonHeader mCommonHeader;
    MyConsecutiveViewPager mViewPager;
    PagerSlidingTabStrip mTabLayout;
    PageLoadingView mPageLoadingView;
    ConsecutiveScrollerLayout mScrollLayout;

    /**
     * Taken from the launch URI's query, or from intent extras; loadData, loadHotSale and
     * loadCategoryList send them.
     */
    String brandId;
    String museumId;
    /**
     * Read by applyColors and by both adapters when they bind rows, so it must be set before any
     * title or product row binds.
     */
    BrandShopDetailDTO.BrandShopDetailInfo detailInfo;
    String title;
    /**
     * Set by applyColors; the title bar takes this color once the header has scrolled out of view.
     */
    int buttonColor;

    /**
     * Rows of mListView; BrandShopDetailAdapter tells their kinds apart by class, and showHotSale
     * appends to this list.
     */
    ArrayList<MYData> detailItems = new ArrayList<>();
    BrandShopDetailAdapter detailAdapter;
    RecyclerView mListView;
    private GridLayoutManager listLayoutManager;
    BrandShopDetailHeaderView headerView;
    ArrayList<BrandShopCategoryInfo> categoryInfos = new ArrayList<>();
    HashMap<String, ArrayList<MYData>> categoryItemsCache = new HashMap<>();
    /**
     * The category last asked for; loadCategory sets it before the request goes out.
     */
    String currentCategoryId;
    int scrollOffset;

    // all products
    ItemAdapter categoryAdapter;
    TextView mAllProductTitle;
    RecyclerView mAllProductList;
    /**
     * Rows of mAllProductList, shown by ItemAdapter: products plus LoadMoreItem rows.
     */
    ArrayList<MYData> categoryItems = new ArrayList<>();
    PageLoadingView categoryLoadingView;
    int selectedIndex = 0;
    BrandShopListShareInfo shareInfo;
    BrandShopTabAdapter tabAdapter;

    /**
     * scale is the header's current zoom, recomputed in onScrollOffsetChanged; minScale is its
     * value at half the header height and maxScale its value at the full height.
     */
    float scale = 1.f;
    float minScale = 1.f;
    float maxScale = 5.f;

    /**
     * Released in onDestroy before the base class is destroyed.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_shop_detail);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A launch URI wins over extras; a parameter missing from either source leaves the id
        // null.
        if (uri != null) {
            brandId = uri.getQueryParameter("brand_id");
            museumId = uri.getQueryParameter("museum_id");
        } else {
            brandId = intent.getStringExtra("brand_id");
            museumId = intent.getStringExtra("museum_id");
        }

        StatusBarUtils.adjustViewForStatusBar(this, mCommonHeader);
        mCommonHeader.setBottomLineVisible(false);

        // 页面加载
        mPageLoadingView.setContentView(mScrollLayout);
        // The whole page stays in the loading state until the detail request answers.
        mPageLoadingView.showLoading();

        // Pages are counted from categoryInfos, which stays empty until showCategories fills it,
        // so the pager starts with no pages.
        tabAdapter = new BrandShopTabAdapter(this, mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(tabAdapter);

        mPageLoadingView.setOnErrorRefreshClickListener(new ErrorRetryListener(this));

        // 自定义header样式
        mCommonHeader.getRightContainer().setPadding(0,0, UiUtils.dpToPx(15f), 0);
        mCommonHeader.getTitleTextView().setTextColor(Color.WHITE);
        mCommonHeader.getLeftButton().setBackgroundResource(R.drawable.back_icon_white);
        mCommonHeader.getRightButton().setBackgroundResource(R.drawable.icon_share_gray);
        mCommonHeader.getRightButton().setOnClickListener(new DetailClickListener(this));
        // The share button starts hidden; onDetailClick also does nothing until shareInfo is
        // set.
        mCommonHeader.getRightButton().setVisibility(View.GONE);

        // 商品列表
        detailAdapter = new BrandShopDetailAdapter();
        // Two columns; PackageSpanSizeLookup decides which rows span both.
        listLayoutManager = new GridLayoutManager(this, 2);
        mListView.setLayoutManager(listLayoutManager);
        mListView.addItemDecoration(new PackageItemDecoration(this));
        listLayoutManager.setSpanSizeLookup(new PackageSpanSizeLookup(this));
        mListView.setAdapter(detailAdapter);
        // The single view used for the list's type-3 row; onCreateViewHolder hands back this same
        // instance.
        headerView = new BrandShopDetailHeaderView(this);
        mListView.setOnScrollListener(new ScrollOffsetListener(this));

        // tab栏
        mTabLayout.setSmoothScroll(false);
        mTabLayout.setOnPageChangeListener(new CategoryPageListener(this));

        // all product
        categoryAdapter = new ItemAdapter();
        mAllProductList.setAdapter(categoryAdapter);
        // Three columns; CategorySpanSizeLookup decides how wide each row type is.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mAllProductList.setLayoutManager(layoutManager);
        mAllProductList.addItemDecoration(new CategoryItemDecoration(this));
        layoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this));
        // This loading view is not added here: the grid shows it as its row when a category has no
        // products or fails to load; its 300dp height keeps a visible block.
        categoryLoadingView = new PageLoadingView(this);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(300f)
        );
        categoryLoadingView.setLayoutParams(layoutParams);
        categoryLoadingView.showLoading();
        categoryLoadingView.setOnErrorRefreshClickListener(new CategoryRetryListener(this));

        // The request starts only after every view, adapter and listener exists, because the
        // callback code writes into them.
        loadData();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    final void loadData() {
        // The callback gets this activity so it can apply the result to the page.
        BrandApi.loadBrandIntroduce(brandId, museumId, new BrandShopDetailCallback(this));
    }

    /**
     * An appending load skips the full-page progress indicator. The fresh list is filled by the
     * callback, which then caches it under the category.
     */
    final void loadCategory(String category, boolean append) {
        if (!append) {
            showProgressLoading();
        }
        currentCategoryId = category;
        // Each request gets a new list and its own category id, so the callback knows which
        // category a late answer belongs to.
        ArrayList<MYData> items = new ArrayList<>();
        BrandApi.loadCategoryItems(category, new CategoryItemsCallback(this, items, category));
    }

    // 热卖列表：类型 0 为标题，类型 1 为商品
    static void showHotSale(BrandShopDetailActivity activity, BrandShopHotSaleDTO.Content content) {
        // Sections go in this order: hot sale, then proItem, then sproItem. A section is skipped
        // when its list is null or empty. Its title row is skipped only when the title text is
        // empty. Rows are added after whatever detailItems already holds.
        if (content.items != null && !content.items.isEmpty()) {
            if (!TextUtils.isEmpty(content.saleTitle)) {
                BrandShopDetailItem titleItem = new BrandShopDetailItem(activity, 0);
                titleItem.title = content.saleTitle;
                activity.detailItems.add(titleItem);
            }
            // Hot-sale products are wrapped in type-1 items, so the adapter binds them through
            // BrandShopDetailItem.product.
            for (BrandShopPackageProductInfo info : content.items) {
                BrandShopDetailItem productItem = new BrandShopDetailItem(activity, 1);
                productItem.product = info;
                activity.detailItems.add(productItem);
            }
        }
        if (content.proItem != null && !content.proItem.isEmpty()) {
            if (!TextUtils.isEmpty(content.proTitle)) {
                BrandShopDetailItem titleItem = new BrandShopDetailItem(activity, 0);
                titleItem.title = content.proTitle;
                activity.detailItems.add(titleItem);
            }
            // Package products go in unwrapped, so the adapter gives them type 2. Their position
            // counts from 0 within their own section: two proItem and one sproItem get positions
            // 0, 1 and 0.
            for (int index = 0; index < content.proItem.size(); index++) {
                BrandShopPackageProductInfo info = content.proItem.get(index);
                info.position = index;
                activity.detailItems.add(info);
            }
        }
        if (content.sproItem != null && !content.sproItem.isEmpty()) {
            if (!TextUtils.isEmpty(content.sproTitle)) {
                BrandShopDetailItem titleItem = new BrandShopDetailItem(activity, 0);
                titleItem.title = content.sproTitle;
                activity.detailItems.add(titleItem);
            }
            for (int index = 0; index < content.sproItem.size(); index++) {
                BrandShopPackageProductInfo info = content.sproItem.get(index);
                info.position = index;
                activity.detailItems.add(info);
            }
        }
        // A single refresh covers all three sections.
        activity.detailAdapter.notifyDataSetChanged();
    }

    static void showCategories(BrandShopDetailActivity activity, ArrayList<BrandShopCategoryInfo> list) {
        // A null list changes nothing; an empty one hides the tab strip and the grid title.
        if (list != null) {
            activity.categoryInfos.clear();
            activity.categoryInfos.addAll(list);
            if (activity.categoryInfos.isEmpty()) {
                activity.mAllProductTitle.setVisibility(View.GONE);
                activity.mTabLayout.setVisibility(View.GONE);
            } else {
                activity.mAllProductTitle.setVisibility(View.VISIBLE);
                activity.mTabLayout.setVisibility(View.VISIBLE);
                // The first category loads at once with append true, so no full-page progress
                // indicator is shown.
                activity.loadCategory(activity.categoryInfos.get(0).categoryId, true);
            }
            // The pager's page count and titles are refreshed, then the strip is attached again so
            // it rebuilds its tabs from them.
            activity.tabAdapter.notifyDataSetChanged();
            activity.mTabLayout.setViewPager(activity.mViewPager);
        }
    }

    static void onDetailClick(BrandShopDetailActivity activity) {
        // The dialog reports back through onShareToWechatClick and onShareToMomentsClick, since
        // this activity is its listener.
        if (activity.shareInfo != null) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

    // 头图随滚动缩放，滚过头图后标题栏使用按钮色
    static void onScrollOffsetChanged(BrandShopDetailActivity activity, int scrollY) {
        BrandShopDetailHeaderView header = activity.headerView;
        // Without a header nothing changes.
        if (header != null) {
            int height = header.getTopView().getHeight();
            // Example with a 400px top view and the default bounds 1 and 5: half is 200, so
            // scrollY 100 gives (100-200)*4/200+1 = -1, raised to 1; scrollY 300 gives 3; scrollY
            // 400 gives 5. Past the header's height the scale stays as it was last set.
            if (scrollY <= height) {
                float min = activity.minScale;
                float half = height / 2.0F;
                activity.scale = (scrollY - half) * (activity.maxScale - min) / half + min;
                activity.scale = Math.max(min, activity.scale);
                activity.headerView.setScale(activity.scale);
            }
            // At exactly the header's height, both the zoom and the color branch run. Below that
            // height, the bar falls through to setBackgroundColorAlpha with alpha 0.
            if (scrollY >= height) {
                activity.mCommonHeader.setBackgroundColor(activity.buttonColor);
                return;
            }
            activity.mCommonHeader.setBackgroundColorAlpha(2131100247, 0);
        }
    }

    static void loadCategoryItems(BrandShopDetailActivity activity, String category) {
        // A non-appending load, so the full-page progress indicator shows while the category
        // loads.
        activity.loadCategory(category, false);
    }

    static void applyColors(BrandShopDetailActivity activity) {
        // Both colors are parsed from detailInfo strings, each with its own fallback passed to
        // AppUtils.parseColor. The list, the tab strip and the grid title share the background
        // color.
        int bgColor = AppUtils.parseColor(activity.detailInfo.bgColor, -1);
        activity.mListView.setBackgroundColor(bgColor);
        activity.mTabLayout.setBackgroundColor(bgColor);
        activity.mAllProductTitle.setBackgroundColor(bgColor);
        activity.buttonColor = AppUtils.parseColor(activity.detailInfo.buttonColor, -14540254);
    }

    static void loadCategoryList(BrandShopDetailActivity activity) {
        String museumId = activity.museumId;
        CategoryCallback callback = new CategoryCallback(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("museumId", museumId);
        // Fetches the museum's categories from /brand/category/ as a BrandShopCategoryDTO.
        BrandApi.getHost("/brand/category/", BrandShopCategoryDTO.class, callback, params);
    }

    static void loadHotSale(BrandShopDetailActivity activity) {
        String brandId = activity.brandId;
        HotSaleCallback callback = new HotSaleCallback(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        // Fetches the brand's hot-sale content from /brand/saleMonth/ as a BrandShopHotSaleDTO.
        BrandApi.getHost("/brand/saleMonth/", BrandShopHotSaleDTO.class, callback, params);
    }

    @Override
    public void onShareToWechatClick() {
        // The flag is false for this share and true for the moments share below; both send
        // shareInfo.
        ShareHelper.shareBrandShop(shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareBrandShop(shareInfo, true);
    }

    /** A row of the hot-sale list: a section title (type 0) or a hot-sale product (type 1). */
    static final class BrandShopDetailItem extends MYData {
        final int type;
        String title;
        BrandShopPackageProductInfo product;

        BrandShopDetailItem(BrandShopDetailActivity activity, int type) {
            this.type = type;
        }
    }

    /** The category grid's last row: the link to more products (status 0), no products (1) or a failed load (2). */
    final class LoadMoreItem extends MYData {
        /**
         * ItemAdapter turns this into view type 2 + status.
         */
        final int status;
        String moreUrl;

        LoadMoreItem(int status) {
            this.status = status;
        }
    }

    /**
     * The shop's list: its header (the detail, type 3), section titles (0), hot-sale products (1) and package
     * products (2, two a row).
     */
    final class BrandShopDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return detailItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A BrandShopDetailItem reports its own type (0 or 1), a bare package product is 2,
            // and anything else counts as the header, 3.
            MYData item = detailItems.get(position);
            if (item instanceof BrandShopDetailItem) {
                return ((BrandShopDetailItem) item).type;
            }
            return item instanceof BrandShopPackageProductInfo ? 2 : 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = new BrandShopTitleView(parent.getContext());
            } else if (viewType == 1) {
                view = new BrandShopHotSaleProductView(parent.getContext());
            } else if (viewType == 2) {
                view = new BrandShopPackageProductView(parent.getContext());
            } else {
                // Type 3 reuses the single headerView instance.
                view = headerView;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MYData item = detailItems.get(position);
            if (holder.itemView instanceof BrandShopTitleView) {
                BrandShopTitleView view = (BrandShopTitleView) holder.itemView;
                view.mTitle.setText(((BrandShopDetailItem) item).title);
                // Title and hot-sale rows take their colors from detailInfo, which must be loaded
                // by now.
                view.setColor(detailInfo.fontColor);
            } else if (holder.itemView instanceof BrandShopHotSaleProductView) {
                BrandShopHotSaleProductView view = (BrandShopHotSaleProductView) holder.itemView;
                view.applyColors(detailInfo.buttonColor, detailInfo.labelColor);
                view.bindProduct(((BrandShopDetailItem) item).product);
            } else if (holder.itemView instanceof BrandShopPackageProductView) {
                BrandShopPackageProductInfo info = (BrandShopPackageProductInfo) item;
                BrandShopPackageProductView view = (BrandShopPackageProductView) holder.itemView;
                ImageHelper.display(info.pic, view.mProductImage);
                view.mProductName.setText(info.name);
                // The price shows as ¥ followed by package_price, e.g. 99 becomes ¥99. The target
                // URL is kept on the view's tag.
                view.mSalePrice.setText("¥" + info.package_price);
                view.setTag(info.target_url);
            }
        }
    }

    /** The all-products grid of the selected category: products three a row (type 1) and its last row. */
    final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return categoryItems.size();
        }

        @Override
        public int getItemViewType(int position) {
            MYData item = categoryItems.get(position);
            // Products are type 1. The last row is 2 + status: status 0 gives 2 (more link), 1
            // gives 3 (empty) and 2 gives 4 (failed).
            return item instanceof LoadMoreItem ? 2 + ((LoadMoreItem) item).status : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 1) {
                return new ProductViewHolder(this, new BrandShopProductView(parent.getContext()));
            } else if (viewType == 2) {
                return new LoadMoreViewHolder(this, new BrandShopMoreView(parent.getContext()));
            }
            // categoryLoadingView is one shared view. It is detached from any earlier parent
            // first, because Android refuses to add a view that already has a parent.
            if (categoryLoadingView.getParent() != null) {
                ((ViewGroup) categoryLoadingView.getParent()).removeView(categoryLoadingView);
            }
            // Type 3 gets the empty holder and any other type reaching here gets the error holder,
            // both wrapping the same view.
            return viewType == 3 ? new EmptyViewHolder(this, categoryLoadingView) : new ErrorViewHolder(this, categoryLoadingView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MYData item = categoryItems.get(position);
            if (holder instanceof ProductViewHolder) {
                BrandShopProductView view = (BrandShopProductView) holder.itemView;
                view.applyColors(detailInfo.buttonColor, detailInfo.labelColor);
                view.bindProduct((BrandShopPackageProductInfo) item);
            } else if (holder instanceof LoadMoreViewHolder) {
                // The more link's URL is kept on the row's tag.
                holder.itemView.setTag(((LoadMoreItem) item).moreUrl);
            }
        }
    }

    /** One page a category, named after it: the products of the selected one show in the grid below. */
    final class BrandShopTabAdapter extends HomePagerAdapter {

        BrandShopTabAdapter(BrandShopDetailActivity activity, ViewPager viewPager, FragmentManager fragmentManager) {
            super(viewPager, fragmentManager);
        }

        @Override
        public BaseFragment createFragment(int position) {
            // Pages have no content of their own.
            return new EmptyFragment();
        }

        @Override
        public int getCount() {
            // Pages exist only after showCategories has filled categoryInfos.
            return categoryInfos.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryInfos.get(position).categoryName;
        }
    }
}
