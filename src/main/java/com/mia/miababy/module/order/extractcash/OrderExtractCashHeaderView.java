/*
 * Header at the top of the withdrawal list. setData takes the detail and styles the header by
 * type: type 1 runs a countdown, while types 2 and 3 show status text. It then computes a progress
 * percent from support money over the withdrawal price, marks the minimum and maximum amounts as
 * reached or not, and positions the minimum marker and the money bubble along the track. The
 * countdown stops on detach and restarts on attach from the stored end time; when it ends, the
 * listener refetches. The button opens sharing for type 1 and the home tab otherwise.
 */
package com.mia.miababy.module.order.extractcash;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.OrderExtractCashDetail;
import com.mia.miababy.module.secondkill.customview.CountdownView;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

import java.math.BigDecimal;

public class OrderExtractCashHeaderView extends LinearLayout implements View.OnClickListener, CountdownView.CountdownEndListener {

    View mRuleView;
    CountdownView mCountDownView;
    TextView mStatusView;
    LinearLayout mHeaderTipContainer;
    TextView mTitleView;
    TextView mExtractCashTextView;
    TextView mPopMoneyView;
    ProgressBar mProgressBarView;
    RelativeLayout mProgressTimeContainer;
    ImageView mLockIconView;
    TextView mLockValueView;
    LinearLayout mUnlockContainer;
    TextView mMaxValueView;
    TextView mExtractCashDescView;
    TextView mButtonView;
    TextView mButtonDescView;

    private OnSupportRefreshListener listener;
    /**
     * Last detail passed to setData. Clicks and the attach restart use it, and it stays null until
     * the first result arrives.
     */
    private OrderExtractCashDetail detail;

    public OrderExtractCashHeaderView(Context context) {
        this(context, null);
    }

