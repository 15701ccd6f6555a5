/*
 * A plus-member earnings panel. setData fills in withdrawable cash, total and monthly sales, a
 * rotating reward headline and a visit-count line from MyMiaPageInfo, and hides parts for users in
 * the experience stages. A withdraw-cash row appears only when the cash string parses above zero
 * and setTrainerOrFacilitator has been given true. Both setData and that setter recompute the row,
 * so they may be called in either order. Each tap first checks for a non-plus user in experience
 * stage 3, who gets a dialog offering buyPlusUrl instead of navigation; other users are routed by
 * view id.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MyMiaPageInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class MyMiaPlusProfitView extends LinearLayout implements View.OnClickListener, MyPlusRewardEntranceItemView.RewardClickListener {
    FrameLayout mPlusPromotionEnterView;
    MyPlusRewardEntranceItemView mRewardSwitcherView;
    TextView mSaleTextView;
    TextView mSaleValueView;
    TextView mPlusShareUvView;
    View mFacilitatorIncomeContainer;
    TextView mWithdrawCashAmount;
    private View incomeLine;
    private View incomeContainer;
    private TextView putForwardView;
    private TextView totalProfitView;
    /**
     * Stored by setData and read by ConfirmClickListener; null until data with asset info arrives.
     */
    String buyPlusUrl;
    /**
     * The raw cash string kept for updateFacilitatorIncome; reset to null when setData receives no
     * asset info.
     */
    private String accountCash;
    private boolean isTrainerOrFacilitator; // 是否是认证培训师或服务管家
    public MyMiaPlusProfitView(Context context) {
        this(context, null);
    }

    public MyMiaPlusProfitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyMiaPlusProfitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.my_mia_plus_profit_view, this);
        // Must run after inflate and before the listener calls below, because it fills the m
        // fields through MyMiaPlusProfitView_ViewBinding, and those calls would otherwise hit
        // null.
        ButterKnife.bind(this);
        this.setOrientation(VERTICAL);
        this.incomeLine = findViewById(R.id.plus_income_line);
        this.incomeContainer = findViewById(R.id.plus_income_container);
        this.putForwardView = (TextView) findViewById(R.id.plus_put_forward);
        this.totalProfitView = (TextView) findViewById(R.id.plus_total_profit);
        mSaleTextView.setOnClickListener(this);
        mSaleValueView.setOnClickListener(this);
        findViewById(R.id.plus_put_forward_layout).setOnClickListener(this);
        findViewById(R.id.plus_total_profit_layout).setOnClickListener(this);
        mPlusShareUvView.setOnClickListener(this);
        mFacilitatorIncomeContainer.setOnClickListener(this);
    }

    public void setData(MyMiaPageInfo data) {
        if (data != null && data.user_asset_info != null) {
            this.buyPlusUrl = data.buy_plus_url;
            // True only for a non-plus user in experience stage 2 or 3. It hides the reward entry
            // and the visit-count line.
            boolean isExperience = !UserSession.isPlusMember() && (UserSession.isExperienceStage2() || UserSession.isExperienceStage3());
            // INVISIBLE keeps the entry's space in the layout; setRewards below ignores a null
            // list.
            mPlusPromotionEnterView.setVisibility(data.plus_reward_info != null && !data.plus_reward_info.isEmpty() && !isExperience ? VISIBLE : INVISIBLE);
            mRewardSwitcherView.setRewards(data.plus_reward_info, this);
            final MyMiaPageInfo.Assets userInfo = data.user_asset_info;
            this.putForwardView.setText(formatMoney(userInfo.account_cash));
            this.totalProfitView.setText(formatMoney(userInfo.total_sale));
            mSaleValueView.setText(formatMoney(userInfo.current_sale));
            mPlusShareUvView.setVisibility(TextUtils.isEmpty(userInfo.view_product) || isExperience ? GONE : VISIBLE);
            mPlusShareUvView.setText(userInfo.view_product);
            this.accountCash = userInfo.account_cash;
            updateFacilitatorIncome();
        } else {
            // The facilitator row is not recomputed in this branch, so it keeps whatever state it
            // had before.
            this.accountCash = null;
            mPlusPromotionEnterView.setVisibility(INVISIBLE);
        }
    }

    private static String formatMoney(String money) {
        // null or empty input gives "0"; anything else goes to NumberFormatter.format3.
        return TextUtils.isEmpty(money)? "0" : NumberFormatter.format3(money);
    }

    public void setHideIncomeView(boolean hide){
        // Both views become VISIBLE when hide is true or the user has an experience, and GONE
        // otherwise.
        incomeLine.setVisibility(hide || UserSession.hasExperience() ? VISIBLE : GONE);
        incomeContainer.setVisibility(hide || UserSession.hasExperience() ? VISIBLE : GONE);
    }

    public void setTrainerOrFacilitator(boolean isTrainerOrFacilitator) {
        this.isTrainerOrFacilitator = isTrainerOrFacilitator;
        updateFacilitatorIncome();
    }

    private synchronized void updateFacilitatorIncome() { // 可提现金额 服务管家 认证培训师 可见
        String incomeStr = formatMoney(accountCash);
        float income = 0;
        try {
            // A null or non-numeric string throws here and is swallowed, leaving income at 0 so
            // the row is hidden. For example, "12.5" with the trainer flag set shows the row with
            // the formatted amount.
            income = Float.valueOf(accountCash);
        } catch (Exception ignore) {
        }
        if (income > 0 && isTrainerOrFacilitator) {
            mFacilitatorIncomeContainer.setVisibility(VISIBLE);
            mWithdrawCashAmount.setText(incomeStr);
        } else {
            mFacilitatorIncomeContainer.setVisibility(GONE);
        }
    }

    @Override
    public final void onRewardClick(MyMiaPageInfo.PlusRewardInfo rewardInfo) {
        // A null reward is ignored. The reward itself is not passed on, so every non-null one
        // opens the same page.
        if (rewardInfo != null) {
            ActivityLauncher.openPlusActivityCenter(getContext());
        }
    }

    /**
     * 点击跳转
     * @param v view
     */
    @Override
    public void onClick(View v) {
        // This check applies to every clickable view in the panel, so in this stage none of them
        // navigates directly.
        if (!UserSession.isPlusMember() && UserSession.isExperienceStage3()) {
            MYAlertDialog dialog = new MYAlertDialog(getContext(), "不可提现");
            dialog.setMessage("您的PLUS会员体验已到期，若想继续提现请升级正式PLUS");
            dialog.setNegativeButton("取消", new CancelClickListener(this, dialog));
            dialog.setPositiveButton("确定", new ConfirmClickListener(this));
            dialog.show();
        } else {
            switch (v.getId()) {
                case R.id.plus_put_forward_layout:
                case R.id.plus_facilitator_income_container:
                    ActivityLauncher.openWithdrawCashList(getContext());
                    break;
                case R.id.plus_total_profit_layout:
                    ActivityLauncher.openPlusTotalIncome(getContext(), 2);
                    break;
                case R.id.plus_share_uv_view://访问记录
                    ActivityLauncher.openAccessRecord(getContext());
                    break;
                case R.id.sale_text:
                case R.id.sale_value://本月销售额
                    ActivityLauncher.openPlusMonthSaleHistory(getContext(), "", "");
                    break;
            }
        }
    }
}
