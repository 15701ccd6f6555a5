/*
 * Checkout row for presale tips, inflated with a toggle, a protocol title and a tips line. Toggle
 * changes go through CheckoutPreTipsCheckListener to the adapter listener supplied by setListener.
 * Tapping the protocol title opens the detail link that setData stored.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutPreTipInfo;
import com.mia.miababy.module.shopping.checkout.CheckoutAdapter;
import com.mia.miababy.utils.ActivityLauncher;

public class CheckoutPreTipsItem extends LinearLayout implements View.OnClickListener{

    CheckoutAdapter.CheckoutAdapterListener listener;

    private ToggleButton toggleButton;
    private TextView dealTitleView;
    private TextView tipsTitleView;
    private Context context;
    private String protocolLink;

    public CheckoutPreTipsItem(Context context) {
        super(context);
        this.context = context;
        inflate(context, R.layout.checkout_presell_tips_item, this);
        toggleButton = (ToggleButton) findViewById(R.id.presell_use_toggleButton);
        dealTitleView = (TextView) findViewById(R.id.presell_deal_title);
        tipsTitleView = (TextView) findViewById(R.id.presell_tips_title);

        // Only the toggle and the protocol title get handlers; the tips line has no click
        // handling.
        toggleButton.setOnCheckedChangeListener(new CheckoutPreTipsCheckListener(this));
        dealTitleView.setOnClickListener(this);
    }

    public void setData(CheckoutPreTipInfo info){
        dealTitleView.setText(info.protocol_tip );
        if(!TextUtils.isEmpty(info.payer_tip)) {
            // Every run of digits in payer_tip is colored 0xFF333333 and sized to 15sp, so the
            // numbers stand out from the rest of the text. An empty payer_tip leaves whatever text
            // the view already had.
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(info.payer_tip, "\\d+");
            builder.setColor(0xFF333333);
            builder.setAbsoluteSize(UiUtils.spToPx(15.0F));
            tipsTitleView.setText(builder.build());
        }
        // The link is kept for onClick. A null or empty link makes a tap on the title do nothing.
        protocolLink = info.protocol_detail_link;
    }

    public void setListener(CheckoutAdapter.CheckoutAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if(!TextUtils.isEmpty(protocolLink)) {
            ActivityLauncher.openUrl(context, protocolLink);
        }
    }
}
