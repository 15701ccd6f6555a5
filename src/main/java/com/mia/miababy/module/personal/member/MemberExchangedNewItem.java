/*
 * Draws one already-exchanged mibean coupon as a card split into a 35% money column and a wider
 * detail column. bind fills the amount, spending threshold, title and validity text, then picks
 * one of two looks from status. Statuses 3 and 4 show a grey, non-clickable card with a used or
 * expired stamp. Any other status shows a themed card whose taps open a product list filtered by
 * the coupon batch code. theme comes from the two-argument constructor and only changes colours.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberExchangedCoupon;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberExchangedNewItem extends LinearLayout implements View.OnClickListener {

    private View leftLayout;
    private TextView couponMoney, couponFilter, couponTitle, couponTime, userCoupon;
    private ImageView usedIcon;
    /**
     * Value 1 selects the red/pink drawables and text colour in bind; any other value, including
     * the default 0, selects purple.
     */
    private int theme = 0;
    private MemberMiBeanCoupon coupon;

    /**
     * theme is assigned after the delegated constructor runs, which is fine because only bind
     * reads it.
     */
    public MemberExchangedNewItem(Context context, int theme) {
        this(context, null);
        this.theme = theme;
    }

    public MemberExchangedNewItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The card width is the screen width minus 10dp on each side. For example, with a width of
        // 340px the left column gets (int)(340 * 0.35) = 119px and the right column gets 221px, so
        // the two always add up to the full width.
        int padding = UiUtils.dpToPx(10);
        int width = UiUtils.getScreenWidth() - padding * 2;

        inflate(getContext(), R.layout.member_mibean_coupon_exchanged_item, this);
        this.setOrientation(HORIZONTAL);
        this.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(105)));

        leftLayout = this.findViewById(R.id.leftLayout);
        int leftWidth = (int) (width * 0.35);
        leftLayout.getLayoutParams().width = leftWidth;
        this.findViewById(R.id.rightLayout).getLayoutParams().width = width - leftWidth;
        couponMoney = (TextView) this.findViewById(R.id.couponMoney);
        couponFilter = (TextView) this.findViewById(R.id.couponFilter);
        couponTitle = (TextView) this.findViewById(R.id.couponTitle);
        couponTime = (TextView) this.findViewById(R.id.couponTime);
        userCoupon = (TextView) this.findViewById(R.id.userCoupon);
        // The use button opens the product list from the constructor onwards, so it reads coupon
        // and needs bind to have run first.
        userCoupon.setOnClickListener(this);
        usedIcon = (ImageView) this.findViewById(R.id.usedIcon);
    }

    public final void bind(MemberExchangedCoupon item) {
        if (item == null || item.mibean_coupon == null)  return;
        this.coupon = item.mibean_coupon;

        // The text is the currency sign followed by the amount, built with SpanUtils at size 33dp.
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(getResources().getString(R.string.rmb_flag) + coupon.amount, 1).setSizeDp(33);
        couponMoney.setText(builder.build());
        // A limit_amount above zero becomes a "spend at least" label, e.g. 99 gives "满99可用". Zero
        // or a negative value shows the no-threshold label.
        if(item.mibean_coupon.limit_amount > 0){
            couponFilter.setText(String.format("满%d可用", item.mibean_coupon.limit_amount));
        }else{
            couponFilter.setText("无门槛");
        }
        couponTitle.setText(item.mibean_coupon.title);
        couponTime.setText(this.coupon.display_valid_date);

        // Status 3 gets the used stamp and status 4 the expired stamp. Both drop the whole-card
        // click listener and hide the use button.
        if(this.coupon.status == 3 || this.coupon.status == 4){
            setOnClickListener(null);
            userCoupon.setVisibility(GONE);
            usedIcon.setVisibility(VISIBLE);
            if (this.coupon.status == 3) {
                usedIcon.setImageResource(R.drawable.mibean_coupon_used);
            } else {
                usedIcon.setImageResource(R.drawable.mibean_coupon_over_time);
            }
            setBackgroundResource(R.drawable.mibean_coupon_exchange_item_grey_bg);
        }else{
            // Every other status makes the whole card clickable and restores the button. These
            // views are reset explicitly because a recycled item may have been grey before.
            setOnClickListener(this);
            userCoupon.setVisibility(VISIBLE);
            usedIcon.setVisibility(GONE);
            setBackgroundResource(theme == 1 ? R.drawable.mibean_coupon_exchange_item_bg : R.drawable.mibean_coupon_exchange_item_purple_bg);
            userCoupon.setBackgroundResource(theme == 1 ? R.drawable.mibean_coupon_exchange_red_button : R.drawable.mibean_coupon_exchange_button);
            userCoupon.setTextColor(theme == 1 ? Color.parseColor("#E74291") : Color.parseColor("#983FD8"));
        }
    }

    @Override
    public void onClick(View v) {
        // Opens the product list using the coupon title as its heading and batch_code as its
        // filter.
        ActivityLauncher.openActivityProductListFiltered(getContext(), null, this.coupon.title, this.coupon.batch_code, true);
    }
}
