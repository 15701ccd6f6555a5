/*
 * Shows the detail page for a single pick product and handles favoriting, sharing, buying and spec
 * choice for it. onCreate builds the list, the action and buy bars and the header buttons, reads
 * the product id and optional type/url extras, then calls loadProduct. loadProduct fires a
 * pick-info request and a product-detail request whose callbacks get this activity;
 * showProductIfLoaded continues only once both detailLoaded and extraLoaded are true, then records
 * history, builds the list sections, binds the bars and asks for promotion, recommendation and
 * extra info. Most actions read the shared productDetail and saleInfo fields, so they assume
 * loading has finished.
 */
package com.mia.miababy.module.toppick.detail;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.api.Analytics;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ProductInfoApi;
import com.mia.miababy.api.ProductViewTracker;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ShareUtils;
import com.mia.miababy.api.UserLoginHelper;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductDetailStoreInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.PageTrackable;
import com.mia.miababy.module.customerservice.CustomerServiceHelper;
import com.mia.miababy.module.customerservice.CustomerServiceRequest;
import com.mia.miababy.module.product.detail.data.ProductBuyParams;
import com.mia.miababy.module.product.detail.dialog.CommissionShareDialog;
import com.mia.miababy.module.product.detail.dialog.ProductDetailEventListener;
import com.mia.miababy.module.product.detail.dialog.SpecificationDialog;
import com.mia.miababy.module.product.detail.dialog.SpecificationDialogListener;
import com.mia.miababy.module.product.detail.ProductBuyRequest;
import com.mia.miababy.module.product.detail.ProductBuyRequestFactory;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionListener;
import com.mia.miababy.module.product.detail.view.ProductBuyListener;
import com.mia.miababy.module.toppick.detail.data.ToppickItemData;
import com.mia.miababy.module.toppick.detail.data.ToppickSectionBuilder;
import com.mia.miababy.module.toppick.detail.data.ToppickShareBuilder;
import com.mia.miababy.module.toppick.detail.view.ToppickDetailListener;
import com.mia.miababy.module.toppick.detail.view.ToppickVideoContainer;
import com.mia.miababy.cache.BrowseHistoryPrefs;
import com.mia.miababy.provincedb.ProductHistoryStore;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.LoginRouter;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.ToastUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Date;

