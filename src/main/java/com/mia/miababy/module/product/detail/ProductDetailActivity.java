/*
 * Runs a product detail screen. onCreate reads the product id, type and optional goods info from
 * the intent, builds the header, and calls loadProductData. That method sends the detail, sale
 * info and recommendation requests in parallel, and the callbacks receive this activity.
 * showProductIfLoaded and updateRecommendIfLoaded render only once the loaded flags they check are
 * all true. After that, user actions route to sharing, favorites, buying, specification selection,
 * store and customer service. The screen has two snap pages: the gallery (index 0) and an
 * image-text detail page (index 1) that is filled lazily the first time it is reached.
 */
package com.mia.miababy.module.product.detail;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ItemActionApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.api.PickApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.analytics.annotation.PageTrack;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.ServiceCardBuilder;
import com.mia.miababy.module.product.detail.data.ProductBuyParams;
import com.mia.miababy.module.product.detail.dialog.CommissionShareDialog;
import com.mia.miababy.module.product.detail.dialog.ProductDetailEventListener;
import com.mia.miababy.module.product.detail.dialog.SpecificationDialog;
import com.mia.miababy.module.product.detail.dialog.SpecificationDialogListener;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.toppick.detail.ProductBuyActionListener;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;
import com.mia.miababy.module.product.detail.view.OptionalGoodsSelectListener;
import com.mia.miababy.cache.BrowseHistoryPrefs;
import com.mia.miababy.provincedb.ProductHistoryStore;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ToastUtils;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.Date;

