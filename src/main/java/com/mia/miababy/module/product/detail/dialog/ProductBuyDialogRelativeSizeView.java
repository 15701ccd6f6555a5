/*
 * Two-level picker inside the buy dialog: a row of options and, for the selected option, a row of
 * sizes, plus a buy-amount control and an optional size-table link. bindRelatives builds the
 * option row and selects the option matching the product id. setCurrentRelative then rebuilds the
 * size row, and setCurrentSpecification records the size and caps the amount. Each step reports to
 * OnProductPropertySelectedListener, and getSelectedSpecification later reads the combined choice.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductSpecification;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.module.product.detail.data.ProductStockInfo;
import com.mia.miababy.uiwidget.BuyAmountView;
import com.mia.miababy.utils.ActivityLauncher;

public class ProductBuyDialogRelativeSizeView extends FrameLayout implements View.OnClickListener{
	private FlowLayout relativeContainer;
	private TextView sizeTableButton;
	private FlowLayout specificationContainer;
	private BuyAmountView buyAmountView;
	private View specificationsView;

	private OnProductPropertySelectedListener propertyListener;

	private MYProductSpecification.MYOptionInfo selectedOption;
	private MYProductSpecification.MYSizeInfo selectedSize;

	/**
	 * Stored by setStyle and applied only to selection views created afterwards, so setStyle must
	 * come before binding.
	 */
	private int textColor;
	private int backgroundRes;
	private View buyAmountRow;
	/**
	 * Overwritten only when an option has a size URL, so it can still hold an earlier option's URL
	 * while the button is hidden.
	 */
	private String sizeUrl;
	/**
	 * Index of the matched option in option_list; it keeps its previous value, 0 initially, when
	 * no option matches.
	 */
	private int selectedOptionIndex;

	public ProductBuyDialogRelativeSizeView(Context context,AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.product_buy_dialog_relative_size, this);
		relativeContainer = (FlowLayout) findViewById(R.id.relative_product_container);
		sizeTableButton = (TextView)findViewById(R.id.product_detail_size_table);
		sizeTableButton.setOnClickListener(this);
		specificationContainer = (FlowLayout) findViewById(R.id.specification_container);
		specificationsView = findViewById(R.id.specifications);
		buyAmountRow = findViewById(R.id.buy_amount_row);
		buyAmountView = (BuyAmountView) findViewById(R.id.buy_amount);
		buyAmountView.getmText().setClickable(false);
	}

	public void setOnProductPropertySelectedListener(OnProductPropertySelectedListener propertyListener){
		this.propertyListener = propertyListener;
	}

	public final void setStyle(int textColor, int backgroundRes) {
		this.textColor = textColor;
		this.backgroundRes = backgroundRes;
	}

	public final void bindRelatives(String productId, MYProductSpecification specification) {
		// item ids are compared without leading zeros
		String skuId = productId != null ? productId.replaceFirst("^0+", "") : null;
		// Cleared first so rebinding does not append duplicate option views.
		this.relativeContainer.removeAllViews();
		for (int i = 0; i < specification.option_list.size(); i++) {
			MYProductSpecification.MYOptionInfo optionInfo = specification.option_list.get(i);
			if (optionInfo != null) {
				ProductBuyDialogSelectionView relativeView = new ProductBuyDialogSelectionView(getContext());
				// All option views share button1 and all size views share button2, so onClick
				// tells them apart by id and reads the model from the tag.
				relativeView.setId(android.R.id.button1);
				relativeView.setData(optionInfo.option_name);
				relativeView.setStyle(this.textColor, this.backgroundRes);
				// This is an exact match after stripping: product id "00123" selects the option
				// with item_id "123". If no option matches, none is selected and the size row left
				// by any earlier bind stays.
				boolean selected = optionInfo.item_id.equals(skuId);
				relativeView.setSelected(selected);
				if (selected) {
					this.selectedOption = optionInfo;
					this.setCurrentRelative(optionInfo);
				}
				relativeView.setTag(optionInfo);
				relativeView.setOnClickListener(this);
				this.relativeContainer.addView(relativeView);
			}
			if(optionInfo != null && optionInfo.item_id.equals(skuId)){
				selectedOptionIndex = i;
			}
		}
	}


	public int getCurrentOptionIndex(){
		return selectedOptionIndex;
	}

	public final void setBuyAmountVisible(boolean visible) {
		this.buyAmountRow.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setCurrentRelative(MYProductSpecification.MYOptionInfo optionInfo) {
		this.selectedOption = optionInfo;
		if(!TextUtils.isEmpty(optionInfo.item_size_url)){
			sizeUrl = optionInfo.item_size_url;
		}
		sizeTableButton.setVisibility(TextUtils.isEmpty(optionInfo.item_size_url) ?  View.GONE : View.VISIBLE);
		// The option is reported with a null size right away, so the dialog updates image and
		// price and hides stock before any size is chosen.
		if (this.selectedOption != null && this.propertyListener != null) {
			this.propertyListener.onSpecificationSelected(this.selectedOption, null);
		}
		this.specificationContainer.removeAllViews();
		this.specificationsView.setVisibility(optionInfo.isShowSpecification() ? View.VISIBLE : View.GONE);
		for (MYProductSpecification.MYSizeInfo size : optionInfo.size_list) {
			if (size != null) {
				ProductBuyDialogSelectionView specificationView = new ProductBuyDialogSelectionView(getContext());
				specificationView.setId(android.R.id.button2);
				specificationView.setData(size.size_name);
				// Sizes with no stock are disabled, so their views show the disabled state and
				// taps on them do not reach onClick.
				specificationView.setEnabled(size.stock > 0 );
				specificationView.setTag(size);
				specificationView.setOnClickListener(this);
				specificationView.setStyle(this.textColor, this.backgroundRes);
				this.specificationContainer.addView(specificationView);
			}
		}

		// With exactly one size, it becomes the current size even when out of stock, though its
		// view is marked selected only if enabled. With several sizes, none is chosen and the
		// amount resets.
		if (optionInfo.size_list.size() == 1) {
			View child = this.specificationContainer.getChildAt(0);
			child.setSelected(child.isEnabled());
		}
		this.setCurrentSpecification(optionInfo.size_list != null && optionInfo.size_list.size() == 1 ? optionInfo.size_list.get(0) : null);
	}

	private void setCurrentSpecification(MYProductSpecification.MYSizeInfo sizeInfo) {
		this.selectedSize = sizeInfo;
		if (this.selectedOption != null && this.selectedSize != null && this.propertyListener != null) {
			this.propertyListener.onSpecificationSelected(this.selectedOption, this.selectedSize);
		}

		// No size resets the amount; a size caps it at its stock, so stock 3 allows at most 3.
		if (sizeInfo == null){
			this.buyAmountView.reset();
		}else {
			this.buyAmountView.setMaxAmount(sizeInfo.stock);
		}
	}

	public ProductStockInfo getSelectedSpecification() {
		// Returns null until both an option and a size are chosen; otherwise it builds a new
		// ProductStockInfo from them and the current buy amount.
		if (this.selectedOption != null && this.selectedSize != null) {
			ProductStockInfo skuInfo = new ProductStockInfo();
			skuInfo.skuName = this.selectedOption.item_id;
			skuInfo.skuId = this.selectedOption.option_name;
			skuInfo.skuImage = this.selectedSize.item_size;
			skuInfo.stock = this.selectedSize.stock;
			skuInfo.sales = this.getBuyAmount();
			return skuInfo;
		}

		return null;
	}

	public int getBuyAmount(){
		return buyAmountView.getAmount();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case android.R.id.button1:
				// Tapping the selected option does nothing; another option is not selected here
				// but reported through onTypeSelected.
				if (view.isSelected()) {
					return;
				}

				if (this.propertyListener != null) {
					MYProductSpecification.MYOptionInfo optionInfo = (MYProductSpecification.MYOptionInfo) view.getTag();
					this.propertyListener.onTypeSelected(optionInfo.item_id, optionInfo.item_type);
				}
				break;
			case android.R.id.button2:

				if (view.isSelected()) {
					return;
				}

				// The new size is recorded first; then every size view is deselected and only the
				// tapped one selected, keeping a single selection.
				MYProductSpecification.MYSizeInfo selectedSize = (MYProductSpecification.MYSizeInfo) view.getTag();
				this.setCurrentSpecification(selectedSize);

				FlowLayout flowLayout = this.specificationContainer;
				int count = flowLayout.getChildCount();
				for(int i=0; i<count; i++) {
					flowLayout.getChildAt(i).setSelected(false);
				}

				view.setSelected(true);

			break;
			case R.id.product_detail_size_table:
				// The size-table link opens sizeUrl in a web view and does nothing when no URL has
				// been stored.
				if(TextUtils.isEmpty(sizeUrl)){
					return;
				}
				ActivityLauncher.openWebView(getContext(), sizeUrl);
				break;
		}
	}

	public interface OnProductPropertySelectedListener {
		void onTypeSelected(String skuId, MYProductTypeUrlInfo typeInfo);
		void onSpecificationSelected(MYProductSpecification.MYOptionInfo optionInfo, MYProductSpecification.MYSizeInfo sizeInfo);
	}
}
