package com.mia.miababy.module.brandshop;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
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
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.BrandApi2;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.dto.BrandShopCategoryDTO;
import com.mia.miababy.dto.BrandShopDetailDTO;
import com.mia.miababy.dto.BrandShopHotSaleDTO;
import com.mia.miababy.model.BrandShopCategoryInfo;
import com.mia.miababy.model.BrandShopListShareInfo;
import com.mia.miababy.model.BrandShopPackageProductInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Brand shop page: a scrolling header, a hot-sale list, and category tabs whose first category is
 * also loaded into the all-products grid.
 */
public class BrandShopDetailActivity extends BaseActivity implements ShareDialog.OnShareClickListener {

    CommonHeader mCommonHeader;
    MyConsecutiveViewPager mViewPager;
    PagerSlidingTabStrip mTabLayout;
    PageLoadingView mPageLoadingView;
    ConsecutiveScrollerLayout mScrollLayout;

    String brandId;
    String museumId;
    BrandShopDetailDTO.BrandShopDetailInfo detailInfo;
    String title;
    int buttonColor;

    ArrayList<MYData> items = new ArrayList<>();
    BrandShopDetailAdapter listAdapter;
    RecyclerView mListView;
    private GridLayoutManager listLayoutManager;
    BrandShopDetailHeaderView headerView;
    ArrayList<BrandShopCategoryInfo> categories = new ArrayList<>();
    HashMap<String, ArrayList<MYData>> itemsByCategory = new HashMap<>();

    // all products
    BrandShopAllProductAdapter allProductAdapter;
    TextView mAllProductTitle;
    RecyclerView mAllProductList;
    ArrayList<MYData> allProducts = new ArrayList<>();
    PageLoadingView allProductLoadingView;
    int selectedIndex = 0;
    BrandShopListShareInfo shareInfo;
    BrandShopTabAdapter tabAdapter;

