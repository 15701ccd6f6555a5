/*
 * Draws one MYNewCouponInfo as a coupon card. The constructor inflates the layout into this view
 * and caches its children. bindData rewrites every child on each call, because the adapter reuses
 * these views. It sets the price, the date range, the rule, the title, the usable or unusable
 * colours and the check box state. The view's own click listener only handles the button that
 * opens the coupon's product list.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYNewCouponInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class CouponMixItemView extends FrameLayout implements View.OnClickListener {

    private TextView priceText;

    private TextView ruleText;

    private TextView dateText;

    private TextView descText;

    private TextView typeText;

    private ImageView checkBox;

    private TextView unusedText;

    private TextView fitListButton;

    private RelativeLayout unusableLayout;

    private RelativeLayout baseInfoLayout;

    private FrameLayout frameLayout;

    /**
     * The coupon bound last, which onClick reads to open its product list.
     */
    private MYNewCouponInfo couponInfo;

    public CouponMixItemView(Context context) {
        super(context);
        // inflate with this as the root attaches the layout's children directly under this
        // FrameLayout.
        inflate(getContext(), R.layout.coupon_mix_item_view, this);
        this.unusableLayout = (RelativeLayout) this.findViewById(R.id.bottom_unusedlayout);
        this.baseInfoLayout = (RelativeLayout) this.findViewById(R.id.base_info_layout);
        this.unusedText = (TextView) this.findViewById(R.id.unused_text);
        this.fitListButton = (TextView) this.findViewById(R.id.go_fit_list);
        this.frameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        this.priceText = (TextView) findViewById(R.id.coupon_price);
        this.ruleText = (TextView) findViewById(R.id.coupon_rule);
        this.typeText = (TextView) findViewById(R.id.coupon_type);
        this.descText = (TextView) findViewById(R.id.desc);
        this.dateText = (TextView) findViewById(R.id.date);
        this.checkBox = (ImageView) findViewById(R.id.check_box);

        // Only the product-list button is wired here; the adapter attaches its own click listener
        // to the whole card.
        fitListButton.setOnClickListener(this);
    }

    public final void bindData(MYNewCouponInfo couponInfo, int type) {
        this.couponInfo = couponInfo;
        // Cleared first because the two spans below are appended, and a reused view would
        // otherwise keep the old price.
        priceText.setText("");
        // The currency sign is a 13sp span and the formatted value is a bold 32sp span, both in
        // the same TextView.
        SpannableString tempSpan = new SpanUtils.SpannableBuilder("¥", 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(13.0F)).build();
        priceText.append(tempSpan);
        String valueStr = String.valueOf(NumberFormatter.format2(couponInfo.value));
        tempSpan = new SpanUtils.SpannableBuilder(valueStr, 0, valueStr.length())
                .setAbsoluteSize(UiUtils.spToPx(32.0F))
                .setCustomSpan(new StyleSpan(Typeface.BOLD))
                .build();
        priceText.append(tempSpan);

        // The bottom area is hidden only when there is no unusable message and the search link
        // flag is not 1; either one shows it.
        unusableLayout.setVisibility(TextUtils.isEmpty(couponInfo.unuseable_msg)
                && couponInfo.is_show_search_link != 1 ?
                View.GONE : View.VISIBLE);
        unusedText.setText(couponInfo.unuseable_msg);
        fitListButton.setVisibility(couponInfo.is_show_search_link == 1 ?
                View.VISIBLE : View.GONE);

        // The raw timestamp fields are joined with a dash and shown without formatting.
        String dateRang = couponInfo.start_timestamp + "-" + couponInfo.expire_timestamp;
        dateText.setText(dateRang);
        ruleText.setText(couponInfo.min_price_note);

        typeText.setText(couponInfo.title);
        // INVISIBLE rather than GONE, so the card keeps its layout when the title is empty.
        typeText.setVisibility(!TextUtils.isEmpty(couponInfo.title) ? View.VISIBLE : View.INVISIBLE);
        descText.setText(couponInfo.use_rang);

        // Usable coupons of type 1 or 3 get pink styling and type 2 gets blue. Any other
        // coupon_type only changes the description colour, so its background and type colours stay
        // as the layout or an earlier bind left them.
        if (couponInfo.is_usable == 1) {

            descText.setTextColor(0xff333333);

            if (couponInfo.coupon_type == 1 || couponInfo.coupon_type == 3) {
                baseInfoLayout.setBackgroundResource(R.drawable.plus_coupon_pink_left_bg);
                typeText.setBackgroundResource(R.drawable.coupon_mia_type_bg_shape);
                typeText.setTextColor(0xffef318d);

            } else if (couponInfo.coupon_type == 2) {
                baseInfoLayout.setBackgroundResource(R.drawable.plus_coupon_blue_left_bg);
                typeText.setBackgroundResource(R.drawable.coupon_category_type_bg_shape);
                typeText.setTextColor(0xff24a2f6);

            }
        } else {//灰色
            // Every unusable coupon gets the grey styling, whatever its coupon_type.
            baseInfoLayout.setBackgroundResource(R.drawable.plus_coupon_grey_left_bg);
            typeText.setBackgroundResource(R.drawable.coupon_notuse_type_bg_shape);
            typeText.setTextColor(0xffaaaaaa);

            descText.setTextColor(0xffaaaaaa);

        }

        // The check box only appears when the list type is 1.
        checkBox.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

        // Only usable coupons reflect is_select in the check box; unusable ones just disable the
        // box and the card, so the card cannot take taps.
        if (couponInfo.is_usable == 1) {
            checkBox.setEnabled(true);
            this.setEnabled(true);
            if (couponInfo.is_select == 1) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
        } else {
            checkBox.setEnabled(false);
            this.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Other clicks reach this method only if the view registers itself as their listener, and
        // only the product-list button does.
        if (v.getId() == R.id.go_fit_list) {
            ActivityLauncher.openCouponProductList(getContext(), null, couponInfo.coupon_batchcode, couponInfo.is_global_use, couponInfo.is_gift_coupon);
        }
    }
}
