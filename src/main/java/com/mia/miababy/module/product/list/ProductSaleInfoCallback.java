/*
 * Handles the sale-info response for ProductPurchaseHelper. It stores the response on the owner,
 * stamps a theme type on it, and then either opens or refreshes the spec dialog, or skips the
 * dialog and buys or selects at once. Errors and alerts keep the base handling and also hide the
 * owner's progress.
 */
package com.mia.miababy.module.product.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;
import com.mia.miababy.module.product.detail.BuyActionHelper;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.module.toppick.detail.dialog.ProductBuyDialog;

final class ProductSaleInfoCallback extends ApiCallbacks.ResponseCallback {

	final ProductPurchaseHelper owner;

	ProductSaleInfoCallback(ProductPurchaseHelper owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(BaseDTO httpResponse) {
		ProductSaleInfo dto = (ProductSaleInfo) httpResponse;
		if(dto != null && dto.content != null){
			owner.saleInfo = dto.content;

			int themeType;

			// A recognised baseType wins. Only when it matches none of these do the groupon and
			// second-kill flags of the sale info pick the theme, and typeDefault is the fallback.
			if (owner.baseType == ThemeStyle.typeSweet) {
				themeType = ThemeStyle.typeSweet;
			} else if (owner.baseType == ThemeStyle.typeSuperFactory) {
				themeType = ThemeStyle.typeSuperFactory;
			} else if (owner.baseType == ThemeStyle.typeNormal) {
				themeType = ThemeStyle.typeNormal;
			} else if (owner.baseType == ThemeStyle.typeCraft) {
				themeType = ThemeStyle.typeCraft;
			} else if (owner.saleInfo != null && owner.saleInfo.isGrouponProduct()) {
				themeType = ThemeStyle.typeGroupon;
			} else if (owner.saleInfo != null && owner.saleInfo.isSecondKillProduct()) {
				if (owner.saleInfo.secondKillInfo.isNotStart()) {
					themeType = ThemeStyle.typeSecondKillOngoing;
				} else {
					themeType = ThemeStyle.typeSecondKillUpcoming;
				}
			} else {
				themeType = ThemeStyle.typeDefault;
			}

			owner.saleInfo.themeType = themeType;

			if(owner.saleInfo.isShowSpecifications()){
				owner.dismissProgress();
				// The dialog is created and shown once. Later fetches, such as those from
				// onUrlClick, only update it with new sale data.
				if(owner.specDialog == null){
					owner.specDialog = ProductBuyDialog.create(owner.context, owner.saleInfo.new_product);
					owner.specDialog.show();
				}
				owner.specDialog.setSaleData(owner.productId, owner.typeUrlInfo.type, owner.saleInfo);
				// The owner becomes the listener, so dialog actions reach its onBuyButtonClick and
				// onUrlClick.
				owner.specDialog.buttonListener = owner;
				owner.specDialog.onSelectionChanged(owner.directBuy);
			}else{
				// No spec choice is needed, so the size already chosen in the sale info is used as
				// the sku image.
				String sizeUrl = owner.saleInfo.item_choosed_size;
				owner.dismissProgress();
				BuyActionHelper.BuyParams param =  BuyActionHelper.createBuyParams(owner.context, owner.productId, sizeUrl, owner.saleInfo);
				// productType maps to buyActionType: is_group_list gives 1, is_group_free 2,
				// is_mibean 4, and anything else, including null, gives 0.
				if(owner.productType == ProductApi.ProductType.is_group_list) {
					param.buyActionType = 1;
				} else if(owner.productType == ProductApi.ProductType.is_group_free) {
					param.buyActionType = 2;
				} else if(owner.productType == ProductApi.ProductType.is_mibean) {
					param.buyActionType = 4;
				} else {
					param.buyActionType = 0;
				}
				// Direct buy builds a one-unit stock from productId and the size, and hands it to
				// the selection listener instead of purchasing.
				if(owner.directBuy){
					// 设置名称属性
					ProductStockInfo selectedStock = new ProductStockInfo();
					selectedStock.skuName = owner.productId;
					selectedStock.skuImage = sizeUrl;
					selectedStock.sales = 1; // 固定数量为1
					owner.selectionListener.onSelected(selectedStock);
				}else{
					owner.purchase(param);
				}
			}
		}
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		// Hide the progress so that a failed request does not leave the dialog on screen.
		owner.dismissProgress();
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		super.onAlert(dto);
		owner.dismissProgress();
	}
}
