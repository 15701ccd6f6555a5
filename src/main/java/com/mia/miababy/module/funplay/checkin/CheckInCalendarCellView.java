/*
 * Draws one calendar day: its number, an optional status hint, and a marker whose selected and
 * enabled states mirror exchanged and signed, judged against the static today and restart values
 * on MYSignedDay.
 */
package com.mia.miababy.module.funplay.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYSignedDay;

public class CheckInCalendarCellView extends FrameLayout {

    private TextView dayText;
    private TextView hintText;
    private View markerView;

    public CheckInCalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.checkin_calendar_cell_view, this);

        // layouts
        dayText = (TextView) findViewById(R.id.dayText);
        hintText = (TextView) findViewById(R.id.dayHint);
        markerView = findViewById(R.id.markerView);
    }

    public void setData(MYSignedDay item) {
        // Null marks a blank padding cell; INVISIBLE keeps its slot in the week row.
        setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);

        if (item == null) {
            return;
        }

        int today = MYSignedDay.today;
        boolean isToday = item.isToday();
        boolean isExchanged = item.isExchanged();
        boolean isSigned = item.isSigned();
        boolean needChange = MYSignedDay.restart;
        boolean restart = needChange && isToday;        // 需要补签
        boolean map = isToday;                          // 今日
        boolean over = today >= item.day;              // 今日或之前

        setSelected(map);

        // day
        {
            dayText.setText(String.valueOf(item.day));
        }

        // hint
        int hintId = 0;
        {
            // Only days that are neither signed nor exchanged get a hint: the restart hint on
            // today when a restart is pending, otherwise the today status on today. Every other
            // day gets none.
            if (!isExchanged && !isSigned) {
                if (restart) {
                    hintId = R.string.funplay_restart_check_in_hint;
                } else if (map) {
                    hintId = R.string.funplay_restart_check_in_status_1;
                }
            }

            hintText.setText(hintId == 0 ? "" : getResources().getString(hintId));
            // Days after today hide the hint; with today at 15, day 20 shows neither a hint nor a
            // marker.
            hintText.setVisibility(over ? VISIBLE : INVISIBLE);
        }

        // marker
        markerView.setSelected(item.isExchanged());
        markerView.setEnabled(item.isSigned());
        // The marker shows only on days up to today that have no hint text, so a cell never shows
        // both.
        markerView.setVisibility(!over || hintId != 0 ? INVISIBLE : VISIBLE);
    }

}
