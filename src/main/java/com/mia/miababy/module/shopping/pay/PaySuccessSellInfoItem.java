/*
 * Shows the deposit and balance prices of a presale order, with their texts and a stage image.
 * setData fills every view from one OrderPresaleInfo, and the stage status chooses both the image
 * and the colours of the balance lines.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.OrderPresaleInfo;
import com.mia.miababy.utils.NumberFormatter;

public class PaySuccessSellInfoItem extends RelativeLayout {
    private TextView prePrice;
    private TextView afterPrice;
    private TextView preTips;
    private TextView afterTips;
    private ImageView presellImage;
    private TextView afterTimeLabel;

    public PaySuccessSellInfoItem(Context context) {
        this(context, null);
    }

    public PaySuccessSellInfoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PaySuccessSellInfoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views are looked up once here and kept in fields, so setData does not search the view
        // tree on each call.
        View.inflate(this.getContext(), R.layout.paysuccess_presell_info_item, this);
        this.prePrice = (TextView) this.findViewById(R.id.pre_price);
        this.afterPrice = (TextView) this.findViewById(R.id.after_price);
        this.preTips = (TextView) this.findViewById(R.id.pre_tips);
        this.afterTips = (TextView) this.findViewById(R.id.after_tips);
        this.presellImage = (ImageView) this.findViewById(R.id.presell_image);
        this.afterTimeLabel = (TextView) this.findViewById(R.id.after_time_label);
    }

    public void setData(OrderPresaleInfo item) {
        // Both prices are formatted by NumberFormatter.format2 with a currency sign in front.
        this.prePrice.setText("¥" + NumberFormatter.format2(item.presale_deopsit_price));
        this.afterPrice.setText("¥" + NumberFormatter.format2(item.presale_tail_price));
        this.preTips.setText(item.presale_deposit_text);
        this.afterTips.setText(item.presale_tail_text);
        // Status 1 selects the half-status image and one fixed colour for the balance text and
        // price. Any other value, including 0 or an unexpected code, selects the full-status
        // image, a different fixed colour for the text, and the app colour resource for the price.
        this.presellImage.setImageResource(item.presale_pay_stage_status == 1 ? R.drawable.checkout_presell_status_half : R.drawable.checkout_presell_status_all);
        if (item.presale_pay_stage_status == 1) {
            this.afterTips.setTextColor(0xff333333);
            this.afterPrice.setTextColor(0xff333333);
        } else {
            this.afterTips.setTextColor(0xfffd8e6e);
            this.afterPrice.setTextColor(this.getResources().getColor(R.color.app_color));
        }
        // Set whatever the status, so the label always reflects the latest item.
        this.afterTimeLabel.setText(item.presale_pay_tail_money_tips);
    }
}
