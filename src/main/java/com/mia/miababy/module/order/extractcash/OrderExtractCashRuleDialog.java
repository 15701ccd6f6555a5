/*
 * Centered dialog that shows withdrawal rule text. Both the bottom button and the close view send
 * their clicks to the same onClick, which dismisses it.
 */
package com.mia.miababy.module.order.extractcash;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class OrderExtractCashRuleDialog extends Dialog implements View.OnClickListener {
    private TextView ruleDetailView;
    private TextView bottomButton;
    private View closeView;
    private Context context;

    public OrderExtractCashRuleDialog(Context context) {
        super(context, R.style.ShareDialog);
        this.context = context;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_extract_cash_rule_dialog);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        getWindow().setGravity(Gravity.CENTER);
        getContext();
        // The full display width is written into the window's layout attributes fetched above.
        params.width = UiUtils.getDisplayWidth();

        // Views are only looked up here, and Dialog.onCreate runs on the first show(). Call
        // setRuleDetail after show(), or ruleDetailView is still null.
        this.ruleDetailView = (TextView) findViewById(R.id.rule_detail_textview);
        this.bottomButton = (TextView) findViewById(R.id.bottom_btn);
        this.closeView = findViewById(R.id.close);
        bottomButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    public final void setRuleDetail(String ruleDetail) {
        this.ruleDetailView.setText(ruleDetail);
    }

    @Override
    public final void onClick(View view) {
        // Any registered click, from the button or the close view, dismisses the dialog.
        dismiss();
    }
}
