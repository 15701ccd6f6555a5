/*
 * Draws one section tab: a title, a time line and a selection indicator. setData stores the
 * section and chooses the title and time text by its type. The started type runs a CountDownTask
 * toward end_time, coming shows the start month, day, hour and minute, and end shows the end month
 * and day. cancelCountDown stops the task, and the owning screen calls it when destroyed.
 */
package com.mia.miababy.module.funplay.secondkill;

import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYSecondKill;
import com.mia.miababy.model.MYSecondKill.Type;
import com.mia.miababy.utils.TimeUtils;

public class SecondKillTabView extends FrameLayout {

    /**
     * Package-private field; this view, including this field, is passed to CountDownTask.
     */
    TextView timeView;
    private TextView titleView;
    private View indicator;
    private MYSecondKill secondKill;
    private CountDownTask countDownTask;

    public SecondKillTabView(Context context) {
        this(context, null);
    }

    public SecondKillTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.drawable.bg_second_kill_tab);
        inflate(context, R.layout.second_kill_tab_view, this);

        this.titleView = (TextView) this.findViewById(R.id.title);
        this.timeView = (TextView) this.findViewById(R.id.time);
        this.indicator = this.findViewById(R.id.indicator);
    }

    final void updateTimeVisibility() {
        // Requires setData to have run, since it reads the stored section.
        this.timeView.setVisibility(this.secondKill.isValidate() ? View.VISIBLE : View.INVISIBLE);
    }

    public final void cancelCountDown() {
        if (this.countDownTask != null) {
            this.countDownTask.cancel();
            this.countDownTask = null;
        }
    }

    public MYSecondKill getData() {
        return this.secondKill;
    }

    public Type getType() {
        // Requires setData to have run; the owning screen compares this type when selecting tabs.
        return this.secondKill.type;
    }

    public void setData(MYSecondKill secondKill) {
        this.secondKill = secondKill;
        switch (this.secondKill.type) {
            case started: {
                this.titleView.setText(R.string.second_kill_tab_started);

                // Remaining milliseconds until end_time. For example, an end 2 minutes from now
                // gives 120000, and an end already past gives a negative value.
                long countTime = TimeUtils.parseDateTime(this.secondKill.end_time) - System.currentTimeMillis();
                // Any earlier task is stopped first, so calling setData again never leaves two
                // countdowns on one tab.
                this.cancelCountDown();
                this.countDownTask = new CountDownTask(this, countTime);
                this.countDownTask.start();
                break;
            }

            case coming: {
                this.titleView.setText(R.string.second_kill_tab_coming);

                Time time = TimeUtils.toTime(this.secondKill.start_time);
                // Time.month counts from 0, so +1 gives the calendar month; for example, month 2
                // is shown as 3.
                String text = ResourceStrings.getString(R.string.second_kill_start_time,
                        time.month + 1,
                        time.monthDay,
                        time.hour,
                        time.minute
                );
                this.timeView.setText(text);
                this.updateTimeVisibility();

                break;
            }

            case end: {
                this.titleView.setText(R.string.second_kill_tab_end);

                Time time = TimeUtils.toTime(this.secondKill.end_time);
                String text = ResourceStrings.getString(R.string.second_kill_end_time,
                        time.month + 1,
                        time.monthDay
                );
                this.timeView.setText(text);
                this.updateTimeVisibility();

                break;
            }
        }
    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // GONE removes the indicator from layout while the tab is not selected.
        this.indicator.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

}
