/*
 * Shows a birthday coupon pop-up pinned to the top centre of the screen that cannot be closed by
 * back or an outside tap. onCreate binds the views, so setCouponInfo must run after the dialog has
 * been created. The coupon button claims the coupon through MemberApi with CouponReceiveCallback,
 * and once that callback has tagged the button true, the next tap only closes the dialog.
 * BirthdayShowListener starts a spring animation on show that reads the two image fields.
 */
package com.mia.miababy.module.homepage.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.MemberBirthdayCouponDTO;
import com.mia.miababy.model.MemberToastInfo;
import com.mia.miababy.module.personal.member.MemberApi;

public final class BirthdayDialog extends Dialog implements View.OnClickListener {
    /**
     * Package-visible together with birthdayTextImage so BirthdaySpringListener can change their
     * alpha and scale on each spring update.
     */
    ImageView flowerImage;
    ImageView birthdayTextImage;
    private ImageView closeButton;
    private TextView couponNameText;
    /**
     * Package-visible because CouponReceiveCallback sets its text, its tag and its clickability.
     */
    TextView couponButton;

    public BirthdayDialog(Context context) {
        super(context, R.style.pink_dialog);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_happy_birthday);
        this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        this.flowerImage = (ImageView)this.findViewById(R.id.flower);
        this.birthdayTextImage = (ImageView)this.findViewById(R.id.birthdayText);

        this.closeButton = (ImageView)this.findViewById(R.id.close);
        this.closeButton.setOnClickListener(this);

        this.couponNameText = (TextView)this.findViewById(R.id.couponName);
        this.couponButton = (TextView)this.findViewById(R.id.getCouponButton);
        this.couponButton.setOnClickListener(this);

        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);
        this.setOnShowListener(new BirthdayShowListener(this));
    }

    public final void setCouponInfo(MemberToastInfo couponInfo) {
        // A null info leaves the label untouched; couponNameText is only assigned in onCreate, so
        // calling this earlier fails on a null view.
        if (null == couponInfo) return;

        TextView textView = this.couponNameText;
        String couponStr = couponInfo.title;
        couponStr = String.format("¥%s 优惠券", couponStr);
        SpannableString spannableString = new SpanUtils.SpannableBuilder(couponStr, 0, 1).setAbsoluteSize(55).build();
        // For title "50" the text is "¥50 优惠券"; the span from 1 to 3 covers "50" and sets it to 86
        // px.
        spannableString.setSpan(new AbsoluteSizeSpan(86), 1, couponInfo.title.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 数字字号
        // The bold span from 0 to 3 covers "¥50", so the currency sign and the amount are bold but
        // the suffix is not.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,couponInfo.title.length() + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE); // 数字加粗
        textView.setText(spannableString);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                this.dismiss();
                break;
            case R.id.getCouponButton:
                // The tag is null until a claim succeeds, and String.valueOf(null) gives "null",
                // which parses as false, so the first tap sends the request; after
                // CouponReceiveCallback tags it true, a tap just dismisses.
                if (Boolean.parseBoolean(String.valueOf(this.couponButton.getTag()))){
                    this.dismiss();
                }else {
                    // Made unclickable before the request; CouponReceiveCallback makes it
                    // clickable again in its onStart.
                    this.couponButton.setClickable(false);
                    String url = "/member/receiveBirthdayCoupon/";
                    MemberApi.getHostWithParams(url,MemberBirthdayCouponDTO.class,new CouponReceiveCallback(this));
                }
                break;
        }
    }
}
