/*
 * Shows a waiting page with an optional alert text and counts down from a configured limit in
 * tenths of a second, then reveals a button that closes the page. onResume schedules CountdownTask
 * every 100 ms. Each tick posts to MaskTimerHandler, which lowers remainingSeconds and updates the
 * text; at zero it stops the timer and swaps the countdown for the leave button. Back presses are
 * ignored, so LeaveClickListener's finish is the exit. The fields are package-private because
 * those helper classes read and write them.
 */
package com.mia.miababy.module.errorpage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.MYOnlineConfig;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;

import java.text.DecimalFormat;
import java.util.Timer;

@SwipeBackActivity.NoSwipeBack
public class GlobalMaskActivity extends BaseActivity{
    
    /**
     * Seconds left, shared with MaskTimerHandler, which subtracts 0.1 per tick. It is set from
     * limitSeconds only in onCreate, so pausing and resuming continues from the current value.
     */
    double remainingSeconds;
    /**
     * The 20 s default applies when the online config gives no positive limitFlowTime.
     */
    private double limitSeconds = 20;
    TextView waitingTimeView;
    RelativeLayout countdownLayout;

    TextView leaveButton;
    Timer timer;
    Handler handler;
    DecimalFormat formatter;

    /**
     * The empty override swallows the back key, so the page cannot be dismissed that way.
     */
    @Override
    public void onBackPressed() {
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_globalmask);

        // 显示错误提示
        String errorMsg = this.getIntent().getStringExtra("alert");
        if (!TextUtils.isEmpty(errorMsg)) {
            TextView msgView = (TextView) this.findViewById(R.id.msg_textView);
            msgView.setText(errorMsg);
        }
        
        // 标题栏
        this.initTitleBar();
        
        // 从配置中设置倒计时时间
        MYOnlineConfig config = OnlineConfigCache.getOnlineConfig();
        // Zero or negative config values keep the 20 s default; for example, a limitFlowTime of 5
        // gives about 50 ticks of 0.1 s.
        if(config.limitFlowTime > 0){
            this.limitSeconds = config.limitFlowTime;
        }
        this.remainingSeconds = this.limitSeconds;
        
        // 进入页面按钮
        this.leaveButton = (TextView)this.findViewById(R.id.leave_activity);
        this.leaveButton.setOnClickListener(new LeaveClickListener(this));
        // The button stays hidden until MaskTimerHandler takes remainingSeconds to zero or below.
        this.leaveButton.setVisibility(View.GONE);
        
        // 倒计时
        this.formatter = new DecimalFormat("0.0");
        // The handler is created here on the main thread, so the view updates it makes run there.
        this.handler = new MaskTimerHandler(this);
        this.countdownLayout = (RelativeLayout)this.findViewById(R.id.countdown_relativeLayout);
        this.waitingTimeView = (TextView)this.findViewById(R.id.waiting_time_textView);
        
        // This instance marks the countdown as still live. onResume replaces it with a scheduled
        // one, and once the handler has set timer to null at zero, resuming no longer restarts the
        // countdown.
        this.timer = new Timer();
    }
    
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (mHeader != null) {
            mHeader.getTitleTextView().setText(this.getString(R.string.errorpage_waiting_title));
            mHeader.getLeftButton().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        
        if (timer != null) {
            // Ticks every 100 ms with no initial delay, matching the 0.1 s step in
            // MaskTimerHandler; each resume replaces the timer so only one task runs.
            timer.cancel();
            timer = new Timer();
            timer.schedule(new CountdownTask(this), 0, 100);
        }
    }
    
    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from being scheduled once the page is destroyed.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        super.onDestroy();
    }

}
