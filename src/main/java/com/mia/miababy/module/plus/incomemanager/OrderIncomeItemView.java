/*
 * One row of the order income list, inflated from its own layout. bind fills the product image,
 * name, price, income and status texts from an OrderIncomeInfo. The price gets a leading currency
 * sign and a styled span over its digits, and a positive income gets a leading plus sign.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OrderIncomeInfo;
import com.mia.miababy.utils.NumberFormatter;

public class OrderIncomeItemView extends LinearLayout {

    private SimpleDraweeView productImageView;
    private TextView productNameView;
    private TextView productPriceView;
    private TextView commissionView;
    private TextView incomeView;
    private TextView incomeStatusView;

    public OrderIncomeItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.plus_order_income_item, this);
        this.productImageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
        this.productNameView = (TextView) this.findViewById(R.id.product_name);
        this.productPriceView = (TextView) this.findViewById(R.id.product_price);
        this.commissionView = (TextView) this.findViewById(R.id.commission);
        this.incomeView = (TextView) this.findViewById(R.id.income);
        this.incomeStatusView = (TextView) this.findViewById(R.id.income_status);
    }

    /**
     * Called by the list adapter for each position, including recycled rows, so each call replaces
     * what the previous item set.
     */
    public final void bind(OrderIncomeInfo info) {
        ImageHelper.display(info.order_item_pic, productImageView);
        this.productNameView.setText(info.item_name);
        // The currency sign is placed before the formatted number so the regex below styles only
        // the run of digits and dots.
        String price = "¥" + NumberFormatter.format2(info.item_price);
        // bold, larger digits in the price text
        CharSequence chars = new SpanUtils.SpannableBuilder(price, "(\\d|\\.)+", (byte) 0)
                .setStyle(Typeface.BOLD).setAbsoluteSize(UiUtils.spToPx(16.0F)).build();
        this.productPriceView.setText(chars);
        // Only values above zero get a plus. Zero and negative values show in their own string
        // form, so a negative income keeps its minus sign.
        this.incomeView.setText((info.income > 0 ? "+" : "") + info.income);
        this.incomeStatusView.setText(info.income_status);
    }
}
