/*
 * Shows the user's favorites in three tabs (products, brands and stores) that share one
 * pull-to-refresh list, whose adapter is swapped when the tab changes. Each tab keeps its own page
 * counter (page1, page2, page3) and posts to the same list endpoint with type 1, 2 or 3; callback
 * objects receive the results. collectType records the active tab and decides which show method
 * has any effect. needsReload makes the next tab switch refetch that tab from page 1. List rows
 * are swipe layouts, and a touch down while any row is open closes the open rows in all three
 * adapters.
 */
package com.mia.miababy.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.SwipeLayout.Status;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.adapter.BrandCollectAdapter;
import com.mia.miababy.adapter.ProductCollectAdapter;
import com.mia.miababy.adapter.StoreCollectAdapter;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.api.BrandFavoriteApi;
import com.mia.miababy.api.RequestParam;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectBrandList;
import com.mia.miababy.dto.CollectProductList;
import com.mia.miababy.dto.CollectStoreList;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.uiwidget.CollectBrandItem$CollectBrandItemListener;
import com.mia.miababy.uiwidget.CollectProductItem$CollectProductItemListener;
import com.mia.miababy.uiwidget.CollectStoreItem$CollectStoreItemListener;
import com.mia.miababy.uiwidget.ProductBuyDialog;
import com.mia.miababy.uiwidget.ViewWrapper;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CollectActivity extends BaseActivity
        implements View.OnClickListener, CollectBrandItem$CollectBrandItemListener, CollectProductItem$CollectProductItemListener, CollectStoreItem$CollectStoreItemListener {
    /**
     * Set to true whenever dispatchTouchEvent closes open swipe rows.
     */
    boolean closingSwipe;
    TextView editButton;
    boolean refreshPending;
    TextView emptyView;
    View bottomBar;
    int page;
    ArrayList<MYBrand> brands;
    ArrayList<MYProductInfo> products;
    ArrayList<MYStoreInfo> stores;
    ProductCollectAdapter productAdapter;
    BrandCollectAdapter brandAdapter;
    StoreCollectAdapter storeAdapter;
    boolean emptyHintShown;
    /**
     * Next product page to request; it is reset to 1 on reload, on login and on a forced tab
     * reload. page2 and page3 do the same for brands and stores.
     */
    int page1 = 1;
    int page2 = 1;
    private Button reloadButton;
    private boolean swipeOpened;
    int page3 = 1;
    /**
     * Set by the reload button. The next tab selection then hides the list, shows loading, resets
     * that tab's page to 1, refetches, and clears this flag.
     */
    boolean needsReload;
    private RelativeLayout tabLayout;
    /**
     * When true, showEmptyView leaves the brand empty text as it is; only when false does it set
     * collect_tip. storeHintEnabled works the same way for stores.
     */
    boolean brandHintEnabled = true;
    boolean storeHintEnabled = true;
    int scrollOffset;
    int lastVisibleItem;
    int totalItemCount;
    View scrollTopView;
    LinearLayout reloadLayout;
    /**
     * Null until onCreate calls selectProductTab; every show method and showEmptyView compare
     * against it.
     */
    CollectActivity$CollectType collectType;
    PullToRefreshListView listView;
    RelativeLayout productTab;
    RelativeLayout brandTab;
    RelativeLayout storeTab;
    TextView productTabText;
    TextView brandTabText;
    TextView storeTabText;
    View indicatorView;

    /**
     * Hides the reload and empty views so the list can be revealed after an error or empty state.
     */
    final void showListView() {
        reloadLayout.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if products is already the active tab. Without a pending reload, isRefresh true
     * skips showProducts; onCreate relies on this because it requests products itself right
     * afterwards.
     */
    private void selectProductTab(boolean isRefresh) {
        if (collectType != CollectActivity$CollectType.Product) {
            this.collectType = CollectActivity$CollectType.Product;
            productTabText.setSelected(true);
            brandTabText.setSelected(false);
            storeTabText.setSelected(false);
            storeTabText.setTextColor(getResources().getColor(R.color.text_color));
            productTabText.setTextColor(getResources().getColor(R.color.dark_red));
            brandTabText.setTextColor(getResources().getColor(R.color.text_color));

            ViewWrapper wrapper = new ViewWrapper(indicatorView);
            // Slides the indicator back to x=0, the first third of the width.
            ObjectAnimator.ofFloat(wrapper, "translationX", 0).start();
            // A pending reload hides the list and fetches page 1 again instead of showing the
            // cached products.
            if (needsReload) {
                listView.setVisibility(View.GONE);
                showLoading();
                listView.setAdapter(productAdapter);
                page1 = 1;
                requestProducts();
                needsReload = false;
            } else if (!isRefresh) {
                showProducts(true);
            }
            // Only the product tab shows the bottom bar; the brand and store tabs hide it.
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Ignored unless products is the active tab. With no data it still installs productAdapter and
     * shows the empty view. With data it re-installs the adapter only when none is set or
     * isRefresh is true, then refreshes the rows.
     */
    private void showProducts(boolean isRefresh) {
        if (collectType == CollectActivity$CollectType.Product) {
            if (this.products == null || this.products.size() == 0) {
                listView.setAdapter(productAdapter);
                showEmptyView();
            } else {
                if (listView.getRefreshableView().getAdapter() == null || isRefresh)
                    listView.setAdapter(productAdapter);
                productAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Brand counterpart of showProducts, with the same empty-list and isRefresh handling.
     */
    final void showBrands(boolean isRefresh) {
        if (collectType == CollectActivity$CollectType.Brand) {
            if (brands == null || brands.size() == 0) {
                listView.setAdapter(brandAdapter);
                showEmptyView();
            } else {
                if (listView.getRefreshableView().getAdapter() == null || isRefresh) {
                    listView.setAdapter(brandAdapter);
                }
                brandAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Store counterpart of showProducts, with the same empty-list and isRefresh handling.
     */
    final void showStores(boolean isRefresh) {
        if (collectType == CollectActivity$CollectType.Store) {
            if (stores == null || stores.size() == 0) {
                listView.setAdapter(storeAdapter);
                showEmptyView();
            } else {
                if (listView.getRefreshableView().getAdapter() == null || isRefresh)
                    listView.setAdapter(storeAdapter);
                storeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Fetches page page1 of favorite products (type 1); callers set page1 first, and
     * CollectProductListCallback receives the response.
     */
    final void requestProducts() {
        BrandFavoriteApi.request("http://api.shop.example/collect/getLists/", CollectProductList.class, new CollectProductListCallback(this),
                new RequestParam("page", page1),
                new RequestParam("type", 1));
    }

    /**
     * Unlike the product tab, switching here without a pending reload always calls
     * showBrands(true), which re-installs brandAdapter.
     */
    final void selectBrandTab() {
        if (collectType != CollectActivity$CollectType.Brand) {
            this.collectType = CollectActivity$CollectType.Brand;
            productTabText.setSelected(false);
            storeTabText.setSelected(false);
            brandTabText.setSelected(true);
            storeTabText.setTextColor(getResources().getColor(R.color.text_color));
            productTabText.setTextColor(getResources().getColor(R.color.text_color));
            brandTabText.setTextColor(getResources().getColor(R.color.dark_red));

            // the indicator covers one third of the screen width
            int screenWidth = UiUtils.getScreenWidth();
            ViewWrapper wrapper = new ViewWrapper(indicatorView);
            // Example: on a screen 1080 pixels wide the indicator moves to x=360, the start of the
            // second third.
            ObjectAnimator.ofFloat(wrapper, "translationX", screenWidth / 3).start();
            if (needsReload) {
                listView.setVisibility(View.GONE);
                showLoading();
                listView.setAdapter(brandAdapter);
                page2 = 1;
                requestBrands();
                needsReload = false;
            } else {
                showBrands(true);
            }
            // The bottom bar is hidden on this tab and shown again only by selectProductTab.
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches page page2 of favorite brands (type 2) through CollectBrandListCallback.
     */
    final void requestBrands() {
        BrandFavoriteApi.request("http://api.shop.example/collect/getLists/", CollectBrandList.class, new CollectBrandListCallback(this),
                new RequestParam("page", page2),
                new RequestParam("type", 2));
    }

    /**
     * Fetches page page3 of favorite stores (type 3) through CollectStoreListCallback.
     */
    final void requestStores() {
        BrandFavoriteApi.request("http://api.shop.example/collect/getLists/", CollectStoreList.class, new CollectStoreListCallback(this),
                new RequestParam("page", page3),
                new RequestParam("type", 3));
    }

    /**
     * Products always get collect_tipname. Brand and store text is set only when their hint flag
     * is false; otherwise the view keeps the text it already had. In every case the view is made
     * visible and registered as the list's empty view.
     */
    final void showEmptyView() {
        if (collectType == CollectActivity$CollectType.Product) {
            emptyView.setText(R.string.collect_tipname);
        } else if (collectType == CollectActivity$CollectType.Brand) {
            if (!brandHintEnabled)
                emptyView.setText(R.string.collect_tip);
        } else if (collectType == CollectActivity$CollectType.Store) {
            if (!storeHintEnabled)
                emptyView.setText(R.string.collect_tipname3);
        }
        emptyView.setVisibility(View.VISIBLE);
        listView.setEmptyView(emptyView);
    }

    final void selectStoreTab() {
        if (collectType != CollectActivity$CollectType.Store) {
            this.collectType = CollectActivity$CollectType.Store;
            productTabText.setSelected(false);
            brandTabText.setSelected(false);
            storeTabText.setSelected(true);
            productTabText.setTextColor(getResources().getColor(R.color.text_color));
            brandTabText.setTextColor(getResources().getColor(R.color.text_color));
            storeTabText.setTextColor(getResources().getColor(R.color.dark_red));

            int screenWidth = UiUtils.getScreenWidth();
            ViewWrapper wrapper = new ViewWrapper(indicatorView);
            // Multiplying before dividing keeps precision: a width of 1001 gives 667, where 2 *
            // (1001 / 3) would give 666.
            ObjectAnimator.ofFloat(wrapper, "translationX", screenWidth * 2 / 3).start();
            if (needsReload) {
                listView.setVisibility(View.GONE);
                showLoading();
                listView.setAdapter(storeAdapter);
                page3 = 1;
                requestStores();
                needsReload = false;
            } else {
                showStores(true);
            }
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Closes every brand row that is fully open; together with closeProductSwipes and
     * closeStoreSwipes it covers all three adapters. A null list of open layouts is skipped.
     */
    public final void recordChannel() {
        List<SwipeLayout> openLayouts = brandAdapter.getOpenLayouts();
        if (openLayouts != null) {
            for (SwipeLayout s : openLayouts) {
                if (s.getOpenStatus() == Status.Open) {
                    s.close();
                }
            }
        }
    }

    @Override
	public final void initHeader() {
        // Binds the header's left area, title, edit button and center area, plus the bottom bar,
        // to their listener objects. onCreate calls this right after setContentView, because every
        // lookup needs the inflated layout.
        LinearLayout left = (LinearLayout) findViewById(R.id.left_container);
        left.setOnClickListener(new CollectHeaderLeftClickListener(this));

        TextView textCenter = (TextView) findViewById(R.id.center_text);
        textCenter.setText(R.string.str_my_favorite);

        bottomBar = findViewById(R.id.bottom_bar);
        bottomBar.setOnClickListener(new CollectBottomBarClickListener(this));

        editButton = (TextView) findViewById(R.id.right_button);
        editButton.setOnClickListener(new CollectEditButtonClickListener(this));

        findViewById(R.id.center_item_container).setOnClickListener(new CollectHeaderCenterClickListener(this));
    }

    // a touch while any swipe item is open closes all open items
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN checks for open rows, and it checks all three adapters whatever the
        // active tab is.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            List<SwipeLayout> openLayouts = productAdapter.getOpenLayouts();
            if (openLayouts != null) {
                for (SwipeLayout s : openLayouts) {
                    if (s.getOpenStatus() == Status.Open) {
                        swipeOpened = true;
                    }
                }
            }

            List<SwipeLayout> brandOpenLayouts = brandAdapter.getOpenLayouts();
            if (brandOpenLayouts != null) {
                for (SwipeLayout s : brandOpenLayouts) {
                    if (s.getOpenStatus() == Status.Open) {
                        swipeOpened = true;
                    }
                }
            }

            List<SwipeLayout> storeOpenLayouts = storeAdapter.getOpenLayouts();
            if (storeOpenLayouts != null) {
                for (SwipeLayout s : storeOpenLayouts) {
                    if (s.getOpenStatus() == Status.Open) {
                        swipeOpened = true;
                    }
                }
            }
        }

        // swipeOpened is set back to false at once, so the closing runs once per down that found
        // an open row; the event still goes to super afterwards.
        if (swipeOpened) {
            closingSwipe = true;
            swipeOpened = !swipeOpened;
            closeProductSwipes();
            recordChannel();
            closeStoreSwipes();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Closes every product row that is fully open; a null list of open layouts is skipped.
     */
    public final void closeProductSwipes() {
        List<SwipeLayout> openLayouts = productAdapter.getOpenLayouts();
        if (openLayouts != null) {
            for (SwipeLayout s : openLayouts) {
                if (s.getOpenStatus() == Status.Open) {
                    s.close();
                }
            }
        }
    }

    /**
     * Closes every store row that is fully open; a null list of open layouts is skipped.
     */
    public final void closeStoreSwipes() {
        List<SwipeLayout> openLayouts = storeAdapter.getOpenLayouts();
        if (openLayouts != null) {
            for (SwipeLayout s : openLayouts) {
                if (s.getOpenStatus() == Status.Open) {
                    s.close();
                }
            }
        }
    }

    @Override
    public void onAddCart(MYProductInfo product) {
        // Passes the product's id, first picture and sale price to ProductBuyDialog;
        // CollectAddCartCallback receives the outcome.
        ProductBuyDialog.addToCartOrShowBuyDialog(this, product.id, product.getFirstPic(), product.sale_price, new CollectAddCartCallback(this));
    }

    @Override
    public void onCancelCollect(MYBrand brand) {
        String id = brand.id;
        CollectCancelBrandCallback callback = new CollectCancelBrandCallback(this, brand);
        if (!TextUtils.isEmpty(id))
            BrandFavoriteApi.request("http://api.shop.example/collect/cancelCollect", BaseDTO.class, callback,
                    new RequestParam("id", id),
                    new RequestParam("type", 2));
    }

    @Override
    public void onCancelCollect(MYProductInfo product) {
        String id = product.id;
        CollectCancelProductCallback callback = new CollectCancelProductCallback(this, product);
        if (!TextUtils.isEmpty(id))
            BrandFavoriteApi.request("http://api.shop.example/collect/cancelCollect", BaseDTO.class, callback, new RequestParam("id", id),
                    new RequestParam("type", 1));
    }

    @Override
    public void onCancelCollect(MYStoreInfo store) {
        String id = store.id;
        CollectCancelStoreCallback callback = new CollectCancelStoreCallback(this, store);
        if (!TextUtils.isEmpty(id))
            BrandFavoriteApi.request("http://api.shop.example/collect/cancelCollect", BaseDTO.class, callback,
                    new RequestParam("id", id),
                    new RequestParam("type", 3));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scroll_top:
                // Position 0 of the inner list is the spacer header added in onCreate.
                listView.getRefreshableView().setSelection(0);
                break;
            case R.id.reload:
                // needsReload stays true after this refetch, so the next tab switch reloads that
                // tab too.
                needsReload = true;
                reloadLayout.setVisibility(View.GONE);
                showLoading();

                // Only the active tab's cached list is cleared and refetched from page 1; the
                // early returns stop after the matching tab.
                if (collectType == CollectActivity$CollectType.Product) {
                    if (products != null) {
                        products.clear();
                    }
                    page1 = 1;
                    requestProducts();
                    return;
                }

                if (collectType == CollectActivity$CollectType.Brand) {
                    if (brands != null) {
                        brands.clear();
                    }
                    page2 = 1;
                    requestBrands();
                    return;
                }

                if (collectType == CollectActivity$CollectType.Store) {
                    if (stores != null) {
                        stores.clear();
                    }
                    page3 = 1;
                    requestStores();
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);

        this.initHeader();

        this.emptyView = (TextView) findViewById(R.id.empty_layout);
        scrollTopView = findViewById(R.id.scroll_top);
        scrollTopView.setOnClickListener(this);
        reloadLayout = (LinearLayout) findViewById(R.id.reload_layout);
        reloadButton = (Button) reloadLayout.findViewById(R.id.reload);
        reloadButton.setOnClickListener(this);
        tabLayout = (RelativeLayout) findViewById(R.id.list_tab);
        productTab = (RelativeLayout) tabLayout.findViewById(R.id.tab_product);
        brandTab = (RelativeLayout) tabLayout.findViewById(R.id.tab_brand);
        storeTab = (RelativeLayout) tabLayout.findViewById(R.id.tab_store);
        productTabText = (TextView) tabLayout.findViewById(R.id.text_product);
        brandTabText = (TextView) tabLayout.findViewById(R.id.text_brand);
        storeTabText = (TextView) tabLayout.findViewById(R.id.text_store);
        productTabText.setText(getString(R.string.collect_good));
        brandTabText.setText(getString(R.string.collect_brand));
        storeTabText.setText(getString(R.string.collect_store));

        indicatorView = tabLayout.findViewById(R.id.indicator);
        indicatorView.setVisibility(View.VISIBLE);
        int screenWidth = UiUtils.getScreenWidth();
        RelativeLayout.LayoutParams indicatorLp = (RelativeLayout.LayoutParams) indicatorView.getLayoutParams();
        // The indicator is a third of the screen wide, for example 360 px on a 1080 px screen,
        // which matches the offsets used by the tab select methods.
        indicatorLp.width = screenWidth / 3;
        indicatorView.setLayoutParams(indicatorLp);

        productTab.setOnClickListener(new CollectProductTabClickListener(this));
        brandTab.setOnClickListener(new CollectBrandTabClickListener(this));
        storeTab.setOnClickListener(new CollectStoreTabClickListener(this));

        this.listView = (PullToRefreshListView) findViewById(R.id.list_view);
        this.listView.setPtrEnabled(true);

        LinearLayout headerView = new LinearLayout(this);
        // -1 is MATCH_PARENT; this empty header pads the top of the list by
        // collect_header_view_height.
        headerView.setLayoutParams(new AbsListView.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.collect_header_view_height)));
        this.listView.getRefreshableView().addHeaderView(headerView);
        productAdapter = new ProductCollectAdapter(this, this);
        brandAdapter = new BrandCollectAdapter(this, this);
        storeAdapter = new StoreCollectAdapter(this, this);
        this.listView.setAdapter(productAdapter);
        // collectType is still null here, so the full body runs: it highlights the product tab,
        // places the indicator and shows the bottom bar, but skips showProducts because isRefresh
        // is true and needsReload is false.
        selectProductTab(true);
        listView.setOnRefreshListener(new CollectRefreshListener(this));
        listView.setOnLoadMoreListener(new CollectLoadMoreListener(this));
        listView.setOnItemClickListener(new CollectItemClickListener(this));
        listView.setOnScrollListener(new CollectScrollListener(this));

        // The first product page is requested only after all listeners are set, with page1 still
        // at its initial 1.
        this.showLoading();
        this.requestProducts();
    }

    /**
     * Refetches page 1 of whichever tab is active; nothing happens while collectType is null.
     */
    public void onEventLogin() {
        if (this.collectType == CollectActivity$CollectType.Product) {
            this.page1 = 1;
            this.requestProducts();
        } else if (this.collectType == CollectActivity$CollectType.Brand) {
            this.page2 = 1;
            this.requestBrands();
        } else if (this.collectType == CollectActivity$CollectType.Store) {
            this.page3 = 1;
            this.requestStores();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume sends a request through ApiRequestManager2 with a CollectResumeCallback
        // bound to this activity.
        ApiRequestManager2.request(new CollectResumeCallback(this));
    }

}
