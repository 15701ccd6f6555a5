/*
 * Lets the user type an invoice title and returns it to the caller. onCreate sets up the labelled
 * input and prefills it from the "invoiceTitle" extra. It also asks CartApi for description text
 * through a callback holding this activity. The header's save button starts disabled, and a text
 * watcher that holds this activity listens to the input. saveInvoice hands back the trimmed text
 * under "invoice" with RESULT_OK.
 */
package com.mia.miababy.module.shopping.checkout;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;

public class InvoiceInputActivity extends BaseActivity  {

    private final int maxLength = 20;

    TextView descriptionView;

    EditText inputEdit;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_invoiceinput);
        this.initTitleBar();
        MYDeleteEditText edit = (MYDeleteEditText) this.findViewById(R.id.invoice_edittext);
        edit.setLabelName(R.string.shopping_checkout_invoice_title);
        edit.getLabeName().setTextSize(TypedValue.COMPLEX_UNIT_DIP,15);
        edit.setTextWatcher(true, false);
        inputEdit = edit.getEditText();
        inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp30));
        inputEdit.setTextColor(getResources().getColor(R.color.shopping_checkout_input_coupon_hint));
        descriptionView = (TextView) this.findViewById(R.id.invoice_description);
        // Added before the prefill below, so the watcher also sees the text passed in by the
        // caller.
        inputEdit.addTextChangedListener(new InvoiceTextWatcher(this));
        inputEdit.setHint(R.string.shopping_checkout_invoice_hint);
        this.showProgressLoading();
        CartApi.getInvoiceDesc(new InvoiceDescriptionInputCallback(this));
        String text = this.getIntent().getStringExtra("invoiceTitle");
        inputEdit.setText(text);
        // Moves the cursor to the end of any prefilled title; it is skipped when there is no text.
        if(!TextUtils.isEmpty(text)){
            inputEdit.setSelection(text.length());
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if(mHeader != null){
            this.mHeader.getRightButton().setText(this.getString(R.string.save));
            this.mHeader.getTitleTextView().setText(this.getString(R.string.shopping_checkout_invoice));
            // Starts disabled; the button's listener gets this activity.
            this.mHeader.getRightButton().setEnabled(false);
            this.mHeader.getRightButton().setOnClickListener(new InvoiceClearClickListener(this));
        }
    }

    /**
     * Shows a single-button dialog with the maximum-length tip; the button has no action beyond
     * closing the dialog.
     */
    static void showMaxInputTips(InvoiceInputActivity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.shopping_checkout_invoice_max_input_tips);
        dialog.setSingleButton(R.string.I_get_it, null);
        dialog.show();
    }

    static void saveInvoice(InvoiceInputActivity activity) {
        // Trimmed, so a title made only of spaces is rejected with a toast and the screen stays
        // open.
        String invoice = activity.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(invoice)) {
            AppUtils.showToast(R.string.shopping_checkout_invoice_input_tips);
            return;
        }
        // The launching intent is sent back, so its extras, such as invoiceTitle, are returned
        // along with "invoice".
        activity.setResult(RESULT_OK, activity.getIntent().putExtra("invoice", invoice));
        activity.finish();
    }
}
