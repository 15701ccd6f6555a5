/*
 * Screen that reads an arrival amount and a tax amount as string extras from its launching intent
 * and formats both into one detail line under a dark, borderless title bar.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.plus.PlusBaseActivity;

public class ApplyCashSuccessActivity extends PlusBaseActivity {

    private String arrivalCash/*实际到账*/, tax/*预扣税*/;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_apply_cash_success_activity);
        // getStringExtra returns null when the launcher did not put that key, and that null goes
        // straight into the formatted detail text below.
        this.arrivalCash = getIntent().getStringExtra("arrival_cash");
        this.tax = getIntent().getStringExtra("tax");
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.plus_withdraw_income_title);
        // 10 dp converted to pixels for the current screen density and used as left padding only.
        int padding = UiUtils.dpToPx(10.0F);
        this.mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.member_back);
        this.mHeader.getTitleTextView().setTextColor(Color.WHITE);
        this.mHeader.setBackgroundColor(0xff222222);
        this.mHeader.setBottomLineVisible(false);
        TextView applyDetailView = (TextView) this.findViewById(R.id.apply_detail);
        applyDetailView.setText(ResourceStrings.getString(R.string.plus_apply_cash_detail, arrivalCash, tax));
    }

}
