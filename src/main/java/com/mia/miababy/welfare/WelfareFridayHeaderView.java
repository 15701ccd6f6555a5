/*
 * Header with an image, a time title and a countdown that updates about once per second. bindInfo
 * stores the info and starts the countdown. Attaching to a window restarts the countdown from the
 * stored info, and detaching cancels it, so a detached header runs no timer. startCountdown
 * cancels any earlier timer first, which keeps at most one HeaderCountdownTimer running.
 */
package com.mia.miababy.welfare;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.model.WelfareInfo;
import com.mia.miababy.utils.TimeUtils;

public class WelfareFridayHeaderView extends LinearLayout {

    LinearLayout mTimeBgView;
    TextView mTimeTitleView;
    TextView mCountdownView;
    SimpleDraweeView mHeaderImageView;
    View mFilletView;

    private HeaderCountdownTimer mCountDownTimer;
    private WelfareInfo mWelfareInfo;

    public WelfareFridayHeaderView(Context context) {
        this(context, null);
    }

    public WelfareFridayHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WelfareFridayHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.welfare_friday_header_view, this);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
    }

    /**
     * A null info is ignored and the previous content stays. isRed selects the time background
     * drawable. The header image is left untouched when img_info is null.
     */
    public final void bindInfo(WelfareInfo info, boolean isRed) {
        if(info == null){
            return;
        }
        this.mWelfareInfo = info;

        int drawableRes = isRed ? R.drawable.welfare_friday_time_red_bg : R.drawable.welfare_friday_time_bg;
        mTimeBgView.setBackgroundResource(drawableRes);

        if(info.img_info != null) {
            ImageHelper.display(info.img_info.getUrl(), mHeaderImageView);
            mHeaderImageView.setAspectRatio(info.img_info.getAspectRatio());
        }

        mTimeTitleView.setText(info.time_title);

        refreshCountdown();
    }

    private void refreshCountdown() {
        if(this.mWelfareInfo == null){
            return;
        }

        // The remaining value becomes the timer's millisInFuture. A value of zero or less shows
        // the ended text and starts no timer.
        long countdown = this.mWelfareInfo.getRemainingSecond();

        if(countdown <= 0){
            mCountdownView.setText("已结束");
        }
        else{
            startCountdown(countdown);
        }
    }

    private void startCountdown(long millisInFuture) {
        cancelCountdown();

        mCountDownTimer = new HeaderCountdownTimer(millisInFuture);
        mCountDownTimer.start();
    }

    private void cancelCountdown() {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        refreshCountdown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        cancelCountdown();
    }

    private final class HeaderCountdownTimer extends CountDownTimer {

        HeaderCountdownTimer(final long millisInFuture) {
            // With a 1000 ms interval, onTick rewrites the text about once a second.
            super(millisInFuture, 1000);
        }

        @Override
        public final void onTick(final long millisUntilFinished) {
            final MYRemainTime time = TimeUtils.toRemainTime(millisUntilFinished);

            // The day format is used only when at least one whole day remains. For example, 2 days
            // 3 hours shows day, hour, minute and second, while 5 hours shows only hour, minute
            // and second.
            String value = time.day > 0 ?
                    getContext().getString(R.string.welfare_friday_remain_day_time, time.day, time.hour, time.minute, time.second)
                    : getContext().getString(R.string.welfare_friday_remain_time, time.hour, time.minute, time.second);
            mCountdownView.setText(value);
        }

        @Override
        public final void onFinish() {
            mCountdownView.setText("00：00：00：00");
        }

    }
}
