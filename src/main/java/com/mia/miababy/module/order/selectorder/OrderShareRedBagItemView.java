/*
 * Card for one red bag. It inflates its layout, binds the money and validity TextViews, and acts
 * as its own click listener. setData stores the bag, shows its validity date and renders the
 * remaining amount as styled text. A click opens the share-order selection for the bag's
 * superior_code, and does nothing until a bag has been set.
 */
package com.mia.miababy.module.order.selectorder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OrderShareRedBagListInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class OrderShareRedBagItemView extends FrameLayout implements View.OnClickListener {
    TextView mLeftMoneyView;
    TextView mValidityDate;
    private OrderShareRedBagListInfo.OrderShareRedBag redBag;

    public OrderShareRedBagItemView(Context context) {
        this(context, null);
    }

    public OrderShareRedBagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderShareRedBagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.order_share_red_bag_item_view, this);
        // Binding runs right after inflate in the constructor, so both TextViews exist before any
        // setData call.
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    public void setData(OrderShareRedBagListInfo.OrderShareRedBag redBag){
        // A null item leaves the previous bag and its texts in place, so a recycled card keeps its
        // old values.
        if(redBag == null){
            return;
        }
        this.redBag = redBag;
        mLeftMoneyView.setText(getLeftMoney());
        mValidityDate.setText(this.redBag.validity_date);
    }

    /**
     * Needs redBag to be set, which setData ensures. The label is styled in two passes. First the
     * span from character index 7 to the end is colored with a normal style. Then, starting from
     * that colored text, each match of the number pattern is sized to 54; the pattern matches
     * values such as 12, 12. and 12.50.
     */
    public SpannableString getLeftMoney(){
        String money_str = NumberFormatter.format3(redBag.left_money);
        String content = ResourceStrings.getString(R.string.order_share_red_bag_left_money, money_str);

        SpannableString origin = new SpanUtils.SpannableBuilder(content, 7, content.length())
                .setColor(0xFFF48E4C).setStyle(Typeface.NORMAL).build();

        return new SpanUtils.SpannableBuilder(origin, "\\d+\\.?\\d*").setAbsoluteSize(54).build();
    }

    @Override
    public void onClick(View v) {
        if(redBag != null){
            // Guarded on redBag because a card may be tapped before setData has given it data.
            ActivityLauncher.openSelectForShareOrder(getContext(), redBag.superior_code);
        }
    }
}
