/*
 * Displays one receivable coupon in the product detail coupon list and handles receiving it.
 * setData paints the card from a MYCoupon: a palette by coupon_type, the amount, tags, receive
 * count, validity, range, and a receive button whose text and enabled state depend on
 * is_suning_coupon and the receive state. A click opens the product list for an already received
 * coupon, receives the coupon, or sends the user to login and receives it later through
 * onEventLogin. receiveCoupon chooses one of three APIs. The static helpers mark the coupon
 * received, notify the listener and toast the server result.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 小领券
 */
public class ProductDetailCouponItemView extends FrameLayout implements View.OnClickListener {

    private TextView valueView;
    private TextView minPriceView;
    private TextView validView;
    private TextView rangeView;
    private TextView receiveView;
    private TextView couponTagView;
    private TextView receiveCountView;
    private View typeTagContainer;
    private View contentView;
    private ThemeStyle themeColor;
    /**
     * Notified by notifyCouponReceived; may be null, in which case nothing is notified.
     */
    OnCouponReceiveListener listener;
    /**
     * The coupon last passed to setData; onClick, receiveCoupon and notifyCouponReceived all act
     * on it.
     */
    MYCoupon coupon;

    /**
     * Receives the coupon after notifyCouponReceived has set its received flag and count.
     */
    public interface OnCouponReceiveListener {
        void onCouponReceived(MYCoupon coupon);
    }

