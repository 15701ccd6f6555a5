/*
 * Shows the sales figures of one reward as labelled amounts, each label carrying the reward's
 * unit, plus an optional time row. Sales, bonus and the remaining gap are shown whenever data is
 * set. Deposit, tail payment and full-payment totals appear only while the view is spread and the
 * matching show flag is true. setSaleInfo stores the data and then calls setSpread, which can also
 * be called alone later to toggle the expanded look with the stored data.
 */
package com.mia.miababy.module.plus.activityreward.list;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RewardSaleInfo;

public class SaleInfoView extends LinearLayout {

    private SingleRewardItemTextView saleAmountView;
    private SingleRewardItemTextView depositView;
    private SingleRewardItemTextView finalPaymentView;
    private SingleRewardItemTextView awardView;
    private SingleRewardItemTextView awardDiffView;
    private SingleRewardItemTextView depositTailView;
    private TextView timeView;

    /**
     * Kept so setSpread can recompute the conditional rows without new data; it is null after a
     * null setSaleInfo.
     */
    private RewardSaleInfo saleInfo;
    private boolean spread;

    public SaleInfoView(Context context) {
        super(context);
        this.initView();
    }

    public SaleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    private void initView() {
        this.setOrientation(LinearLayout.VERTICAL);
        View parent = View.inflate(this.getContext(), R.layout.activity_reward_item_saleinfo, this);
        this.saleAmountView = (SingleRewardItemTextView) parent.findViewById(R.id.has_sale);
        this.depositView = (SingleRewardItemTextView) parent.findViewById(R.id.deposit_paid);
        this.finalPaymentView = (SingleRewardItemTextView) parent.findViewById(R.id.final_payment_paid);
        this.awardView = (SingleRewardItemTextView) parent.findViewById(R.id.award_received);
        this.awardDiffView = (SingleRewardItemTextView) parent.findViewById(R.id.award_difference);
        this.depositTailView = (SingleRewardItemTextView)parent.findViewById(R.id.deposit_tail_paid);
        this.timeView = (TextView) parent.findViewById(R.id.time);
    }

    public final void setInfoWithTime(RewardSaleInfo saleInfo, boolean spread, String time) {
        this.timeView.setText(time);
        // An empty or null time hides the time row instead of leaving a blank line.
        this.timeView.setVisibility(TextUtils.isEmpty(time) ? View.GONE : View.VISIBLE);
        this.setSaleInfo(saleInfo, spread);
    }

    public final void setSaleInfo(RewardSaleInfo saleInfo, boolean spread) {
        this.saleInfo = saleInfo;
        // Null data hides the whole view and skips binding, so the child views keep their old
        // texts.
        if(saleInfo == null) {
            this.setVisibility(View.GONE);
            return;
        } else {
            this.setVisibility(View.VISIBLE);
        }

        this.saleAmountView.setContentText(saleInfo.sale_amount, "已销售(" + saleInfo.unit + ")");
        this.awardView.setContentText(saleInfo.bonus, "已得奖励(" + saleInfo.unit + ")");
        this.awardDiffView.setContentText(saleInfo.high_diff, "距离奖励还差(" + saleInfo.unit + ")");

        // These three are bound with conditional visibility, so updateVisibility shows them only
        // when spread and their own flag are both true.
        this.depositView.setContent(saleInfo.deposit_paid, "已付定金(" + saleInfo.unit + ")", true);
        this.finalPaymentView.setContent(saleInfo.tail_paid, "已付尾款(" + saleInfo.unit + ")", true);
        this.depositTailView.setContent(saleInfo.deposit_tail_paid, "支付全款总金额(" + saleInfo.unit + ")", true);

        this.setSpread(spread);
    }

    public void setSpread(boolean spread) {
        this.spread = spread;
        // Example: spread true with deposit_show false hides the deposit row, and spread false
        // hides all three rows whatever the flags say.
        this.depositView.updateVisibility(this.spread, this.saleInfo != null && this.saleInfo.deposit_show);
        this.finalPaymentView.updateVisibility(this.spread, this.saleInfo != null && this.saleInfo.tail_show);
        this.depositTailView.updateVisibility(this.spread, this.saleInfo != null && this.saleInfo.deposit_tail_show);

        int sidePadding = UiUtils.dpToPx(14f);
        // Spread uses a flat light-grey fill with 14dp bottom padding; collapsed uses the drawable
        // background and a taller 20dp bottom.
        if(spread) {
            this.setBackgroundColor(Color.parseColor("#fff8f8f8"));
            this.setPadding(sidePadding, UiUtils.dpToPx(11f), sidePadding, sidePadding);
        } else {
            this.setBackgroundResource(R.drawable.reward_item_grey_bg);
            this.setPadding(sidePadding, UiUtils.dpToPx(11f), sidePadding, UiUtils.dpToPx(20f));
        }

        this.invalidate();
    }
}
