/*
 * Bottom-anchored purchase dialog that shows price, stock, the chosen specification and buy
 * buttons, and hands taps back to the inherited buttonListener. Content appears only once sale
 * data from setSaleData and the stock list fetched by loadSpecification are both present.
 * ProductStockCallback writes specification and stockLoaded and then calls refreshContentIfReady.
 * That method styles and binds the size view, which calls back into onSpecificationSelected to
 * fill price, stock and the selection text. Until then the PageLoadingView stays in its loading
 * state.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductSpecification;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;

import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public final class ProductBuyDialog extends com.mia.miababy.module.toppick.detail.dialog.ProductBuyDialog implements View.OnClickListener, ProductBuyDialogRelativeSizeView.OnProductPropertySelectedListener, ProductBuyNewButtonView.OnProductBuyButtonClickListener {
	private SimpleDraweeView productImage;
	private TextView priceView;
	private TextView secondKillIcon;
	private TextView stockView;
	private TextView propertyView;
	private PageLoadingView loadingView;
	/**
	 * Written by ProductStockCallback; null means not fetched yet, which makes show and
	 * loadSpecification request it.
	 */
	MYProductSpecification specification;
	boolean stockLoaded;
	private boolean dataLoaded;
	private ProductBuyDialogRelativeSizeView sizeView;
	private ProductBuyNewButtonView buyButton;

	public ProductBuyDialog(Context context) {
		super(context);
		this.setContentView(R.layout.dialog_product_item_buy);
		// Anchored to the bottom and stretched to the full screen width.
		this.getWindow().setGravity(Gravity.BOTTOM);
		this.getWindow().getAttributes().width = UiUtils.getScreenWidth();

		this.loadingView = (PageLoadingView) findViewById(R.id.page);
		this.loadingView.setContentView(findViewById(R.id.content));
		this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
		this.priceView = (TextView) findViewById(R.id.product_price);
		this.secondKillIcon = (TextView) findViewById(R.id.second_kill_text_icon);
		this.stockView = (TextView) findViewById(R.id.product_stock);
		propertyView = (TextView) findViewById(R.id.product_property);
		this.sizeView = (ProductBuyDialogRelativeSizeView) findViewById(R.id.product_specifications);
		this.sizeView.setOnProductPropertySelectedListener(this);
		this.buyButton = (ProductBuyNewButtonView) findViewById(R.id.buy_button);
		this.buyButton.setOwnByDialog(true);
		this.buyButton.setOnProductBuyButtonClickListener(this);
		findViewById(R.id.close).setOnClickListener(this);
		this.productImage.setOnClickListener(this);
	}

	@Override
	public final void show() {
		super.show();
		// The specification is loaded lazily on the first show with a skuId; after a successful
		// load it is not requested again until new sale data is set.
		if (this.skuId != null){
			if (specification == null){
				this.loadSpecification();
			}
			refreshBuyButton();
		}

	}

	@Override
	public final void setSaleData(String skuId, int mode, MYProductDetailSaleInfo saleInfo) {
		super.setSaleData(skuId, mode, saleInfo);
		loadingView.showLoading();
		// New sale data invalidates any earlier stock list, so it is cleared and stockLoaded reset
		// before the fetch; the refresh call below therefore returns early until the callback
		// arrives.
		specification = null;
		stockLoaded = false;
		if(saleInfo != null){
			dataLoaded  = true;
			refreshContentIfReady();
		}
		loadSpecification();
	}

	/**
	 * Returns unless both sale data and stock are present, so whichever of setSaleData,
	 * setSaleInfo or the stock callback comes last triggers the bind. updateTagStyle must run
	 * before bindRelatives, because the size view only stores the colors and applies them to the
	 * selection views it creates while binding.
	 */
	final void refreshContentIfReady() {
		if (!dataLoaded || !stockLoaded){
			return;
		}
		this.loadingView.showContent();
		updateTagStyle();
		sizeView.bindRelatives(skuId, specification);
		sizeView.setBuyAmountVisible(saleInfo.isShowBuyAmount());
		refreshBuyButton();
	}

	/**
	 * The theme is chosen by the first matching flag in the order craft, toppick, second-kill,
	 * groupon, else default; a craft product that is also second-kill gets the craft theme. The
	 * badge drawable is mutated before recoloring so the change does not reach other users of the
	 * same drawable.
	 */
	private void updateTagStyle() {
		if (saleInfo == null) {
			return;
		} 
		secondKillIcon.setVisibility(this.saleInfo.isSecondKillProduct() ? View.VISIBLE : View.GONE);
		if (this.saleInfo.isCraftProduct()) {
			this.applyStyle(0xff986037, R.drawable.craft_product_buy_dialog_selection_text_bg);
			((GradientDrawable) secondKillIcon.getBackground().mutate()).setColor(0xff8f4c1a);
		} else if (this.saleInfo.isToppickProduct()) {
			this.applyStyle(0xff27a3a1, R.drawable.toppick_product_buy_dialog_selection_text_bg);
			((GradientDrawable) secondKillIcon.getBackground().mutate()).setColor(0xff0bbfbc);
		} else if (this.saleInfo.isSecondKillProduct()) {
			this.applyStyle(0xffff425f, R.drawable.second_kill_product_buy_dialog_selection_text_bg);
			((GradientDrawable) secondKillIcon.getBackground().mutate()).setColor(0xffff425f);
		} else if (this.saleInfo.isGrouponProduct()) {
			this.applyStyle(0xffff4a4a, R.drawable.product_join_groupon_buy_dialog_selection_text_bg);
		} else {
			this.applyStyle(0xfffa4b9b, R.drawable.product_buy_dialog_selection_text_bg);
		}
	}

	@Override
	public final void onSelectionChanged(boolean isChild) {
		super.onSelectionChanged(isChild);
		this.buyButton.setSingleButton(isChild);
	}

	private void refreshBuyButton() {
		if (saleInfo == null){
			return;
		}
		this.buyButton.bindButtons(this.saleInfo, this.skuId);
	}

	@Override
	public final void onDataChanged() {
		super.onDataChanged();
		if (this.buyButton != null){
			this.buyButton.refreshButtons();
		}
	}

	@Override
	public final void setSaleInfo(MYProductDetailSaleInfo saleInfo) {
		super.setSaleInfo(saleInfo);
		refreshContentIfReady();
	}

	private void applyStyle(int color, int background) {
		this.priceView.setTextColor(color);
		this.sizeView.setStyle(color, background);
	}

	@Override
	public final void onSpecificationSelected(MYProductSpecification.MYOptionInfo optionInfo, MYProductSpecification.MYSizeInfo item)
	{
		// The size view calls this first with a null size when an option is bound, then again with
		// the size once one is chosen.
		ImageHelper.display(optionInfo.img_url, this.productImage);
		CharSequence price = "";
		// Mode 5 shows getMiBeanBuyProductPrice from the nested saleInfo, or empty text if it is
		// absent; every other mode shows show_price after a yuan sign.
		if( mode == 5){
			price = saleInfo.saleInfo == null ? "" : saleInfo.saleInfo.getMiBeanBuyProductPrice();
		}else{
			price = "¥".concat(NumberFormatter.format2(this.saleInfo.show_price));
		}
		this.priceView.setText(price);
		if (item != null) {
			String stockAmount = ResourceStrings.getString(R.string.product_detail_stock_amount, item.stock);
			this.stockView.setText(stockAmount);
		}
		// Stock is shown only for a chosen size with 10 or fewer left and a mode other than 3; for
		// example, stock 8 in mode 1 shows and stock 11 hides. With no size, the old stock text
		// stays but is hidden.
		boolean showStock = item != null && item.stock <= 10 && this.mode != 3;
		this.stockView.setVisibility(showStock ? View.VISIBLE : View.GONE);
		String specification = "";
		if (item != null && !TextUtils.isEmpty(item.size_name) && optionInfo.isShowSpecification()) {
			specification = item.size_name;
		}
		// The formatted text is kept in extraId for getExtraId; the size name is left empty when
		// no size is chosen or the option hides specifications.
		this.extraId = ResourceStrings.getString(R.string.product_buy_dialog_selected_specifications, optionInfo.option_name, specification);
		this.propertyView.setText(extraId);
	}

	@Override
	public final void onTypeSelected(String skuId, MYProductTypeUrlInfo typeInfo) {
		// Picking another option is forwarded to buttonListener.onUrlClick with its id and type
		// info; no local selection change happens.
		this.buttonListener.onUrlClick(skuId, typeInfo);
	}

	/**
	 * No request is made while a specification is held; otherwise the stock list for the current
	 * skuId and mode is fetched, and the result arrives in ProductStockCallback.
	 */
	private void loadSpecification() {
		if(this.specification != null){
			return;
		}
		ProductApi.getStockList(skuId, mode, new ProductStockCallback(this));
	}

	public final void onEventErrorRefresh() {
		loadSpecification();
	}

	@Override
	public final void onClick(View view) {
		switch (view.getId()) {
			case R.id.close:
				this.dismiss();
				break;
			case R.id.product_image:
				// The preview opens only when the fetched specification has option images,
				// starting at the index of the option matched in the size view.
				if(this.specification == null || this.specification.option_image_list == null|| this.specification.option_image_list.isEmpty())
					return;
				ActivityLauncher.openImagePreviewDefault(this.getContext(), this.specification.option_image_list,sizeView.getCurrentOptionIndex(), ImagePreviewActivity.PreviewType.PhotoPreview);
				break;
			default:
				break;
		}
	}

	@Override
	public final String getExtraId() {
		return this.extraId;
	}

	@Override
	public final void onButtonClick(View button, ProductBuyButtonInfo buttonInfo) {
		if (this.buttonListener != null) {
			// The selection is null until both an option and a size are chosen, and the listener
			// receives it as is.
			ProductStockInfo sizeInfo = sizeView.getSelectedSpecification();
			this.buttonListener.onBuyButtonClick(button, buttonInfo, sizeInfo);
		}
	}
}
