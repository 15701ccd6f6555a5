/*
 * Checkout row that summarizes the electronic invoice. setData takes the normal sub-content,
 * copies the destination email onto it and labels the row by title type. Taps on the invoice
 * layout go to a CheckoutInvoiceClickListener given this item. The activity, sub-content, adapter
 * listener and type picker are package-visible fields.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutReceiptContentInfo;
import com.mia.miababy.model.CheckoutReceiptSubContentInfo;
import com.mia.miababy.module.shopping.checkout.CheckoutAdapter;

public class CheckoutInvoicetem extends RelativeLayout {
    private RelativeLayout invoiceLayout;
	private ImageView arrowImage;
    private TextView typeText;
    Activity activity;
    CheckoutReceiptSubContentInfo subContent;
    CheckoutAdapter.CheckoutAdapterListener listener;
    ReceiptDialog typePicker;

    public CheckoutInvoicetem(Activity context) {
        super(context);
        this.activity = context;
        inflate(context,R.layout.checkout_invoice_item,this);
	    arrowImage = (ImageView) this.findViewById(R.id.input_invoice_arrow);
        typeText = (TextView) this.findViewById(R.id.invoice_type_textview);
        invoiceLayout = (RelativeLayout) findViewById(R.id.invoice_relativeLayout);

        invoiceLayout.setOnClickListener(new CheckoutInvoiceClickListener(this));

    }

    public void setListener(CheckoutAdapter.CheckoutAdapterListener listener) {
        this.listener = listener;
    }

    public void setData(CheckoutReceiptContentInfo data) {
        subContent = data.sub_content_normal;
        // This writes into the sub-content object itself, so the email travels with it to anything
        // that later reads subContent.
        this.subContent.dst_email = data.dst_email;
        // Type 1 shows the personal title and type 2 the company title, each prefixed with "电子-".
        // An empty title falls back to "电子普通发票", and any other type leaves the previous text
        // unchanged.
        if(this.subContent.title_type == 1){
            if(!TextUtils.isEmpty(this.subContent.invoice_title_person)){
                this.typeText.setText("电子-" + this.subContent.invoice_title_person);
            }else{
                this.typeText.setText("电子普通发票");
            }
        }else if(this.subContent.title_type == 2){
            if(!TextUtils.isEmpty(this.subContent.invoice_title_company)){
                this.typeText.setText("电子-" + this.subContent.invoice_title_company);
            }else{
                this.typeText.setText("电子普通发票");
            }

        }
    }
}
