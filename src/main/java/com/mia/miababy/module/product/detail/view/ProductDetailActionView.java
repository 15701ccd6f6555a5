/*
 * Bottom action bar of the product detail page, with a cart entry and badge, a customer-service
 * button and a store button. Cart taps navigate directly, while customer-service and store taps go
 * to the ActionListener set by the host. requestCartCount starts an asynchronous cart-count
 * request guarded by the requesting flag. setCartAmount writes the badge text, and addCartAmount
 * later parses that text to add to it. bindDetail sets button visibility, the badge background and
 * whether the whole bar is shown.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class ProductDetailActionView extends FrameLayout implements OnClickListener {

    private View cartView;
    private View cartLayout;
    private TextView cartCountView;
	private View customerServiceLine;
	private TextView customerServiceButton;
	private TextView storeButton;
	private View bottomBarLayout;

	private ActionListener actionListener;
	/**
	 * Compared with 8 on cart taps: that value sends signed-out users to login instead of the
	 * cart.
	 */
	private int productTheme;

	public ProductDetailActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
		this.setBackgroundColor(getResources().getColor(R.color.product_detail_action_bar_bg));
        View.inflate(context, R.layout.product_detail_action_bar, this);

		bottomBarLayout = findViewById(R.id.bottom_bar_function_layout);
		customerServiceButton = (TextView) findViewById(R.id.customer_service_button);
		customerServiceLine = findViewById(R.id.customer_service_line);
		customerServiceButton.setOnClickListener(this);
        cartView = findViewById(R.id.cart);
        cartLayout = findViewById(R.id.cart_layout);
        cartCountView = (TextView) findViewById(R.id.cart_count);
		storeButton = (TextView) findViewById(R.id.store);
        cartLayout.setOnClickListener(this);
		storeButton.setOnClickListener(this);
        this.setCartAmount(0);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

	// reset by the cart count callback when the request completes
	boolean requesting;
	public final void requestCartCount() {
		// Drops repeat calls while a request is outstanding, so at most one cart count request
		// from this view is in flight.
		if (requesting) {
			return;
		}
		requesting = true;

		CartApi.getCartCount(new CartCountCallback(this));
	}

	public void setCartAmount(int amount) {
		// Counts above 99 become the text 99+. Zero or less hides the badge but still sets its
		// text; for example, 0 gives a hidden 0.
		String amountValue = amount > 99 ? "99+" : String.valueOf(amount);
		cartCountView.setText(amountValue);
		cartCountView.setVisibility(amount > 0 ? VISIBLE : GONE);
	}

	public final void addCartAmount(int increaseAmount) {
		String amountStr = cartCountView.getText().toString();

		// The badge text is the only stored count, so text that is not all digits, such as 99+,
		// makes increments do nothing. For example, 5 plus 2 shows 7, while 99+ plus 1 stays 99+.
		if (!amountStr.matches("^\\d+$")) {
			return;
		}

		this.setCartAmount(Integer.parseInt(amountStr) + increaseAmount);
	}

    public View getCartView() {
        return cartView;
    }

    public View getCartLayout(){
        return cartLayout;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_layout:
                EventTracker.onEventProductDetailCartClick();
				if (productTheme == 8&&!UserSession.isLoggedIn()) {
					ActivityLauncher.openLoginWithoutWeChat(getContext());
				} else {
					ActivityLauncher.openCart(getContext());
				}
                break;
			case R.id.customer_service_button:
				// The listener must be set before the customer-service button is tapped, since
				// this case calls it directly.
				this.actionListener.onCustomerServiceClick();
				break;
			case R.id.store:
				if (actionListener != null) {
					actionListener.onStoreClick();
				}
				break;
        }
    }

	public void setProductTheme(int productTheme) {
		this.productTheme = productTheme;
	}

	/**
	 * saleInfo must be non-null because setMsgCountBg reads it. A null data returns before that
	 * and leaves the bar as it was.
	 */
	public final void bindDetail(MYProductDetail data, MYProductDetailSaleInfo saleInfo) {
		if (data == null) return;

		customerServiceLine.setVisibility(data.isShowCustomer() ? View.VISIBLE : View.GONE);
		customerServiceButton.setVisibility(data.isShowCustomer() ? View.VISIBLE : View.GONE);
		storeButton.setVisibility(View.GONE);
		// This later call overrides the earlier one, so the divider's final visibility follows
		// storeInfo, while the store button itself is always hidden.
		customerServiceLine.setVisibility(data.storeInfo == null ? View.GONE : View.VISIBLE);
		setMsgCountBg(saleInfo);
	}

	private void setMsgCountBg(MYProductDetailSaleInfo saleInfo) {
		// The badge becomes an oval filled with the theme's lineColor and ringed by a 1dp white
		// stroke.
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.mutate();
		gradientDrawable.setShape(GradientDrawable.OVAL);
		gradientDrawable.setColor(saleInfo.getProductThemeColor().lineColor);
		gradientDrawable.setStroke(UiUtils.dpToPx(1),Color.WHITE);
		// The whole bar is hidden for toppick test sales and items that cannot be bought, and
		// shown otherwise, so a later rebind can bring it back.
		if (saleInfo.toppickTestSale() || saleInfo.toppickNoCanBuy()) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
		}
		cartCountView.setBackgroundDrawable(gradientDrawable);
	}

	public static interface ActionListener {
		void onStoreClick();
		void onCustomerServiceClick();
    }
}
