/*
 * Shows one product's detail page as a single vertical RecyclerView list, with a header, a
 * floating head navigation, an action bar, a buy button and an optional sold-out recommendation
 * panel. loadData starts several API requests in parallel: detail, sale info, address list,
 * recommend module and brand. Their callbacks write into the activity's package-private fields and
 * then call back into the final helper methods here, such as showProductDetail, refreshItems,
 * updateHeader and updateGrouponTip. refreshItems passes the loaded models to
 * TopPickDetailAssembler, which returns the item rows. The inner adapter maps each row's class to
 * a view type and appends recommended products after those rows, two per list row. Buying,
 * sharing, collecting, address picking and spec selection come back through the listener
 * interfaces this activity implements.
 */
package com.mia.miababy.module.toppick.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.BrandApi;
import com.mia.miababy.api.ItemActionApi;
import com.mia.miababy.api.PickApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.model.MYItemConf;
import com.mia.miababy.model.MYProductAddressInfo;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailAddressList;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.couponcenter.ProductCentInfoView;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;
import com.mia.miababy.module.groupon.free.GrouponOnefenDetailNoticeItemView;
import com.mia.miababy.module.product.detail.BuyActionHelper;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;
import com.mia.miababy.module.product.detail.data.ProductAttributeData;
import com.mia.miababy.module.product.detail.data.ProductBannerData;
import com.mia.miababy.module.product.detail.data.ProductDetailBaseData;
import com.mia.miababy.module.product.detail.data.ProductGrouponData;
import com.mia.miababy.module.product.detail.data.ProductImageData;
import com.mia.miababy.module.product.detail.data.ProductLinkData;
import com.mia.miababy.module.product.detail.data.ProductRecommendData;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.module.product.detail.data.ProductTitleData;
import com.mia.miababy.module.product.detail.dialog.ShareDialog2;
import com.mia.miababy.module.product.detail.view.ItemActivityBannerView;
import com.mia.miababy.module.product.detail.view.ItemBenefitTitleView;
import com.mia.miababy.module.product.detail.view.ItemBuyNoticeView;
import com.mia.miababy.module.product.detail.view.ItemGrouponDescView;
import com.mia.miababy.module.product.detail.view.ItemGrouponTipView;
import com.mia.miababy.module.product.detail.view.ItemPlusActivityInfoView;
import com.mia.miababy.module.product.detail.view.ItemPromotionView;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;
import com.mia.miababy.module.product.detail.view.ProductItemBaseView;
import com.mia.miababy.module.toppick.detail.data.AttributeData;
import com.mia.miababy.module.toppick.detail.data.BrandExtendData;
import com.mia.miababy.module.toppick.detail.data.BrandSaleItem;
import com.mia.miababy.module.toppick.detail.data.BuyInfoData;
import com.mia.miababy.module.toppick.detail.data.CentItem;
import com.mia.miababy.module.toppick.detail.data.CentNoticeItem;
import com.mia.miababy.module.toppick.detail.data.CountdownData;
import com.mia.miababy.module.toppick.detail.data.DiscountItem;
import com.mia.miababy.module.toppick.detail.data.FreeGrouponData;
import com.mia.miababy.module.toppick.detail.data.ImageData;
import com.mia.miababy.module.toppick.detail.data.LabelValueData;
import com.mia.miababy.module.toppick.detail.data.NormalSaleItem;
import com.mia.miababy.module.toppick.detail.data.PreSaleData;
import com.mia.miababy.module.toppick.detail.data.PreSaleInfoData;
import com.mia.miababy.module.toppick.detail.data.ProductDetailData;
import com.mia.miababy.module.toppick.detail.data.ProductDetailData2;
import com.mia.miababy.module.toppick.detail.data.ProductDetailInfoData;
import com.mia.miababy.module.toppick.detail.data.ProductInfoItem;
import com.mia.miababy.module.toppick.detail.data.ProductRateData;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.module.toppick.detail.data.ProductSpuListInfo;
import com.mia.miababy.module.toppick.detail.data.PropertyItem;
import com.mia.miababy.module.toppick.detail.data.SecondKillInfoData;
import com.mia.miababy.module.toppick.detail.data.SecondKillPriceData;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.module.toppick.detail.data.TitleSubtitleData;
import com.mia.miababy.module.toppick.detail.data.TopPickDetailAssembler;
import com.mia.miababy.module.toppick.detail.data.ToppickItemBase;
import com.mia.miababy.module.toppick.detail.dialog.AddressListDialog;
import com.mia.miababy.module.toppick.detail.dialog.ProductAddressInfoView;
import com.mia.miababy.module.toppick.detail.dialog.ProductBuyDialog;
import com.mia.miababy.module.toppick.detail.view.FactoryInfoEntranceItemView;
import com.mia.miababy.module.toppick.detail.view.NewProductItemBaseView;
import com.mia.miababy.module.toppick.detail.view.ProductAttributeItemView;
import com.mia.miababy.module.toppick.detail.view.ProductBigImageItemView;
import com.mia.miababy.module.toppick.detail.view.ProductBrandExtendItemView;
import com.mia.miababy.module.toppick.detail.view.ProductBuyInfoItemView;
import com.mia.miababy.module.toppick.detail.view.ProductDetailHeadNavigation;
import com.mia.miababy.module.toppick.detail.view.ProductDoubleRowProductItemView;
import com.mia.miababy.module.toppick.detail.view.ProductFreeGrouponView;
import com.mia.miababy.module.toppick.detail.view.ProductGrouponItemView;
import com.mia.miababy.module.toppick.detail.view.ProductMaterialAppraiseView;
import com.mia.miababy.module.toppick.detail.view.ProductNamePriceItemView;
import com.mia.miababy.module.toppick.detail.view.ProductNewGoodsPreSaleView;
import com.mia.miababy.module.toppick.detail.view.ProductPlusRigthsView;
import com.mia.miababy.module.toppick.detail.view.ProductPreSaleItemView;
import com.mia.miababy.module.toppick.detail.view.ProductPriceBrandSaleView;
import com.mia.miababy.module.toppick.detail.view.ProductPriceSuperFactoryView;
import com.mia.miababy.module.toppick.detail.view.ProductRecommendPagerView;
import com.mia.miababy.module.toppick.detail.view.ProductSecondKillINoticeView;
import com.mia.miababy.module.toppick.detail.view.ProductSecondKillItemView;
import com.mia.miababy.module.toppick.detail.view.ProductSpecificationsItemView;
import com.mia.miababy.module.toppick.detail.view.ProductSpuListView;
import com.mia.miababy.module.toppick.detail.view.SuningProductInfoView;
import com.mia.miababy.module.toppick.detail.view.SuperProductPriceView;
import com.mia.miababy.provincedb.ProductHistoryStore;
import com.mia.miababy.cache.BrowseHistoryPrefs;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.DomainConfig;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Date;

/**
 * Activity that implements every listener interface used by its child views and dialogs, so they
 * all call back into this one instance. Swipe-back is switched off by the annotation. Many fields
 * are package-private so that the separate callback and listener classes built with `this` in
 * onCreate and the load methods can read and write them.
 */