    float scale = 1.f;
    float minScale = 1.f;
    float maxScale = 5.f;

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_shop_detail);
        unbinder = ButterKnife.bind(this);

        Intent intent = getIntent();
        Uri uri = intent.getData();
        // A deep link URI takes priority over intent extras; the same keys are read from whichever
        // is present.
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
        mPageLoadingView.showLoading();

        tabAdapter = new BrandShopTabAdapter(this, mViewPager, getSupportFragmentManager());
        mViewPager.setAdapter(tabAdapter);

        mPageLoadingView.setOnErrorRefreshClickListener(new BrandShopRetryListener(this));

        // 自定义header样式
        mCommonHeader.getRightContainer().setPadding(0,0, UiUtils.dpToPx(15f), 0);
        mCommonHeader.getTitleTextView().setTextColor(Color.WHITE);
        mCommonHeader.getLeftButton().setBackgroundResource(R.drawable.back_icon_white);
        mCommonHeader.getRightButton().setBackgroundResource(R.drawable.icon_share_gray);
        mCommonHeader.getRightButton().setOnClickListener(new BrandShopShareClickListener(this));
        // The share button starts hidden; showShareDialog also does nothing until shareInfo is
        // set.
        mCommonHeader.getRightButton().setVisibility(View.GONE);

        // 商品列表
        listAdapter = new BrandShopDetailAdapter(this);
        // Two columns; BrandShopSpanSizeLookup decides which rows span both.
        listLayoutManager = new GridLayoutManager(this, 2);
        mListView.setLayoutManager(listLayoutManager);
        mListView.addItemDecoration(new BrandShopItemDecoration(this));
        listLayoutManager.setSpanSizeLookup(new BrandShopSpanSizeLookup(this));
        mListView.setAdapter(listAdapter);
        headerView = new BrandShopDetailHeaderView(this);
        mListView.setOnScrollListener(new BrandShopScrollListener(this));

        // tab栏
        mTabLayout.setSmoothScroll(false);
        mTabLayout.setOnPageChangeListener(new BrandShopPageChangeListener(this));

        // all product
        allProductAdapter = new BrandShopAllProductAdapter(this, allProducts);
        mAllProductList.setAdapter(allProductAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mAllProductList.setLayoutManager(layoutManager);
        mAllProductList.addItemDecoration(new BrandShopAllProductDecoration(this));
        layoutManager.setSpanSizeLookup(new BrandShopAllProductSpanLookup(this));
        // This loading view is built but never added here; its 300dp height keeps a visible block
        // while products load.
        allProductLoadingView = new PageLoadingView(this);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtils.dpToPx(300f)
        );
        allProductLoadingView.setLayoutParams(layoutParams);
        allProductLoadingView.showLoading();
        allProductLoadingView.setOnErrorRefreshClickListener(new BrandShopAllProductRetryListener(this));

        // Only the detail request starts here; categories and hot sale are loaded by static
        // helpers.
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the base teardown, so no callback should touch bound views
        // after this.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    final void loadDetail() {
        BrandApi2.loadBrandIntroduce(brandId, museumId, new BrandShopDetailCallback(this));
    }

    /**
     * An appending load skips the full-page progress indicator. The fresh list is filled by the
     * callback, not the items field, which this local shadows.
     */
    final void loadCategory(String category, boolean append) {
        if (!append) {
            showProgressLoading();
        }
        ArrayList<MYData> items = new ArrayList<>();
        BrandApi2.loadCategoryItems(category, new BrandShopListCallback(this, items, category));
    }

    // 热卖列表：类型 0 为标题，类型 1 为商品
    static void showHotSale(BrandShopDetailActivity activity, BrandShopHotSaleDTO.Content content) {
        if (content.items != null && !content.items.isEmpty()) {
            if (!TextUtils.isEmpty(content.saleTitle)) {
                BrandShopDetailItem titleItem = new BrandShopDetailItem(activity, 0);
                titleItem.title = content.saleTitle;
                activity.items.add(titleItem);
            }
            for (BrandShopPackageProductInfo info : content.items) {
                BrandShopDetailItem productItem = new BrandShopDetailItem(activity, 1);
                productItem.product = info;
                activity.items.add(productItem);
            }
        }
        if (content.proItem != null && !content.proItem.isEmpty()) {
            if (!TextUtils.isEmpty(content.proTitle)) {
                BrandShopDetailItem titleItem = new BrandShopDetailItem(activity, 0);
                titleItem.title = content.proTitle;
                activity.items.add(titleItem);
            }
            for (int index = 0; index < content.proItem.size(); index++) {
                BrandShopPackageProductInfo info = content.proItem.get(index);
                // Positions restart at 0 in each section, so they index within the section, not
                // within the whole list.
                info.position = index;
                activity.items.add(info);
            }
        }
        if (content.sproItem != null && !content.sproItem.isEmpty()) {
            if (!TextUtils.isEmpty(content.sproTitle)) {
                BrandShopDetailItem titleItem = new BrandShopDetailItem(activity, 0);
                titleItem.title = content.sproTitle;
                activity.items.add(titleItem);
            }
            for (int index = 0; index < content.sproItem.size(); index++) {
                BrandShopPackageProductInfo info = content.sproItem.get(index);
                info.position = index;
                activity.items.add(info);
            }
        }
        activity.listAdapter.notifyDataSetChanged();
    }

    static void showCategories(BrandShopDetailActivity activity, ArrayList<BrandShopCategoryInfo> list) {
        // A null list leaves the previous categories and tabs as they were; an empty list hides
        // the tabs and all-products title.
        if (list != null) {
            activity.categories.clear();
            activity.categories.addAll(list);
            if (activity.categories.isEmpty()) {
                activity.mAllProductTitle.setVisibility(View.GONE);
                activity.mTabLayout.setVisibility(View.GONE);
            } else {
                activity.mAllProductTitle.setVisibility(View.VISIBLE);
                activity.mTabLayout.setVisibility(View.VISIBLE);
                // The first category is loaded in append mode, so no full-page progress appears.
                activity.loadCategory(activity.categories.get(0).categoryId, true);
            }
            activity.tabAdapter.notifyDataSetChanged();
            // The pager is rebound after the adapter changes so the strip rebuilds its tabs.
            activity.mTabLayout.setViewPager(activity.mViewPager);
        }
    }

    static void showShareDialog(BrandShopDetailActivity activity) {
        if (activity.shareInfo != null) {
            ShareDialog dialog = new ShareDialog(activity);
            dialog.setOnShareClickListener(activity);
            dialog.show();
        }
    }

    // 头图随滚动缩放，滚过头图后标题栏使用按钮色
    static void onListScrolled(BrandShopDetailActivity activity, int scrollY) {
        BrandShopDetailHeaderView header = activity.headerView;
        if (header != null) {
            int height = header.getTopView().getHeight();
            // The scale is mapped linearly, reaching minScale at half the header height and
            // maxScale at the full height. With height 400 and scales 1 to 5, scrollY 300 gives
            // (300-200)*4/200+1 = 3; at or below 200 it is held at 1.
            if (scrollY <= height) {
                float min = activity.minScale;
                float half = height / 2.0F;
                activity.scale = (scrollY - half) * (activity.maxScale - min) / half + min;
                activity.scale = Math.max(min, activity.scale);
                activity.headerView.setScale(activity.scale);
            }
            // Once scrolled past the header, the title bar takes the button color at full opacity
            // and returns early.
            if (scrollY >= height) {
                activity.mCommonHeader.setBackgroundColor(activity.buttonColor);
                return;
            }
            activity.mCommonHeader.setBackgroundColorAlpha(2131100247, 0);
        }
    }

    static void switchCategory(BrandShopDetailActivity activity, String category) {
        activity.loadCategory(category, false);
    }

    static void applyColors(BrandShopDetailActivity activity) {
        // -1 is opaque white and -14540254 is 0xFF222222 dark gray, used when the server color
        // does not parse.
        int bgColor = AppUtils.parseColor(activity.detailInfo.bgColor, -1);
        activity.mListView.setBackgroundColor(bgColor);
        activity.mTabLayout.setBackgroundColor(bgColor);
        activity.mAllProductTitle.setBackgroundColor(bgColor);
        // buttonColor must be set before scrolling past the header, or the bar turns transparent
        // black (0).
        activity.buttonColor = AppUtils.parseColor(activity.detailInfo.buttonColor, -14540254);
    }

    static void loadCategories(BrandShopDetailActivity activity) {
        String museumId = activity.museumId;
        BrandShopCategoryCallback callback = new BrandShopCategoryCallback(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("museumId", museumId);
        BrandApi.getHost("/brand/category/", BrandShopCategoryDTO.class, callback, params);
    }

    static void loadHotSale(BrandShopDetailActivity activity) {
        String brandId = activity.brandId;
        BrandShopHotSaleCallback callback = new BrandShopHotSaleCallback(activity);
        HashMap<String, Object> params = new HashMap<>();
        params.put("brandId", brandId);
        BrandApi.getHost("/brand/saleMonth/", BrandShopHotSaleDTO.class, callback, params);
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareBrandShop(shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareBrandShop(shareInfo, true);
    }
}
