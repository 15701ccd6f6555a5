/*
 * Renders one exchanged member coupon as a row. Each constructor runs the three-argument one,
 * which inflates member_exchanged_item into this layout and caches its child views. bindCoupon
 * fills the texts and the status styling and keeps the coupon's MemberMiBeanCoupon, which the
 * exchange button's click handler then opens by its target_url. The click handler reads that
 * field, so bindCoupon must have stored a coupon before the button is tapped.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MemberExchangedCoupon;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberExchangedIItem extends RelativeLayout implements View.OnClickListener {

    private TextView titleText;
    private TextView limitText;
    private TextView timeText;
    private TextView exchangeButton;

    private ImageView statusIcon;
    private RelativeLayout statusLayout;
    private MemberMiBeanCoupon mibeanCoupon;

    public MemberExchangedIItem(Context context) {
        this(context, null);
    }

    public MemberExchangedIItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberExchangedIItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as the root attaches the inflated children directly to this RelativeLayout,
        // so the findViewById calls below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.member_exchanged_item, this);

        this.statusLayout = (RelativeLayout) this.findViewById(R.id.coupon_status_layout);
        this.titleText = (TextView) this.findViewById(R.id.coupon_title_text);
        this.limitText = (TextView) this.findViewById(R.id.coupon_limit_text);
        this.timeText = (TextView) this.findViewById(R.id.coupon_time_text);
        this.exchangeButton = (TextView) this.findViewById(R.id.coupon_exchange_button);
        this.statusIcon = (ImageView) this.findViewById(R.id.status_icon);
        this.exchangeButton.setOnClickListener(this);
    }

    /**
     * A null coupon leaves every view and the stored coupon as the previous bind set them.
     */
    public final void bindCoupon(MemberExchangedCoupon coupon) {
        if (coupon != null) {
            mibeanCoupon = coupon.mibean_coupon;
            this.titleText.setText(coupon.mibean_coupon.title);
            // %d needs an integral limit_amount; a value of 99 shows "满99可用".
            this.limitText.setText(String.format("满%d可用", coupon.mibean_coupon.limit_amount));
            this.timeText.setText(String.format("%s日获得", coupon.exchanged_time));
            // Status 3 and 4 each get their own icon and background; every other value hides the
            // icon and restores the plain background, so a reused row does not keep an earlier
            // coupon's status look.
            int status = coupon.mibean_coupon.status;
            if (status == 3) {
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_member_exchanged);
                statusLayout.setBackgroundResource(R.drawable.member_status_layout_exchanged);

            } else if (status == 4) {
                statusIcon.setVisibility(VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_member_lacking);
                statusLayout.setBackgroundResource(R.drawable.member_status_layout_lacking);
            } else {
                statusLayout.setBackgroundResource(R.drawable.member_status_layout);
                statusIcon.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coupon_exchange_button:
                // Opens the target_url of the coupon stored by the latest bindCoupon call.
                ActivityLauncher.openUrl(getContext(), this.mibeanCoupon.target_url);
                break;
        }
    }
}
