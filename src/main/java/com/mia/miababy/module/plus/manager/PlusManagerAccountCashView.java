/*
 * Shows the account cash balance with enlarged digits and opens the withdraw cash list when
 * tapped.
 */
package com.mia.miababy.module.plus.manager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusManagerAccountCashView extends LinearLayout implements View.OnClickListener {


    private TextView cashView;

    public PlusManagerAccountCashView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_manager_account_cash, this);
        this.cashView = this.findViewById(R.id.account_cash);
        this.setOnClickListener(this);
    }

    public final void bindCash(String cash) {
        // Null or empty cash is shown as zero; format3 formats the value, and a yen sign is
        // prepended.
        cash = "\u00a5" + NumberFormatter.format3(TextUtils.isEmpty(cash) ? "0" : cash);
        // The pattern matches runs of digits and dots, so the number is set to 20sp while the yen
        // sign keeps the layout size.
        this.cashView.setText((new SpanUtils.SpannableBuilder(cash, "(\\d|\\.)+")).setAbsoluteSize(UiUtils.spToPx(20)).build());
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openWithdrawCashList(this.getContext());
    }
}
