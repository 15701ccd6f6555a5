/*
 * Makes the whole invoice row tappable and opens the invoice link from the latest InvoiceInfo as a
 * URL page. setData only stores the link, and onClick ignores taps until a non-empty link has been
 * set.
 */
package com.mia.miababy.module.order.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.InvoiceInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class OrderDetailInvoiceView extends LinearLayout implements View.OnClickListener {

    private String invoiceLink;
    private TextView titleView;

    public OrderDetailInvoiceView(Context context) {
        this(context, null);
    }

    public OrderDetailInvoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.order_detail_invoice_item, this);
        titleView = (TextView) findViewById(R.id.invoice_title);
        // The listener is set on this view itself, so a tap anywhere in the row reaches onClick.
        setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tap before setData, or when the link is empty, does nothing.
        if (TextUtils.isEmpty(invoiceLink)) {
            return;
        }
        ActivityLauncher.openUrl(getContext(), invoiceLink);
    }

    public void setData(InvoiceInfo data) {
        invoiceLink = data.invoiceLink;
    }

}
