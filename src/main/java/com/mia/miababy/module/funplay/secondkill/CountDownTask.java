package com.mia.miababy.module.funplay.secondkill;

import android.os.CountDownTimer;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.utils.TimeUtils;

/**
 * Ticks once per second with the hours, minutes and seconds left of a started period, then shows the
 * end tip and reapplies the time label's visibility.
 */
final class CountDownTask extends CountDownTimer {
    final SecondKillTabView tabView;

    CountDownTask(SecondKillTabView tabView, long millisInFuture) {
        super(millisInFuture, 1000);
        this.tabView = tabView;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        MYRemainTime remainTime = TimeUtils.toRemainTime(millisUntilFinished);
        this.tabView.timeView.setText(ResourceStrings.getString(R.string.second_kill_tab_time_countdown,
                remainTime.hour, remainTime.minute, remainTime.second));
    }

    @Override
    public final void onFinish() {
        this.tabView.timeView.setText(R.string.second_kill_tab_time_end_tips);
        this.tabView.updateTimeVisibility();
    }
}
