/*
 * Shows one product's detail screen by combining several server responses into a two-page snap
 * layout, a header with share and favorite actions, and a bottom action bar with buy buttons.
 * loadData clears the loaded flags, then requests detail, sale info and recommendations at the
 * same time. The static mark*Loaded helpers set those flags. showProductDetail renders only once
 * both detail and sale info are marked, and updateRecommend pushes recommendations and brand only
 * once all four flags are set. The fields productDetail, saleInfo, recommendContent and brand hold
 * the latest responses, and the click, share, favorite, spec and buy handlers all read them.
 */
package com.mia.miababy.module.product.detail;

import android.app.Activity;
import android.content.Context;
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
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.LoginUtils;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.ProductInfoApi;
import com.mia.miababy.api.ProductShareHelper;
import com.mia.miababy.api.ProductVisitApi;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.db.cache.ViewedProductCache;
import com.mia.miababy.db.history.ProductHistoryManager;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.EventBusRegister;
import com.mia.miababy.module.customerservice.ChatParamsBuilder;
import com.mia.miababy.module.customerservice.CustomerServiceHelper;
import com.mia.miababy.module.product.detail.data.ProductBuyInfo;
import com.mia.miababy.module.product.detail.dialog.OnShareCommissionListener;
import com.mia.miababy.module.product.detail.dialog.ShareCommissionDialog;
import com.mia.miababy.module.product.detail.view.OnProductBuyButtonClickListener;
import com.mia.miababy.module.product.detail.view.ProductActionListener;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.product.detail.view.ProductDetailPageListener;
import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;
import com.mia.miababy.module.toppick.detail.dialog.ProductSpecDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.ActionRouter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.LoginRefreshUtils;
import com.mia.miababy.utils.UrlUtils;
import com.mia.miababy.utils.analytics.AnalyticsEvents;

import java.util.Date;

