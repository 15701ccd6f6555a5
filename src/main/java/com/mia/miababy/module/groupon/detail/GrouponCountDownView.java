/*
 * Shows a countdown as hour, minute and second boxes styled from XML attributes, with an optional
 * tenths digit after the seconds. start records an elapsed-realtime base and a duration, then a
 * handler repeatedly runs tickRunnable, which calls updateCountDown. Each update works out the
 * time left from the clock, writes it, and schedules the next update 100 ms later until time runs
 * out, when it notifies the finish listener. pause and resume only remove or post the runnable, so
 * the time shown always follows the clock and not the number of ticks.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

public class GrouponCountDownView extends LinearLayout {

    /**
     * Built with the constructing thread's Looper, so every tick runs on the thread that created
     * the view, which is needed because the ticks update TextViews.
     */
    Handler handler = new Handler();
    /**
     * Stays -1 until start is called, and updateCountDown draws nothing while it is -1.
     */
    long startElapsed = -1;// 开始时间
    /**
     * Set by start from a count of seconds, so it is always a multiple of 1000.
     */
    long remainingMillis;// 持续时间

    boolean showMillisecond = true;
    GrouponCountDownView.CountDownFinishListener finishListener;

    public GrouponCountDownView(Context context) {
        this(context, null);
    }

    public GrouponCountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    TextView hourView,minuteView,secondView;
    private TextView separatorView1,separatorView2;

    public GrouponCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_VERTICAL);

        inflate(getContext(), R.layout.groupon_count_down, this);

        hourView = (TextView) this.findViewById(R.id.hour);
        minuteView = (TextView) this.findViewById(R.id.minute);
        secondView = (TextView) this.findViewById(R.id.second);
        separatorView1 = (TextView) this.findViewById(R.id.separator1);
        separatorView2 = (TextView) this.findViewById(R.id.separator2);

        // Reads only the attributes set in XML; each digit and separator default comes from the
        // layout unless changed below.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.GrouponCountDownView);

        int count = array.getIndexCount();
        int backgroundId = -1;
        int typefaceStyle = -1;
        int minWidth = -1;
        // These four padding values are pixel counts applied to each digit view even when no
        // padding attribute is given.
        int paddingRight = 10;
        int paddingTop = 10;
        int paddingBottom = 10;
        int paddingLeft = 10;

        // 按 GrouponCountDownView 样式属性的下标读取
        for(int i = 0; i < count; i++){
            int index = array.getIndex(i);
            switch (index){
                case 0:// 数字文字大小
                    int size = array.getDimensionPixelOffset(index, UiUtils.spToPx(12.0F));
                    hourView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    minuteView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    secondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                    break;
                case 1:// 数字字体样式
                    typefaceStyle = array.getInt(index, -1);
                    break;
                case 2:// 数字文字颜色
                    ColorStateList colorStateList = array.getColorStateList(index);
                    hourView.setTextColor(colorStateList);
                    minuteView.setTextColor(colorStateList);
                    secondView.setTextColor(colorStateList);
                    break;
                case 5:// 分隔符文字
                    String string = array.getString(index);
                    separatorView1.setText(string);
                    separatorView2.setText(string);
                    break;
                case 4:// 分隔符颜色
                    ColorStateList colorStateList1 = array.getColorStateList(index);
                    separatorView1.setTextColor(colorStateList1);
                    separatorView2.setTextColor(colorStateList1);
                    break;
                case 6:// 分隔符文字大小
                    float textSize = array.getDimensionPixelOffset(index, UiUtils.spToPx(12.0F));
                    separatorView1.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    separatorView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                    break;
                // The same value is used for the left and right padding of both separators; top
                // and bottom stay 0.
                case 3:// 分隔符左右间距
                    int padding = array.getDimensionPixelOffset(index, 10);
                    separatorView1.setPadding(padding,0,padding,0);
                    separatorView2.setPadding(padding,0,padding,0);
                    break;
                case 8:// 数字最小宽度
                    minWidth = array.getDimensionPixelOffset(index, UiUtils.dpToPx(35.0F));
                    break;
                case 7:// 数字背景
                    backgroundId = array.getResourceId(index, -1);
                    break;
                case 11:
                    paddingRight = array.getDimensionPixelOffset(index, 10);
                    break;
                case 10:
                    paddingLeft = array.getDimensionPixelOffset(index, 10);
                    break;
                case 12:
                    paddingTop = array.getDimensionPixelOffset(index, 10);
                    break;
                case 9:
                    paddingBottom = array.getDimensionPixelOffset(index, 10);
                    break;
            }
        }

        // Values are copied out above, so the TypedArray can be returned here.
        array.recycle();

        // A background is set only when the attribute gave a resource id, so without one the
        // layout's background stays.
        if(backgroundId != -1){
            hourView.setBackgroundResource(backgroundId);
            minuteView.setBackgroundResource(backgroundId);
            secondView.setBackgroundResource(backgroundId);
        }

        hourView.setTypeface(null, typefaceStyle);
        minuteView.setTypeface(null, typefaceStyle);
        secondView.setTypeface(null, typefaceStyle);

        // The minimum width is set only when the attribute is present, and its 35 dp default
        // applies only when the value cannot be read.
        if(minWidth != -1){
            hourView.setMinWidth(minWidth);
            minuteView.setMinWidth(minWidth);
            secondView.setMinWidth(minWidth);
        }

        hourView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        minuteView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        secondView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    /**
     * 开始倒计时
     * @param startElapsed
     * @param remainingSecond
     */
    public final void start(long startElapsed, long remainingSecond){
        // startElapsed must use the SystemClock.elapsedRealtime clock, because updateCountDown
        // subtracts it from that clock. With start(1000, 90) the duration is 90000 ms, and at
        // elapsed time 31000 there are 60000 ms left.
        this.startElapsed = startElapsed;
        this.remainingMillis = remainingSecond * 1000;

        // A zero delay queues the first update instead of running it at once, so start can be
        // called before the view is laid out.
        handler.postDelayed(this.tickRunnable, 0);
    }

    public void setShowMillisecond(boolean showMillisecond) {
        this.showMillisecond = showMillisecond;
    }

    /**
     * Posted by start and resume, and by updateCountDown while time remains.
     */
    Runnable tickRunnable = new CountDownRunnable(this);

    // 刷新剩余时间，未结束时 100 毫秒后再次刷新，结束时通知监听
    void updateCountDown() {
        if (this.startElapsed != -1) {
            // The time left is computed from the clock on every tick, so a late or skipped tick
            // gives no drift; it is negative once the deadline has passed.
            long leave = this.remainingMillis - (SystemClock.elapsedRealtime() - this.startElapsed);
            MYRemainTime time = TimeUtils.toRemainTime(leave);
            // Negative fields are shown as 0, so an expired countdown reads 00 00 00 and not
            // negative numbers.
            hourView.setText(formatTwoDigits(time.hour > 0 ? time.hour : 0));
            minuteView.setText(formatTwoDigits(time.minute > 0 ? time.minute : 0));
            secondView.setText(formatTwoDigits(time.second > 0 ? time.second : 0)
                    + (showMillisecond ? "." + (time.msec > 0 ? time.msec : 0) / 100 : ""));
            if (leave > 0) {
                handler.postDelayed(this.tickRunnable, 100);
                return;
            }
            // Removing the callback stops any other pending tick, so the finish listener runs once
            // for this run.
            handler.removeCallbacks(this.tickRunnable);
            if (finishListener != null) {
                finishListener.onFinish();
            }
        }
    }

    /**
     * Pads one digit with a leading zero: 7 gives "07", and 12 or 100 are returned unchanged.
     * Inputs are never negative because callers clamp them to 0.
     */
    final static String formatTwoDigits(int n) {
        if (n > 9) {
            return String.valueOf(n);
        } else {
            return "0" + String.valueOf(n);
        }
    }

    /**
     * Picks up from the clock and not where the display stopped, so time spent paused is counted.
     * Before start has run it draws nothing.
     */
    public final void resume() {
        handler.postDelayed(this.tickRunnable, 0);
    }

    /**
     * Only removes queued ticks; the deadline stays fixed, so pausing does not extend it.
     */
    public final void pause() {
        handler.removeCallbacks(this.tickRunnable);
    }

    public interface CountDownFinishListener {
        void onFinish();
    }

    public void setCountDownFinishListener(GrouponCountDownView.CountDownFinishListener listener) {
        this.finishListener = listener;
    }
}
