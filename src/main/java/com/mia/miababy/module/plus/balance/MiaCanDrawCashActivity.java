/*
 * Shows the result screen for the withdrawable amount passed in the "turn_into_price" extra.
 * onCreate reads the extra, binds the views and styles the title bar. It then picks one of two
 * states: an empty state when the amount is missing or not positive, or a success state with the
 * description shown. onDestroy releases the bindings.
 */
package com.mia.miababy.module.plus.balance;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

/**
 * Mia可提现余额
 */
public class MiaCanDrawCashActivity extends BaseActivity {
    TextView mTurnIntoTextView;
    TextView mDescTextView;

    private Unbinder unbinder;
    /**
     * Amount string from the launching activity; it is null if the extra was not supplied.
     */
    private String turnIntoPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mia_can_draw_cash_activity);
        turnIntoPrice = getIntent().getStringExtra("turn_into_price");
        unbinder = ButterKnife.bind(this);
        initTitleBar();
        mHeader.getTitleTextView().setTextColor(Color.BLACK);
        mHeader.getTitleTextView().setText("可提现余额");
        mHeader.setBottomLineVisible(false);
        mHeader.getCenterContainer().setBackgroundColor(0xfffffff);

        // Example: "0" or "-1.5" parse to values ≤ 0 and show the empty state, while "12.30" shows
        // success. isEmpty short-circuits, so parseDouble never receives null or "".
        if (TextUtils.isEmpty(turnIntoPrice) || Double.parseDouble(turnIntoPrice) <= 0) {
            mTurnIntoTextView.setText("没有任何数据哦~");
            mTurnIntoTextView.setTextColor(0xff999999);
            mDescTextView.setVisibility(View.GONE);
            // The drawable goes in the top slot, above the text, and the padding sets the gap
            // between icon and text.
            mTurnIntoTextView.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.mia_can_drawcash_no_data,0,0);
            mTurnIntoTextView.setCompoundDrawablePadding(UiUtils.dpToPx(20.0F));
        }else {
            mDescTextView.setVisibility(View.VISIBLE);
            mTurnIntoTextView.setText("可提现余额转入成功");
            mTurnIntoTextView.setTextColor(0xff333333);
            mTurnIntoTextView.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.mia_can_draw_cash_pass,0,0);
            mTurnIntoTextView.setCompoundDrawablePadding(UiUtils.dpToPx(15.0F));
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinds before the super call; the bound view fields are null after this.
        unbinder.unbind();
        super.onDestroy();
    }
}
