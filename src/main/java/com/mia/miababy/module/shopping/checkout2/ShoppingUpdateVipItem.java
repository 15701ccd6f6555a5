/*
 * Entry row inviting the user to become a member. setData builds a label from the identity text
 * and the amount and highlights its numeric part. The upgrade button is shown only when the info
 * carries a pic URL, and tapping the button opens that URL.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MiaVipTipInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 成为会员入口
 * */

public class ShoppingUpdateVipItem extends RelativeLayout implements View.OnClickListener {

    private TextView label;
    private TextView updateButton;

    private String picUrl;

    public ShoppingUpdateVipItem(Context context) {
        this(context, null);
    }

    public ShoppingUpdateVipItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShoppingUpdateVipItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.shop_vip_pro_item, this);

        this.label = (TextView)findViewById(R.id.update_label);
        this.updateButton = (TextView)findViewById(R.id.update_btn);
        this.updateButton.setOnClickListener(this);
    }

    public void setData(MiaVipTipInfo info) {
        // The URL is kept for onClick. A null or empty pic hides the button and turns any click
        // into a no-op.
        this.picUrl = info.pic;

        if(!TextUtils.isEmpty(info.pic)) {
            updateButton.setVisibility(View.VISIBLE);
        }else{
            updateButton.setVisibility(View.GONE);
        }

        // For example, identity_string "X" with money 20 gives "X¥20元". The pattern colors each
        // run of digits, ¥ signs and dots in 0xFFEA4141, so "¥20" is the part highlighted.
        String desc = info.identity_string + "¥" + info.money + "元";
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(desc, "(\\d|\\¥|\\.)+");
        builder.setColor(0xFFEA4141);
        this.label.setText(builder.build());
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(this.picUrl)){
            ActivityLauncher.openUrl(getContext(), this.picUrl);
        }
    }
}
