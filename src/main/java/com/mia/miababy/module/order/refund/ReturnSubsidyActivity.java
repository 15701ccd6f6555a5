/*
 * Shows the freight-insurance subsidy for a return. It reads order_code and insure_code from the
 * intent and requests the insurance info, whose result goes to ReturnSubsidyListener. If either
 * code is missing, it shows the network error state and sends nothing. When a screen started with
 * request code 10035 returns RESULT_OK, the isGoBind flag in its result sets the button type of
 * the header's first logistics item.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.FreightInsuranceDto;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

public class ReturnSubsidyActivity extends BaseActivity {

    private String orderCode;
    private String insureCode;

    PageLoadingView pageLoading;
    ReturnSubsidyHeaderView header;
    FrameLayout content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.return_subsidy_activity);
        ButterKnife.bind(this);
        pageLoading.setContentView(content);
        pageLoading.showLoading();
        orderCode = this.getIntent().getStringExtra("order_code");
        insureCode = this.getIntent().getStringExtra("insure_code");

        this.initTitleBar();
        mHeader.getTitleTextView().setText("退货运费补贴");
        mHeader.setBackgroundColor(Color.WHITE);

        // An empty or absent code for either value stops here; the error state replaces the
        // loading view and no request is made.
        if (TextUtils.isEmpty(orderCode) || TextUtils.isEmpty(insureCode)){
            pageLoading.showNetworkError();
            return;
        }

        ReturnSubsidyListener listener = new ReturnSubsidyListener(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_code", orderCode);
        params.put("insure_code", insureCode);
        ReturnProductApi.getHost("/order/freightInsuranceInfo", FreightInsuranceDto.class, listener, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 10035 && resultCode == RESULT_OK){
            // isGoBind true gives type 2, and false or absent gives 1.
            // ReturnSettingAlipayActivity.finishWithResult writes this same key, so if it was
            // opened in bound mode the result is 2.
            int btnType = data.getBooleanExtra("isGoBind", false) ? 2 : 1;
            header.setItemBtnType(btnType);
        }
    }
}