@PageTrackable
public class ToppickProductDetailActivity extends BaseActivity
        implements View.OnClickListener, ProductDetailEventListener, SpecificationDialogListener,
                   ProductDetailActionListener, ProductBuyListener, ToppickDetailListener, ShareDialog.OnShareClickListener2,
                   DialogInterface.OnDismissListener {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    ToppickProductAdapter adapter;
    ProductDetailActionView actionView;
    ProductBuyNewButtonView buyButtonView;
    ToppickVideoContainer videoContainer;

    /**
     * Stops a second pick-info request while one is outstanding; loadProduct only sends it when
     * this is false.
     */
    boolean pickInfoRequesting;
    /**
     * Both are cleared at the start of each loadProduct, so showProductIfLoaded waits for fresh
     * responses after a product switch.
     */
    boolean detailLoaded, extraLoaded;

    String productId;
    MYProductDetail productDetail;
    MYProductDetailSaleInfo saleInfo;
    /**
     * Rebuilt from productDetail, saleInfo and brand in showProductIfLoaded and again in onDismiss
     * when a spec has been chosen.
     */
    ArrayList<ToppickItemData> sectionItems;
    /**
     * Set from the intent only when itemType is non-zero and itemSaleUrl is non-empty, or replaced
     * by switchProduct; it goes to the detail request and the spec dialog.
     */
    MYProductTypeUrlInfo typeUrlInfo;
    RecommendProductContent recommendContent;
    ArrayList<MYProductInfo> recommendProducts = new ArrayList<MYProductInfo>();
    ProductBrand brand;
    String pickSource;
    /**
     * Reset to 1 on each loadProduct and passed as the page number of the recommendation request.
     */
    int pageIndex;
    boolean hasPendingLoad;
    /**
     * Keeps loadRecommend to one outstanding recommendation request.
     */
    boolean recommendRequesting;
    /**
     * Created on the first showSpecDialog and reused afterwards, so the chosen spec stays with it.
     */
    SpecificationDialog specDialog;
    /**
     * Created on the first switchProduct and reused for later switches.
     */
    MYProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_toppick_product_detail_activity);

        loadingView = (PageLoadingView)this.findViewById(R.id.loading_view);
        // The loading view toggles loaded_view between loading, empty and content states.
        loadingView.setContentView(findViewById(R.id.loaded_view));
        loadingView.subscribeRefreshEvent(this);

        recyclerView = (PullToRefreshRecyclerView)this.findViewById(R.id.list_view);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Auto-measure is turned on here on the layout manager that the list uses.
        manager.setAutoMeasureEnabled(true);
        recyclerView.getRefreshableView().setLayoutManager(manager);
        adapter = new ToppickProductAdapter(this);
        recyclerView.setAdapter(adapter);

        this.actionView = (ProductDetailActionView)this.findViewById(R.id.product_detail_action_view);
        this.buyButtonView = (ProductBuyNewButtonView)this.findViewById(R.id.product_detail_buy_view);
        this.actionView.setActionListener(this);
        this.buyButtonView.setOnProductBuyButtonClickListener(this);

        recyclerView.getRefreshableView().addOnScrollListener(new ScrollListener(this));
        // Load-more fires when 4 items remain below the visible ones.
        recyclerView.setLoadMoreRemainCount(4);
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));

        this.initTitleBar();
        // Left header container gets a 10dp start padding; the name magin is kept as it stands.
        final int magin = UiUtils.dpToPx(10);
        mHeader.getLeftContainer().setPadding(magin, 0, 0, 0);
        mHeader.getLeftButton().setBackgroundResource(R.drawable.product_detail_back);
        mHeader.getRightButton().setBackgroundResource(R.drawable.product_detail_favorite_selector);
        mHeader.getRightButton().setOnClickListener(this);

        // The share button and its spacers (9dp before, 15dp after) are added only when the right
        // container lacks a view with id button1, so repeated setup does not duplicate them.
        final View rightButton = mHeader.getRightContainer().findViewById(android.R.id.button1);
        if (rightButton == null) {
            View view = new View(this);
            int width = UiUtils.dpToPx(9);
            view.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            mHeader.getRightContainer().addView(view);

            TextView button = new TextView(this);
            button.setId(android.R.id.button1);
            button.setBackgroundResource(R.drawable.product_detail_share_selector);
            button.setOnClickListener(this);
            mHeader.getRightContainer().addView(button);

            View endSpacer = new View(this);
            width = UiUtils.dpToPx(15);
            endSpacer.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
            mHeader.getRightContainer().addView(endSpacer);

            // productDetail is still null here, so this hides the right container until a product
            // loads.
            this.updateHeaderButtons();
        }

        mHeader.invalidate();

        this.productId = getIntent().getStringExtra("id");
        final int itemType = getIntent().getIntExtra("itemType", 0);
        final String itemSaleUrl = getIntent().getStringExtra("itemSaleUrl");
        this.typeUrlInfo = null;
        // Both extras are required; if either is missing typeUrlInfo stays null and type 0 is used
        // later.
        if (itemType != 0 && !TextUtils.isEmpty(itemSaleUrl)) {
            this.typeUrlInfo = new MYProductTypeUrlInfo();
            this.typeUrlInfo.type = itemType;
            this.typeUrlInfo.url = itemSaleUrl;
        }
        // The view is recorded before any request, even if the id is empty.
        ProductViewTracker.recordView(this.productId);
        this.loadProduct();
    }

    /** Scroll distance of the list, estimated from the first visible item's height. */
    final int getScrollDistance() {
        // Requires at least one laid-out child. Example: first visible position 3, child height
        // 200, decorated bottom 120 gives (3+1)*200-120 = 680.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getRefreshableView().getLayoutManager();
        View firstChild = recyclerView.getRefreshableView().getChildAt(0);
        return (layoutManager.findFirstVisibleItemPosition() + 1) * firstChild.getHeight()
                - layoutManager.getDecoratedBottom(firstChild);
    }

    private void loadProduct() {
        // The full-page spinner shows only when nothing is on screen yet; on a product switch the
        // old content stays visible.
        if (productDetail == null) {
            loadingView.showLoading();
        }

        // An empty id shows the offline text and sends no request, so the flags never both become
        // true.
        if (TextUtils.isEmpty(productId)) {
            loadingView.setEmptyText(R.string.product_is_offline);
            loadingView.showEmpty();
            return;
        }

        detailLoaded = false;
        extraLoaded = false;
        // A local copy of productId goes into the pick-info request parameters.
        final String productId = this.productId;
        if (!pickInfoRequesting) {
            pickInfoRequesting = true;
            ApiRequest.getHostWithParams("/item/pickinfo/", ProductInfo.class, new PickInfoCallback(this), new BaseApi.ApiParam("id", productId));
        }

        ProductApi.requestProductDetail(this.productId, this.typeUrlInfo, new ProductDetailCallback(this));
        // Recommendations start again from the first page for the new product.
        this.pageIndex = 1;
    }

    /** Shows the page once both the detail and the pick info requests have finished. */
    final void showProductIfLoaded() {
        if (detailLoaded && extraLoaded) {
            this.mHeader.setBottomLineVisible(false);
            this.updateHeaderButtons();

            // The history entry takes the id, the current time, the name, the first picture and
            // the brand name when one is present.
            ProductHistory history = new ProductHistory();
            history.setId(productDetail.productDetailInfo.getId());
            history.setTime(new Date(System.currentTimeMillis()));
            history.setProductName(productDetail.productDetailInfo != null ? productDetail.productDetailInfo.name : null);
            history.setProductPhoto(productDetail.productDetailInfo != null
                    ? productDetail.productDetailInfo.getFirstPic() : null);
            if (productDetail.productDetailInfo != null && productDetail.productDetailInfo.brand != null) {
                history.setBrandName(productDetail.productDetailInfo.brand.name);
            }
            // The same product is saved in two stores: the full entry in ProductHistoryStore and
            // the id alone in BrowseHistoryPrefs.
            ProductHistoryStore.save(history);
            BrowseHistoryPrefs.addProductHistory(productDetail.productDetailInfo.getId());

            if (productDetail != null && saleInfo != null) {
                loadingView.showContent();
                this.sectionItems = ToppickSectionBuilder.build(this.productDetail, this.saleInfo, this.brand);
                // Alpha 0 makes the header fully transparent and clears its title for the new
                // content.
                this.updateHeaderAlpha(0);
                adapter.notifyDataSetChanged();
                this.loadPromotion();
                this.actionView.bindDetail(this.productDetail, this.saleInfo);
                this.buyButtonView.bindButtons(this.saleInfo, this.productId);
            }
            // An existing spec dialog is refreshed so that after switchProduct it shows the new
            // product's specs, not the old ones.
            if (this.specDialog != null) {
                // typeUrlInfo is null unless the intent carried a non-zero itemType and a
                // non-empty itemSaleUrl; without it, type 0 is passed, as for a missing extra.
                this.specDialog.setProductData(this.productDetail.productDetailInfo.getId(), typeUrlInfo == null ? 0 : typeUrlInfo.type, this.saleInfo);
            }
            this.loadRecommend();
            // Extra info is requested only after the page has been shown.
            ProductApi.requestProductExtraInfo(this.productId, new ProductExtraInfoCallback(this));
        }
    }
    
    final void loadRecommend() {
        // While a recommendation request is in flight, further calls, including load-more, do
        // nothing.
        if (!recommendRequesting) {
            recommendRequesting = true;
            ProductApi.getRecommendItems(RecommendProductContent.RecommendType.pick, this.productId, null, this.pageIndex, new RecommendCallback(this));
        }
    }

    final void updateHeaderButtons() {
        // Share and favorite stay hidden until product detail exists.
        this.mHeader.getRightContainer().setVisibility(this.productDetail != null ? View.VISIBLE : View.GONE);

        // The share button hides only when sale info and its inner saleInfo exist and mark the
        // pick as unqualified; otherwise it shows. It relies on the button1 view created in
        // onCreate.
        boolean unqualified = saleInfo != null && saleInfo.saleInfo != null && saleInfo.isToppickUnqualified();
        this.mHeader.findViewById(android.R.id.button1).setVisibility(unqualified ? View.GONE : View.VISIBLE);
    }

    final void loadPromotion() {
        ProductInfoApi.requestPromotionInfo(((MYProductDetailInfo)this.productDetail.productDetailInfo).id, 1, new PromotionCallback(this));
    }

    public void onEventLogin(Integer id) {
        // Id 0 is the target toggleFavorite registers before opening login, so the favorite toggle
        // runs again after login; id 2 opens the store; other ids are ignored.
        switch (id) {
            case 0:
                toggleFavorite();
                break;
            case 2:
                openStore();
                break;
        }
    }

    public void onEventErrorRefresh() {
        this.loadProduct();
    }

    @Override
    public void onBackPressed() {
        // While the video is fullscreen, back leaves fullscreen and the activity stays open.
        if (videoContainer != null) {
            MYVideoView videoView = videoContainer.getVideoView();
            if (videoView != null && videoView.isFullScreenState()) {
                videoView.exitFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Video playback is paused before the activity pauses.
        if (videoContainer != null) {
            videoContainer.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The action bar is refreshed on every resume, and the analytics page gets the product id
        // as skuid.
        this.actionView.refresh();
        Analytics.addPageParam(this, "skuid", this.productId, this.mUuid);
        Analytics.resumePage(this, false, this.mUuid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_favorite:
                // The tracked value is the state the product will have after the toggle: the
                // negation of the current collection flag.
                EventTracker.onEventProductFavorite(!productDetail.productDetailInfo.collection_by_me);
                toggleFavorite();
                break;
            case android.R.id.button1:
                if (this.productDetail != null) {
                    // Non-plus users get the plain share dialog with this activity as its
                    // listener; plus users get the commission dialog, but only when sale info has
                    // loaded.
                    if (!UserLoginHelper.isPlusUser()) {
                        ShareDialog dialog = new ShareDialog(this);
                        dialog.setOnShareClickListener2(this);
                        dialog.show();
                    } else if (saleInfo != null) {
                        CommissionShareDialog dialog = new CommissionShareDialog(this);
                        dialog.show();
                        // setData is called after show; the proportion comes from the inner
                        // saleInfo when present.
                        dialog.setData(saleInfo.saleInfo != null ? saleInfo.saleInfo.getCommissionProportion() : "", this);
                    }
                }
                break;
        }
    }

    @Override
    public final void shareProduct() {
        final MYProductDetail product = this.productDetail;
        saleInfo.getProductSalePrice();
        ShareUtils.shareToWechat(product);
    }

    @Override
    public void onShareToWechatClick() {
        final MYProductDetail product = this.productDetail;
        saleInfo.getProductSalePrice();
        ShareUtils.shareToWechat(product);
    }

    @Override
    public void onShareToMomentsClick() {
        // Sharing to moments and copyProductInfo build the same text and go to the same share
        // target.
        ShareUtils.shareToMoments(this, ToppickShareBuilder.build(this.productDetail.productDetailInfo, this.saleInfo));
    }

    private void toggleFavorite() {
        if (this.productDetail != null) {
            // A logged-out user is sent to login with target 0, which onEventLogin later uses to
            // retry the toggle.
            if (!UserLoginHelper.isLogin()) {
                ActivityLauncher.openLogin(this);
                EventDispatcher.setLoginTarget(this, (Integer)0);
            } else {
                // The favorite button is disabled while the collect request is pending.
                mHeader.getRightButton().setEnabled(false);
                ProductApi.toggleCollect(this.productDetail.productDetailInfo, new ToggleFavoriteCallback(this));
            }
        }
    }

    @Override
    public final void onBuyClick(View view, ProductBuyButtonInfo buyInfo) {
        // Products with specifications open the spec dialog first, except for a second-kill
        // subscribe button, which goes straight to buyProduct.
        if (saleInfo.isShowSpecifications() && !buyInfo.isSecondKillSubscribe()) {
            this.showSpecDialog();
            return;
        }

        ProductBuyParams params = new ProductBuyParams();
        // Buying without the dialog uses the already chosen size and a count of 1.
        params.size = saleInfo.item_choosed_size;
        params.count = 1;

        buyProduct(view, buyInfo, params);
    }

    @Override
    public final void buyProduct(View view, ProductBuyButtonInfo buyButtonInfo, ProductBuyParams params) {
        // Null params give size null and count 0, which only subscribe buttons accept; any other
        // button then shows the spec tip and returns.
        final String size = params == null ? null : params.size;
        final int count = params == null ? 0 : params.count;

        if (!buyButtonInfo.isSubscribe() && (size == null || count == 0)) {
            ToastUtils.show(R.string.product_detail_specification_tips);
            return;
        }

        ProductBuyRequest request = ProductBuyRequestFactory.create(
                ToppickProductDetailActivity.this,
                ((MYProductDetailInfo)this.productDetail.productDetailInfo).id,
                size,
                count,
                saleInfo,
                buyButtonInfo);

        // Login is opened without a login target, so the purchase is not retried after login.
        if (request.needLogin() && !UserLoginHelper.isLogin()) {
            ActivityLauncher.openLogin(this);
            return;
        }

        // The button is made unclickable and the progress dialog shown; both are handed to the
        // callback with the button info.
        view.setClickable(false);
        MYProgressDialog dialog = new MYProgressDialog(this);
        dialog.show();

        ProductBuyRequestFactory.submit(request, new ProductBuyCallback(this, view, dialog, buyButtonInfo));
    }

    @Override
    public final void switchProduct(String productId, MYProductTypeUrlInfo typeUrlInfo) {
        // Picking the product already on screen does nothing.
        if (!productDetail.productDetailInfo.getId().equals(productId)) {
            if (this.progressDialog == null) {
                this.progressDialog = new MYProgressDialog(this);
            }
            this.progressDialog.show();

            EventTracker.onEventProductOptionalGoodsClick(productId);
            // The header is updated before productId and typeUrlInfo change, while the old detail
            // is still set.
            this.updateHeaderButtons();

            this.productId = productId;
            this.typeUrlInfo = typeUrlInfo;
            // productDetail is non-null here, so loadProduct skips the full-page spinner and
            // relies on the progress dialog.
            this.loadProduct();
        }
    }

    @Override
    public final void copyProductInfo() {
        ShareUtils.shareToMoments(this, ToppickShareBuilder.build(this.productDetail.productDetailInfo, this.saleInfo));
    }

    @Override
    public final void shareProductInfo() {
        ShareUtils.shareToOthers(this, ToppickShareBuilder.build(this.productDetail.productDetailInfo, this.saleInfo));
    }

    @Override
    public final void openStore() {
        // Without store info the tap is ignored.
        if (this.productDetail.storeInfo != null) {
            ActivityLauncher.openStoreMain(this, ((MYProductDetailStoreInfo)this.productDetail.storeInfo).id);
        }
    }

    @Override
    public final void openCustomerService() {
        EventTracker.onEventOrderCustomServiceClick();
        // In the chat branch, plus users reach their own customer service id, others the product's
        // configured customer id; the chat carries a goods card with id, name, price prefixed with
        // ¥, first picture and a deep link built from productId and the normal product type.
        if (this.productDetail.isUseXiaoNeng()) {
            String customerId = UserLoginHelper.isPlusUser() ? UserLoginHelper.getUserInfo().user_plus_info.customer_service_id : this.productDetail.confInfo.customer_id;
            CustomerServiceHelper.startChat(
                    customerId,
                    getString(R.string.xiaoneng_friendly_name),
                    new CustomerServiceRequest()
                            .enableProduct()
                            .setBackgroundText(getString(R.string.customerservice_product_backgroud))
                            .setSettingId(CustomerServiceHelper.DEFAULT_SETTING_ID)
                            .setUserIcon(UserLoginHelper.getUserInfo() == null ? null : UserLoginHelper.getUserInfo().icon)
                            .setType(3)
                            .setDisplayMode(1)
                            .showGoodsCard()
                            .setProductId(((MYProductDetailInfo) this.productDetail.productDetailInfo).id)
                            .setProductName(this.productDetail.productDetailInfo.name)
                            .setProductPrice("¥" + this.saleInfo.getProductSalePrice())
                            .setProductImage(this.productDetail.productDetailInfo.getFirstPic())
                            .commitProduct()
                            .setProductUrl("miyabaobei://productDetail?id=" + this.productId + "&source=" + ProductApi.ProductType.normal));
        } else {
            // Without the chat service, the product's customer service page opens as a URL.
            ActivityLauncher.openUrl(this, this.productDetail.getCustomerUrl());
        }
    }

    @Override
    public final void showSpecDialog() {
        // On first use the dialog is shown before its data and listeners are set; later calls only
        // show it again.
        if (this.specDialog == null) {
            this.specDialog = new SpecificationDialog(this);
            this.specDialog.show();
            this.specDialog.setProductData(this.productDetail.productDetailInfo.getId(), typeUrlInfo == null ? 0 : typeUrlInfo.type, this.saleInfo);
            this.specDialog.setOnDismissListener(this);
            this.specDialog.setSpecificationListener(this);
        } else {
            this.specDialog.show();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // An empty chosen spec leaves saleInfo and the list unchanged.
        if (!TextUtils.isEmpty(specDialog.getChosenSpec())) {
            // The chosen spec is written into saleInfo so the rebuilt sections display it.
            this.saleInfo.item_choosed_string = specDialog.getChosenSpec();
            this.sectionItems = ToppickSectionBuilder.build(this.productDetail, this.saleInfo, this.brand);
            adapter.notifyDataSetChanged();
        }
    }

    final void updateHeaderAlpha(int alpha) {
        // Only exactly 255 shows the title and bottom line. Example: 120 gives a 120-alpha
        // background and an empty title; -30 is raised to 0.
        final boolean showHeaderTitle = alpha == 255;

        alpha = alpha <= 0 ? 0 : alpha;
        UiUtils.setBackgroundColorAlpha(this.mHeader.getWholeView(), alpha, R.color.product_detail_title_bar_color);
        this.mHeader.getWholeView().invalidate();

        if (showHeaderTitle && this.productDetail != null && this.productDetail.productDetailInfo != null) {
            this.mHeader.getTitleTextView().setText(R.string.product_detail_header_name);
            this.mHeader.setBottomLineVisible(true);
            // The opaque case sets full alpha again along with the title.
            UiUtils.setBackgroundColorAlpha(this.mHeader.getWholeView(), 255, R.color.product_detail_title_bar_color);
            this.mHeader.getWholeView().invalidate();
        } else {
            this.mHeader.getTitleTextView().setText("");
            this.mHeader.setBottomLineVisible(false);
        }
    }
}
