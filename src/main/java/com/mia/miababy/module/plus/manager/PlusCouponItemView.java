/*
 * Renders one coupon card: a price with a small currency sign and a large bold amount, the
 * minimum-spend rule, a type label, the usage range, the validity range and an optional use-now
 * button. bind derives usability from the tab rather than from the coupon data, writes it into the
 * coupon, then picks pink, blue or grey styling from it and from coupon_type. onClick uses the
 * coupon saved by bind, so bind must run before the button is used.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.model.MYNewCouponInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

/**
 * plus 优惠券条目
 */
public class PlusCouponItemView extends FrameLayout implements View.OnClickListener {

    private RelativeLayout baseInfoLayout;
    private TextView goFitListButton;
    private TextView couponPriceText;
    private TextView couponRuleText;
    private TextView couponTypeText;
    private TextView descText;
    private TextView dateText;

    /**
     * Last coupon bound; read by onClick.
     */
    private MYNewCouponInfo coupon;

    public PlusCouponItemView(Context context) {
        super(context);

        inflate(getContext(), R.layout.plus_coupon_item_view, this);
        this.baseInfoLayout = (RelativeLayout) this.findViewById(R.id.base_info_layout);

        this.goFitListButton = (TextView) this.findViewById(R.id.go_fit_list); //立即使用按钮
        this.couponPriceText = (TextView) this.findViewById(R.id.coupon_price);//面额
        this.couponRuleText = (TextView) this.findViewById(R.id.coupon_rule);
        this.couponTypeText = (TextView) this.findViewById(R.id.coupon_type);//优惠券类型
        this.descText = (TextView) this.findViewById(R.id.desc);
        this.dateText = (TextView) this.findViewById(R.id.date);

        this.goFitListButton.setOnClickListener(this);
    }

    /**
     * The coupon object itself is changed: is_usable becomes 1 on the unused tab and 0 on any
     * other tab or a null tab.
     */
    public final void bind(final MYNewCouponInfo coupon, CouponApi.CouponStates tabs) {
        if(tabs == CouponApi.CouponStates.unused) {
            coupon.is_usable = 1;
        } else {
            coupon.is_usable = 0;
        }
        this.coupon = coupon;
        // Cleared first because the spans below are appended, and a recycled view would otherwise
        // keep the previous amount.
        this.couponPriceText.setText("");
        // Currency sign at 13sp followed by the amount at 32sp bold, so the number dominates the
        // price line.
        SpannableString symbol = new SpanUtils.SpannableBuilder("\u00A5", 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(13.0F))
                .build();
        this.couponPriceText.append(symbol);
        String numStr = String.valueOf(NumberFormatter.format2(coupon.value));
        SpannableString str = new SpanUtils.SpannableBuilder(numStr, 0, numStr.length())
                .setAbsoluteSize(UiUtils.spToPx(32.0F))
                .setCustomSpan(new StyleSpan(Typeface.BOLD))
                .build();
        this.couponPriceText.append(str);

        // The use-now button appears only on the unused tab and only when the coupon asks for the
        // search link.
        this.goFitListButton.setVisibility(tabs == CouponApi.CouponStates.unused && coupon.is_show_search_link == 1 ? View.VISIBLE : View.GONE);

        // Start and expiry are joined as-is with a hyphen; no date formatting happens here.
        String date = coupon.start_timestamp + "-" + coupon.expire_timestamp;
        this.dateText.setText(date);
        this.couponRuleText.setText(coupon.min_price_note);
        this.couponTypeText.setText(coupon.title);
        // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift when a
        // coupon has no title.
        this.couponTypeText.setVisibility(TextUtils.isEmpty(coupon.title) ? View.INVISIBLE : View.VISIBLE);
        this.descText.setText(coupon.use_rang);
        if (coupon.is_usable == 1) {
            // 可使用
            this.descText.setTextColor(0xff333333);
            // coupon_type 1 and 3 share pink styling and 2 gets blue; any other value sets no
            // background or label colour here, so those keep what the view already had.
            if (coupon.coupon_type == 1 || coupon.coupon_type == 3) {
                // mia订单
                this.baseInfoLayout.setBackgroundResource(R.drawable.plus_coupon_pink_left_bg);
                this.couponTypeText.setBackgroundResource(R.drawable.coupon_mia_type_bg_shape);
                this.couponTypeText.setTextColor(0xffef318d);
            } else if (coupon.coupon_type == 2) {
                // 品类
                this.baseInfoLayout.setBackgroundResource(R.drawable.plus_coupon_blue_left_bg);
                this.couponTypeText.setBackgroundResource(R.drawable.coupon_category_type_bg_shape);
                this.couponTypeText.setTextColor(0xff24a2f6);
            }
        } else {
            // 不可使用
            this.baseInfoLayout.setBackgroundResource(R.drawable.plus_coupon_grey_left_bg);
            this.couponTypeText.setBackgroundResource(R.drawable.coupon_notuse_type_bg_shape);
            this.couponTypeText.setTextColor(0xffaaaaaa);
            this.descText.setTextColor(0xffaaaaaa);
        }
    }

    @Override
    public void onClick(View v) {
        // The button's click passes the batch code and the global-use and gift flags to the
        // product list page.
        switch (v.getId()) {
            case R.id.go_fit_list:
                //去适用商品列表页
                ActivityLauncher.openCouponProductList(this.getContext(), null, coupon.coupon_batchcode,
                        coupon.is_global_use, coupon.is_gift_coupon);
                break;
        }
    }
}
