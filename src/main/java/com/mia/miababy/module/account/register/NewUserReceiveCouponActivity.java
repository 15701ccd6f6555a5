/*
 * Shows a centered, untitled dialog-style screen filled from a RegisterInfo.NewUserDialogMessage
 * passed in the intent under "dialogMessage". onCreate inflates the layout, caches the views and
 * then fills the title and a content line that starts with the coupon value colored red. The close
 * button is the only click handled, and it ends the activity.
 */
package com.mia.miababy.module.account.register;

import com.mia.analytics.annotation.PageTrack;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.analytics.annotation.PageTrack;

/**
 * 新用户领取优惠券弹窗，无数据时直接关闭
 */
@PageTrack
public class NewUserReceiveCouponActivity extends BaseActivity implements View.OnClickListener {

    private TextView titleText;
    private RelativeLayout couponLayout;
    private TextView contentText;
    private TextView closeButton;

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, so other ids fall through and nothing
        // happens.
        switch (v.getId()){
            case R.id.coupon_close_button:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, or it throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        this.setContentView(R.layout.activity_new_user_receive_coupon_dlg);
        this.titleText = (TextView) this.findViewById(R.id.coupon_title_text);
        this.couponLayout = (RelativeLayout) this.findViewById(R.id.coupon_layout);
        this.contentText = (TextView) this.findViewById(R.id.coupon_content_text);
        this.closeButton = (TextView) this.findViewById(R.id.coupon_close_button);
        this.closeButton.setOnClickListener(this);
        // A missing extra yields null and takes the finish branch; an extra of another type would
        // fail this cast.
        RegisterInfo.NewUserDialogMessage message = (RegisterInfo.NewUserDialogMessage) this.getIntent().getSerializableExtra("dialogMessage");
        if (null != message){
            titleText.setText(message.popups_title);
            String strCoupon = message.coupon_value == null ? "" : message.coupon_value;
            String replaceStr = message.popups_content;
            // The coupon value goes first so its span can start at index 0; a null coupon_value
            // is treated as empty text, so the span covers no characters.
            String text = strCoupon + replaceStr;
            // 优惠券金额部分着色
            SpannableBuilder dic = new SpannableBuilder(text, 0, strCoupon.length());
            // With coupon_value "20", the span covers indices 0 to 2, so only "20" is drawn in
            // mia_secondary_red and the rest keeps the view's default color.
            CharSequence textSequence = dic.setColor(this.getResources().getColor(R.color.mia_secondary_red)).build();
            this.contentText.setText(textSequence);
        }else {
            // finish does not stop onCreate early, which is why nothing after this branch touches
            // the views.
            finish();
        }
    }

}
