/*
 * Drives a product purchase without opening the product page. It fetches the product's type and
 * URL info, then its sale info, and then either shows a spec dialog or builds buy parameters
 * straight away. ProductTypeCallback fills baseType and typeUrlInfo and calls fetchSaleInfo.
 * ProductSaleInfoCallback fills saleInfo and then calls purchase, the dialog or the selection
 * listener. Fields are package-visible because both callbacks read and write them, and
 * onBuyButtonClick relies on saleInfo that the sale-info callback has already set.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.ProductDataStatistics;
import com.mia.miababy.module.product.detail.BuyActionHelper;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.module.toppick.detail.dialog.ProductBuyDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

/**
 * 购物流程辅助类
 */
public final class ProductPurchaseHelper implements ProductBuyDialog.BuyButtonListener {
	Context context;
	String productId;
	ProductApi.ProductType productType;
	/**
	 * Set only by loadGroupList and loadGroupFree; purchase copies it into sonGrouponId, so it is
	 * null unless one of those was called.
	 */
	private String sku;
	ProductBuyDialog specDialog;
	private MYProgressDialog progressDialog;
	DoneListener doneListener;
	SelectionListener selectionListener;
	/**
	 * Set by loadDirectBuy. When it is true, a chosen stock goes to selectionListener instead of
	 * through purchase.
	 */
	boolean directBuy;
	ProductDataStatistics statistics;
	// 商品详情
	MYProductTypeUrlInfo typeUrlInfo;
	MYProductDetailSaleInfo saleInfo;
	/**
	 * Theme type from the product-type response; ProductSaleInfoCallback compares it against the
	 * ThemeStyle constants.
	 */
	int baseType;

	public final ProductPurchaseHelper setDoneListener(DoneListener doneListener) {
		this.doneListener = doneListener;
		return this;
	}

	public final ProductPurchaseHelper setSelectionListener(SelectionListener selectionListener) {
		this.selectionListener = selectionListener;
		return this;
	}

	@Override
	public final void onBuyButtonClick(View buyButton, ProductBuyButtonInfo buyButtonInfo, ProductStockInfo selectedStock) {
		String skuImage = selectedStock == null ? null : selectedStock.skuImage;
		int currentSales = selectedStock == null ? 0 : selectedStock.sales;

		// With no sku image chosen, only products whose new_product is nonzero may continue; the
		// others get a toast asking for a specification.
		if(skuImage == null && saleInfo.new_product == 0) {
			AppUtils.showToast(R.string.product_detail_specification_not_select);
			return;
		}

		// Direct buy hands the stock to the listener and closes the dialog without any request.
		// The other branch shows progress, which purchase hides itself only when it sends the user
		// to login.
		if(this.directBuy) {
			this.selectionListener.onSelected(selectedStock);
			if(this.specDialog != null) this.specDialog.dismiss();
		}else{
			showProgress();
			// 带入商品的规格参数
			BuyActionHelper.BuyParams buyParams = BuyActionHelper.createBuyParams(context, productId, skuImage, currentSales, saleInfo, buyButtonInfo);
			purchase(buyParams);
		}
	}

	/**
	 * Switches to another product picked in the dialog: it replaces productId and typeUrlInfo and
	 * fetches sale info again, and that callback refreshes the same dialog.
	 */
	@Override
	public final void onUrlClick(String productId, MYProductTypeUrlInfo typeUrlInfo) {
		this.productId = productId;
		this.typeUrlInfo = typeUrlInfo;
		showProgress();
		fetchSaleInfo();
	}

	public ProductPurchaseHelper(Context context, String productId) {
		this.context = context;
		this.productId = productId;
		// Fails fast because every request needs both values; TextUtils.isEmpty rejects both a
		// null and an empty productId.
		if(this.context == null || TextUtils.isEmpty(productId)) {
			throw new RuntimeException("Argument 'context' or 'productId' is null");
		}
	}

	public final void refresh() {
		this.fetchProductType();
	}

	/**
	 * Group flows set productType before fetching; ProductSaleInfoCallback later maps it to
	 * buyActionType, for example is_group_list gives 1.
	 */
	public final void loadGroupList(String sku) {
		this.productType = ProductApi.ProductType.is_group_list;
		this.sku = sku;
		this.fetchProductType();
	}

	public final void loadGroupFree(String sku) {
		this.productType = ProductApi.ProductType.is_group_free;
		this.sku = sku;
		this.fetchProductType();
	}

	/**
	 * Nothing here sets directBuy back to false, so it stays on for the rest of this helper's
	 * life.
	 */
	public final void loadDirectBuy() {
		this.directBuy = true;
		this.fetchProductType();
	}

	public final ProductPurchaseHelper setStatistics(ProductDataStatistics statistics) {
		this.statistics = statistics;
		return this;
	}

	// 商品详情地址
	private void fetchProductType() {
		// Every load and refresh starts here; the progress stays visible until one of the
		// callbacks dismisses it.
		this.showProgress();
		ProductApi.getProductTypes(productId, this.productType, directBuy, new ProductTypeCallback(this));
	}

	/**
	 * Called by ProductTypeCallback after it stores typeUrlInfo, and by onUrlClick after it
	 * replaces it.
	 */
	final void fetchSaleInfo() {
		ProductSaleInfoCallback saleInfoCallback = new ProductSaleInfoCallback(ProductPurchaseHelper.this);
		// With no URL info the progress is hidden and the sale-info request is not sent.
		if(typeUrlInfo == null) {
			dismissProgress();
			return;
		}
		ProductApi.getProductSaleInfo(productId, typeUrlInfo, "", null, saleInfoCallback);
	}

	// 购物活动
	public final void purchase(BuyActionHelper.BuyParams buyParams) {
		// Checkout needs a session. A logged-out user is sent to login and this flow stops; it is
		// not resumed here.
		if(buyParams.requiresCheckout() && !UserSession.isLoggedIn()){
			ActivityLauncher.openLoginWithoutWeChat(context);
			dismissProgress();
			return;
		}

		buyParams.sonGrouponId = sku;

		BuyActionHelper.handleBuyAction(buyParams, new CartActionCallback(ProductPurchaseHelper.this));
	}

	private void showProgress(){
		// A single dialog is created on first use and reused by every later showProgress call.
		if(progressDialog == null){
			progressDialog = new MYProgressDialog(context);
		}
		progressDialog.show();
	}

	final void dismissProgress() {
		if(progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public interface DoneListener {
		void onDone();
	}

	public interface SelectionListener {
		void onSelected(ProductStockInfo stockInfo);
	}
}
