/*
 * Shows the invoice explanation: onCreate sets the layout and header, keeps descriptionText and
 * shows a loading state, then requests the invoice notice with an InvoiceDescriptionCallback built
 * on this activity.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequestManager2;

/**
 * 发票的说明信息
 */
public class InvoiceDescriptionActivity extends BaseActivity {

    TextView descriptionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_description);

        initHeader();

        descriptionText = (TextView)findViewById(R.id.description_text);

        showLoading();
        ApiRequestManager2.getInvoiceNotice(new InvoiceDescriptionCallback(this));
    }


    @Override
    public final void initHeader() {
        super.initHeader();
        // The header is only retitled and its right side hidden when the base class provided a
        // header.
        if(header != null) {
            header.getTitleTextView().setText(getString(R.string.invoice_description_title));
            header.getRightContainer().setVisibility(View.GONE);
        }
    }
}