    public OrderExtractCashHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderExtractCashHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.order_extract_cash_header_view, this);
        // The children must already be inflated into this view, so bind comes after inflate; the
        // lookups are scoped to this header.
        ButterKnife.bind(this);
        mRuleView.setOnClickListener(this);
        this.mCountDownView.setOnCountdownEndListener(this);
        mButtonView.setOnClickListener(this);
    }

    public void setListener(OnSupportRefreshListener listener) {
        this.listener = listener;
    }

    public void setData(OrderExtractCashDetail detail) {
        // A null detail keeps whatever the header showed before.
        if (detail == null) {
            return;
        }
        this.detail = detail;

        if (this.detail.type == 1) {
            mHeaderTipContainer.setBackgroundResource(R.drawable.order_extract_cash_header_time_bg);
            mCountDownView.setVisibility(View.VISIBLE);
            mStatusView.setVisibility(View.GONE);
            mTitleView.setTextColor(0xFF333333);
            mTitleView.setText(this.getSupportText());
            // detail.countdown is treated as an end point on the elapsedRealtime clock. With
            // countdown 500000 and elapsedRealtime 440000, the timer starts with 60000 left.
            long countdown = this.detail.countdown - SystemClock.elapsedRealtime();
            mCountDownView.start(countdown);
            mProgressBarView.setProgressDrawable(getResources().getDrawable(R.drawable.order_extract_cash_progress_bg));

        } else if (this.detail.type == 2) {
            mHeaderTipContainer.setBackgroundResource(R.drawable.order_extract_cash_header_end_bg);
            mCountDownView.setVisibility(View.GONE);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(this.detail.type_words);
            // With no support money yet, an ended detail shows its plain text in grey instead of
            // the highlighted spannable.
            if (this.detail.support_money <= 0) {
                mTitleView.setTextColor(0xFF999999);
                mTitleView.setText(this.detail.support_money_text);

            } else {
                mTitleView.setTextColor(0xFF333333);
                mTitleView.setText(this.getSupportText());
            }
            mProgressBarView.setProgressDrawable(getResources().getDrawable(R.drawable.order_extract_cash_progress_end_bg));

        } else if (this.detail.type == 3) {
            mHeaderTipContainer.setBackgroundResource(R.drawable.order_extract_cash_header_end_bg);
            mCountDownView.setVisibility(View.GONE);
            mStatusView.setVisibility(View.VISIBLE);
            mStatusView.setText(this.detail.type_words);
            mStatusView.setText(this.detail.type_words);
            mTitleView.setTextColor(0xFF333333);
            mTitleView.setText(this.getSupportText());
            mProgressBarView.setProgressDrawable(getResources().getDrawable(R.drawable.order_extract_cash_progress_bg));
        }

        mExtractCashTextView.setVisibility(TextUtils.isEmpty(detail.extractcash_text) ? View.GONE : View.VISIBLE);
        mExtractCashTextView.setText(detail.extractcash_text);

        final double minPrice = this.detail.min_withdrawal_price;
        final double maxPrice = this.detail.withdrawal_price;
        final double supportMoney = this.detail.support_money;

        // Progress in whole percent, truncated by intValue. Support 15 over price 50 gives 30;
        // support 60 gives 120, which the ProgressBar clamps to its max.
        final int progressPercent = calculatePercent(supportMoney, maxPrice).intValue();

        mProgressBarView.setProgress(progressPercent);

        // 显示最小提现金额
        if (supportMoney >= minPrice) {
            mLockIconView.setBackgroundResource(R.drawable.order_extract_cash_header_unlock_icon);
            mLockValueView.setBackgroundResource(R.drawable.order_extract_cash_unlock_bg);
            mLockValueView.setTextColor(0xFFB25103);

        } else {
            mLockIconView.setBackgroundResource(R.drawable.order_extract_cash_header_lock_icon);
            mLockValueView.setBackgroundResource(R.color.transparent);
            mLockValueView.setTextColor(0xFF999999);
        }
        String minText = NumberFormatter.format2(minPrice) + "元";
        mLockValueView.setText(minText);

        // 显示最大提现金额
        if (supportMoney >= maxPrice) {
            mMaxValueView.setBackgroundResource(R.drawable.order_extract_cash_unlock_bg);
            mMaxValueView.setTextColor(0xFFB25103);

        } else {
            mMaxValueView.setBackgroundResource(R.color.transparent);
            mMaxValueView.setTextColor(0xFF999999);
        }

        String maxText = NumberFormatter.format2(maxPrice) + "元";
        mMaxValueView.setText(maxText);

        // The track is the screen width less 70dp, and the marker's left margin is the minimum's
        // percent of that width, less half the container's width so it centres on the point.
        // Example: track 870px, minimum 40 percent, container 100px gives 870*40/100 - 50 = 298.
        // The multiply happens before the integer divide, so precision is not lost.
        int minOffset = (UiUtils.getScreenWidth() - UiUtils.dpToPx(70.0F)) * calculatePercent(minPrice, maxPrice).intValue() / 100 - UiUtils.measureWidth(mUnlockContainer) / 2;
        RelativeLayout.LayoutParams minParams = (RelativeLayout.LayoutParams) mUnlockContainer.getLayoutParams();
        if (minParams == null) {
            minParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        minParams.setMargins(minOffset, 0, 0, 0);
        mUnlockContainer.setLayoutParams(minParams);

        // The bubble shows only strictly between zero and the maximum. INVISIBLE keeps its space
        // so the layout does not shift. Its offset uses the same track formula plus 20dp, centred
        // on the bubble's own width.
        if (supportMoney > 0 && supportMoney < maxPrice) {
            mPopMoneyView.setVisibility(View.VISIBLE);
            String supportText = NumberFormatter.format2(supportMoney) + "元";
            mPopMoneyView.setText(supportText);
            int popOffset = (UiUtils.getScreenWidth() - UiUtils.dpToPx(70.0F)) * progressPercent / 100 + UiUtils.dpToPx(20.0F) - UiUtils.measureWidth(mPopMoneyView) / 2;
            FrameLayout.LayoutParams popParams = (FrameLayout.LayoutParams) mPopMoneyView.getLayoutParams();
            if (popParams == null) {
                popParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            popParams.setMargins(popOffset, 0, 0, 0);
            mPopMoneyView.setLayoutParams(popParams);

        } else {
            mPopMoneyView.setVisibility(View.INVISIBLE);
        }

        mExtractCashDescView.setText(detail.support_notice);
        mButtonDescView.setVisibility(this.detail.type == 1 ? View.VISIBLE : View.GONE);

        String text = (this.detail.type == 1) ? "喊好友来助力" : "去商城逛逛";
        mButtonView.setText(text);
    }

    /**
     * Runs of digits ending in 元 inside the server text are enlarged to 23dp and coloured red.
     * Empty text gives null, which the TextView shows as blank.
     */
    private SpannableString getSupportText() {
        final String text = this.detail.support_money_text;
        if (!TextUtils.isEmpty(text)) {
            return new SpanUtils.SpannableBuilder(text, "(\\d|\\d+.)+元")
                    .setAbsoluteSize(UiUtils.dpToPx(23.0F))
                    .setColor(0xFFF45151)
                    .build();
        }
        return null;
    }

    /**
     * Both values go through their decimal strings into BigDecimal, are divided to 10 places with
     * half-up rounding, and are scaled by 100. A total of zero makes BigDecimal.divide throw
     * ArithmeticException.
     */
    private static Double calculatePercent(Double value, Double total) {
        BigDecimal dividend = new BigDecimal(value.toString());
        BigDecimal divisor = new BigDecimal(total.toString());
        return dividend.divide(divisor, 10, BigDecimal.ROUND_HALF_UP).doubleValue() * 100;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mCountDownView != null) {
            this.mCountDownView.stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Recomputes the remaining time from the clock, so a re-attached header resumes at the
        // correct value instead of where it stopped.
        super.onAttachedToWindow();
        if (this.detail != null && this.mCountDownView != null) {
            long countdown = this.detail.countdown - SystemClock.elapsedRealtime();
            this.mCountDownView.start(countdown);
        }
    }

    @Override
    public final void onCountdownEnd() {
        // Goes to the activity's refreshData, which reloads the detail.
        if (this.listener != null) {
            this.listener.refreshData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rule_view) {
            if (this.detail != null) {
                OrderExtractCashRuleDialog dialog = new OrderExtractCashRuleDialog(getContext());
                dialog.show();
                // The dialog is shown first and its rule text filled in afterwards.
                dialog.setRuleDetail(this.detail.support_introduce);
            }

        } else if (id == R.id.button_view) {
            // Ignored until the first detail has arrived, as in the rule branch.
            if (this.detail == null) {
                return;
            }
            // Type 1 shares, adding the current support amount when it is positive. Every other
            // type sends the user to home tab 0.
            if (this.detail.type == 1) {
                if (this.detail.support_money > 0) {
                    final String money = NumberFormatter.format2(this.detail.support_money) + "元";
                    ActivityLauncher.openOrderExtractCashShareWithMoney(getContext(), this.detail.withdraw_share_info, money);
                } else {
                    ActivityLauncher.openOrderExtractCashShare(getContext(), this.detail.withdraw_share_info);
                }

            } else {
                ActivityLauncher.openHomeTab(getContext(), 0);
            }
        }
    }

    public interface OnSupportRefreshListener {
        void refreshData();
    }
}