@PageTrack
public class ProductDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener,
        ProductDetailEventListener, SpecificationDialogListener, ProductDetailActionView.ActionListener,
        ProductBuyNewButtonView.OnProductBuyButtonClickListener, OptionalGoodsSelectListener, ShareDialog.OnShareClickListener, SnapPageLayout.PageSnapedListener {
    /**
     * Shows the loading, empty or content state; its content view is the ScrollView set in
     * onCreate.
     */
    PageLoadingView loadingView;

    ProductDetailPagerAdapter pagerAdapter;
    /**
     * Drives the first snap page and holds the video view that onBackPressed and pauseVideo check.
     */
    ProductDetailPageManager pageManager;
    SnapPageLayout snapLayout;
    ViewStub soldOutStub;
    ProductDetailSoldOutRecommendView soldOutRecommendView;

    private View bottomBar;
    ProductDetailActionView actionView;
    ProductBuyNewButtonView buyButtonView;

    /**
     * True once the detail page has been given data; selectOptionalGoods resets it so a newly
     * chosen product reloads that page on the next snap.
     */
    private boolean hasPageSnapped;

    /**
     * Completion flags for the parallel requests; loadProductData resets all four before each load
     * so a stale result cannot satisfy the gates.
     */
    boolean hasDetailLoaded;
    boolean hasSaleInfoLoaded;
    boolean hasRecommendLoaded;
    boolean hasStoreLoaded;
    /**
     * While true, loadProductData does not start another detail info request; sale info and
     * recommendations are still requested.
     */
    boolean isLoadingProduct;

    MYProductDetail productDetail;
    MYProductDetailSaleInfo saleInfo;
    ProductApi.ProductType productType;
    RecommendProductContent recommendContent;
    MYProductTypeUrlInfo optionalGoodsInfo;
    ProductBrand productBrand;

    /**
     * Current product id; it starts from the "id" extra and is replaced when other optional goods
     * are chosen.
     */
    String productId;
    SpecificationDialog specificationDialog;
    MYProgressDialog progressDialog;

    // 商品详情和销售信息都返回后再展示页面
    void showProductIfLoaded() {
        // Both detail and sale info must be present, because the bindings below read productDetail
        // and saleInfo together.
        if (hasDetailLoaded && hasSaleInfoLoaded) {
            mHeader.setBottomLineVisible(false);
            updateHeaderRightVisibility();

            // Records a browse-history entry in both the history store and the preferences, each
            // time the product is shown; name, photo and brand stay null when their source is
            // missing.
            ProductHistory history = new ProductHistory();
            history.setId(productDetail.productDetailInfo.getId());
            history.setTime(new Date(System.currentTimeMillis()));
            history.setProductName(productDetail.productDetailInfo != null ? productDetail.productDetailInfo.name : null);
            history.setProductPhoto(productDetail.productDetailInfo != null
                    ? productDetail.productDetailInfo.getFirstPic() : null);
            if (productDetail.productDetailInfo != null && productDetail.productDetailInfo.brand != null) {
                history.setBrandName(productDetail.productDetailInfo.brand.name);
            }
            ProductHistoryStore.save(history);
            BrowseHistoryPrefs.addProductHistory(productDetail.productDetailInfo.getId());

            // Switches the loading view to content, then binds every view from the same data.
            loadingView.showContent();
            pageManager.bindData(productDetail, saleInfo, recommendContent, productBrand);
            loadProductPromotion();
            actionView.bindDetail(productDetail, saleInfo);
            buyButtonView.bindButtons(saleInfo, productId);
            // A sold-out recommendation is requested only when sale info asks for it and the
            // product is not a second-kill item.
            if (saleInfo.isShowSoldOutRecommend() && !saleInfo.isSecondKillProduct()) {
                ProductApi.getRecommendItemsByFrom(RecommendProductContent.RecommendType.sellout, productId, null, productType, 1,
                        new SoldOutRecommendCallback(this));
            }
            // If the detail page is already on screen, its data is loaded now; otherwise it is
            // only stored, and the actual load waits for onSnapedCompleted.
            if (snapLayout.getCurrentScreen() == 1) {
                pagerAdapter.loadPageData(buildProductPageData());
            } else {
                pagerAdapter.setPageData(buildProductPageData());
            }
            // An existing specification dialog is rebound so it reflects the newly loaded product,
            // for example after selectOptionalGoods.
            if (specificationDialog != null) {
                specificationDialog.bindData(productDetail.productDetailInfo.getId(), optionalGoodsInfo.type, saleInfo);
            }
        }
    }

    // 刷新右侧布局的显示与隐藏
    final void updateHeaderRightVisibility() {
        // The right header container (share button and separators) is hidden until a product
        // detail exists.
        mHeader.getRightContainer().setVisibility(this.productDetail != null ? View.VISIBLE : View.GONE);
    }

    private void loadProductData() {
        // The full loading state appears only on the first load; on later reloads the previous
        // product stays visible.
        if(productDetail == null) loadingView.showLoading();

        // With no id, no request is sent and the page shows the empty-url message instead.
        if (TextUtils.isEmpty(productId)) {
            loadingView.setEmptyText(R.string.empty_url);
            loadingView.showEmpty();
        } else {
            // init params
            hasDetailLoaded = false;
            hasSaleInfoLoaded = false;
            hasRecommendLoaded = false;
            hasStoreLoaded = false;
            String id = productId;

            if (!isLoadingProduct) {
                isLoadingProduct = true;
                ProductInfoCallback callback = new ProductInfoCallback(this);
                // Products of type newer use a separate info endpoint; every other type uses
                // /item/info/.
                if (ProductApi.ProductType.newer == productType) {
                    ProductApi.getHostWithParams("/item/newCosumerItemInfo/", ProductInfo.class, callback,
                            new BaseApi.ApiParam("id", id));
                } else {
                    ProductApi.getHostWithParams("/item/info/", ProductInfo.class, callback, new BaseApi.ApiParam("id", id));
                }
            }

            // The branches below read optionalGoodsInfo only when it is set. onCreate leaves it
            // null when itemType is 0 or itemSaleUrl is empty.
            ProductApi.getProductSaleInfo(id, optionalGoodsInfo, "detail", null, new ProductDetailCallback(this));

            // The recommendation type defaults to item, with groupon taking priority over seckill.
            // For example, groupon optional goods give itemgroupon.
            RecommendProductContent.RecommendType recommendType = RecommendProductContent.RecommendType.item;
            if (optionalGoodsInfo != null && optionalGoodsInfo.isGrouponProduct()) {
                recommendType = RecommendProductContent.RecommendType.itemgroupon;
            } else if (optionalGoodsInfo != null && optionalGoodsInfo.isSecondKillProduct()) {
                recommendType = RecommendProductContent.RecommendType.seckill;
            }

            ProductApi.getRecommendItemsByFrom(recommendType, id, null, productType, 1, new RecommendProductCallback(this));
        }
    }

    private void loadProductPromotion() {
        // Fetches promotion data for the current product id; it is called from showProductIfLoaded
        // after the page is bound.
        PickApi.getProductInfo(productDetail.productDetailInfo.id, 1,
                new ProductInfoDataCallback(this));
    }

    /**
     * Builds the input for the detail page adapter, or returns null when the product detail or its
     * info is missing.
     */
    final ProductPageData buildProductPageData() {
        ProductPageData data = null;
        if (productDetail != null && productDetail.productDetailInfo != null) {
            data = new ProductPageData();
            data.productType = productType;
            data.productId = productDetail.productDetailInfo.id;
            data.detailPicList = productDetail.productDetailInfo.detail_pic_list;
            data.certifiedGuarantee = productDetail.productDetailInfo.certified_guarantee;
            data.faqUrl = productDetail.productDetailInfo.faqUrl;
            // A product counts as single-SKU when it is not an SPU, or when it is an SPU that is
            // single.
            data.isSingleSku = !productDetail.productDetailInfo.isSpu() || productDetail.productDetailInfo.isSingleSpu();
            data.noShopInfo = productDetail.shopInfo == null;
            data.isGroupon = saleInfo.isGrouponProduct();
            // The same groupon, then seckill, then item priority as in loadProductData, but
            // decided from the loaded sale info.
            if (saleInfo.isGrouponProduct()) {
                data.recommendType = RecommendProductContent.RecommendType.itemgroupon;
            } else if (saleInfo.isSecondKillProduct()) {
                data.recommendType = RecommendProductContent.RecommendType.seckill;
            } else {
                data.recommendType = RecommendProductContent.RecommendType.item;
            }
        }
        return data;
    }

    /**
     * 收藏事件
     */
    private void toggleFavorite() {
        // Logged-out users are sent to login, and login target 0 makes onEventLogin retry the
        // favorite toggle afterwards.
        if (productDetail == null) return;

        if(!UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(this);
            EventDispatcher.setLoginTarget(this, 0);
            return;
        }

        // The right button is disabled before the request is sent so it cannot be pressed again in
        // the meantime.
        mHeader.getRightButton().setEnabled(false);
        ProductApi.toggleCollect(productDetail.productDetailInfo, new BuyResultCallback(this));
    }

    void loadBrandInfo() {
        ProductApi.getProductBrand(productId, null, new BrandInfoCallback(this));
    }

    private void pauseVideo() {
        if (pageManager != null) pageManager.pauseVideo();
    }

    // 所有数据都返回后再刷新推荐内容
    void updateRecommendIfLoaded() {
        // Recommendations are bound only after all four requests have reported, because the
        // binding uses both recommendContent and productBrand.
        if (hasDetailLoaded && hasSaleInfoLoaded && hasStoreLoaded && hasRecommendLoaded) {
            pageManager.bindRecommend(recommendContent, productBrand);
        }
    }

    // 点击分享给微信好友
    @Override
    public final void shareToFriend() {
        // The tracker argument identifies the share channel: 1 here, 2 for Qzone and 7 for Weibo.
        EventTracker.onEventProductDetailPlusShareToClick(1);
        saleInfo.getProductSalePrice();
        ShareHelper.shareProduct(this, productDetail, saleInfo);
    }

    // 点击到微信朋友圈
    @Override
    public void onShareToMomentsClick() {
        ShareHelper.shareProductPoster(this, this.productDetail, saleInfo);
    }

    // 点击分享到微信
    @Override
    public void onShareToWechatClick() {
        saleInfo.getProductSalePrice();
        ShareHelper.shareProduct(this, productDetail, saleInfo);
    }

    @Override
    public final void onButtonClick(View v, ProductBuyButtonInfo buyButtonInfo) {
        // When specifications must be chosen, the dialog opens instead of buying directly; a
        // second-kill subscribe button skips it.
        if (saleInfo.isShowSpecifications() && !buyButtonInfo.isSecondKillSubscribe()) {
            showSpecificationDialog();
        } else {
            // A direct purchase uses the size already chosen in sale info and a quantity of 1.
            ProductBuyParams params = new ProductBuyParams();
            params.size = saleInfo.item_choosed_size;
            params.count = 1;
            submitBuy(v, buyButtonInfo, params);
        }
    }

    @Override
    public final void submitBuy(View v, ProductBuyButtonInfo button, ProductBuyParams params) {
        // A null params gives size null and count 0, which is rejected below unless the button is
        // a subscribe button.
        String size = params == null ? null : params.size;
        int count = params == null ? 0 : params.count;

        boolean isSubscribe = button.isSubscribe();
        // A non-subscribe purchase needs both a size and a nonzero count. For example, size "M"
        // with count 1 passes, and count 0 shows the spec tip.
        if (!isSubscribe && (size == null || count == 0)) {
            ToastUtils.show(R.string.product_buy_spec_tip);
            return;
        }

        BuyActionHelper.BuyParams buyRequest = BuyActionHelper.createBuyParams(this,
                productDetail.productDetailInfo.id, size, count, saleInfo, button);
        // The fresher flag follows the product type, so newer products are bought as fresher
        // purchases.
        buyRequest.isFresher = ProductApi.ProductType.newer == productType;
        boolean needLoginBeforeBuy = buyRequest.requiresCheckout();
        // Login is required only when the buy request needs checkout; subscribe-style actions that
        // do not need checkout go ahead without it.
        if(needLoginBeforeBuy && !UserSession.isLoggedIn()) {
            ActivityLauncher.openLogin(this);
            return;
        }

        // The button stays unclickable while the request runs, to block a double submit;
        // ProductBuyActionListener receives the view and dialog so it can restore them.
        v.setClickable(false);
        // This local dialog is created for each purchase and is separate from the progressDialog
        // field used when switching goods.
        MYProgressDialog progressDialog = new MYProgressDialog(this);
        progressDialog.show();
        BuyActionHelper.handleBuyAction(buyRequest, new ProductBuyActionListener(this, actionView, buyButtonView,
                specificationDialog != null ? specificationDialog.getBuyDialog() : null, v, progressDialog, button));
    }

    @Override
    public final void selectOptionalGoods(String productId, MYProductTypeUrlInfo optionalGoodsInfo) {
        // Choosing the product that is already shown does nothing; otherwise the page reloads in
        // place for the new id.
        if (!productDetail.productDetailInfo.getId().equals(productId)) {
            // The field dialog is created once and reused on later switches.
            if (progressDialog == null) progressDialog = new MYProgressDialog(this);
            progressDialog.show();

            EventTracker.onEventProductOptionalGoodsClick(productId);
            hasPageSnapped = false;
            updateHeaderRightVisibility();
            this.productId = productId;
            this.optionalGoodsInfo = optionalGoodsInfo;
            loadProductData();
        }
    }

    @Override
    public final void shareToQzone() {
        EventTracker.onEventProductDetailPlusShareToClick(2);
        ShareHelper.shareProductPoster(this, productDetail, saleInfo);
    }

    @Override
    public final void shareToWeibo() {
        EventTracker.onEventProductDetailPlusShareToClick(7);
        // The Weibo text is the product name directly followed by the wap URL, with the first
        // picture attached.
        WeiboShare.shareWithImage(this, productDetail.productDetailInfo.name + productDetail.WapUrl, productDetail.productDetailInfo.getFirstPic(), WeiboShare.createRequestListener(productId));
    }

    // 点击进入店铺
    @Override
    public final void onStoreClick() {
        // Without store info the click does nothing; onEventLogin also routes login target 2 here.
        if (productDetail.storeInfo != null) {
            EventTracker.onEventStoreEntranceClick(productDetail.storeInfo.id, 2);
            ActivityLauncher.openStoreMain(this, productDetail.storeInfo.id);
        }
    }

    // 联系客服
    @Override
    public final void onCustomerServiceClick() {
        EventTracker.onEventOrderCustomServiceClick();
        // When isUseXiaoNeng is true, an in-app chat opens with a product card; otherwise the
        // product's customer service URL opens.
        if (productDetail.isUseXiaoNeng()) {
            // Plus members are routed to their own customer service id; everyone else goes to the
            // product's configured customer id.
            String targetId = UserSession.isPlusMember()
                    ? UserSession.getCurrentUser().user_plus_info.customer_service_id
                    : productDetail.confInfo.customer_id;

            CustomerServiceChat.startChatWithSkill(targetId,
                    getString(R.string.customer_order),
                    new ServiceCardBuilder().asBuilder().setOrderCode(getString(R.string.customer_order_price))
                            .setCreateTime(CustomerServiceChat.itemBaseUrl)
                            .setStatusName(UserSession.getCurrentUser() == null ? null : UserSession.getCurrentUser().icon)
                            .setOrderTitle(productDetail.productDetailInfo.id)
                            .setGoodsTitle(productDetail.productDetailInfo.name)
                            .setGoodsLabel("¥"+saleInfo.getProductSalePrice())
                            .setGoodsImageUrl(productDetail.productDetailInfo.getFirstPic())
                            .setGoodsUrl("miyabaobei://productDetail?id=" + productId + "&source=" + productType.toString()), this);
        } else {
            ActivityLauncher.openUrl(this, productDetail.getCustomerUrl());
        }
    }

    @Override
    public final void showSpecificationDialog() {
        // The dialog is built once and bound on first use; later calls only show it again, and
        // showProductIfLoaded keeps its data current.
        if (specificationDialog == null) {
            specificationDialog = new SpecificationDialog(this);
            specificationDialog.setOnDismissListener(this);
            specificationDialog.show();
            specificationDialog.bindData(productDetail.productDetailInfo.getId(), optionalGoodsInfo.type, saleInfo);
            specificationDialog.setSpecificationListener(this);
        } else {
            specificationDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the refresh request code with a true "refresh" extra
        // reloads the page, and the product type is reset to normal first.
        if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_REFRESH
                && data.getBooleanExtra("refresh", false)) {
            productType = ProductApi.ProductType.normal;
            loadProductData();
        }
    }

    @Override
    public void onBackPressed() {
        // While a video is full screen, back only leaves full screen and does not close the
        // activity.
        if(pageManager != null) {
            MYVideoView videoView = pageManager.getVideoView();
            if(videoView != null && videoView.isFullScreenState()) {
                videoView.exitFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The share button added to the header in onCreate; plus members get the commission
            // share dialog, and everyone else gets the plain share dialog.
            case android.R.id.button1:
                if(productDetail != null) {
                    if (productDetail.productDetailInfo.brand != null) {
                        // The brand picture is prefetched before either share dialog opens.
                        ImageHelper.prefetch(productDetail.productDetailInfo.brand.pic);
                    }
                    if(UserSession.isPlusMember()) {
                        EventTracker.onEventProductDetailPlusShareClick();
                        CommissionShareDialog commissionShareDialog = new CommissionShareDialog(this);
                        commissionShareDialog.show();
                        // The commission shows as an empty string when sale info has no inner sale
                        // info.
                        commissionShareDialog.setCommission(saleInfo.saleInfo != null ? saleInfo.saleInfo.getCommissionProportion() : "", this);
                        break;
                    }
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.setOnShareClickListener(this);
                    shareDialog.show();
                }
                break;
            case R.id.button1:
                // 收藏
                EventTracker.onEventProductFavorite(!productDetail.productDetailInfo.collection_by_me);
                toggleFavorite();
                break;
            case R.id.bottomBar:
                // Hides the bar, snaps back to the previous page, and posts a page refresh to run
                // after the snap.
                bottomBar.setVisibility(View.GONE);
                snapLayout.snapToPrev();
                snapLayout.post(new PageRefreshRunnable(this));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_product_detail);

        mHeader = (CommonHeader) findViewById(R.id.header);

        loadingView = (PageLoadingView)findViewById(R.id.pageLoadingView);
        loadingView.setContentView(findViewById(R.id.ScrollView));
        loadingView.subscribeRefreshEvent(this);

        snapLayout = (SnapPageLayout) findViewById(R.id.snapLayout);
        pageManager = new ProductDetailPageManager(this);
        pageManager.setHeader(mHeader);
        pageManager.setOptionalGoodsSelectListener(this);
        pagerAdapter = new ProductDetailPagerAdapter(this, getSupportFragmentManager());
        // The snap layout hosts the page manager as the upper page and the pager adapter as the
        // lower detail page.
        snapLayout.setSnapPages(pageManager, pagerAdapter);
        snapLayout.setPageSnapListener(this);

        bottomBar = findViewById(R.id.bottomBar);
        actionView = (ProductDetailActionView) findViewById(R.id.detail_action_view);
        buyButtonView = (ProductBuyNewButtonView) findViewById(R.id.detail_buy_button_view);
        soldOutStub = (ViewStub)findViewById(R.id.soldOutStub);
        // The sold-out stub is inflated lazily; the listener receives this activity once it
        // inflates.
        soldOutStub.setOnInflateListener(new StubInflateListener(this));

        actionView.setActionListener(this);
        buyButtonView.setOnProductBuyButtonClickListener(this);
        bottomBar.setOnClickListener(this);
        mHeader.setOnClickListener(this);
        initTitleBar();

        int horizontalMargin = UiUtils.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(horizontalMargin, 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.common_header_back_white);
        mHeader.getRightButton().setBackgroundResource(R.drawable.share_white);
        mHeader.getRightButton().setOnClickListener(this);

        // 右侧按钮
        if (mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {
            // 间隔
            View separator1 = new View(this);
            int width = UiUtils.dpToPx(9.0F);
            // Spacers are fixed-width, 1-pixel-high views: 9 dp before the share button and 15 dp
            // after it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 1);
            separator1.setLayoutParams(params);
            this.mHeader.getRightContainer().addView(separator1);

            // 分享
            TextView shareButton = new TextView(this);
            shareButton.setId(android.R.id.button1);
            shareButton.setBackgroundResource(R.drawable.product_detail_top_share);
            shareButton.setOnClickListener(this);
            this.mHeader.getRightContainer().addView(shareButton);

            // 间隔
            View separator2 = new View(this);
            int width2 = UiUtils.dpToPx(15.0F);
            LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width2, 1);
            separator2.setLayoutParams(params2);
            this.mHeader.getRightContainer().addView(separator2);

            updateHeaderRightVisibility();
        }

        this.mHeader.invalidate();

        // init datas
        ProductApi.ProductType productType = (ProductApi.ProductType) this.getIntent().getSerializableExtra("productType");
        // A missing productType extra falls back to normal.
        this.productType = productType != null ? productType : ProductApi.ProductType.normal;
        this.productId = this.getIntent().getStringExtra("id");
        this.optionalGoodsInfo = null;
        int type = this.getIntent().getIntExtra("itemType", 0);
        String url = this.getIntent().getStringExtra("itemSaleUrl");
        // Optional goods info is built only when both itemType is nonzero and itemSaleUrl is
        // non-empty. For example, itemType 3 with a URL gives type 3.
        if (type != 0 && !TextUtils.isEmpty(url)) {
            this.optionalGoodsInfo = new MYProductTypeUrlInfo();
            this.optionalGoodsInfo.type = type;
            this.optionalGoodsInfo.url = url;
        }
        // The visit is recorded before any data loads, so it counts even if loading fails.
        ItemActionApi.recordItemVisit(this.productId);

        this.loadProductData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Only a non-empty chosen spec is copied into the sale info and pushed to the page;
        // dismissing without a choice leaves the display unchanged.
        if (!TextUtils.isEmpty(specificationDialog.getChosenSpec())) {
            saleInfo.item_choosed_string = specificationDialog.getChosenSpec();
            pageManager.updateSaleInfo(saleInfo);
        }
    }

    /**
     * Runs on the loading view's refresh event, which onCreate subscribes to, and repeats the full
     * load.
     */
    public void onEventErrorRefresh() {
        loadProductData();
    }

    public void onEventLogin(Integer goto_where) {
        // The cases match the login targets set before opening login: 0 retries the favorite and 2
        // opens the store.
        switch (goto_where) {
            case 0:
                toggleFavorite();
                break;
            case 2:
                onStoreClick();
                break;
        }
    }

    @Override
    protected void onPause() {
        // The video is paused before the activity pauses, so playback does not continue in the
        // background.
        pauseVideo();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cart count is requested again on every resume, so it reflects changes made on other
        // screens.
        actionView.requestCartCount();

        // The page analytics record the current product id as skuid.
        Analytics.addPageParam(this, "skuid", productId, mUuid);
        Analytics.resumePage(this, false, mUuid);
    }

    @Override
    public void onSnapedCompleted(int currentIndex) {
        // Index 1 is the detail page: the bottom bar appears, and the video on the upper page is
        // paused.
        if (currentIndex == 1) {
            if (pageManager != null) pageManager.setDetailPageVisible(true);
            if (bottomBar != null) bottomBar.setVisibility(View.VISIBLE);
            // Detail data loads only on the first snap after each product load; later snaps reuse
            // what was loaded.
            if (!hasPageSnapped && pagerAdapter != null) {
                // 上拉Gallery再加载图文详情页
                pagerAdapter.loadPageData(buildProductPageData());
                hasPageSnapped = true;
            }
            pauseVideo();
        } else if (currentIndex == -1) {
            if (bottomBar != null) bottomBar.setVisibility(View.GONE);
        }
    }
}
