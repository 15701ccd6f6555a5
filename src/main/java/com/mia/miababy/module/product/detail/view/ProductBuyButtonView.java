/*
 * Renders the product detail buy bar in one of two modes, either a single add-to-cart button or a
 * group-buy container with an optional buy-alone button, and turns taps into calls on a
 * BuyButtonActionListener. bindSaleInfo caches the sale and group-buy info and sets visibility,
 * enabled state and texts. onClick later reads the same cached fields to pick the action. Because
 * onClick uses these fields and the listener without null checks, a non-null bindSaleInfo and
 * setActionListener must both happen before any tap.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYSaleInfo;

public class ProductBuyButtonView extends FrameLayout implements View.OnClickListener {

	/**
	 * Cached by bindSaleInfo and read again by the show helpers and onClick; null until the first
	 * non-null bind.
	 */
	private MYSaleInfo saleInfo;
	private MYGrouponInfo grouponInfo;
	@SuppressWarnings("UnusedDeclaration")
	private MYOutlet outletInfo;

	private BuyButtonActionListener actionListener;

	private LinearLayout addCartLayout;
	private TextView stateTextView;
	private TextView priceTextView;

	private View grouponContainer;
	private View grouponAloneBuyView;
	private TextView aloneBuyPriceText;
	private TextView aloneBuyStateText;
	private TextView groupBuyPersonText;
	private TextView groupBuyText;
	private View groupBuyView;

	public ProductBuyButtonView(Context context) {
		this(context, null);
	}

	public ProductBuyButtonView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProductBuyButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		View.inflate(context, R.layout.product_detail_buy_button_view, this);

        addCartLayout = (LinearLayout) this.findViewById(R.id.addCartLayout);
        stateTextView = (TextView) this.findViewById(R.id.stateTextView);
        priceTextView = (TextView) this.findViewById(R.id.priceTextView);

		grouponContainer = this.findViewById(R.id.grouponContainer);
		grouponAloneBuyView = this.findViewById(R.id.grouponAloneBuyView);
		aloneBuyPriceText = (TextView) this.findViewById(R.id.aloneBuyPriceText);
		aloneBuyStateText = (TextView) this.findViewById(R.id.aloneBuyStateText);
		groupBuyView = this.findViewById(R.id.groupBuyView);
		groupBuyText = (TextView) this.findViewById(R.id.groupBuyText);
		groupBuyPersonText = (TextView) this.findViewById(R.id.groupBuyPersonText);

		addCartLayout.setOnClickListener(this);
		grouponAloneBuyView.setOnClickListener(this);
		groupBuyView.setOnClickListener(this);

        // The state label stays blank until bindSaleInfo fills it in the plain-product path.
        stateTextView.setText("");
	}

	/**
	 * A null productSaleInfo leaves every cached field and view unchanged. customerButtonStateText
	 * is used only for a plain product whose button_info.type is 1, and an empty value there falls
	 * back to the sale's own state text.
	 */
	public void bindSaleInfo(MYProductDetailSaleInfo productSaleInfo, String customerButtonStateText) {
		if (productSaleInfo != null) {
			saleInfo = productSaleInfo.saleInfo;
			grouponInfo = productSaleInfo.grouponInfo;
			outletInfo = productSaleInfo.outletInfo;

			if (productSaleInfo.isGrouponProduct()) {
				addCartLayout.setVisibility(View.GONE);
				grouponContainer.setVisibility(View.VISIBLE);

				if (productSaleInfo.isGrouponAloneBuy()) {
					// Both branches show both buttons and differ only in whether buy-alone takes
					// taps, so a product not sold alone still shows its single price, but
					// disabled.
					if (!saleInfo.isAloneBuy()) {
						grouponAloneBuyView.setEnabled(false);
                        showAloneBuyInfo();
                        showGroupBuyInfo();
					} else {
						grouponAloneBuyView.setEnabled(true);
						showAloneBuyInfo();
                        showGroupBuyInfo();
					}
				} else {
					// Without a buy-alone option, only the group-buy button is left in the
					// container.
					grouponAloneBuyView.setVisibility(View.GONE);
					showGroupBuyInfo();
				}
			} else {
				addCartLayout.setVisibility(View.VISIBLE);
				grouponContainer.setVisibility(View.GONE);
                // Type 1 is the only button type that lets the caller's text replace the state
                // text.
                if (saleInfo.button_info != null && saleInfo.button_info.type == 1) {
                    stateTextView.setText(TextUtils.isEmpty(customerButtonStateText) ? saleInfo.getStateText() : customerButtonStateText);
                } else {
                    stateTextView.setText(saleInfo.getStateText());
                }
                // The button stays visible but stops taking taps when isNoCanBuy is true.
                addCartLayout.setEnabled(!saleInfo.isNoCanBuy());
			}
		}
	}

	private void showAloneBuyInfo() {
		grouponAloneBuyView.setVisibility(View.VISIBLE);
		// The unit prefix comes from the punit string resource, so a sale price of 59 shows as
		// that prefix followed by 59.
		aloneBuyPriceText.setText(getResources().getString(R.string.punit) + saleInfo.getSalePrice());
		aloneBuyStateText.setText(saleInfo.getStateText());
	}

	private void showGroupBuyInfo() {
		groupBuyView.setVisibility(View.VISIBLE);
		// An ended group buy keeps its button visible but disabled.
		groupBuyView.setEnabled(!grouponInfo.isGrouponEnd());
		// Shows either the group price after a literal yen sign, for example ¥39, or button_info's
		// display_text.
		if (grouponInfo.isShowGrouponPrice()) {
			groupBuyText.setText("¥" + grouponInfo.getPrice());
		} else {
			groupBuyText.setText(grouponInfo.button_info.display_text);
		}
		// min_person is formatted into the product_detail_gropon_success_num string.
		groupBuyPersonText.setText(getResources().getString(R.string.product_detail_gropon_success_num, grouponInfo.min_person));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Add-to-cart and buy-alone share one handler. The checks run in order and the first true
		// one wins, so a sale that is both add-cart and direct-checkout only adds to cart, and one
		// that matches none does nothing.
		case R.id.addCartLayout:
		case R.id.grouponAloneBuyView:
            if(saleInfo.isAddCart()) {
                actionListener.addCart();
            } else if (saleInfo.isDirectCheckout()) {
                actionListener.directCheckout();
            } else if (saleInfo.isMiBeanCheckout()) {
                actionListener.miBeanCheckout();
            }
            break;
		case R.id.groupBuyView:
			// A tap is ignored unless isGrouponBuy is true, even when the view is enabled.
			if (grouponInfo.isGrouponBuy()) {
				actionListener.groupBuy();
			}
			break;
		}
	}

	public View getAddCartButton() {
		return addCartLayout;
	}

	public View getGroupBuyView() {
		return groupBuyView;
	}

	public View getGrouponAloneBuyView() {
		return grouponAloneBuyView;
	}

	public void setActionListener(BuyButtonActionListener actionListener) {
		this.actionListener = actionListener;
	}
}
