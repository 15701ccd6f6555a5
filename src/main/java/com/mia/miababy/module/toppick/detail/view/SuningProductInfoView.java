/*
 * Shows a product's price, market price, commission, limit text and a live countdown, all read
 * from a CountdownData item. setData fills the text and starts the timer. Attaching to a window
 * rebuilds the timer from the data, and detaching cancels it, so no ticks reach a detached view.
 * At most one timer is kept, in countdownTimer.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.module.product.detail.dialog.CommissionDialog;
import com.mia.miababy.module.toppick.detail.data.CountdownData;
import com.mia.miababy.utils.TimeUtils;

public class SuningProductInfoView extends NewProductItemBaseView implements View.OnClickListener {

    TextView     mPriceView;
    DeleteLineTextView mMarketPrice;
    TextView     mCommissionTextView;
    TextView     mLimitTextView;
    TextView     mCountdownView;

    /**
     * Null until setData receives non-null data.
     */
    private CountdownData      productData;
    private CountdownTimer     countdownTimer;

    public SuningProductInfoView(Context context) {
        super(context);
        // Fields are filled here, so the listener can only be attached after this call.
        ButterKnife.bind(this);
        mCommissionTextView.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_suning_info_view;
    }

    @Override
    protected final void onDataBound() {
        this.setData((CountdownData) itemData);
    }

    public void setData(CountdownData productData) {
        if (productData == null) return;
        this.productData = productData;
        // 1.价格赋值处理
        String price = "¥" + productData.id;
        // Price text is "¥" followed by the id field, so id "59" shows "¥59".
        SpannableString spannablePrice = new SpanUtils.SpannableBuilder(price, 0, 1).setAbsoluteSize(28).setStyle(Typeface.BOLD).build();
        mPriceView.setText(spannablePrice);
        // 2.赚佣金处理
        boolean showCommission = UserSession.isPlusMember() && !TextUtils.isEmpty(productData.subtitle);

        // 市场价赋值
        CharSequence marketPrice = TextUtils.isEmpty(productData.title) ? "" : ("¥" + productData.title);
        // An empty title clears the market price instead of showing a lone "¥".
        mMarketPrice.setText(marketPrice);

        mCommissionTextView.setText(productData.subtitle);
        // Commission text is visible only to plus members and only when subtitle is non-empty.
        mCommissionTextView.setVisibility(showCommission ? View.VISIBLE : View.GONE);

        // 3.限制语赋值
        mLimitTextView.setText(productData.link);

        this.refreshCountdown();
    }

    private void refreshCountdown() {
        // Remaining time is asked of the data on each call rather than taken from the last timer.
        long remainingMillis = productData == null ? -1 : productData.getRemainingMillis();
        if (productData == null)
            return;
        // Zero or negative remaining time shows "已结束" (ended) at once, without starting a timer.
        if (remainingMillis <= 0) {
            this.cancelCountdown();
            mCountdownView.setText("已结束");
        } else {
            this.startCountdown(remainingMillis);
        }
    }

    private void startCountdown(long millisInFuture) {
        // Cancelling first keeps a single timer writing to mCountdownView.
        this.cancelCountdown();
        countdownTimer = new CountdownTimer(millisInFuture);
        countdownTimer.start();
    }

    private void cancelCountdown() {
        if (countdownTimer != null)
            countdownTimer.cancel();
    }

    @Override
    public void onClick(View v) {
        // A non-empty tip on the commission text opens the commission dialog.
        if (v.getId() == R.id.commission_text_view && !TextUtils.isEmpty(productData.tip)) {
            CommissionDialog.show(getContext(), productData.tip);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attaching before any data is set does nothing, since refreshCountdown returns on null
        // data.
        this.refreshCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.cancelCountdown();
    }

    private final class CountdownTimer extends CountDownTimer {

        CountdownTimer(long millisInFuture) {
            // Ticks once per second until millisInFuture runs out.
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(long millisUntilFinished) {
            MYRemainTime remainTime = TimeUtils.toRemainTime(millisUntilFinished);
            // Days are shown only while at least one whole day remains; otherwise the hour,
            // minute, second format is used.
            if(remainTime.day > 0) {
                mCountdownView.setText(getContext().getString(R.string.product_detail_suning_remain_day_time, remainTime.day, remainTime.hour, remainTime.minute, remainTime.second));
            } else {
                mCountdownView.setText(getContext().getString(R.string.product_detail_suning_remain_time, remainTime.hour, remainTime.minute, remainTime.second));
            }
        }

        @Override
        public final void onFinish() {
            mCountdownView.setText("已结束");
        }
    }
}
