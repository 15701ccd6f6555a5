/*
 * Shows one outlet's product list. It reads the outlet id from the launch intent, fetches the
 * outlet info through HomeApi, and pages products into a pull-to-refresh list through
 * OutletProductAdapter. Static helpers fed by the info callbacks rebuild the header area: they
 * choose a header view by outlet type and fill dataList with fixed rows, which come before the
 * coupon rows and the products. ItemTypeAdapter maps each adapter item to one of seven view types
 * and binds it, while ProductsLoader parses each product page and, on the first page, updates the
 * filter and selection controls. Filter, sort, pull-to-refresh and error-retry events lead either
 * to a new outlet-info request or to adapter.refresh().
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.OutletInfoDTO;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.OutletHeaderData;
import com.mia.miababy.model.ShapeSpecialInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.product.brand.BrandCouponItem;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class OutletProductsActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, CategoryCommonPropertyView.CategoryCallBack, CategoryCommonPropertyView.CategoryClickListener, SelectionBar.SelectionChangedListener, ShareDialog.OnShareClickListener {

	/**
	 * Taken from the "id" query parameter when the activity is opened by URI, otherwise from a
	 * string extra. It is sent with every outlet-info request and with the analytics page
	 * parameters.
	 */
	String outletId;
	/**
	 * Sharing, error retry and the loading screen in loadData all branch on whether this is null.
	 * ProductsLoader writes into it on each first page.
	 */
	MYOutlet outlet;
    /**
     * Brand of a type 2 outlet, taken in updateBrandInfo and used by the favorite button.
     */
    MYBrand brand;

	CommonHeader header;
	View scrollToTopView;
	PullToRefreshListView listView;
	RequestAdapter adapter;

    CategoryCommonPropertyView propertyView;
    private CategoryCommonPropertyView filterView;
    SelectionBar selectionBar;
    private FrameLayout filterContainer;
    private FrameLayout selectionContainer;

    PageLoadingView pageLoadingView;
    
    View headerView;
    TextView brandShareView;
    /**
     * When true, every coupon row is shown; when false, at most one row. Toggled by tapping the
     * coupon-more row.
     */
    boolean couponExpanded;
    private LinearLayout couponMoreLayout;
    ImageView couponMoreArrow;
    View spacer;

    /**
     * Position onCategoryChanged scrolls to. updateHeader sets it per outlet type: 2, 3, or the
     * number of shape rows plus one.
     */
    int headerCount;

    /**
     * Fixed rows placed before coupon rows and products: shape images or a coupon-toggle marker,
     * then the selection bar, the filter and an optional remain-time row. Product positions are
     * offset by its size.
     */
    ArrayList<MYData> dataList = new ArrayList<MYData>();
    /**
     * Coupons are laid out two per row; product positions are also offset by the number of coupon
     * rows.
     */
    ArrayList<MYCoupon> couponList = new ArrayList<MYCoupon>();

    private OutletRemainTimeView remainTimeView;

    private final int viewTypeNone = 0;
    private final int viewTypeBrand = 1;
    private final int viewTypeProducts = 2;

    RequestAdapter.ListLoadCallback loadListener = new OutletProductLoadCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.outlet_products);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        // Lets the loading view switch between its loading or error state and the list.
        pageLoadingView.setContentView(listView);

        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.scrollToTopView = this.findViewById(R.id.scroll_to_top);
        this.propertyView = (CategoryCommonPropertyView) this.findViewById(R.id.category_property);

        this.scrollToTopView.setOnClickListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.propertyView.setCategoryClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.listView.setOnScrollListener(new OutletProductsScrollListener(this));

        Uri uri = this.getIntent().getData();
        this.outletId = uri != null ? uri.getQueryParameter("id") : this.getIntent().getStringExtra("");

        this.initTitleBar();

        couponMoreLayout = new LinearLayout(this);
        couponMoreLayout.setOrientation(LinearLayout.VERTICAL);
        couponMoreLayout.setId(R.id.brand_coupon_more);
        couponMoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        couponMoreArrow = new ImageView(this);
        couponMoreArrow.setImageResource(R.drawable.brand_more_coupon_icon);
        couponMoreArrow.setPadding(0, UiUtils.dpToPx(10.0f), 0, UiUtils.dpToPx(10.0f));
        couponMoreArrow.setBackgroundColor(Color.WHITE);
        couponMoreArrow.setVisibility(View.GONE);
        couponMoreLayout.addView(couponMoreArrow);
        couponMoreLayout.setOnClickListener(this);

        spacer = new View(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(10.0f));
        spacer.setLayoutParams(layoutParams);
        spacer.setVisibility(View.GONE);
        couponMoreLayout.addView(spacer);

        this.selectionBar = new SelectionBar(this);
        // The mask always has the low four bits set and gains bit 32 only for plus members.
        int mask = (UserSession.isPlusMember() ? 32 : 0) | 0xf;
        selectionBar.applyVisibilityMask(mask);
        this.selectionBar.setActionListener(this);
        // Stays hidden until ProductsLoader finds products. It is wrapped in a container so
        // getView can hand out that same container as the selection row.
        this.selectionBar.setVisibility(View.GONE);

        this.selectionContainer = new FrameLayout(this);
        this.selectionContainer.addView(this.selectionBar);

        // A second property view hosted inside the list and linked to the fixed propertyView
        // through setRelationView. It stays hidden until the first product page is parsed.
        this.filterView = new CategoryCommonPropertyView(this);
        this.filterView.setVisibility(View.GONE);

        this.filterContainer = new FrameLayout(this);
        this.filterContainer.addView(this.filterView);


        SmartFooterView footerView = new SmartFooterView(this);
        // The footer is added before setAdapter below, which older ListView versions require.
        listView.getRefreshableView().addFooterView(footerView, null, false);
		listView.setPtrEnabled(true);
		listView.enableManualShowLoadMoreLoading();
        this.adapter = new OutletProductAdapter(this, loadListener, new ItemTypeAdapter());
        this.adapter.setFooterView(footerView);

        // Content height given to the adapter: real display height less the status bar, the title
        // bar, a 46dp band and the measured remain-time view.
        int listHeight = UiUtils.getRealDisplayHeight() - UiUtils.getStatusBarHeight() - UiUtils.getDimensionPixelSize(R.dimen.title_bar_height) - UiUtils.dpToPx(46.0f) - UiUtils.measureHeight(remainTimeView);
        this.adapter.setContentHeight(listHeight);
        this.listView.setAdapter(adapter);
        this.filterView.setCategoryCallBack(this);
        filterView.setRelationView(this.propertyView);
        propertyView.setInitiativeGetData(true);
		// The outlet-info request starts only after the adapter and listeners exist, because its
		// callbacks rebuild rows through the adapter.
		this.loadData();
	}

    @Override
	public void initTitleBar(){
        // The title comes from the "title" extra. The right button becomes the share button
        // handled in onClick.
        String title = this.getIntent().getStringExtra("title");
        this.header.getTitleTextView().setText(title);

        this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.header.getRightButton().setOnClickListener(this);
	}

    @Override
    public final void onCategoryChanged() {
        // Jumps past the header rows so the list restarts at the selection area after a category
        // change.
        listView.getRefreshableView().setSelection(headerCount);
    }


    @Override
	public void onClick(View v) {
		switch (v.getId()) {
            case R.id.header_right_btn:
                // Sharing needs loaded outlet data, so the tap is ignored until then.
                if(outlet == null){
                    return;
                }

                ShareDialog dialog = new ShareDialog(this);
                dialog.setOnShareClickListener(this);
                dialog.show();
                break;

            case R.id.brand_coupon_more:
                // Flipping the flag and notifying the adapter changes how many coupon rows are
                // shown. The arrow is turned 180 degrees while the list is expanded.
                couponExpanded = !couponExpanded;
                couponMoreArrow.setRotation(couponExpanded ? 180.0f : 0.0f);
                adapter.notifyDataSetChanged();
                break;
            case R.id.outletBrandShareId:
                this.handleBrandClick();
                break;

			case R.id.scroll_to_top:
				listView.getRefreshableView().setSelection(0);
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        // Ties the outlet id to this page for analytics.
        Analytics.addPageParam(this, "", this.outletId, mUuid);
	}

	private void loadData() {
        // The loading screen appears only on the first load. Later reloads, such as
        // pull-to-refresh, keep the current content visible.
        if (outlet == null) {
            pageLoadingView.showLoading();
        }
        HomeApi.getOutletLists(this.outletId, new OutletInfoCallback(this));
    }

    /**
     * Retry after an error: without outlet info the whole page is loaded again; otherwise only the
     * product list is requested again.
     */
    public void onEventErrorRefresh() {
        if (this.outlet == null) {
            this.loadData();
        } else {
            adapter.refresh();
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-to-refresh requests the outlet info again, not only the product list.
        this.loadData();
    }

    @Override
    public void onLoadMore() {
        // Next product page, requested when the list nears its end.
        adapter.loadMore();
    }

    @Override
    public final void onFilterApplied() {
        // A new filter restarts product paging from the first page.
        adapter.refresh();
    }

    @Override
    public void onSelectionChanged() {
        // A new sort selection also restarts paging from the first page.
        adapter.refresh();
    }

    @Override
    public void onShareToWechatClick() {
        ShareHelper.shareOutlet(this.outlet, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareOutlet(this.outlet, true);
    }

    @Override
    public void onShareToWeiboClick() {
        WeiboShare.shareOutlet(this, this.outlet);
    }

    @Override
    public void onShareToQQClick() {
        QqShareHelper.shareOutletToQzone(this, this.outlet);
    }

    public void onEventLogin() {
        // Reached after the login that handleBrandClick started, so the favorite toggle is tried
        // again.
        this.handleBrandClick();
    }

	private void handleBrandClick() {
        // Without a session, this activity is registered as the login target so onEventLogin can
        // retry after login.
        if(!UserSession.isLoggedIn()){
            EventDispatcher.registerLoginTarget(this);
            ActivityLauncher.openLoginWithoutWeChat(this);
            return;
        }

        // Clicks on the button are turned off before the favorite request, so repeated taps can't
        // send a second toggle.
        this.brandShareView.setClickable(false);
        BrandApi.toggleBrandFavorite(this.brand, new OutletRefreshCallback(this));
	}

    // Coupons are shown two per row; when collapsed only the first row is shown.
    static int getCouponRowCount(OutletProductsActivity activity) {
        if (activity.couponExpanded) {
            // Ceiling division: 5 coupons expanded give (5 + 1) / 2 = 3 rows. Collapsed they give
            // 1 row, and an empty list gives 0 either way.
            return (activity.couponList.size() + 2 - 1) / 2;
        }
        return activity.couponList.isEmpty() ? 0 : 1;
    }

    /**
     * Runs on each outlet-info response. The share button is shown only when outlet is set, and
     * for type 2 outlets the brand favorite button is set up.
     */
    static void updateBrandInfo(OutletProductsActivity activity, OutletInfoDTO dto) {
        activity.header.getRightButton().setVisibility(activity.outlet != null ? View.VISIBLE : View.GONE);
        if (dto.getOutletType() == 2) {
            activity.brand = dto.getBrandInfo();
            if (activity.brand != null && !TextUtils.isEmpty(activity.brand.id)) {
                // The favorite button is created once and inserted at index 0 of the header's
                // right container. After that, each response asks again whether the brand is
                // collected, and BrandFavoriteStateCallback handles the answer.
                if (activity.brandShareView == null) {
                    activity.brandShareView = new TextView(activity);
                    activity.brandShareView.setId(R.id.outletBrandShareId);
                    activity.brandShareView.setBackgroundResource(R.drawable.btn_title_bar_product_detail_favorite);
                    activity.brandShareView.setPadding(0, 0, UiUtils.dpToPx(10.0f), 0);
                    activity.brandShareView.setOnClickListener(activity);
                    activity.header.getRightContainer().addView(activity.brandShareView, 0);
                }
                BrandApi.checkCollected(activity.brand.id, 2, new BrandFavoriteStateCallback(activity));
                return;
            }
            // A brand without an id hides any favorite button made earlier.
            if (activity.brandShareView != null) {
                activity.brandShareView.setVisibility(View.GONE);
            }
        }
    }

    static void updateHeader(OutletProductsActivity activity, OutletInfoDTO dto) {
        // A null response leaves the current header and rows untouched.
        if (dto == null) {
            return;
        }
        // The previous header view is removed first, so repeated loads don't stack headers.
        if (activity.headerView != null) {
            activity.listView.getRefreshableView().removeHeaderView(activity.headerView);
        }
        activity.dataList.clear();
        int outletType = dto.getOutletType();
        // Type 0 gets the plain outlet header with its separator.
        if (outletType == 0) {
            activity.headerView = new OutletProductsHeaderView(activity);
            activity.listView.getRefreshableView().addHeaderView(activity.headerView, null, false);
            ((OutletProductsHeaderView) activity.headerView).setData(dto.getOutlet());
            ((OutletProductsHeaderView) activity.headerView).showSeparator();
            activity.headerCount = 2;
        } else if (outletType == 1) {
            // Type 1 gets the brand header and an async coupon query. Marker 3 becomes the
            // coupon-more toggle row.
            activity.headerView = new OutletBrandHeaderView(activity);
            activity.listView.getRefreshableView().addHeaderView(activity.headerView, null, false);
            ((OutletBrandHeaderView) activity.headerView).bind(dto.getBrandInfo(), dto.getOutlet());
            CouponApi.queryCouponBatchList(ReceiveCoupon.ReceiveCouponType.outlet, activity.outletId, new OutletCouponCallback(activity));
            activity.dataList.add(new OutletHeaderData(3));
            activity.headerCount = 3;
        } else if (outletType == 2) {
            // Type 2 adds no header view. Its shape rows go first, and headerCount counts them
            // plus one.
            if (dto.getShapeSpecialInfo() != null) {
                activity.dataList.addAll(dto.getShapeSpecialInfo());
            }
            activity.headerCount = activity.dataList.size() + 1;
        }
        // Each known type ends with the selection bar and filter marker rows. A remain-time row is
        // added only when the outlet asks for it.
        activity.dataList.add(new OutletHeaderData(0));
        activity.dataList.add(new OutletHeaderData(1));
        if (dto.getOutlet().isShowRemainTime()) {
            activity.dataList.add(new OutletHeaderData(2, dto.getOutlet()));
        }
        activity.adapter.notifyDataSetChanged();
    }

    static void updateFavoriteState(OutletProductsActivity activity) {
        if (activity.brandShareView != null) {
            // Mirrors brand.fancied_by_me onto the button's selected state. brand must be non-null
            // whenever the button exists.
            activity.brandShareView.setSelected(activity.brand.fancied_by_me);
        }
    }

    @Override
    public final void onFilterChanged(boolean selected, CategoryDto.FilterButtonValue value) {
    }

    /**
     * Turns each adapter item into one of seven row views, building a view only when no recycled
     * one is given and then binding the data for that row type.
     */
    private final class ItemTypeAdapter extends RequestAdapter.ItemViewFactory {

        private final int productType = 0;
        private final int selectionBarType = 1;
        private final int filterType = 2;
        private final int shapeImageType = 3;
        private final int remainTimeType = 4;
        private final int couponMoreType = 5;
        private final int couponType = 6;

        /**
         * ListView requires each value from getItemViewType to be below this count, so types run 0
         * to 6.
         */
        private final int viewTypeCount = 7;

        public final Object getRequestTag() {
            return OutletProductsActivity.this;
        }

        public final Context getContext() {
            return OutletProductsActivity.this;
        }

        @Override
        public final int getItemViewType(int position) {
            // The type is chosen by the item's class. OutletHeaderData types 0 to 3 map to the
            // fixed rows; other items fall through to the base factory.
            MYData data = adapter.getItem(position);
            if (data instanceof MYProductInfo) {
                return productType;
            } else if (data instanceof ShapeSpecialInfo) {
                return shapeImageType;
            } else if (data instanceof OutletHeaderData) {
                int type = ((OutletHeaderData) data).type;
                if (type == 0) {
                    return selectionBarType;
                } else if (type == 1) {
                    return filterType;
                } else if (type == 2) {
                    return remainTimeType;
                } else if (type == 3) {
                    return couponMoreType;
                }
            } else if(data instanceof MYCoupon){
                return couponType;
            }
            return super.getItemViewType(position);
        }

        @Override
        public final int getViewTypeCount() {
            return this.viewTypeCount;
        }

        @Override
        public final View getView(MYData data, int position, boolean isFirst, boolean isLast, View contentView, ViewGroup parent) {
            int type = this.getItemViewType(position);
            // The selection, filter and coupon-more rows always return the same shared view
            // object, not a new one.
            if(contentView == null){
                switch (type){
                    case productType:
                        contentView = new SingleColumnProductItemView(OutletProductsActivity.this);
                        break;
                    case selectionBarType:
                        contentView = selectionContainer;
                        break;
                    case filterType:
                        contentView = filterContainer;
                        break;
                    case shapeImageType:
                        contentView = new ShapeOutletImageView(OutletProductsActivity.this);
                        break;
                    case remainTimeType:
                        // Kept in a field because the remain-time binding below goes through the
                        // field, not contentView.
                        remainTimeView = new OutletRemainTimeView(OutletProductsActivity.this);
                        contentView = remainTimeView;
                        break;
                    case couponMoreType:
                        contentView = couponMoreLayout;
                        break;
                    case couponType:
                        contentView = new BrandCouponItem(OutletProductsActivity.this);
                        break;
                }
            }

            switch (type){
                case productType:
                    // Products follow the dataList rows and the coupon rows, so both are
                    // subtracted. With 3 dataList rows and 4 collapsed coupons (1 row), position 6
                    // gives product index 2.
                    int dataPosition = position - dataList.size() - (couponExpanded ? (couponList.size() + 2 - 1) / 2 : (couponList.isEmpty() ? 0 : 1) );
                    dataPosition = 0 + dataPosition * 1;
                    ArrayList<MYData> list = adapter.getLoader().getArray();
                    MYProductInfo product = (MYProductInfo) list.get(dataPosition);

                    SingleColumnProductItemView productItemView = (SingleColumnProductItemView) contentView;
                    productItemView.setData(product);
                    // The divider line is hidden only under the last loaded product.
                    productItemView.setLineVisible(dataPosition < adapter.getLoader().getArray().size() - 1);
                    break;
                case remainTimeType:
                    remainTimeView.setData(outlet);
                    break;
                case shapeImageType:
                    ShapeSpecialInfo shapeData = (ShapeSpecialInfo) dataList.get(position);
                    ShapeOutletImageView imageView = (ShapeOutletImageView)contentView;
                    imageView.setData(shapeData);
                    break;
                case couponType:
                    // Each coupon row shows a pair. The right slot is null when the pair runs past
                    // the list, as for the last row with an odd coupon count.
                    int startPosition = 0 + position * 2;
                    int finishPosition = startPosition + 1;
                    MYCoupon leftCoupon = couponList.get(startPosition);
                    MYCoupon rightCoupon = finishPosition >= couponList.size() ? null : couponList.get(finishPosition);
                    BrandCouponItem couponItem = (BrandCouponItem)contentView;
                    couponItem.setCoupons(leftCoupon, rightCoupon);
                    // The padding flags mark the first row and whether all coupons fit in one row.
                    couponItem.setContainerPadding(position == 0, couponList.size() <= 2);
                    break;
            }
            return contentView;
        }
    }

    /**
     * Parses each product page response. Only a first-page load, not a load-more, updates the
     * outlet and the filter controls.
     */
    final class ProductsLoader extends RequestAdapter.ResponseCallback {

        private final RequestAdapter.ArrayLoadStyle loadStyle;

        public ProductsLoader(RequestAdapter.ArrayLoadStyle loadStyle, RequestAdapter.PageRequest pageRequest) {
            super(pageRequest);
            this.loadStyle = loadStyle;
        }

        private boolean isLoadMore() {
            return loadStyle == RequestAdapter.ArrayLoadStyle.LOAD_MORE;
        }

        @Override
        protected final ArrayList parseResponse(BaseDTO dto) {
            CategoryDto result = (CategoryDto) dto;
            // On a first-page load, outlet must already be set, since it is written here.
            if (!isLoadMore()) {
                if (result.content.product != null && !result.content.product.isEmpty()) {
                    MYProductInfo product = result.content.product.get(0);
                    // The first product's first picture is stored on the outlet; it is cleared
                    // when the page is empty.
                    outlet.firstProductImageUrl = product.getFirstPic();
                } else {
                    outlet.firstProductImageUrl = null;
                }
                filterView.setVisibility(View.VISIBLE);
                propertyView.updateFilterValues(result.getFilterArray());
                // The selection bar is hidden when the first page returns no products.
                selectionBar.setVisibility(result.content.product == null || result.content.product.isEmpty() ? View.GONE : View.VISIBLE);
            }
            // The returned product list may be null.
            return result.content.product;
        }
    }
}
