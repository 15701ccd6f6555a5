/*
 * Bottom action bar of a product detail screen: a cart badge, a wish-list toggle, a
 * customer-service entry, a hint line and one main action button. setHintAndAction records whether
 * the sale has started, whether it is sold out, and the product. It picks the hint text and then
 * calls refreshActionButton, which picks the button label and enabled state from that same state.
 * Only the cart click is handled here; the main button, wish list and customer service are
 * forwarded to the ActionListener set by the host. The cart badge is written by setCartAmount,
 * raised locally by addCartAmount, or reloaded from the server by requestCartAmount.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ShoppingCartCount;
import com.mia.miababy.model.MYProduct;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;

public class ProductDetailActionView extends LinearLayout implements OnClickListener {
    private TextView mCount;
    private TextView mHint;
    private TextView mAddWishList;
    private View mCart;
    private View mCartLayout;
    private View mAction;
    private TextView mActionText;

    private TextView mCustomerService;
    private View mCustomerLine;

    private ActionListener mActionListener;
    /**
     * Written only by setHintAndAction; mCanBeSoldAlone keeps its earlier value when that call
     * passes a null product.
     */
    private boolean mIsSoldout, mCanBeSoldAlone, mIsStarted;
    /**
     * Lets requestCartAmount run only one cart-count request at a time; onRequestFinish clears it.
     */
    boolean mIsLoading;

    private MYProductInfo mProduct;

    public ProductDetailActionView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        inflate(context, R.layout.product_detail_action_layout, this);

        mCustomerService = (TextView) findViewById(R.id.customer_service);
        mCustomerLine = findViewById(R.id.customer_service_line);
        mCustomerService.setOnClickListener(this);

        mCart = findViewById(R.id.product_cart);
        mCartLayout = findViewById(R.id.product_cart_layout);
        mCount = (TextView) findViewById(R.id.activity_count);
        mAddWishList = (TextView) findViewById(R.id.add_wish_list);
        mHint = (TextView) findViewById(R.id.cart_amount);
        mAction = findViewById(R.id.actionButton);
        mActionText = (TextView) findViewById(R.id.action_text);
        mCartLayout.setOnClickListener(this);
        mAddWishList.setOnClickListener(this);
        mAction.setOnClickListener(this);
        // The label starts empty until setHintAndAction supplies state, and passing 0 to
        // setCartAmount starts the badge hidden.
        mActionText.setText("");
        mAction.setVisibility(View.VISIBLE);
        setCartAmount(0);
    }

    private void onActionClick() {
        // Add-to-cart is sent only when the sale has started and the product is not sold out.
        // Every other state, including a sale that has not started, sends a subscribe click
        // instead.
        if(mIsStarted &&!mIsSoldout) {
            if(mActionListener !=null) {
                mActionListener.onAddToCartClick();
            }
        }else {
            if(mActionListener !=null) {
                mActionListener.onSubscribeClick();
            }
        }
    }

    public void addCartAmount(int amount) {
        // Works on the badge text, so it adds only when that text is a plain number. For example,
        // "3" plus 2 gives 5, while "99+" fails the pattern and the call is ignored.
        String text = mCount.getText().toString();
        if(text.matches("^\\d+$")) {
            setCartAmount(Integer.parseInt(text) + amount);
        }
    }

    public void refreshBottomBar(MYProduct product) {
        if (product != null) {
            mCustomerLine.setVisibility(product.isShowCustomer() ? VISIBLE : GONE);
            mCustomerService.setVisibility(product.isShowCustomer() ? VISIBLE : GONE);

            // When isShowWish is true, the selected icon and the product_show_wish text are shown;
            // when false, the normal icon and product_show_wishing.
            if (product.isShowWish()) {
                mAddWishList.setText(R.string.product_show_wish);
                mAddWishList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wish_list_select, 0, 0);
            } else {
                mAddWishList.setText(R.string.product_show_wishing);
                mAddWishList.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wish_list_normal, 0, 0);
            }
        }
    }

    public View getActionButton() {
        return mAction;
    }

    public View getCartLayout() {
        return mCartLayout;
    }

    public View getCartView() {
        return mCart;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.product_cart_layout:
                AnalyticsUtil.onEventProductDetailCartClick();
                ActivityNavigator.startShoppingCartActivity(getContext());
                break;
            case R.id.actionButton:
                onActionClick();
                break;
            case R.id.add_wish_list:
                // The wish-list click is forwarded only after setHintAndAction has supplied a
                // product.
                if (mProduct != null && mActionListener != null)
                    mActionListener.onWishListCreateClick();
                break;
            case R.id.customer_service:
                mActionListener.onCustomerService();
                break;
        }
    }

    public void refreshActionButton() {
        if(mProduct != null) {
            int actionResId;
            boolean subscribed = mProduct.subscribed_by_me;
            boolean canBuyNow = mProduct.isDirectCheckout();

            // Label choice by state. If the sale has not started, the label is "remind me", or
            // "added reminder" once subscribed. If it has started, the product is sold alone and
            // it is sold out, the label is the add/added reminder pair. Every other started case
            // shows a buy label: product_buy for direct checkout, product_biz_buy otherwise.
            if(mIsStarted) {
                if(mCanBeSoldAlone) {
                    if(mIsSoldout) {
                        actionResId = subscribed? R.string.product_detail_added_reminder : R.string.product_detail_add_reminder;
                    }else {
                        actionResId = canBuyNow ? R.string.product_buy : R.string.product_biz_buy;
                    }
                }else {
                    actionResId = canBuyNow ? R.string.product_buy : R.string.product_biz_buy;
                }
            }else {
                actionResId = subscribed? R.string.product_detail_added_reminder : R.string.product_detail_remind_me;
            }

            mActionText.setText(actionResId);

            // The button is disabled only when it shows a buy label for a product that cannot be
            // sold alone, and reminder labels always leave it enabled. For example, started, not
            // sold alone and direct checkout gives product_buy with canBeSoldAlone false, so the
            // button is disabled.
            mAction.setEnabled((actionResId != R.string.product_buy && actionResId != R.string.product_biz_buy) || mProduct.canBeSoldAlone());
        }
    }

    public void requestCartAmount() {
        if(!mIsLoading) {
            mIsLoading = true;
            CartApi.requestCartCount(new ApiCallback<ShoppingCartCount>(){
                @Override
                protected boolean needShowError() {
                    return false;
                }

                @Override
                public void onRequestFinish() {
                    mIsLoading = false;
                }

                @Override
                public void onRequestSuccess(BaseDTO result) {
                    ShoppingCartCount list = (ShoppingCartCount) result;
                    // The server's total cart count replaces the badge value rather than adding to
                    // it.
                    setCartAmount(list.content.getTotalCartCount());
                }
            });
        }
    }

    public void setActionListener(ActionListener currentListener) {
        mActionListener = currentListener;
    }

    public void setCartAmount(final int amount) {
        // Counts above 99 show as "99+", so 150 gives "99+". A count of zero or less still writes
        // the number but hides the badge.
        mCount.setText(String.valueOf(amount > 99 ? "99+" : amount));
        mCount.setVisibility(amount > 0 ? View.VISIBLE : View.GONE);
    }

    public interface ActionListener {
        void onAddToCartClick();
        void onSubscribeClick();
        void onWishListCreateClick();
        void onCustomerService();
    }

    public void setHintAndAction(final boolean isStarted, final boolean isSoldout, final MYProductInfo product) {
        int hintResId;
        mIsStarted = isStarted;
        mIsSoldout = isSoldout;
        mProduct = product;
        if(mProduct != null) {
            mCanBeSoldAlone = mProduct.canBeSoldAlone();
        }

        if(mIsStarted) {
            if(mCanBeSoldAlone) {
                if(mIsSoldout) {
                    hintResId = R.string.product_detail_selling_soon_alone;
                }else {
                    hintResId = R.string.product_detail_on_sale;
                }
            }else {
                hintResId = R.string.product_detail_on_biz_sale;
            }
        }else {
            hintResId = R.string.product_detail_on_pre_sale;
        }

        // The hint line is hidden only in the ordinary on-sale state; the pre-sale, sold-out and
        // bundle-only hints are shown.
        mHint.setVisibility(hintResId == R.string.product_detail_on_sale ? View.GONE : View.VISIBLE);
        mHint.setText(getResources().getString(hintResId));
        refreshActionButton();
    }
}
