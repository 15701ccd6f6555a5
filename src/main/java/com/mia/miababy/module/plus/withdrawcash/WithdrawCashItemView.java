/*
 * Row of the withdrawal record list. The constructor inflates the item layout and caches its
 * views. bind fills them from one WithdrawCashInfo record: it formats amounts with
 * NumberFormatter.format3, tints the first characters of each text, and hides the status, flow
 * code and top spacer when they do not apply.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.WithdrawCashInfo;
import com.mia.miababy.utils.NumberFormatter;

public class WithdrawCashItemView extends LinearLayout {

    private TextView applyCashView;
    private TextView taxView;
    private TextView incomeView;
    private TextView statusView;
    private TextView dateView;
    private TextView wechatCodeView;
    private View topView;

    public WithdrawCashItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_withdraw_cash_list_item, this);

        applyCashView = (TextView) findViewById(R.id.apply_cash);
        taxView = (TextView) findViewById(R.id.tax);
        incomeView = (TextView) findViewById(R.id.income);
        statusView = (TextView) findViewById(R.id.status);
        dateView = (TextView) findViewById(R.id.date);
        wechatCodeView = (TextView) findViewById(R.id.wechat_code);
        topView = findViewById(R.id.top_view);
    }

    /**
     * The visibility of the status, flow code and top spacer is set on every call.
     */
    public final void bind(WithdrawCashInfo data) {
        String applyCashString = "" + NumberFormatter.format3(data.extract_price);
        // The span covers characters 0 to 5 of the formatted amount and gets the gray color set
        // below.
        SpanUtils.SpannableBuilder applyCashBuilder = new SpanUtils.SpannableBuilder(applyCashString, 0, 5);
        int textColor = 0xFF999999;
        applyCashBuilder.setColor(textColor);
        applyCashView.setText(applyCashBuilder.build());

        // With no extract_time, the date view keeps whatever text it already has.
        if (!TextUtils.isEmpty(data.extract_time)) {
            String dateString = "" + data.extract_time;
            SpanUtils.SpannableBuilder dateBuilder = new SpanUtils.SpannableBuilder(dateString, 0, 5);
            dateBuilder.setColor(textColor);
            dateView.setText(dateBuilder.build());
        }

        String incomeString = "" + NumberFormatter.format3(data.after_tax_price);
        SpanUtils.SpannableBuilder incomeBuilder = new SpanUtils.SpannableBuilder(incomeString, 0, 5);
        incomeBuilder.setColor(textColor);
        incomeView.setText(incomeBuilder.build());

        String taxString = "" + NumberFormatter.format3(data.taxation_price);
        SpanUtils.SpannableBuilder taxBuilder = new SpanUtils.SpannableBuilder(taxString, 0, 5);
        taxBuilder.setColor(textColor);
        taxView.setText(taxBuilder.build());

        statusView.setVisibility(TextUtils.isEmpty(data.extract_status_txt) ? View.GONE : View.VISIBLE);
        statusView.setText(data.extract_status_txt);
        // Status 3 is drawn in the lighter gray, and every other status in the darker one.
        if (data.extract_status == 3) {
            statusView.setTextColor(0xFF999999);
        } else {
            statusView.setTextColor(0xFF333333);
        }

        // Hidden only when both the WeChat and the bank flow codes are empty.
        wechatCodeView.setVisibility(TextUtils.isEmpty(data.wx_flow_code) && TextUtils.isEmpty(data.bank_flow_code) ? View.GONE : View.VISIBLE);
        String wechatCodePrefix = TextUtils.isEmpty(data.wx_flow_code) ? "" : "";
        // The WeChat flow code is used when present, and otherwise the bank flow code is shown.
        String wechatCodeString = TextUtils.isEmpty(data.wx_flow_code) ? wechatCodePrefix + data.bank_flow_code : wechatCodePrefix + data.wx_flow_code;
        wechatCodeView.setText(wechatCodeString);

        // The top spacer is shown only for records flagged isFirst.
        topView.setVisibility(data.isFirst ? View.VISIBLE : View.GONE);
    }

}