@EventBusRegister
public class OldProductDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener,
		View.OnClickListener, OnShareCommissionListener, ProductActionListener,
		OnProductBuyButtonClickListener, ProductDetailPageListener, ShareDialog.OnShareClickListener,
		SnapPageLayout.PageSnapedListener {


	PageLoadingView loadingView;
	SnapPageLayout snapPageLayout;

	ProductDetailActionView actionView;
	ProductBuyNewButtonView buyButtonView;
	ViewStub soldOutStub;

	private View bottomView;

	ProductDetailSoldOutRecommendView soldOutRecommendView;

	ProductDetailSecondPage snapPagerAdapter;
	ProductDetailFirstPage detailPage;//商品详情页面

	String productId;// 商品id
    MYProductTypeUrlInfo itemSaleInfo;
    ProductApi.ProductType productType;


    //商品规格
	ProductSpecDialog specDialog;
	MYProgressDialog progressDialog;

	/**
	 * Guards against overlapping detail requests: requestProductDetail sets it and only
	 * resetRequesting clears it.
	 */
	boolean requesting;
	/**
	 * These four flags are reset together in loadData and set one by one by the mark*Loaded
	 * helpers as each response arrives.
	 */
	boolean detailLoaded;
	boolean saleInfoLoaded;
	boolean recommendLoaded;
	boolean brandLoaded;
    /**
     * Set the first time the user snaps to the second page; loadData never clears it, so the
     * second page's data is pushed from onSnapedCompleted at most once per activity.
     */
    private boolean attributesLoaded;// 商品属性已加载

	MYProductDetail productDetail;
	MYProductDetailSaleInfo saleInfo;
	RecommendProductContent recommendContent;
	ProductBrand brand;

	/**
	 * Returns early while a previous detail request is still pending, so a repeated loadData in
	 * that window re-requests only sale info and recommendations.
	 */
	private void requestProductDetail(final String productId) {
		if (this.requesting) return;
		this.requesting = true;
		ProductApi.getProductDetail(this.productType, productId, new ProductDetailApiRequestHandler(this));
	}

	/**
	 * itemSaleInfo is null unless the launch intent carried both a nonzero itemType and a
	 * non-empty itemSaleUrl.
	 */
	private void requestSaleInfo(final String productId) {
		ProductApi.getProductSaleInfo(productId, this.itemSaleInfo,new SaleInfoApiRequestHandler(this));
	}

	/**
	 * Always returns true, so a caller can use the mark inside a boolean expression.
	 */
	static boolean markDetailLoaded(OldProductDetailActivity activity) {
		activity.detailLoaded = true;
		return true;
	}

	// 商品详情和销售信息都返回后刷新页面
	static void showProductDetail(OldProductDetailActivity activity) {
		// Each response handler can call this, but only the call after the second of the two
		// responses passes the check. It saves a history entry and the viewed-id cache, reveals
		// content, binds the first page and both bottom bars, and chains the product info request.
		if (activity.detailLoaded && activity.saleInfoLoaded) {
			activity.mHeader.setBottomLineVisible(false);
			activity.updateHeaderVisibility();
			ProductHistory history = new ProductHistory();
			history.setId(activity.productDetail.productDetailInfo.getId());
			history.setTime(new Date(System.currentTimeMillis()));
			history.setProductName(activity.productDetail.productDetailInfo != null ? activity.productDetail.productDetailInfo.name : null);
			history.setProductPhoto(activity.productDetail.productDetailInfo != null ? activity.productDetail.productDetailInfo.getFirstPic()
					: null);
			if (activity.productDetail.productDetailInfo != null && activity.productDetail.productDetailInfo.brand != null) {
				history.setBrandName(activity.productDetail.productDetailInfo.brand.name);
			}
			ProductHistoryManager.save(history);
			ViewedProductCache.add(activity.productDetail.productDetailInfo.getId());
			activity.loadingView.showContent();
			activity.detailPage.setData(activity.productDetail, activity.saleInfo, activity.recommendContent, activity.brand);
			activity.requestProductInfo();
			activity.actionView.bindDetail(activity.productDetail, activity.saleInfo);
			activity.buyButtonView.bindButtons(activity.saleInfo, activity.productId);
			// Sold-out recommendations are fetched only when sale info asks for them, and never
			// for seckill products.
			if (activity.saleInfo.isShowSoldOutRecommend() && !activity.saleInfo.isSecondKillProduct()) {
				ProductApi.getRecommendItemsByFrom(RecommendProductContent.RecommendType.sellout, activity.productId, null,
						activity.productType, 1, new SoldOutRecommendApiRequestHandler(activity));
			}
			// Screen 1 is the second snap page. If the user is already there, the data is shown
			// now; otherwise it is only stored, and onSnapedCompleted shows it on arrival.
			if (activity.snapPageLayout.getCurrentScreen() == 1) {
				activity.snapPagerAdapter.showPageData(activity.buildPageData());
			} else {
				activity.snapPagerAdapter.setPageData(activity.buildPageData());
			}
			// A spec dialog opened before a reload is given the fresh sale info; the type falls
			// back to 0 when there is no itemSaleInfo.
			if (activity.specDialog != null) {
				activity.specDialog.setData(activity.productDetail.productDetailInfo.getId(),
						activity.itemSaleInfo == null ? 0 : activity.itemSaleInfo.type, activity.saleInfo);
			}
		}
	}

	/**
	 * Always returns false, mirroring the mark helpers, so a handler can clear the guard inside an
	 * expression.
	 */
	static boolean resetRequesting(OldProductDetailActivity activity) {
		activity.requesting = false;
		return false;
	}

	/**
	 * Keeps the right-hand header buttons hidden until detail data exists, so share cannot be
	 * tapped without a product to share.
	 */
	final void updateHeaderVisibility() {
		mHeader.getRightContainer().setVisibility(this.productDetail == null ? View.GONE : View.VISIBLE);
	}

	/**
	 * The spinner appears only on the first load, so a reload keeps the old content on screen. An
	 * empty id shows the not-found text and sends no request. Brand is not requested here;
	 * requestBrand is a separate step.
	 */
	private void loadData() {
		if (this.productDetail == null){
			this.loadingView.showLoading();
		}

		if (TextUtils.isEmpty(this.productId)){
			this.loadingView.setEmptyText(R.string.sku_not_found);
			this.loadingView.showEmpty();
		} else {
			// All four flags are cleared so that showProductDetail and updateRecommend wait for
			// this round's responses, not stale ones.
			this.detailLoaded = this.saleInfoLoaded = this.brandLoaded = this.recommendLoaded = false;
			this.requestProductDetail(this.productId);
			this.requestSaleInfo(this.productId);
			this.requestRecommend();
		}
	}

	static boolean markSaleInfoLoaded(OldProductDetailActivity activity) {
		activity.saleInfoLoaded = true;
		return true;
	}

	static void requestBrand(OldProductDetailActivity activity) {
		// The second argument is deliberately an empty string.
		ProductApi.getProductBrand(activity.productId, "", new BrandApiRequestHandler(activity));
	}

	static boolean markRecommendLoaded(OldProductDetailActivity activity) {
		activity.recommendLoaded = true;
		return true;
	}

	// 全部数据返回后刷新推荐和品牌
	static void updateRecommend(OldProductDetailActivity activity) {
		// brandLoaded is set only through markBrandLoaded, so recommendations stay unshown until a
		// brand response has been marked as well.
		if (activity.detailLoaded && activity.saleInfoLoaded && activity.recommendLoaded && activity.brandLoaded) {
			activity.detailPage.setRecommendData(activity.recommendContent, activity.brand);
		}
	}

	static boolean markBrandLoaded(OldProductDetailActivity activity) {
		activity.brandLoaded = true;
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.product_detail_activity_layout);

		// mHeader is the inherited header field; later header setup and updateHeaderVisibility
		// depend on it being assigned here first.
		mHeader = (CommonHeader) this.findViewById(R.id.mHeader);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.loadingView);
		// The loading view switches between spinner, empty text and this content view.
		this.loadingView.setContentView(this.findViewById(R.id.contentView));
		this.loadingView.subscribeRefreshEvent(this);

		this.snapPageLayout = (SnapPageLayout)this.findViewById(R.id.snapview);
		this.detailPage = new ProductDetailFirstPage(this);
		this.detailPage.setHeader(mHeader);
		this.detailPage.setListener(this);

        this.snapPagerAdapter = new ProductDetailSecondPage(this, getSupportFragmentManager());
		// The detail page is page 0 and the adapter is page 1, matching the getCurrentScreen() ==
		// 1 and onSnapedCompleted(1) checks.
		this.snapPageLayout.setSnapPages(this.detailPage, this.snapPagerAdapter);
		this.snapPageLayout.setPageSnapListener(this);

		this.bottomView = this.findViewById(R.id.bottomView);
		this.actionView = (ProductDetailActionView)this.findViewById(R.id.actionView);
		this.buyButtonView = (ProductBuyNewButtonView) this.findViewById(R.id.buyButtonView);
		this.soldOutStub = (ViewStub) this.findViewById(R.id.soldOutStub);
		this.soldOutStub.setOnInflateListener(new SoldOutStubInflateListener(this));

		actionView.setActionListener(this);
		buyButtonView.setOnProductBuyButtonClickListener(this);

		bottomView.setOnClickListener(this);
		mHeader.setOnClickListener(this);

        this.initTitleBar();

        // 左侧按钮留出间距
        int length = UiUtils.dpToPx(10.0F);
        mHeader.getLeftContainer().setPadding(length, 0, 0, 0);

		mHeader.getLeftButton().setBackgroundResource(R.drawable.nav_bar_icon_back);
		mHeader.getRightButton().setBackgroundResource(R.drawable.product_detail_nav_bar_icon_share);
		mHeader.getRightButton().setOnClickListener(this);

		// 添加分享和收藏按钮
		if(mHeader.getRightContainer().findViewById(android.R.id.button1) == null){
			// 分享图标
			// 在分享按钮前面加个"divider"
			View divider = new View(this);
			// A 9dp-wide, 1px-tall empty view used only as horizontal spacing before the more
			// button.
			int dividerLength = UiUtils.dpToPx(9.0F);
			divider.setLayoutParams(new LinearLayout.LayoutParams(dividerLength, 1));
			mHeader.getRightContainer().addView(divider);

			TextView shareButton = new TextView(this);
			// Using android.R.id.button1 lets onClick route this button, and lets the surrounding
			// check avoid adding the buttons twice.
			shareButton.setId(android.R.id.button1);
			shareButton.setBackgroundResource(R.drawable.ql_title_more);
			shareButton.setOnClickListener(this);
			mHeader.getRightContainer().addView(shareButton);

			// 在收藏按钮前面加divider
			View divider1 = new View(this);
			int divider1Length = UiUtils.dpToPx(15.0F);
			divider1.setLayoutParams(new LinearLayout.LayoutParams(divider1Length, 1));
			mHeader.getRightContainer().addView(divider1);

			// The buttons were just added, so they are hidden again until detail data arrives.
			updateHeaderVisibility();
		}
		mHeader.invalidate();

        // 读取页面参数后加载数据
		this.productType = (ProductApi.ProductType) this.getIntent().getSerializableExtra("productType");
		// productType defaults to normal when the intent has none.
		if (this.productType == null) this.productType = ProductApi.ProductType.normal;
		this.productId = this.getIntent().getStringExtra("id");// sku id
		int itemType = this.getIntent().getIntExtra("itemType", 0);
		String itemSaleUrl = this.getIntent().getStringExtra("itemSaleUrl");
		this.itemSaleInfo = null;
		// Both extras are required. For example, itemType 3 with an empty URL leaves itemSaleInfo
		// null, so the spec dialog receives type 0 and recommendations use the item type.
		if (itemType != 0 && !TextUtils.isEmpty(itemSaleUrl)){
            this.itemSaleInfo = new MYProductTypeUrlInfo();
            this.itemSaleInfo.type = itemType;
            this.itemSaleInfo.url = itemSaleUrl;
        }
        // The visit is recorded before loadData, including when the id is empty.
        ProductVisitApi.recordVisit(this.productId);
		this.loadData();
	}

	@Override
	protected void onDestroy() {
        super.onDestroy();
	}

	@Override
	protected void onPause() {
        // The video is paused before the superclass pause runs.
        this.pauseVideo();
		super.onPause();
	}

	private void pauseVideo() {
		if (this.detailPage != null){
			this.detailPage.pauseVideo();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
        // The action bar refreshes on every resume, not only after loading.
        this.actionView.refresh();

		Analytics.addPageParam(this, "skuid", productId,mUuid);

		Analytics.resumePage(this, false, mUuid);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful refresh-request result carrying refresh=true reloads, and it forces
		// productType back to normal first.
		if(resultCode == Activity.RESULT_OK && requestCode == ActionRouter.REQUEST_CODE_REFRESH){
			if(data.getBooleanExtra("refresh", false)){
				this.productType = ProductApi.ProductType.normal;
				this.loadData();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back first leaves full-screen video; only when no video is full screen does it finish
		// the activity.
		if (this.detailPage != null){
			MYVideoView video = this.detailPage.getVideoView();

			if (video != null && video.isFullScreenState()){
				video.exitFullScreen();
				return;
			}
		}
		this.finish();
	}

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case android.R.id.button1:// 分享按钮

			// Share does nothing until detail data has loaded.
			if (this.productDetail == null ) return;

            if(this.productDetail.productDetailInfo.brand != null){
                String pic = this.productDetail.productDetailInfo.brand.pic;
                ImageHelper.prefetch(pic);
            }

            // Plus members get the commission-share dialog with the sale info's commission
            // proportion; everyone else gets the plain share dialog.
            if (LoginUtils.isPlusMember()) {// 返利分享
                AnalyticsEvents.onEventProductDetailPlusShareClick();
                ShareCommissionDialog commissionDialog = new ShareCommissionDialog(this);
                commissionDialog.show();
                commissionDialog.setData(this.saleInfo.saleInfo.getCommissionProportion(), this);
            } else {// 普通分享
                ShareDialog shareDialog = new ShareDialog(this);
                shareDialog.setOnShareClickListener(this);
                shareDialog.show();
            }
            break;

		case R.id.bottomView:// 底部点击详情
			// Tapping the bottom bar hides it and snaps back to the first page. The scroll to top
			// is posted so it runs after the snap request.
			this.bottomView.setVisibility(View.GONE);
			this.snapPageLayout.snapToPrev();
			this.snapPageLayout.post(new ScrollToTopRunnable(this));
			break;

		case R.id.favoriteImage:

			// 按收藏状态上报
            if(!this.productDetail.productDetailInfo.collection_by_me){
                AnalyticsEvents.onEventProductFavorite(true);
            }else {
                AnalyticsEvents.onEventProductFavorite(false);
            }

			this.toggleFavorite();
			break;

		default:
			break;
		}
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Only specDialog registers this listener. A non-empty chosen spec is copied into saleInfo
		// and the first page is redrawn; an empty choice leaves both unchanged.
		if (!TextUtils.isEmpty(specDialog.getChosenSpec())) {
			saleInfo.item_choosed_string = specDialog.getChosenSpec();

			detailPage.updateSaleInfo(saleInfo);
		}
	}

	public void onEventErrorRefresh() {
		// An error refresh reruns the full load, including the empty-id check.
		this.loadData();
	}

	private void toggleFavorite() {
		if (this.productDetail == null) return;
        // Logged-out users are sent to login, and refresh type 0 is recorded; onEventLogin maps
        // type 0 back to toggleFavorite.
        if (!LoginUtils.isLogin()) {
            ActivityLauncher.openLogin((Context) OldProductDetailActivity.this);
            LoginRefreshUtils.setRefreshType(OldProductDetailActivity.this, 0);
        } else {
            // The right header button stays disabled while the collect request is in flight.
            this.mHeader.getRightButton().setEnabled(false);
            ProductApi.toggleCollect(this.productDetail.productDetailInfo, new FavoriteApiRequestHandler(this));
        }
	}

    public void onEventLogin(Integer type) {
        // Type 0 resumes the favorite toggle and type 2 opens the store; any other type is
        // ignored.
        switch (type){
            case 0:
                this.toggleFavorite();
                break;
            case 2:
                this.openStore();
                break;
            default:
                break;
        }
    }

	// 分享对话框回调
	@Override
	public void onShareToMomentsClick() {
		ProductShareHelper.shareToMoments(this, productDetail,saleInfo);
	}

	@Override
	public void onShareToWechatClick() {
		ProductShareHelper.shareToWechat(this, productDetail, saleInfo);
	}

	private void requestRecommend(){
		// Groupon takes priority over seckill; without itemSaleInfo the plain item type is used.
		RecommendProductContent.RecommendType recommendType = RecommendProductContent.RecommendType.item;
		if (this.itemSaleInfo != null && this.itemSaleInfo.isGrouponProduct()){
			recommendType = RecommendProductContent.RecommendType.itemgroupon;
		}
		else if(this.itemSaleInfo != null && this.itemSaleInfo.isSecondKillProduct()) {
			recommendType = RecommendProductContent.RecommendType.seckill;
		}
		ProductApi.getRecommendItemsByFrom(recommendType, this.productId, null, this.productType, 1, new RecommendApiRequestHandler(this));
	}

    final void requestProductInfo(){
        // Reached from showProductDetail only after detail has loaded, so productDetailInfo is
        // available.
        ProductInfoApi.getProductInfo(this.productDetail.productDetailInfo.id, 1, new ProductInfoApiRequestHandler(this));
    }

	@Override
	public void openStore() {// 店铺

        // The store opens only when the detail carries store info; otherwise the tap does nothing.
        if (this.productDetail.storeInfo != null) {
            AnalyticsEvents.onEventStoreEntranceClick(this.productDetail.storeInfo.id, 2);
            ActivityLauncher.openStoreMain(this, this.productDetail.storeInfo.id);
        }
	}

	@Override
	public void openCustomerService() {// 客服

        AnalyticsEvents.onEventOrderCustomServiceClick();
        // There are two customer-service paths: the in-app chat, which receives the product's
        // title, price, image and a deep-link URL built from id and productType, or the detail's
        // customer URL opened as a page.
        if (productDetail.isUseXiaoNeng()){
            CustomerServiceHelper.startChat(this.productDetail.confInfo.customer_id, "",
                    new ChatParamsBuilder()
                            .forProduct().setTitle(getString(R.string.xiaoneng_default_title))
                            .setSettingId(CustomerServiceHelper.SETTING_ID)
                            .setUserIcon(LoginUtils.getUserInfo() == null ? null : LoginUtils.getUserInfo().icon)
                            .setProductId(this.productDetail.productDetailInfo.id).setProductName(this.productDetail.productDetailInfo.name)
                            .setProductPrice("¥" + this.saleInfo.getProductSalePrice()).setProductImage(this.productDetail.productDetailInfo.getFirstPic())
                            .setProductUrl("miyabaobei://productDetail?id=" + productId  + "&source=" + productType.toString()), this);
        }else {
            ActivityLauncher.openUrl((Context) OldProductDetailActivity.this, productDetail.getCustomerUrl());
        }

    }

	@Override
    public void showSpecifications() {
        // The dialog is created lazily on first use and reused afterwards. showProductDetail keeps
        // its data current after each reload.
        if (this.specDialog == null) {
            this.specDialog = ProductSpecDialog.create(this, this.saleInfo.new_product);
            this.specDialog.setOnDismissListener(this);
            this.specDialog.show();
            this.specDialog.setData(productDetail.productDetailInfo.getId(),
                    this.itemSaleInfo == null ? 0 : this.itemSaleInfo.type, this.saleInfo);
        } else {
            this.specDialog.show();
        }
	}

	// 点击分享
	@Override
	public void shareToWechat() {
        AnalyticsEvents.onEventProductDetailPlusShareToClick(1);
        ProductShareHelper.shareToWechat(this, productDetail,saleInfo);
	}

	@Override
	public void shareToMoments() {
        AnalyticsEvents.onEventProductDetailPlusShareToClick(2);
        ProductShareHelper.shareToMoments(this, productDetail,saleInfo);
	}

	@Override
	public void shareToOther() {
        AnalyticsEvents.onEventProductDetailPlusShareToClick(7);
        ProductShareHelper.shareToOther(this, productDetail,saleInfo);
	}

    @Override
    public void copyShareUrl(){
        // The link is copied only when the product has a non-empty share_copy_url; it passes
        // through UrlUtils before reaching the clipboard.
        if(this.productDetail != null && this.productDetail.productDetailInfo != null){
            String url = this.productDetail.productDetailInfo.share_copy_url;
            if (!TextUtils.isEmpty(url)){
                DeviceInfo.copyToClipboard(UrlUtils.processUrl(url));
                AppUtils.showToast(R.string.toast_copy_success);//复制成功
            }
        }
    }

	@Override
	public void onBuyClick(View v, ProductBuyButtonInfo info) {
		// Products that need a spec choice open the spec dialog instead of buying, except on the
		// seckill-subscribe button.
		if (this.saleInfo.isShowSpecifications() && !info.isSecondKillSubscribe()) {
			this.showSpecifications();
			return;
		}
		ProductBuyInfo buyInfo = new ProductBuyInfo();
		// Quantity is always 1 and the sku comes from the spec chosen in saleInfo; a null sku
		// blocks every button except subscribe.
		buyInfo.chosenSize = this.saleInfo.item_choosed_size;
		buyInfo.quantity = 1;
		String skuId = buyInfo.chosenSize;
		int quantity = buyInfo.quantity;
        if (!info.isSubscribe() && (skuId == null || quantity == 0)) {
            AppUtils.showToast(R.string.product_no_choose_sku);
            return;
        }
		ProductBuyRequest request = ProductBuyHelper.createRequest(this, this.productDetail.productDetailInfo.id, skuId, quantity, this.saleInfo, info);
        // The newer flag is derived from the product type the page was opened with.
        request.isNewer = this.productType == ProductApi.ProductType.newer;
        // The login check runs after the request is built. Unlike favorite, no refresh type is
        // recorded, so the buy is not resumed after login.
        if (request.needLogin() && !LoginUtils.isLogin()){
            ActivityLauncher.openLogin((Context) OldProductDetailActivity.this);
            return;
        }
        // The button is made unclickable and a progress dialog is shown; both are passed to the
        // handler along with the button info.
        v.setClickable(false);
        final MYProgressDialog progressDialog = new MYProgressDialog(this);
        progressDialog.show();
		ProductBuyHelper.buy(request, new BuyApiRequestHandler(this, v, progressDialog, info));
	}

    @Override
    public void onSnapedCompleted(int pageIndex) {
        // Reaching page 1 shows the bottom "back to details" bar, pushes second-page data once and
        // pauses video; page -1 hides the bar.
        if(pageIndex == 1){
            if (this.detailPage != null) {
                this.detailPage.onPageSnaped(true);
            }
            if(this.bottomView != null){
                this.bottomView.setVisibility(View.VISIBLE);
            }
            // This covers the case where showProductDetail stored data while the user was on page
            // 0.
            if (!this.attributesLoaded && this.snapPagerAdapter != null) {
                this.snapPagerAdapter.showPageData(this.buildPageData());
                this.attributesLoaded = true;
            }
            this.pauseVideo();
        } else if(pageIndex == -1){
            if(this.bottomView != null){
                this.bottomView.setVisibility(View.GONE);
            }
        }
    }

    final ProductDetailPageData buildPageData(){
        // Returns null when detail is missing.
        if (this.productDetail != null && this.productDetail.productDetailInfo != null) {
            ProductDetailPageData pageData = new ProductDetailPageData();
            pageData.productType = this.productType;
            pageData.productId = this.productDetail.productDetailInfo.id;
            pageData.detailPicList = this.productDetail.productDetailInfo.detail_pic_list;
            pageData.certifiedGuarantee = this.productDetail.productDetailInfo.certified_guarantee;
            pageData.faqUrl = this.productDetail.productDetailInfo.faqUrl;
            pageData.singleProduct = !this.productDetail.productDetailInfo.isSpu() || this.productDetail.productDetailInfo.isSingleSpu();
            pageData.noShop = this.productDetail.shopInfo == null;
            pageData.isGroupon = this.saleInfo.isGrouponProduct();
            // Priority is groupon, then seckill, then item, the same order as requestRecommend.
            // Here it is read from the loaded saleInfo rather than from the launch intent.
            pageData.recommendType = this.saleInfo.isGrouponProduct() ? RecommendProductContent.RecommendType.itemgroupon : this.saleInfo.isSecondKillProduct() ? RecommendProductContent.RecommendType.seckill : RecommendProductContent.RecommendType.item;
            return pageData;
        }
        return null;
    }
}
