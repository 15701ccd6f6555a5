/*
 * Collects a personal invoice title of at most 20 characters and returns it to the caller. A text
 * watcher enables the header's confirm button for 1 to maxLength characters and shows how many
 * characters remain. confirmInvoice trims the text and either shows a toast for an empty title or
 * finishes with RESULT_OK and the title in the "invoice" extra. onCreate also pre-fills any
 * "invoiceTitle" extra and requests the invoice notice with an InvoiceNoticeCallback.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequestManager2;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ToastUtil;

/**
 * 发票的输入信息
 */
public class InvoiceInputActivity extends BaseActivity {

    private final int maxLength = 20;

    EditText inputText;
    TextView tipText;

    // Shown by the invoice notice callback.
    static void showInvoiceNotice(InvoiceInputActivity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, 2131100357);
        dialog.setSingleButton(2131099666, null);
        dialog.show();
    }

    private void confirmInvoice() {
        // Trimming makes a title of only spaces count as empty, e.g. "   " enables confirm by its
        // length but still gets the toast here.
        String invoice = inputText.getText().toString().trim();
        if (TextUtils.isEmpty(invoice)) {
            ToastUtil.show(2131100356);
        } else {
            // The title goes back in the launching intent under "invoice".
            setResult(RESULT_OK, getIntent().putExtra("invoice", invoice));
            finish();
        }
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        if(header != null) {
            header.getRightButton().setText(getString(R.string.confirm));
            header.getTitleTextView().setText(getString(R.string.invoice_type_personal));
            // Confirm starts disabled; the text watcher turns it on once the length is valid.
            header.getRightButton().setEnabled(false);
            header.getRightButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmInvoice();
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_input);
        initHeader();

        MYDeleteEditText deleteLayout = (MYDeleteEditText)findViewById(R.id.invoice_input);
        deleteLayout.setLabelName(R.string.invoice_input_title);
        deleteLayout.getLabeName().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        deleteLayout.setTextWatcher(true, false);
        inputText = deleteLayout.getEditText();
        inputText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.sfont_30));
        inputText.setTextColor(getResources().getColor(R.color.text_color_description));

        tipText = (TextView)findViewById(R.id.tip_text);

        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                if(text == null) text = "";
                header.getRightButton().setEnabled(text.length() > 0 && text.length() <= maxLength);
                // The remaining count is maxLength minus the length, e.g. 5 characters show 15;
                // longer text gives a negative number and disables confirm.
                tipText.setText(getString(R.string.invoice_tip_number, maxLength - text.length()));
            }
        });



        inputText.setHint(R.string.invoice_input_hint);

        showLoading();
        ApiRequestManager2.getInvoiceNotice(new InvoiceNoticeCallback(this));

        String invoiceTitle = getIntent().getStringExtra("invoiceTitle");
        // The watcher is already attached, so setting the pre-filled title also updates confirm
        // and the tip; a missing extra leaves the field empty.
        inputText.setText(invoiceTitle);
        if(!TextUtils.isEmpty(invoiceTitle)) {
            // Puts the cursor after the pre-filled title.
            inputText.setSelection(invoiceTitle.length());
        }

    }
}