@SwipeBackActivity.NoSwipeBack
public class ProductDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener, ShareDialog2.ShareListener, ProductBuyNewButtonView.OnProductBuyButtonClickListener,
        ProductDetailActionView.ActionListener, AddressListDialog.AddressPickListener, ProductBuyDialog.BuyButtonListener,
        ProductSpecificationsItemView.SpecificationsListener, ShareDialog.OnShareClickListener {

    /**
     * Id of the product being shown. It comes from the "id" intent extra and is replaced in
     * onUrlClick when another item is chosen. When it is empty, loadData shows the empty state and
     * sends no requests.
     */
    String productId;
    /**
     * Channel type from the "productType" intent extra, 0 by default. It is compared with the
     * ThemeStyle type constants and with the literals 4 and 5. Those literals skip address,
     * recommend and brand loading, the header changes and the sold-out recommendations.
     */
    int productType;

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    ViewStub soldOutRecommendStub;
    ProductDetailSoldOutRecommendView soldOutRecommendView;
    ProductDetailActionView actionView;
    ProductBuyNewButtonView buyButton;
    private View obtainedView;
    /**
     * Holds the most recently created big-image row view, so onPause can release its video and
     * onBackPressed can leave video fullscreen.
     */
    private ProductBigImageItemView bigImageItemView;
    private View shareCommissionLayout;
    private TextView shareCommissionView;
    /**
     * The same manager set on the list in onCreate. onUrlClick scrolls with it and
     * updateHeadNavigation reads positions from it.
     */
    LinearLayoutManager layoutManager;
    ProductDetailHeadNavigation headNavigation;
    TextView grouponTipView;
    /**
     * Text shown in grouponTipView. updateGrouponTip sets it to "" for non-groupon products, which
     * hides the tip.
     */
    String grouponButtonDesc;
    /**
     * Recommended products appended after the assembled items. getItemCount and onBindViewHolder
     * show them two per row.
     */
    ArrayList<MYProductInfo> recommendProducts = new ArrayList<MYProductInfo>();
    RecommendProductContent recommendContent;
    /**
     * Title shown only on the first recommendation row.
     */
    String brandRecommendText;

    /**
     * Loaded detail model. It stays non-null across a reload, so loadData skips the full-page
     * loading view when another item is opened.
     */
    MYProductDetail productDetail;
    /**
     * Rows built by TopPickDetailAssembler in refreshItems. Their count is the list position where
     * the recommendation rows begin.
     */
    private ArrayList<ToppickItemBase> items;
    /**
     * Sale info for the current product and address. resolveTheme, the buy flow, sharing and the
     * buy button all read it.
     */
    MYProductDetailSaleInfo saleInfo;
    ProductBrand brand;
    boolean pendingFlag;
    private boolean initializing = true;
    /**
     * Copied from the assembler's koubeiStartIndex and detailStartIndex after each build, and
     * passed to headNavigation.selectByScroll so navigation tabs can be matched to list positions.
     */
    int topPickCategory, topPickStyle;

    /**
     * Address picked in the address dialog. loadProductInfo sends it with the sale info request,
     * so a later reload keeps using the picked address.
     */
    private MYProductAddressInfo addressInfo;
    /**
     * Page number for getRecommendItems. loadData resets it to 1.
     */
    int pageIndex;
    /**
     * requestingDetail blocks duplicate detail requests. detailLoaded and navigationReady must
     * both be true before showProductDetail does anything. recommendRequested blocks overlapping
     * load-more requests.
     */
    boolean requestingDetail, detailLoaded, recommendRequested, navigationReady;
    ProductDetailAdapter adapter;
    /**
     * Progress dialog created once and reused for each onUrlClick switch.
     */
    MYProgressDialog progressDialog;
    /**
     * Spec-selection dialog, created on first use in onSpecificationsClick. showProductDetail
     * refreshes its sale data when it exists.
     */
    ProductBuyDialog specDialog;
    /**
     * User address list. It stays null until loaded, and loadData only requests it while it is
     * null, so it is fetched once per activity.
     */
    MYProductDetailAddressList addressList;
    /**
     * Sale type and URL for the item. They come from the intent or from onUrlClick, and choose the
     * recommend type, the sale info request and the type passed to the spec dialog.
     */
    MYProductTypeUrlInfo typeUrlInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All findViewById calls below depend on this layout being set first.
        this.setContentView(R.layout.toppick_product_detail_activity);

        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        // The loading view toggles between loading, empty and content states over the R.id.content
        // view.
        this.pageLoadingView.setContentView(this.findViewById(R.id.content));
        // Subscribes this activity to the loading view's refresh event, which is delivered to
        // onEventErrorRefresh.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.headNavigation = (ProductDetailHeadNavigation) this.findViewById(R.id.head_nav_view);
        this.grouponTipView = (TextView) this.findViewById(R.id.groupon_tip_view);
        this.recyclerView = (PullToRefreshRecyclerView) this.findViewById(R.id.toppick_product_detail_list);
        this.layoutManager = new LinearLayoutManager(this);
        this.layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure lets the manager size itself around wrap-content rows.
        this.layoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
        // The adapter is attached before any data exists. getItemCount returns 0 while items is
        // null, so the list starts empty.
        this.adapter = new ProductDetailAdapter();
        this.recyclerView.setAdapter(adapter);
        this.soldOutRecommendStub = (ViewStub) this.findViewById(R.id.sold_out_recommend_stub);
        // The stub inflates the sold-out recommendation panel. The listener built with this
        // activity takes care of the inflated view.
        this.soldOutRecommendStub.setOnInflateListener(new ProductDetailSoldOutInflateListener(this));
        this.actionView = (ProductDetailActionView) this.findViewById(R.id.action_view);
        this.buyButton = (ProductBuyNewButtonView) this.findViewById(R.id.buy_button);
        this.obtainedView = this.findViewById(R.id.obtained_view);
        this.shareCommissionLayout = this.findViewById(R.id.share_commission_layout);
        this.shareCommissionView = (TextView) this.findViewById(R.id.share_commission_view);


        this.shareCommissionLayout.setOnClickListener(this);
        this.actionView.setActionListener(this);
        this.buyButton.setOnProductBuyButtonClickListener(this);

        // Scroll, load-more and navigation events go to separate listener classes that hold this
        // activity and call its package-private helpers.
        this.recyclerView.getRefreshableView().addOnScrollListener(new ProductDetailScrollListener(this));
        // Load-more threshold is set to 4 remaining rows. The load-more listener is expected to
        // lead to loadMoreRecommend.
        this.recyclerView.setLoadMoreRemainCount(4);
        this.recyclerView.setOnLoadMoreListener(new ProductDetailLoadMoreListener(this));
        this.headNavigation.setListener(new ProductDetailNavigationListener(this));

        // The title bar is built before data loads. updateTitleBar and showProductDetail restyle
        // it later.
        this.initTitleBar();

        Intent intent = this.getIntent();
        this.productId = intent.getStringExtra("id");
        this.productType = intent.getIntExtra("productType", 0);
        int itemType = intent.getIntExtra("itemType", 0);
        String itemSaleUrl = intent.getStringExtra("itemSaleUrl");
        // typeUrlInfo is created only when both the item type is non-zero and the sale URL is
        // non-empty. Otherwise it stays null and later code falls back to type 0.
        if (itemType != 0 && !TextUtils.isEmpty(itemSaleUrl)) {
            typeUrlInfo = new MYProductTypeUrlInfo();
            typeUrlInfo.type = itemType;
            typeUrlInfo.url = itemSaleUrl;
        }
        // The visit is recorded once per creation, before any data arrives.
        ItemActionApi.recordItemVisit(productId);
        this.loadData();
        // The obtained view is shown only for product type 4.
        this.obtainedView.setVisibility(this.productType == 4 ? View.VISIBLE : View.GONE);
        this.initializing = false;
    }

    @SuppressWarnings("unused")
    public void onEventErrorRefresh() {
        // Retries the whole load after the loading view reports an error refresh.
        this.loadData();
    }

    private void loadData() {
        // The full-page spinner appears only on a first load. A reload after onUrlClick keeps the
        // current content under the progress dialog.
        if (productDetail == null) {
            pageLoadingView.showLoading();
        }

        if (TextUtils.isEmpty(this.productId)) {
            pageLoadingView.setEmptyText(R.string.product_detail_not_exist);
            pageLoadingView.showEmpty();
            return;
        }

        // Clearing both flags makes showProductDetail do nothing until both are set to true again
        // for the new requests.
        detailLoaded = navigationReady = false;
        loadDetail(this.productId);
        // Detail and sale info are requested in parallel, and neither waits for the other.
        loadProductInfo(this.productId);

        // Types 4 and 5 clear the assembler's address list and skip the address, recommend and
        // brand requests. So those pages build without address, recommendation or brand data from
        // this load.
        if (productType == 4 || productType == 5) {
            TopPickDetailAssembler.setAddressList(null);
        } else {
            if (addressList == null) {
                loadAddressList();
            }
            // Recommendations restart from page 1 for each load, including after onUrlClick.
            pageIndex = 1;
            loadRecommend();

            loadBrandInfo();
        }
    }

    private void loadAddressList() {
        PickApi.getUserAddressList(productType, new ProductAddressListCallback(this));
    }

    private void loadDetail(String itemId) {
        // While a detail request is outstanding, further calls return without sending, so
        // overlapping loadData calls produce only one detail request.
        if (requestingDetail) {
            return;
        }

        requestingDetail = true;
        PickApi.getProductInfo(itemId, productType, new ProductDetailInfoCallback(this));
    }

    private void loadProductInfo(String itemId) {
        // Sends the optional typeUrlInfo and the picked addressInfo, either of which may be null,
        // with the "detail" source tag.
        ProductApi.getProductSaleInfo(itemId, typeUrlInfo, "detail", addressInfo, new ProductLoadCallback(this, itemId));
    }

    private void loadRecommend() {
        // The URL info's groupon or second-kill flags take priority over productType. For example,
        // a second-kill URL on a ThemeStyle.typeNormal product yields seckill, not pick. Any type
        // not listed falls back to item.
        RecommendProductContent.RecommendType recommendType;
        if (typeUrlInfo != null && typeUrlInfo.isGrouponProduct()) {
            recommendType = RecommendProductContent.RecommendType.itemgroupon;
        } else if (typeUrlInfo != null && typeUrlInfo.isSecondKillProduct()) {
            recommendType = RecommendProductContent.RecommendType.seckill;
        } else if (productType == ThemeStyle.typeNormal) {
            recommendType = RecommendProductContent.RecommendType.pick;
        } else if (productType == ThemeStyle.typeCraft) {
            recommendType = RecommendProductContent.RecommendType.craft;
        } else if (productType == ThemeStyle.typeSuperFactory) {
            recommendType = RecommendProductContent.RecommendType.superFactory;
        } else {
            recommendType = RecommendProductContent.RecommendType.item;
        }
        ProductApi.getRecommendModule(recommendType, productId, new RecommendModuleCallback(this));
    }

    private void loadBrandInfo () {
        // Only the super-factory type sends a module id. Every other type sends an empty string.
        String moudleId = productType == ThemeStyle.typeSuperFactory ? "superFactoryBrand" : "";
        ProductApi.getProductBrand(productId, moudleId, new ProductDetailBrandCallback(this));
    }

    final void refreshItems() {
        // The channel type must be set before buildItems, because the assembler reads it while
        // building.
        TopPickDetailAssembler.setChannelType(productType);
        // The assembler's static state is shared: its address list and channel type from earlier
        // calls also affect this build.
        items = TopPickDetailAssembler.buildItems(productDetail, saleInfo, brand, recommendContent);
        topPickStyle = TopPickDetailAssembler.koubeiStartIndex;
        topPickCategory = TopPickDetailAssembler.detailStartIndex;
        // A full notifyDataSetChanged rebinds every row, including the recommendation rows after
        // the items.
        adapter.notifyDataSetChanged();
        if (saleInfo != null) {
            // The share commission bar is visible only when the share button is enabled and the
            // commission text is non-empty. The text is set either way.
            boolean visible = saleInfo.isShowShareButton() && !TextUtils.isEmpty(saleInfo.getCommissionText());
            shareCommissionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            shareCommissionView.setText(saleInfo.getCommissionText());
        }
    }

    final void updateTitleBar(int alpha) {
        // Negative alpha is clamped to 0. Values above 255 are passed through unchanged.
        alpha = alpha > 0 ? alpha : 0;

        UiUtils.setBackgroundColorAlpha(this.mHeader.getWholeView(), alpha, R.color.white);
        this.mHeader.getWholeView().invalidate();
        this.headNavigation.setViewAlpha(alpha);

        // At full opacity, once detail info exists, the header switches to the title-bar
        // background colour, shows its bottom line and keeps the title text. Any lower alpha
        // clears the title and hides the line.
        if (alpha == 255 && productDetail != null && productDetail.productDetailInfo != null) {
            this.mHeader.setBottomLineVisible(true);
            UiUtils.setBackgroundColorAlpha(this.mHeader.getWholeView(), alpha, R.color.new_title_bar_bg);
            this.mHeader.getWholeView().invalidate();
            return;
        }

        this.mHeader.getTitleTextView().setText("");
        this.mHeader.setBottomLineVisible(false);
    }

    final void updateHeader() {
        // Type 4 pages keep the header as it is, with no collect or share controls.
        if (productType == 4) {
            return;
        }

        // The right container, holding collect and share, is shown only after the detail has
        // loaded.
        this.mHeader.getRightContainer().setVisibility(productDetail != null ? View.VISIBLE : View.GONE);
        boolean toppickUnqulified = saleInfo != null && saleInfo.saleInfo != null && saleInfo.isToppickUnqualified();
        // android.R.id.button1 is the share button added in showProductDetail. It is hidden when
        // sale info reports toppickUnqulified.
        this.mHeader.findViewById(android.R.id.button1).setVisibility(!toppickUnqulified ? View.VISIBLE : View.GONE);
        headNavigation.setData(productDetail);
    }

    final void loadExtraInfo() {
        // productDetail and its detail info are used without null checks. Callers run this only
        // after the detail has loaded.
        BrandApi.checkCollected(productDetail.productDetailInfo.id, 1, new ProductDetailCollectedCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart count is refreshed on every resume, so returning from the cart or checkout
        // shows the current number.
        actionView.requestCartCount();
        // Re-registers the current product id as the page's skuid before the page is started in
        // analytics.
        Analytics.addPageParam(this, "skuid", productId, mUuid);
        Analytics.startPage(this, mUuid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1: // 分享
            // The commission bar below the list opens the same share dialog as the header share
            // button.
            case R.id.share_commission_layout:
                showShareDialog();
                break;
            case R.id.header_right_btn: // 收藏商品
                // The event is tracked with the state the item will have after toggling, which is
                // the negation of the current flag.
                EventTracker.onEventProductFavorite(!productDetail.productDetailInfo.collection_by_me);
                // A collect is recorded only when going from not collected to collected, not when
                // removing.
                if (!productDetail.productDetailInfo.collection_by_me) {
                    ItemActionApi.recordItemCollect(productId);
                }
                toggleCollect();
                break;
        }
    }

    final void showShareDialog() {
        // Does nothing until the detail has loaded, since every share path needs productDetail.
        if (productDetail == null) {
            return;
        }

        // Plus members get the commission share dialog, except for type 5. saleInfo must be
        // non-null on that path; without its saleInfo field the commission is "".
        if (UserSession.isPlusMember() && productType != 5) {
            ShareDialog2 shareDialog2 = new ShareDialog2(this);
            shareDialog2.show();
            // The commission is set after show() and receives this activity as the ShareDialog2
            // listener, whose callbacks are shareToWx, shareToFriends, saveLocal and saveLink.
            shareDialog2.setCommission(saleInfo.saleInfo != null ? saleInfo.saleInfo.getCommissionProportion() : "", this);
        } else {
            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setOnShareClickListener(this);
            shareDialog.show();
        }
    }

    @Override
    public final void shareToWx() {
        // ShareDialog2 callback. Records the share, shares the product with its sale info, then
        // reports the share count. Tracking code 1 marks this target.
        EventTracker.onEventShareToClick(1);
        ItemActionApi.recordItemShare(productId);
        ShareHelper.shareProduct(this, productDetail, saleInfo);
        this.addShareCount();
    }

    @Override
    public final void shareToFriends() {
        // Same flow as shareToWx, but sends ProductShareData built from the detail and sale info
        // through shareToppickProduct, with tracking code 2.
        EventTracker.onEventShareToClick(2);
        ItemActionApi.recordItemShare(productId);
        ShareHelper.shareToppickProduct(this, ProductShareData.fromProductDetail(productDetail, saleInfo));
        this.addShareCount();
    }

    @Override
    public final void saveLocal() {
        // Builds a poster from the same share data. Unlike the other targets it records no item
        // share and does not add to the share count.
        EventTracker.onEventShareToClick(7);
        ShareHelper.shareToppickPoster(this, ProductShareData.fromProductDetail(productDetail, saleInfo));
    }

    @Override
    public final void saveLink() {
        // Copies only when detail info exists and has a non-empty share_copy_url. The URL is
        // signed before it goes to the clipboard, and success is shown in a toast.
        if (productDetail != null && productDetail.productDetailInfo != null) {
            String link = productDetail.productDetailInfo.share_copy_url;
            if (!TextUtils.isEmpty(link)) {
                EventTracker.onEventShareToClick(8);
                DeviceInfo.copyToClipboard(CryptoUtils.signUrl(link));
                AppUtils.showToast(R.string.order_detail_copy_success);
            }
        }
    }

    @Override
    public void onShareToWechatClick() {
        // ShareDialog callback, used for non-plus members and type 5. It does the same as
        // shareToWx without the tracking event.
        ItemActionApi.recordItemShare(productId);
        ShareHelper.shareProduct(this, productDetail, saleInfo);
        this.addShareCount();
    }

    @Override
    public void onShareToMomentsClick() {
        // ShareDialog counterpart of shareToFriends, without the tracking event.
        ItemActionApi.recordItemShare(productId);
        ShareHelper.shareToppickProduct(this, ProductShareData.fromProductDetail(productDetail, saleInfo));
        this.addShareCount();
    }

    private void addShareCount() {
        // Fire-and-forget count report. The callback class receives this activity.
        ProductApi.addShareCount(new ProductDetailEmptyCallback(this));
    }

    private void toggleCollect() {
        if (productDetail == null) {
            return;
        }

        // A logged-out user is sent to login with login target 0. onEventLogin maps target 0 back
        // to toggleCollect, so the collect retries after login.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            EventDispatcher.setLoginTarget(this, 0);
            return;
        }

        // The collect button is disabled while the toggle request is in flight, which stops
        // repeated taps from sending parallel toggles.
        this.mHeader.getRightButton().setEnabled(false);
        ProductApi.toggleCollect(productDetail.productDetailInfo, new ProductDetailCollectCallback(this));
    }

    @Override
    public final void onSpecificationsClick() {
        // The dialog is created once and reused. The new_product flag is fixed at creation.
        // typeUrlInfo may be null when the intent carried no type info; its type then falls back
        // to 0, the intent's default item type.
        if (specDialog == null) {
            // Needs saleInfo and productDetail to be loaded. The dialog gets this activity as buy
            // button listener and dismiss listener, so onDismiss and onBuyButtonClick receive its
            // results.
            specDialog = ProductBuyDialog.create(this, saleInfo.new_product);
            specDialog.setSaleData(productDetail.productDetailInfo.getId(), typeUrlInfo != null ? typeUrlInfo.type : 0, saleInfo);
            specDialog.buttonListener = this;
            specDialog.setOnDismissListener(this);
        }
        // Each later call only re-shows the same instance, with whatever sale data
        // showProductDetail last set.
        specDialog.show();
    }

    @Override
    public final void onStoreClick() {
        // Opens the store only when the detail has store info, and otherwise does nothing. Login
        // target 2 also leads here.
        if (productDetail.storeInfo != null) {
            ActivityLauncher.openStoreMain(this, productDetail.storeInfo.id);
        }
    }

    @Override
    public final void onCustomerServiceClick() {
        // Tracks the click and records an ask for the item before opening either chat or a web
        // page.
        EventTracker.onEventOrderCustomServiceClick();
        ItemActionApi.recordItemAsk(productId);
        // With isUseXiaoNeng the in-app chat opens with customer-service ids from confInfo.
        // Otherwise the detail's customer URL opens.
        if (productDetail.isUseXiaoNeng()) {
            MYItemConf confInfo = productDetail.confInfo;
            // imId stays null when confInfo or its customer_id_info is missing, and so do both
            // customer ids below.
            String imId = confInfo != null && confInfo.customer_id_info != null ? confInfo.customer_id_info.im_id_app : null;
            String generalCustomerId = null, overflowCustomerId = null;
            if (confInfo != null && confInfo.customer_id_info != null) {
                // Autonomy items, or users who are not plus members, use the general id. For
                // example, a plus member with plus_type 3 on a non-autonomy item gets
                // trainer_customer_id.
                if (confInfo.isAutonomy() || !UserSession.isPlusMember()) {
                    generalCustomerId = confInfo.customer_id_info.general_customer_id;
                } else {
                    // the customer service id depends on the member's plus type
                    switch (UserSession.getCurrentUser().user_plus_info.plus_type) {
                        case 2:
                            generalCustomerId = confInfo.customer_id_info.plus_customer_id;
                            break;
                        case 3:
                            generalCustomerId = confInfo.customer_id_info.trainer_customer_id;
                            break;
                        case 4:
                            generalCustomerId = confInfo.customer_id_info.service_customer_id;
                            break;
                        default:
                            generalCustomerId = confInfo.customer_id_info.general_customer_id;
                            break;
                    }
                }
            }

            // The overflow id follows the same selection as the general id, using the overflow_
            // variants.
            if (confInfo != null && confInfo.customer_id_info != null) {
                if (confInfo.isAutonomy() || !UserSession.isPlusMember()) {
                    overflowCustomerId = confInfo.customer_id_info.overflow_general_customer_id;
                } else {
                    switch (UserSession.getCurrentUser().user_plus_info.plus_type) {
                        case 2:
                            overflowCustomerId = confInfo.customer_id_info.overflow_plus_customer_id;
                            break;
                        case 3:
                            overflowCustomerId = confInfo.customer_id_info.overflow_trainer_customer_id;
                            break;
                        case 4:
                            overflowCustomerId = confInfo.customer_id_info.overflow_service_customer_id;
                            break;
                        default:
                            overflowCustomerId = confInfo.customer_id_info.overflow_general_customer_id;
                            break;
                    }
                }
            }

            // The service card carries the service title string, the item base URL, the user's
            // icon or null when logged out, and the item id and name. It also carries a price
            // label prefixed with "¥", the first picture, and an item page URL built from the API
            // domain and product id. Its price label reads saleInfo.
            CustomerServiceChat.startChatFull(imId,
                    generalCustomerId,
                    overflowCustomerId, "", new ServiceCardBuilder()
                            .asBuilder()
                            .setOrderCode(getString(R.string.xiaoneng_product_custom_service_title))
                            .setCreateTime(CustomerServiceChat.itemBaseUrl)
                            .setStatusName(UserSession.getCurrentUser() != null ? UserSession.getCurrentUser().icon : null)
                            .setOrderTitle(productDetail.productDetailInfo.id)
                            .setGoodsTitle(productDetail.productDetailInfo.name)
                            .setGoodsLabel("¥" + saleInfo.getProductSalePrice())
                            .setGoodsImageUrl(productDetail.productDetailInfo.getFirstPic())
                            .setGoodsUrl("https://" + DomainConfig.apiDomain + "/item-" + productId + ".html"), this);
        } else {
            ActivityLauncher.openUrl(this, productDetail.getCustomerUrl());
        }
    }

    @SuppressWarnings("unused")
    public void onEventLogin(Integer requestCode) {
        // Only login targets 0 (collect) and 2 (store) are acted on. Any other code is ignored.
        switch (requestCode) {
            case 0:
                toggleCollect();
                break;
            case 2:
                onStoreClick();
                break;
        }
    }

    @Override
    public final void onButtonClick(View v, ProductBuyButtonInfo buyButtonInfo) {
        // Action type 15 opens the groupon one-fen home and action type 11 opens the share dialog.
        // Neither goes through specifications or buying.
        if (buyButtonInfo.buyActionType == 15) {
            ActivityLauncher.openGrouponOneFenHome(this);
            return;
        }

        if (buyButtonInfo.buyActionType == 11) {
            this.showShareDialog();
            return;
        }


        // Products that show specifications open the spec dialog, except for subscribe and
        // old-user-buy buttons. All other cases buy directly with quantity 1 and the already
        // chosen size as skuImage.
        if (saleInfo.isShowSpecifications() && !buyButtonInfo.isSubscribe() && !buyButtonInfo.isOldUserBuy()) {
            this.onSpecificationsClick();
        } else {
            ProductStockInfo stockInfo = new ProductStockInfo();
            stockInfo.skuImage = saleInfo.item_choosed_size;
            stockInfo.sales = 1;
            this.onBuyButtonClick(v, buyButtonInfo, stockInfo);
        }
    }

    @Override
    public final void onBuyButtonClick(final View v, final ProductBuyButtonInfo buyButtonInfo, ProductStockInfo stockInfo) {
        // A null stockInfo gives a null skuImage and 0 sales, which fails the check below when
        // that check applies.
        String skuImage = stockInfo == null ? null : stockInfo.skuImage;
        int sales = stockInfo == null ? 0 : stockInfo.sales;

        // Blocks the buy when the product shows specifications, has new_product of 0, the button
        // is not a subscribe, and no SKU or a zero quantity was chosen. For example, skuImage set
        // with sales 0 still shows the "not selected" toast.
        if (!buyButtonInfo.isSubscribe() && saleInfo.new_product == 0 && saleInfo.isShowSpecifications() && (skuImage == null || sales == 0)) {
            AppUtils.showToast(R.string.product_detail_specification_not_select);
            return;
        }

        String itemId = productDetail.productDetailInfo.id;
        BuyActionHelper.BuyParams params = BuyActionHelper.createBuyParams(this, itemId, skuImage, sales, saleInfo, buyButtonInfo);
        // Login is demanded only when the built params need checkout. Other actions continue for
        // logged-out users.
        if (params.requiresCheckout() && !UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(this);
            return;
        }

        // The tapped view is made unclickable and a progress dialog is shown before the action.
        // Both are handed to ProductBuyActionListener with the button info.
        v.setClickable(false);
        MYProgressDialog dialog = new MYProgressDialog(this);
        dialog.show();

        BuyActionHelper.handleBuyAction(params, new ProductBuyActionListener(this, v, dialog, buyButtonInfo));
    }

    @Override
    public final void onUrlClick(String itemId, MYProductTypeUrlInfo urlInfo) {
        // Choosing the item already shown does nothing. Any other id switches the whole page to
        // that item without starting a new activity.
        if (!productId.equals(itemId)) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            if (progressDialog == null) {
                progressDialog = new MYProgressDialog(this);
            }
            progressDialog.show();
            EventTracker.onEventProductOptionalGoodsClick(itemId);
            // updateHeader runs before the id and URL info are swapped, so it still reflects the
            // current detail and sale info.
            this.updateHeader();
            this.productId = itemId;
            this.typeUrlInfo = urlInfo;
            Analytics.addPageParam(this, "skuid", this.productId, mUuid);
            // The new typeUrlInfo, which may be null, is in place before loadData, so the sale
            // info and recommend requests use it.
            this.loadData();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only specDialog registers this listener, so it is non-null here. An empty extra id
        // leaves the page unchanged.
        if (!TextUtils.isEmpty(specDialog.getExtraId())) {
            saleInfo.item_choosed_string = specDialog.getExtraId();
            if (productDetail.property != null) {
                productDetail.property.title = specDialog.getExtraId();
            }
            // The chosen spec text is written into the sale info and the property title before the
            // rows are rebuilt to show it.
            this.refreshItems();
        }
    }

    @Override
    protected void onPause() {
        // Releases the big image's video before pausing, so playback does not continue off screen.
        if (bigImageItemView != null) {
            bigImageItemView.releaseVideo();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen video, and only a second back press leaves the page.
        if (bigImageItemView != null) {
            MYVideoView videoView = bigImageItemView.getVideoView();
            if (videoView != null && videoView.isFullScreenState()) {
                videoView.exitFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }

    final class ProductDetailAdapter extends RecyclerView.Adapter {
        /**
         * View-type ids for the rows. The same constants are returned by getItemViewType and
         * matched in onCreateViewHolder and onBindViewHolder.
         */
        private final int typeBigImage = 0;
        private final int typeNamePrice = 1;
        private final int typeSpecifications = 2;
        private final int typeBuyInfo = 3;
        private final int typeMaterialAppraise = 4;
        private final int typeBrandExtend = 5;
        private final int typeAttribute = 6;
        private final int typeImage = 7;
        private final int typeDoubleRow = 8;
        private final int typeFactoryEntrance = 9;
        private final int typeActivityBanner = 10;
        private final int typePromotion = 11;
        private final int typeGroupon = 12;
        private final int typeSecondKill = 13;
        private final int typeBuyNotice = 14;

        private final int typeGrouponTip = 16;
        private final int typeGrouponDesc = 17;
        private final int typePlusActivityInfo = 21;
        private final int typePlusRights = 22;
        private final int typeSpuList = 23;
        private final int typeSecondKillNotice = 24;
        private final int typeRecommendPager = 25;
        private final int typeAddressInfo = 26;
        private final int typeBenefitTitle = 27;
        private final int typeFreeGroupon = 28;
        /**
         * Uses the same view class as typeSpuList. The separate id keeps the holders in their own
         * RecyclerView recycling pool, apart from spu-sourced lists.
         */
        private final int typeSpuListOther = 29;
        private final int typePreSale = 30;
        private final int typeCentInfo = 31;
        private final int typeGrouponOnefenNotice = 32;
        private final int typePriceBrandSale = 33;
        private final int typePriceSuperFactory = 39;
        private final int typeSuningProductInfo = 40;
        private final int typeSuperProductPrice = 41;
        private final int typeNewGoodsPreSale = 42;

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            View view = null;

            if (viewType == typeBigImage) {
                // Each new big-image view replaces the activity's bigImageItemView reference, so
                // onPause and onBackPressed act on the newest one.
                bigImageItemView = new ProductBigImageItemView(context);
                view = bigImageItemView;
            } else if (viewType == typeNamePrice) {
                view = new ProductNamePriceItemView(context);
            } else if (viewType == typePriceBrandSale) {
                view = new ProductPriceBrandSaleView(context);
            } else if (viewType == typePriceSuperFactory) {
                view = new ProductPriceSuperFactoryView(context);
            } else if (viewType == typeSuningProductInfo) {
                view = new SuningProductInfoView(context);
            } else if (viewType == typeSuperProductPrice) {
                view = new SuperProductPriceView(context);
            } else if (viewType == typeSpecifications) {
                view = new ProductSpecificationsItemView(context);
            } else if (viewType == typeBuyInfo) {
                view = new ProductBuyInfoItemView(context);
            } else if (viewType == typeMaterialAppraise) {
                view = new ProductMaterialAppraiseView(context);
            } else if (viewType == typeBrandExtend) {
                view = new ProductBrandExtendItemView(context);
            } else if (viewType == typeAttribute) {
                view = new ProductAttributeItemView(context);
            } else if (viewType == typeImage) {
                // Plain image rows are bare SimpleDraweeViews with a placeholder. onBindViewHolder
                // sets their aspect ratio and URL.
                view = new SimpleDraweeView(context);
                ((SimpleDraweeView) view).getHierarchy().setPlaceholderImage(R.drawable.place_holder);
            } else if (viewType == typeDoubleRow) {
                view = new ProductDoubleRowProductItemView(context);
            } else if (viewType == typeFactoryEntrance) {
                view = new FactoryInfoEntranceItemView(context);
            } else if (viewType == typeActivityBanner) {
                view = new ItemActivityBannerView(context);
            } else if (viewType == typeBenefitTitle) {
                view = new ItemBenefitTitleView(context);
            } else if (viewType == typePromotion) {
                view = new ItemPromotionView(context);
            } else if (viewType == typeGroupon) {
                view = new ProductGrouponItemView(context);
            } else if (viewType == typeSecondKill) {
                view = new ProductSecondKillItemView(context);
            } else if (viewType == typeBuyNotice) {
                view = new ItemBuyNoticeView(context);
            } else if (viewType == typeSecondKillNotice) {
                view = new ProductSecondKillINoticeView(context);
            } else if (viewType == typeGrouponTip) {
                view = new ItemGrouponTipView(context);
            } else if (viewType == typeGrouponDesc) {
                view = new ItemGrouponDescView(context);
            } else if (viewType == typePlusActivityInfo) {
                view = new ItemPlusActivityInfoView(context);
            } else if (viewType == typePlusRights) {
                view = new ProductPlusRigthsView(context);
            } else if (viewType == typeSpuList || viewType == typeSpuListOther) {
                view = new ProductSpuListView(context);
            } else if (viewType == typeRecommendPager) {
                view = new ProductRecommendPagerView(context);
            } else if (viewType == typeAddressInfo) {
                ProductAddressInfoView addressInfoView = new ProductAddressInfoView(context);
                // The address row reports picks to this activity through onAddressPicked.
                addressInfoView.setListener(ProductDetailActivity.this);
                view = addressInfoView;
            } else if (viewType == typeFreeGroupon) {
                view = new ProductFreeGrouponView(context);
            } else if (viewType == typePreSale) {
                view = new ProductPreSaleItemView(context);
            } else if (viewType == typeCentInfo) {
                view = new ProductCentInfoView(context);
            } else if (viewType == typeGrouponOnefenNotice) {
                view = new GrouponOnefenDetailNoticeItemView(context);
            } else if (viewType == typeNewGoodsPreSale) {
                view = new ProductNewGoodsPreSaleView(context);
            }
            // Every row fills the list's width and wraps its content height.
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ProductDetailViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Rows before items.size() come from the assembled items. Later positions are
            // recommendation rows.
            int viewType = getItemViewType(position);
            if (position < items.size()) {
                // ProductDetailBaseData rows get the current theme. Only the seven view types
                // listed below receive setData, and other types of this class return without
                // binding.
                if (items.get(position) instanceof ProductDetailBaseData) {

                    ProductDetailBaseData itemData =    (ProductDetailBaseData)items.get(position);
                    itemData.themeType = resolveTheme();

                    if (viewType == typePromotion
                            || viewType == typeActivityBanner
                            || viewType == typeBuyNotice
                            || viewType == typePlusActivityInfo
                            || viewType == typeGrouponTip
                            || viewType == typeGrouponDesc
                            || viewType == typeBenefitTitle) {
                        ProductItemBaseView baseView = (ProductItemBaseView)holder.itemView;
                        baseView.setData(itemData);
                    }

                    return;
                }

                ToppickItemBase itemData =  items.get(position);
                // The theme is re-resolved on every bind, so it follows saleInfo changes after a
                // reload.
                itemData.themeType = resolveTheme();
                switch (viewType) {
                    case typeBigImage:
                        ProductBigImageItemView bigImageItemView = (ProductBigImageItemView) holder.itemView;
                        bigImageItemView.setData(itemData);
                        // Type 4 pages pass null in place of the detail to the big-image view. The
                        // sale info is always passed.
                        bigImageItemView.setProductInfo(productType != 4 ? productDetail : null, saleInfo);
                        break;

                    case typeNamePrice:
                    case typeBuyInfo:
                    case typeMaterialAppraise:
                    case typeBrandExtend:
                    case typeAttribute:
                    case typeFactoryEntrance:
                    case typeGroupon:
                    case typeSecondKill:
                    case typePlusRights:
                    case typeSpuList:
                    case typeSecondKillNotice:
                    case typeRecommendPager:
                    case typeAddressInfo:
                    case typeFreeGroupon:
                    case typeSpuListOther:
                    case typePreSale:
                    case typeCentInfo:
                    case typePriceBrandSale:
                    case typeSuningProductInfo:
                    case typePriceSuperFactory:
                    case typeSuperProductPrice:
                    case typeNewGoodsPreSale:
                        NewProductItemBaseView productItemBaseView = (NewProductItemBaseView)holder.itemView;
                        productItemBaseView.setData(itemData);
                        break;

                    case typeSpecifications:
                        ProductSpecificationsItemView specificationsItemView = (ProductSpecificationsItemView)holder.itemView;
                        specificationsItemView.setListener(ProductDetailActivity.this);
                        specificationsItemView.setData(itemData);
                        break;

                    case typeImage:
                        ImageData imgData = (ImageData)itemData;
                        SimpleDraweeView draweeView = (SimpleDraweeView)holder.itemView;
                        // The drawee's aspect ratio comes from the image data, so the wrap-content
                        // row takes the correct height before the image loads.
                        draweeView.setAspectRatio(imgData.image.getAspectRatio());
                        ImageHelper.display(imgData.image.getUrl(), draweeView);
                        break;

                    case typeGrouponOnefenNotice:
                        CentNoticeItem item = (CentNoticeItem)itemData;
                        ((GrouponOnefenDetailNoticeItemView)holder.itemView).setContent(item.title, item.content);
                        break;
                }
                return;
            }

            if (viewType == typeDoubleRow) {
                ProductDoubleRowProductItemView productItemView = (ProductDoubleRowProductItemView) holder.itemView;

                // Each recommendation row shows two products. For example, with 5 items and 7
                // products, position 7 gives index 4 on the left and 5 on the right. Position 8
                // gives index 6 on the left, and index 7 is out of range, so the right side is
                // null.
                int startPosition = (position - items.size()) * 2;

                MYProductInfo left = recommendProducts.get(startPosition);
                startPosition = startPosition + 1;
                MYProductInfo right = startPosition < recommendProducts.size() ? recommendProducts.get(startPosition) : null;
                productItemView.setProducts(left, right);
                // Only the first recommendation row, at position items.size(), carries the brand
                // recommendation title.
                productItemView.setTitle(position == items.size() ? brandRecommendText: null);
                productItemView.setTheme(ThemeStyle.styleOf(resolveTheme()));
            }
        }

        @Override
        public final int getItemCount() {
            int count = items == null ? 0 : items.size();
            // recommended products are shown two per row
            if (recommendProducts != null && !recommendProducts.isEmpty()) {
                int recommendCount = recommendProducts.size();
                // Rounds up for an odd count: 5 items and 7 recommended products give 5 + 4 = 9
                // rows, and 6 products give 5 + 3.
                return count + (recommendCount % 2 == 0 ? recommendCount / 2 : ((recommendCount + 1) / 2));
            }


            return count;
        }

        @Override
        public final int getItemViewType(int position) {
            // An item of an unlisted class falls back to the big-image type.
            int viewType = typeBigImage;
            // Checks run in this order, so an object matching several classes takes the first one
            // listed.
            if (position < items.size()) {
                Object obj = items.get(position);
                if (obj instanceof ProductDetailInfoData) {
                    viewType = typeBigImage;
                } else if (obj instanceof ProductInfoItem) {
                    viewType = typeNamePrice;
                } else if (obj instanceof BrandSaleItem) {
                    viewType = typePriceBrandSale;
                } else if (obj instanceof NormalSaleItem) {
                    viewType = typePriceSuperFactory;
                } else if (obj instanceof CountdownData){
                    viewType = typeSuningProductInfo;
                } else if (obj instanceof DiscountItem) {
                    viewType = typeSuperProductPrice;
                } else if (obj instanceof PropertyItem) {
                    viewType = typeSpecifications;
                } else if (obj instanceof BuyInfoData) {
                    viewType = typeBuyInfo;
                } else if (obj instanceof ProductRateData) {
                    viewType = typeMaterialAppraise;
                } else if (obj instanceof BrandExtendData) {
                    viewType = typeBrandExtend;
                } else if (obj instanceof AttributeData) {
                    viewType = typeAttribute;
                } else if (obj instanceof ImageData) {
                    viewType = typeImage;
                } else if (obj instanceof LabelValueData) {
                    viewType = typeFactoryEntrance;
                } else if (obj instanceof ProductImageData) {
                    viewType = typeActivityBanner;
                } else if (obj instanceof ProductTitleData) {
                    viewType = typeBenefitTitle;
                } else if (obj instanceof ItemBenefitInfo) {
                    viewType = typePromotion;
                } else if (obj instanceof ProductDetailData2) {
                    viewType = typeGroupon;
                } else if (obj instanceof SecondKillPriceData) {
                    viewType = typeSecondKill;
                } else if (obj instanceof ProductAttributeData) {
                    viewType = typeBuyNotice;
                } else if (obj instanceof ProductGrouponData) {
                    viewType = typeGrouponTip;
                } else if (obj instanceof ProductBannerData) {
                    viewType = typeGrouponDesc;
                } else if (obj instanceof ProductLinkData) {
                    viewType = typePlusActivityInfo;
                } else if (obj instanceof TitleSubtitleData) {
                    viewType = typePlusRights;
                } else if (obj instanceof ProductSpuListInfo) {
                    ProductSpuListInfo listInfo = (ProductSpuListInfo)obj;
                    // Spu-sourced lists and all other sources use separate view types over the
                    // same view class.
                    viewType = listInfo.sourceType == ProductSpuListInfo.SourceType.spu ? typeSpuList : typeSpuListOther;
                } else if (obj instanceof SecondKillInfoData) {
                    viewType = typeSecondKillNotice;
                } else if (obj instanceof ProductRecommendData) {
                    viewType = typeRecommendPager;
                } else if (obj instanceof ProductDetailData) {
                    viewType = typeAddressInfo;
                } else if (obj instanceof FreeGrouponData) {
                    viewType = typeFreeGroupon;
                } else if (obj instanceof PreSaleInfoData) {
                    viewType = typePreSale;
                } else if (obj instanceof CentItem) {
                    viewType = typeCentInfo;
                } else if (obj instanceof CentNoticeItem) {
                    viewType = typeGrouponOnefenNotice;
                } else if (obj instanceof PreSaleData) {
                    viewType = typeNewGoodsPreSale;
                }

                return viewType;
            }

            // Every position past the assembled items is a two-product recommendation row.
            return typeDoubleRow;
        }
    }

    @Override
    public final void onAddressPicked(MYProductAddressInfo addressInfo) {
        // Picks are ignored until the address list has loaded.
        if (addressList != null) {
            // The picked address is stored, so later loadProductInfo calls send it. It also
            // becomes the list's default, which the assembler sees on the immediate rebuild.
            this.addressInfo = addressInfo;
            this.addressList.default_address = addressInfo.address;
            TopPickDetailAssembler.setAddressList(addressList);
            this.refreshItems();
            // Sale info is then re-requested for the picked address. Its own callback class
            // handles the result.
            ProductApi.getProductSaleInfo(productId, typeUrlInfo, "detail", addressInfo, new ProductSaleInfoCallback(this));
        }
    }

    public final int resolveTheme () {
        // An explicit channel type wins over sale state. Only other types fall through to the
        // groupon check, then the second-kill check, then the default theme.
        if (productType == ThemeStyle.typeSweet) {
            return ThemeStyle.typeSweet;
        } else if (productType == ThemeStyle.typeSuperFactory) {
            return ThemeStyle.typeSuperFactory;
        } else if (productType == ThemeStyle.typeNormal) {
            return ThemeStyle.typeNormal;
        } else if (productType == ThemeStyle.typeCraft) {
            return ThemeStyle.typeCraft;
        } else if (saleInfo != null && saleInfo.isGrouponProduct()) {
            return ThemeStyle.typeGroupon;
        } else if (saleInfo != null && saleInfo.isSecondKillProduct()) {
            // Which of the two second-kill themes is used depends only on
            // secondKillInfo.isNotStart().
            if (saleInfo.secondKillInfo.isNotStart()) {
                return ThemeStyle.typeSecondKillOngoing;
            }

            return ThemeStyle.typeSecondKillUpcoming;
        }
        return ThemeStyle.typeDefault;
    }

    // scroll offset of the list, assuming all rows above the first visible one have its height
    final int getScrollDistance() {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager();
        View firstChild = recyclerView.getRefreshableView().getChildAt(0);
        // For example, first visible position 3, child height 200 and decorated bottom 120 give (3
        // + 1) × 200 − 120 = 680 pixels scrolled.
        return (manager.findFirstVisibleItemPosition() + 1) * firstChild.getHeight()
                - manager.getDecoratedBottom(firstChild);
    }

    final void updateHeadNavigation() {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        View firstView = layoutManager.findViewByPosition(firstPosition);
        // When no view is found for the first position, bottom is 0, which is below the threshold,
        // so the next position is selected.
        int bottom = firstView != null ? firstView.getBottom() : 0;
        // Once the first visible row's bottom is within 48 dp of the top, it is treated as
        // scrolled past and the next position drives the navigation. For example, a row at
        // position 2 with its bottom at 10 px selects position 3.
        headNavigation.selectByScroll(bottom <= UiUtils.dpToPx(48.0F) ? firstPosition + 1 : firstPosition,
                topPickStyle, topPickCategory);
    }

    final void loadMoreRecommend() {
        if (recommendRequested) {
            return;
        }

        // The flag blocks further calls until it is cleared, so repeated load-more triggers send
        // one request at a time.
        recommendRequested = true;
        RecommendProductContent.RecommendType recommendType;
        // Uses the same type priority as loadRecommend, so paged results match the first module's
        // type.
        if (typeUrlInfo != null && typeUrlInfo.isGrouponProduct()) {
            recommendType = RecommendProductContent.RecommendType.itemgroupon;
        } else if (typeUrlInfo != null && typeUrlInfo.isSecondKillProduct()) {
            recommendType = RecommendProductContent.RecommendType.seckill;
        } else if (productType == ThemeStyle.typeNormal) {
            recommendType = RecommendProductContent.RecommendType.pick;
        } else if (productType == ThemeStyle.typeCraft) {
            recommendType = RecommendProductContent.RecommendType.craft;
        } else if (productType == ThemeStyle.typeSuperFactory) {
            recommendType = RecommendProductContent.RecommendType.superFactory;
        } else {
            recommendType = RecommendProductContent.RecommendType.item;
        }
        ProductApi.getRecommendItems(recommendType, productId, null, pageIndex, new ProductDetailRecommendCallback(this));
    }

    // runs once both the detail and the sale info have arrived
    final void showProductDetail() {
        // Does nothing unless both flags are true, so it can be called after each request finishes
        // and proceeds only once both have been marked.
        if (detailLoaded && navigationReady) {
            int leftPadding = UiUtils.dpToPx(10.0F);
            this.mHeader.getLeftContainer().setPadding(leftPadding, 0, 0, 0);
            this.mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
            // Collect and share controls are set up for every type except 4. The collect drawable
            // follows the current theme.
            if (productType != 4) {
                this.mHeader.getRightButton().setBackgroundResource(ThemeStyle.styleOf(resolveTheme()).favoriteDrawable);
                this.mHeader.getRightButton().setOnClickListener(this);
                // The share button and its two spacers, 9 dp and 15 dp, are added only while no
                // button1 view exists, so reloads do not duplicate them.
                if (this.mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {
                    View leftSpace = new View(this);
                    int leftSpaceWidth = UiUtils.dpToPx(9.0F);
                    leftSpace.setLayoutParams(new LinearLayout.LayoutParams(leftSpaceWidth, 1));
                    this.mHeader.getRightContainer().addView(leftSpace);
                    TextView shareButton = new TextView(this);
                    shareButton.setId(android.R.id.button1);
                    shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
                    shareButton.setOnClickListener(this);
                    this.mHeader.getRightContainer().addView(shareButton);
                    View rightSpace = new View(this);
                    int rightSpaceWidth = UiUtils.dpToPx(15.0F);
                    rightSpace.setLayoutParams(new LinearLayout.LayoutParams(rightSpaceWidth, 1));
                    this.mHeader.getRightContainer().addView(rightSpace);
                    this.updateHeader();
                }
            }
            this.mHeader.invalidate();
            this.mHeader.setBottomLineVisible(false);
            headNavigation.setTheme(resolveTheme());
            this.updateHeader();

            // A browse-history entry is written each time the detail is shown, and a reload to
            // another item adds that item as well.
            ProductHistory history = new ProductHistory();
            history.setId(productDetail.productDetailInfo.getId());
            history.setTime(new Date(System.currentTimeMillis()));
            history.setProductName(productDetail.productDetailInfo != null ? productDetail.productDetailInfo.name : null);
            history.setProductPhoto(productDetail.productDetailInfo != null ? productDetail.productDetailInfo.getFirstPic() : null);
            if (productDetail.productDetailInfo != null && productDetail.productDetailInfo.brand != null) {
                history.setBrandName(productDetail.productDetailInfo.brand.name);
            }
            ProductHistoryStore.save(history);
            BrowseHistoryPrefs.addProductHistory(productDetail.productDetailInfo.getId());

            // Content appears only when both detail and sale info are present. The title bar is
            // reset to transparent and the rows are rebuilt before the extra info and the buttons
            // are bound.
            if (productDetail != null && saleInfo != null) {
                pageLoadingView.showContent();
                updateTitleBar(0);
                this.refreshItems();
                this.loadExtraInfo();
                // Sold-out recommendations are requested only when the sale info asks for them,
                // the item is not second-kill and the type is not 4. Otherwise an already inflated
                // panel is hidden.
                if (saleInfo.isShowSoldOutRecommend() && !saleInfo.isSecondKillProduct() && productType != 4) {
                    ProductApi.getRecommendItemsByFrom(RecommendProductContent.RecommendType.sellout, productId, null,
                            ProductApi.ProductType.normal, 1, new ProductDetailRecommendViewCallback(this));
                } else if (soldOutRecommendView != null) {
                    soldOutRecommendView.setVisibility(View.GONE);
                }
                actionView.bindDetail(productDetail, saleInfo);
                actionView.setProductTheme(productType);
                buyButton.bindButtons(saleInfo, productId);
            }
            // An already created spec dialog gets the current sale data, so after onUrlClick it
            // shows the new item's specs.
            if (specDialog != null) {
                specDialog.setSaleData(productDetail.productDetailInfo.getId(), typeUrlInfo != null ? typeUrlInfo.type : 0, saleInfo);
            }
        }
    }

    final void updateGrouponTip() {
        // Groupon products also add their groupon id as an analytics page parameter.
        if (saleInfo != null && saleInfo.isGrouponProduct()) {
            Analytics.addPageParam(this, "groupon_id", saleInfo.grouponInfo.groupon_id, mUuid);
            grouponButtonDesc = saleInfo.grouponInfo.button_desc;
            // mutate() gives the tip its own drawable state before tinting, so the theme colour
            // does not leak into other users of the same background resource.
            Drawable drawable = AppUtils.tintDrawable(grouponTipView.getBackground().mutate(),
                    ThemeStyle.styleOf(resolveTheme()).titleColor);
            grouponTipView.setBackgroundDrawable(drawable);
        } else {
            grouponButtonDesc = "";
        }
        // The tip is visible only when the button text is non-empty.
        grouponTipView.setVisibility(TextUtils.isEmpty(grouponButtonDesc) ? View.GONE : View.VISIBLE);
        grouponTipView.setText(grouponButtonDesc);
    }

    final void reloadDetail(String itemId) {
        // Unlike loadDetail, this neither checks nor sets requestingDetail, and it uses its own
        // callback class.
        PickApi.getProductInfo(itemId, productType, new ProductInfoCallback(this));
    }
}