    public ProductDetailCouponItemView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.product_detail_receive_coupon_item,this);

        contentView = findViewById(R.id.content);
        valueView = (TextView) findViewById(R.id.product_detail_coupon_value);
        minPriceView = (TextView) findViewById(R.id.product_detail_coupon_min_price);
        typeTagContainer = findViewById(R.id.type_tag_container);
        couponTagView = (TextView) findViewById(R.id.coupon_tag_view);
        receiveCountView = (TextView) findViewById(R.id.receive_count_view);
        rangeView = (TextView) findViewById(R.id.product_detail_coupon_range);
        validView = (TextView) findViewById(R.id.product_detail_coupon_valid);
        receiveView = (TextView) findViewById(R.id.product_detail_coupon_receive);
        receiveView.setOnClickListener(this);
    }

    /**
     * A null coupon returns early and keeps whatever was bound before.
     */
    public void setData(MYCoupon coupon) {
        if (coupon == null) return;

        this.coupon = coupon;

        // coupon_type 2 selects the blue card together with the matching tag text color and
        // stroke; any other type uses the pink set.
        int backgroundRes = this.coupon.coupon_type == 2 ? R.drawable.product_detail_coupon_blue_bg : R.drawable.product_detail_coupon_pink_bg;
        contentView.setBackgroundResource(backgroundRes);

        couponTagView.setTextColor(this.coupon.coupon_type == 2 ? 0xff24a2f6 : 0xffef318d);
        // mutate() gives this view its own drawable state, so changing the stroke does not alter
        // other views sharing the same background; the cast requires the tag background to be a
        // GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) couponTagView.getBackground().mutate();
        if (this.coupon.coupon_type == 2) {
            drawable.setStroke(UiUtils.dpToPx(0.5F), 0xff24a2f6);
        } else {
            drawable.setStroke(UiUtils.dpToPx(0.5F), 0xffef318d);
        }
        couponTagView.setBackgroundDrawable(drawable);

        // 券金额
        String value = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(this.coupon.value.doubleValue());
        SpannableString spannableString = new SpannableString(value);
        // The \\d+ pattern sets digit runs to absolute size 64, leaving non-digits such as the
        // currency flag at the normal size.
        valueView.setText(new SpanUtils.SpannableBuilder(spannableString,"\\d+").setAbsoluteSize(64).build());

        // 适用范围小字
        minPriceView.setVisibility(TextUtils.isEmpty(this.coupon.useExplain) ? GONE : VISIBLE);
        minPriceView.setText(this.coupon.useExplain);
        
        // 银行卡标签
        typeTagContainer.setVisibility(this.coupon.is_receive_suning_coupon ? GONE : VISIBLE);

        // 标签
        couponTagView.setVisibility(TextUtils.isEmpty(this.coupon.coupon_tag) ? INVISIBLE : VISIBLE);
        // The tag above uses INVISIBLE rather than GONE, so its space stays reserved when
        // coupon_tag is empty.
        couponTagView.setText(this.coupon.coupon_tag);

        // 全渠道的领取人数
        int user_receive_total = this.coupon.user_receive_total;
        // The count shows only when is_suning_coupon is 1 and the total is positive; a total of 0
        // hides it, and a total of 12 is formatted into product_detail_coupon_receive_count.
        if(this.coupon.is_suning_coupon == 1 && user_receive_total > 0){
            receiveCountView.setVisibility(VISIBLE);
            String valueText = getResources().getString(R.string.product_detail_coupon_receive_count, user_receive_total);
            receiveCountView.setText(valueText);
        } else {
            receiveCountView.setVisibility(GONE);
        }

        // 有效期
        if(TextUtils.isEmpty(this.coupon.expire_date)){
            validView.setVisibility(GONE);
        } else {
            validView.setVisibility(VISIBLE);
            validView.setText(this.coupon.expire_date);
        }

        // 使用范围
        rangeView.setVisibility(TextUtils.isEmpty(this.coupon.use_rang) ? GONE : VISIBLE);
        rangeView.setText(this.coupon.use_rang);
        
        // 领取按钮
        if(coupon.is_suning_coupon == 1){
            // For is_suning_coupon 1 there are three outcomes. If is_receive_suning_coupon is set,
            // the button reads more_product and is enabled. If isReceive() is false, it reads
            // receive and is disabled. Otherwise it reads receive_text and is enabled.
            int res = R.string.product_detail_coupon_receive_text;
            if(this.coupon.is_receive_suning_coupon) {
                res = R.string.product_detail_coupon_more_product;
            } else if(!this.coupon.isReceive()){
                res = R.string.product_detail_coupon_receive;
            }
            receiveView.setText(res);
            if(this.coupon.is_receive_suning_coupon) {

                receiveView.setEnabled(true);
            } else {
                receiveView.setEnabled(this.coupon.isReceive());
            }

        } else {
            // Other coupons show exchange_button when present, else the default receive text; this
            // branch does not change the enabled state.
            String valueText = TextUtils.isEmpty(this.coupon.exchange_button) ?
                    getResources().getString(R.string.product_detail_coupon_receive_text) : this.coupon.exchange_button;
            receiveView.setText(valueText);
        }
    }

    public void setListener(OnCouponReceiveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Logged-in users either browse products for an already received coupon or receive it;
        // everyone else is sent to login, and this view is registered as the login target.
        if (UserSession.isLoggedIn()) {
            if (coupon.is_receive_suning_coupon) {
                ActivityLauncher.openSuningProductListDefault(getContext(), coupon.useExplain, coupon.activityId, coupon.coupon_batchcode);
            } else {
                receiveCoupon();
            }
        } else {
            ActivityLauncher.openLoginWithoutWeChat(getContext());
            EventDispatcher.registerLoginTarget(this);
        }
    }

    /**
     * Receives the coupon directly after login, without the is_receive_suning_coupon check that
     * onClick makes.
     */
    public void onEventLogin() {
        receiveCoupon();
    }

    private void receiveCoupon() {
        // The progress dialog is shown before the request starts and is handed to the callback
        // together with this view.
        final MYProgressDialog dialog = new MYProgressDialog(getContext());
        dialog.show();

        // isMibean is checked before is_suning_coupon; only coupons matching neither are bound by
        // batch code.
        if (coupon.isMibean()) {
            MemberApi.exchangeCoupon(coupon.coupon_batchcode, new CouponExchangeCallback(this, dialog));
        } else if(coupon.is_suning_coupon == 1){
            CouponApi.bindSuningCoupon(coupon.activityId, coupon.activitySecretKey, coupon.value, new CouponReceiveCallback(this,dialog));
        } else {
            CouponApi.bindCouponByBatchCode(coupon.coupon_batchcode, new ReceiveCouponCallback(this, dialog));
        }
    }

    public void setThemeColor(ThemeStyle themeColor) {
        this.themeColor = themeColor;
    }

    // 领取成功后更新领取状态与人数, 并通知监听者
    static void notifyCouponReceived(ProductDetailCouponItemView view, MYCoupon coupon) {
        // A null coupon does nothing. if_receive is set on the passed coupon, while the counter is
        // incremented on the view's own coupon and copied over, so a total of 7 becomes 8 on both.
        if (coupon != null) {
            coupon.if_receive = 1;
            coupon.user_receive_total = ++view.coupon.user_receive_total;
            OnCouponReceiveListener listener = view.listener;
            if (listener != null) {
                listener.onCouponReceived(coupon);
            }
        }
    }

    static void showReceiveResult(ProductDetailReceiveCoupon.ReceiveCouponResult result) {
        // A non-empty server message is shown as is; the default success or failure string is used
        // only when the message is empty.
        if (result.isReceiveSuccess()) {
            AppUtils.showToast(TextUtils.isEmpty(result.message)
                    ? ResourceStrings.getString(R.string.product_detail_coupon_receive_success) : result.message);
            return;
        }
        AppUtils.showToast(TextUtils.isEmpty(result.message)
                ? ResourceStrings.getString(R.string.product_detail_coupon_receive_failure) : result.message);
    }
}
