/*
 * Fills the income summary header from a PlusTotalIncomeInfo. bindData chooses one of three
 * layouts from the tab index and the today flag, then always sets the total, the date and the
 * withdrawal button. Breakdown amounts go through formatMoney, which turns an empty value into "0"
 * before formatting. Tapping the sale amount or the withdrawal button opens another screen through
 * ActivityLauncher.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.PlusTotalIncomeInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class PlusTotalIncomeHeaderView extends LinearLayout implements View.OnClickListener {
    private LinearLayout saleContainer;
    private TextView extractButton;
    private LinearLayout bottomIncomeContainer;
    private LinearLayout priceContainer;
    private TextView shareIncome;
    private TextView contentOne;
    private TextView contentTwo;
    private TextView brandIncome;
    private TextView contentIncomeTotal;
    private TextView activityIncome;
    private TextView totalIncome;
    private TextView contentIncomeDate;
    private TextView salePrice;
    private TextView oneselfIncome;
    private String totalIncomeTime;

    public PlusTotalIncomeHeaderView(Context context) {
        this(context, null);
    }

    public PlusTotalIncomeHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates its layout into itself and looks up each view once, so bindData can be called
     * repeatedly on the same instance.
     */
    public PlusTotalIncomeHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_total_income_header_view, this);
        oneselfIncome = (TextView)findViewById(R.id.oneself_income);
        shareIncome = (TextView)findViewById(R.id.share_income);
        activityIncome = (TextView)findViewById(R.id.activity_income);

        contentOne = (TextView) findViewById(R.id.income_content_one);
        contentTwo = (TextView) findViewById(R.id.income_content_two);
        priceContainer = (LinearLayout) findViewById(R.id.income_price_container);

        contentIncomeDate = (TextView) findViewById(R.id.content_income_date);
        totalIncome = (TextView) findViewById(R.id.total_income);
        contentIncomeTotal = (TextView) findViewById(R.id.content_income_total);

        salePrice = (TextView) findViewById(R.id.sale_price);
        saleContainer = (LinearLayout) findViewById(R.id.sale_container);
        extractButton = (TextView) findViewById(R.id.extract_btn_view);
        extractButton.setOnClickListener(this);
        salePrice.setOnClickListener(this);
        brandIncome = (TextView) findViewById(R.id.brand_income);
        bottomIncomeContainer = (LinearLayout) findViewById(R.id.bottom_income_container);
    }

    /**
     * Index 1 takes priority over todayFlag and shows the sale row plus the four-part breakdown. A
     * todayFlag of 1 shows only the breakdown. Any other case relabels the first two figure slots
     * as onways and forward totals and hides the breakdown row.
     */
    public final void bindData(int index, int todayFlag, PlusTotalIncomeInfo info) {
        // The sale row is hidden first so that only the index 1 branch shows it.
        saleContainer.setVisibility(View.GONE);
        if (index == 1) {
            contentIncomeTotal.setText("本月奖励");

            saleContainer.setVisibility(View.VISIBLE);
            salePrice.setText(formatMoney(info.current_sale));

            contentTwo.setText(R.string.plus_income_oneself_money);
            contentOne.setText(R.string.plus_income_brand_money);
            brandIncome.setText(formatMoney(info.brandIncome));
            oneselfIncome.setText(formatMoney(info.selfIncome));
            shareIncome.setText(formatMoney(info.shareIncome));
            activityIncome.setText(formatMoney(info.rewardIncome));

            bottomIncomeContainer.setVisibility(View.VISIBLE);
        } else if (todayFlag==1) {
            contentIncomeTotal.setText("今日奖励");
            contentTwo.setText(R.string.plus_income_oneself_money);
            contentOne.setText(R.string.plus_income_brand_money);
            brandIncome.setText(formatMoney(info.brandIncome));
            oneselfIncome.setText(formatMoney(info.selfIncome));
            shareIncome.setText(formatMoney(info.shareIncome));
            activityIncome.setText(formatMoney(info.rewardIncome));

            bottomIncomeContainer.setVisibility(View.VISIBLE);
        } else {
            contentIncomeTotal.setText("累计奖励");
            contentOne.setText(R.string.plus_total_onways_income);
            contentTwo.setText(R.string.plus_total_forward_income);
            // In the cumulative case, the views named brandIncome and oneselfIncome show the
            // onways and forward totals.
            brandIncome.setText(formatMoney(info.total_onways_income));
            oneselfIncome.setText(formatMoney(info.total_forward_income));

            bottomIncomeContainer.setVisibility(View.GONE);
        }

        // The total is formatted with format2, while the breakdown figures use format3 through
        // formatMoney.
        totalIncome.setText(NumberFormatter.format2(info.totalIncome));
        contentIncomeDate.setText(info.totalIncomeTime);

        totalIncomeTime = info.totalIncomeTime;

        // The button text is the account_cash string itself, and the button is hidden when that
        // string is null or empty.
        extractButton.setVisibility(TextUtils.isEmpty(info.account_cash) ? View.GONE : View.VISIBLE);
        extractButton.setText(info.account_cash);
    }

    /**
     * Turns null or empty input into "0", so format3 always gets a value.
     */
    private static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }

        return NumberFormatter.format3(money);
    }

    public void onClick(View view) {
        if (view.getId() == R.id.sale_price) {
            // Opens the monthly sale history with both arguments as empty strings.
            ActivityLauncher.openPlusMonthSaleHistory(this.getContext(), "", "");
        } else if (view.getId()==R.id.extract_btn_view) {
            ActivityLauncher.openWithdrawCashList(this.getContext());
        }
    }

}
