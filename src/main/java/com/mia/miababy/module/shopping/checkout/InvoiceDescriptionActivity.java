/*
 * Shows the invoice description text. onCreate sets the layout and title, shows a progress
 * indicator, and asks CartApi for the text through a callback that holds this activity.
 * initTitleBar keeps the title and hides the header's right-hand area.
 */
package com.mia.miababy.module.shopping.checkout;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.module.base.BaseActivity;

public class InvoiceDescriptionActivity extends BaseActivity {

    TextView descriptionText;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invoice_description);
        this.initTitleBar();
        descriptionText = (TextView) this.findViewById(R.id.invoice_description_textView);
        // The progress indicator is shown before the request, so it covers the screen until the
        // callback responds.
        this.showProgressLoading();
        CartApi.getInvoiceDesc(new InvoiceDescriptionCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(mHeader != null){
            this.mHeader.getTitleTextView().setText(this.getString(R.string.shopping_checkout_invoice_description));
            mHeader.getRightContainer().setVisibility(View.GONE);
        }
    }
}
