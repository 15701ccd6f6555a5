/*
 * Card view for one coupon in a coupon-center page list; it shows the amount, scope, limit text
 * and up to three product previews, and it acts on taps. It extends GouponClickBaseButton, so it
 * uses that parent's item, button, updateButtonText, getCoupon and showExchangeDialog, and the
 * constructor sets its time tag to 2. bind fills the views and hides the whole card when the
 * coupon has no goods. A claim-button tap leads to login, a claim or an exchange; every other tap
 * opens the coupon's redirect URL or a filtered product list.
 */
package com.mia.miababy.module.couponcenter.page;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.CouponCenterItem;
import com.mia.miababy.model.CouponItemGood;
import com.mia.miababy.module.couponcenter.GouponClickBaseButton;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.List;

public class CouponFragmentPageItem extends GouponClickBaseButton implements View.OnClickListener {

    private TextView priceView;
    private TextView scopeView;
    private TextView limitView;
    private CouponProductShowView firstProduct;
    private CouponProductShowView secondProduct;
    private CouponProductShowView thirdProduct;

    public CouponFragmentPageItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.coupons_center_fragment_pager_item, this);
        priceView = (TextView) findViewById(R.id.coupon_price);
        scopeView = (TextView) findViewById(R.id.use_scope);
        limitView = (TextView) findViewById(R.id.use_limit);
        // Fills the inherited button field, which the listener on the next lines is attached to.
        button = (TextView) findViewById(R.id.change_button);
        firstProduct = (CouponProductShowView) findViewById(R.id.first_product);
        secondProduct = (CouponProductShowView) findViewById(R.id.second_product);
        thirdProduct = (CouponProductShowView) findViewById(R.id.third_product);
        button.setOnClickListener(this);
        // The whole card is also clickable, so taps outside the button reach onClick with this
        // view's id rather than change_button.
        setOnClickListener(this);
        // CouponExchangeCallback skips its success status update when the button's timeTag is 2.
        setIsTimeTag(2);
    }

    @Override
    public final void bind(CouponCenterItem item, int position) {
        super.bind(item, position);
        SpannableString priceSpan = new SpanUtils.SpannableBuilder("¥" + item.amount, 0, 1).setAbsoluteSize(UiUtils.spToPx(25.0f)).build();
        this.priceView.setText(priceSpan);
        this.scopeView.setText(item.use_range);
        this.limitView.setText(item.limit_amount_desc);
        this.updateButtonText();
        // A coupon with null or empty item_goods is hidden entirely (GONE), which collapses its
        // row; the text fields above are still set first.
        if (item.item_goods == null || item.item_goods.isEmpty()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            // Each slot is filled by index. For example, two goods fill slots 0 and 1 and leave
            // the third INVISIBLE, so the layout keeps its space.
            bindProduct(this.thirdProduct, 2, item.item_goods);
            bindProduct(this.secondProduct, 1, item.item_goods);
            bindProduct(this.firstProduct, 0, item.item_goods);
        }
    }

    /**
     * Binds goods[index] when that element exists. Otherwise the view keeps its old content but is
     * made INVISIBLE.
     */
    private static void bindProduct(CouponProductShowView view, int index, List<CouponItemGood> goods) {
        if (goods.size() > index) {
            view.bind(goods.get(index));
        }
        view.setVisibility(goods.size() > index ? VISIBLE : INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Nothing has been bound yet, so there is nothing to act on.
        if (this.item == null) {
            return;
        }
        if (v.getId() == R.id.change_button) {
            // A logged-out user is sent to login instead of claiming.
            if (!UserSession.isLoggedIn()) {
                ActivityLauncher.openLoginWithoutWeChat(getContext());
                return;
            } else if (this.item.status == 0) {
                if (this.item.isMiaBean()) {
                    this.showExchangeDialog();
                } else {
                    this.getCoupon();
                }
                return;
            } else if (this.item.isGrey()) {
                return;
            }
        }
        // Coupons whose coupon_label equals the literal shown do nothing here. Others open
        // redirect_url when it is set, and otherwise a product list filtered by limit_amount_desc
        // and batch_code.
        if (!"拼团券".equals(this.item.coupon_label)) {
            if (!TextUtils.isEmpty(this.item.redirect_url)) {
                ActivityLauncher.openUrl(getContext(), this.item.redirect_url);
                return;
            }
            ActivityLauncher.openActivityProductListFiltered(getContext(), null, this.item.limit_amount_desc, this.item.batch_code, true);
        }
    }
}
