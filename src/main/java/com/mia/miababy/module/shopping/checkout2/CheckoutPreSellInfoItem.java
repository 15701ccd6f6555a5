/*
 * Pre-sale payment summary row. setData shows the deposit and balance prices formatted by
 * NumberFormatter.format2, picks the status image and colors from deposit_flag, and rebuilds both
 * tip lines from scratch. Each tip starts with a 14sp colored label, the server's label or a fixed
 * fallback, followed by the server's plain text. The balance tip also adds a line break and an
 * optional payment-time hint in its own color.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.app.Activity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutPreSellInfo;
import com.mia.miababy.utils.NumberFormatter;

public class CheckoutPreSellInfoItem extends RelativeLayout {
    private TextView topTipsText;
    private TextView prePriceText;
    private TextView afterPriceText;
    private TextView preTipsText;
    private TextView afterTipsText;
    private ImageView presellImage;

    public CheckoutPreSellInfoItem(Activity context) {
        super(context);
        View.inflate(context,R.layout.checkout_presell_info_item,this);
        this.setBackgroundColor(getContext().getResources().getColor(R.color.white));
        topTipsText = (TextView) findViewById(R.id.top_tips);
        prePriceText = (TextView) findViewById(R.id.pre_price);
        afterPriceText = (TextView) findViewById(R.id.after_price);
        preTipsText = (TextView) findViewById(R.id.pre_tips);
        afterTipsText = (TextView) findViewById(R.id.after_tips);
        presellImage = (ImageView) findViewById(R.id.presell_image);
    }

    public void setData(CheckoutPreSellInfo data) {
        topTipsText.setText(data.tip);
        prePriceText.setText("¥" + NumberFormatter.format2(data.deposit_price));
        afterPriceText.setText("¥" + NumberFormatter.format2(data.tail_price));
        // Both tips are cleared first because everything after this only appends; without it a
        // rebound row would repeat its text.
        preTipsText.setText("");
        afterTipsText.setText("");

        //预选金显示条件 付定金 全款
        int color = 0xff999999;
        // With deposit_flag 1 the row shows the status_half image and 0xff333333 price text. With
        // 2 it shows the status_all image, uses the app color for the price and a black balance
        // label. Any other value keeps the previous image and price color, with a 0xff999999
        // label.
        if(data.deposit_flag == 1){
            presellImage.setImageResource(R.drawable.checkout_presell_status_half);
            afterPriceText.setTextColor(0xff333333);
            color=0xff999999;
        }else if(data.deposit_flag == 2){
            presellImage.setImageResource(R.drawable.checkout_presell_status_all);
            afterPriceText.setTextColor(getResources().getColor(R.color.app_color));
            color = 0xff000000;
        }

        // A null or empty label falls back to "付定金", so the emptiness check below always passes.
        String presale_order_deopsit =  TextUtils.isEmpty(data.presale_order_deopsit) ? "付定金" : data.presale_order_deopsit ;
        if(!TextUtils.isEmpty(presale_order_deopsit)){
            SpanUtils.SpannableBuilder spannableBuilder = new SpanUtils.SpannableBuilder(presale_order_deopsit,0,presale_order_deopsit.length());
            SpannableString span = spannableBuilder.setColor(0xff000000).setAbsoluteSize(UiUtils.spToPx(14.0f)).build();
            preTipsText.append(span);
        }
        // Plain text after the label; a null value is skipped.
        if (data.deposit_text != null) {
            preTipsText.append(data.deposit_text);
        }

        // The balance label falls back to "付尾款" in the same way, and its color comes from the flag
        // above: 0xff000000 when deposit_flag is 2.
        String presale_order_tail = TextUtils.isEmpty(data.presale_order_tail) ? "付尾款" : data.presale_order_tail ;
        if(!TextUtils.isEmpty(presale_order_tail)){
            SpanUtils.SpannableBuilder spannableBuilder = new SpanUtils.SpannableBuilder(presale_order_tail,0,presale_order_tail.length());
            SpannableString span = spannableBuilder.setColor(color).setAbsoluteSize(UiUtils.spToPx(14.0f)).build();
            afterTipsText.append(span);
        }
        if (data.tail_text != null) {
            afterTipsText.append(data.tail_text);
        }
        // The break is appended even when there is no time hint, so the balance tip always ends in
        // a new line.
        afterTipsText.append("\n");
        // An empty or null tail_pay_time_tip adds nothing after the break.
        if(!TextUtils.isEmpty(data.tail_pay_time_tip)){
            SpanUtils.SpannableBuilder spannableBuilder = new SpanUtils.SpannableBuilder(data.tail_pay_time_tip,0,data.tail_pay_time_tip.length());
            SpannableString span = spannableBuilder.setColor(0xffe6704c).build();
            afterTipsText.append(span);
        }

    }
}
