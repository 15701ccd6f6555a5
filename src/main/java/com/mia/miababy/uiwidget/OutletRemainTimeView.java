/*
 * Shows one line of text for either a flash-sale outlet or a brand heat tip. For an outlet that
 * has started, it runs a one-second countdown to end_time, rewriting the text with days, hours,
 * minutes and seconds each tick and switching to an ended message when done. Before the start, it
 * shows the start time with no timer. A brand heat item shows its tip without the clock icon and
 * hides the view when the tip is empty. mCountDownTimer is the only running state: it is cancelled
 * before any new start, before showing a start time, and when the view is detached.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

/**
 * 闪购剩余时间view
 */
public class OutletRemainTimeView extends FrameLayout {

    /**
     * Tick interval in milliseconds, so the displayed seconds change once per second.
     */
    private static final int COUNT_DOWN_INTERVAL = 1000;

    protected TextView mTextView;
    private MYOutlet mOutlet;
    private OutletCountDownTimer mCountDownTimer;
    private MYBrandHeat mBrandHeat;

    public OutletRemainTimeView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_remain_time_view, this);
        // The text view is taken as the layout's first child and stays hidden until data arrives.
        this.mTextView = (TextView) this.getChildAt(0);
        this.mTextView.setVisibility(View.GONE);
    }

    public void setData(MYOutlet item){
        this.mOutlet = item;
        this.refreshView();
    }

    public void setData(MYBrandHeat item){
        this.mBrandHeat = item;
        this.refreshBrandHeatView();
    }

    private void refreshBrandHeatView() {
        // A null item leaves the view exactly as it was.
        if( this.mBrandHeat != null ) {
            this.setTextAndIcon(this.mBrandHeat.heatTip, false);

            boolean show = !TextUtils.isEmpty(this.mBrandHeat.heatTip);
            this.mTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void refreshView() {
        // The outlet path always shows the text, unlike the brand heat path, which hides it when
        // the tip is empty.
        this.mTextView.setVisibility(View.VISIBLE);
        boolean started = this.mOutlet.isStarted();
        if (started) {
            this.startCountDownTimer();
        } else {
            this.stopCountDown();
            this.setTextAndIcon(this.mOutlet.getStartTime(), true);
        }
    }

    final void setTextAndIcon(String text, boolean hasIcon) {
        int resId = hasIcon ? R.drawable.brand_recommend_clock : 0;
        this.mTextView.setText(text);
        this.mTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    private void startCountDownTimer() {
        // Any earlier timer is cancelled first so two timers never write into the same text view.
        this.stopCountDown();
        long endMillisec = TimeUtils.parseDateTime(this.mOutlet.end_time);
        // If end_time is already past, duration is zero or negative, and CountDownTimer.start
        // calls onFinish at once, showing the ended message. For example, an end 5000ms away gives
        // about five ticks before the ended message.
        long duration = endMillisec - System.currentTimeMillis();
        this.mCountDownTimer = new OutletCountDownTimer(duration);
        this.mCountDownTimer.start();
    }

    /**
     * A non-static inner class, so its callbacks write into this view's text.
     */
    class OutletCountDownTimer extends CountDownTimer {

        public OutletCountDownTimer(long millisInFuture) {
            super(millisInFuture, COUNT_DOWN_INTERVAL);
        }

        private void setRemainTime(MYRemainTime time) {
            // Format arguments are passed in the order day, hour, minute, second.
            String text = ResourceStrings.getString(R.string.outlet_list_remian, time.day, time.hour, time.minute, time.second);
            OutletRemainTimeView.this.setTextAndIcon(text, true);
        }

        @Override
        public void onFinish() {
            OutletRemainTimeView.this.setTextAndIcon(ResourceStrings.getString(R.string.outlet_list_ended), true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            this.setRemainTime(TimeUtils.toRemainTime(millisUntilFinished));
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the countdown once the view leaves the window so ticks no longer update it.
        stopCountDown();
    }

    private void stopCountDown() {
        if (this.mCountDownTimer != null) {
            this.mCountDownTimer.cancel();
            // Clearing the field lets a repeated stop do nothing, and the next start creates a
            // fresh timer.
            this.mCountDownTimer = null;
        }
    }

    public MYBrandHeat getBrandHeatData(){
        return mBrandHeat;
    }

    /**
     * 品牌团热度
     */
    public static class MYBrandHeat extends MYData {
        private static final long serialVersionUID = 1L;

        /**
         * The tip text shown by refreshBrandHeatView; an empty or null tip hides the view.
         */
        public String heatTip;

        public MYBrandHeat(String heatTip) {
            this.heatTip = heatTip;
        }
    }
}
