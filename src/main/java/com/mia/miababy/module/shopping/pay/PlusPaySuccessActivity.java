/*
 * Fetches and shows a result screen for one order. onCreate reads the order number from the
 * intent, styles the header as white text on a dark bar, shows a loading indicator and requests
 * the page texts for that order, handing the response to PlusPaySuccessCallback. The bottom button
 * leaves for the home screen.
 */
package com.mia.miababy.module.shopping.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.CartApi;
import com.mia.miababy.dto.PlusPaySuccessDto;
import com.mia.miababy.module.plus.PlusBaseActivity;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.HashMap;

public class PlusPaySuccessActivity extends PlusBaseActivity implements View.OnClickListener{

    private String orderNumber;
    private CommonHeader header;

    TextView userName;

    TextView date;

    TextView bottomText;

    TextView bottomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_pay_success_layout);
        // Null when the extra is missing; it is still sent as superior_order_code.
        this.orderNumber = getIntent().getStringExtra("order_number");

        userName = (TextView) this.findViewById(R.id.plus_user_name);
        date = (TextView) this.findViewById(R.id.date);
        bottomText = (TextView) this.findViewById(R.id.bottom_text);
        bottomButton = (TextView)this.findViewById(R.id.bottom_btn);
        header = (CommonHeader) findViewById(R.id.commonHeader);
        header.getTitleTextView().setText(R.string.plus_pay_success_title_bar);
        header.getLeftButton().setBackgroundResource(R.drawable.member_back);
        header.getTitleTextView().setTextColor(0xFFFFFFFF);
        header.setBackgroundColor(0xFF222222);
        header.setBottomLineVisible(false);
        // Only the bottom button is registered, so onClick needs no id check.
        this.bottomButton.setOnClickListener(this);

        // Loading is shown before the request is sent.
        this.showProgressLoading();
        PlusPaySuccessCallback callback = new PlusPaySuccessCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("superior_order_code", this.orderNumber);
        CartApi.getHost("/order/getPlusPayWords/", PlusPaySuccessDto.class, callback, params);
    }

    @Override
    public void onClick(View v) {
        // Opens the home screen at tab index 4.
        ActivityLauncher.openHomeTab(this, 4);
    }
}
