/*
 * One selectable day cell in the promotion calendar. setData stores the info as the view's tag and
 * colors the date and theme text. Clicks on the inner layout pass that tagged info to an
 * OnDateClickListener.
 */
package com.mia.miababy.module.promotioncalendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.model.PromotionCalendarInfo;
import com.mia.miababy.utils.AppUtils;

public class CalendarDateView extends RelativeLayout implements View.OnClickListener {

    TextView mDateTextView;
    TextView mPromotionTextView;
    LinearLayout mPromotionLayout;

    public CalendarDateView(Context context) {
        super(context);
        inflate(getContext(), R.layout.calendar_date_view, this);
        ButterKnife.bind(this);
        // Only the inner promotion layout is clickable, not the whole cell.
        mPromotionLayout.setOnClickListener(this);
    }

    private OnDateClickListener listener;

    public void setListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    public void setData(PromotionCalendarInfo info) {
        // onClick reads this tag back, so clicks that arrive before setData are ignored.
        this.setTag(info);
        mDateTextView.setText(info.isToday() ? "今日" : info.getDayFromDate());
        mPromotionTextView.setText(info.promotion_theme);
        // White is passed as the default color for the theme text.
        int themeColor = AppUtils.parseColor(info.theme_color, Color.WHITE);
        // Selected cells get the highlighted background with white text. Unselected cells get a
        // white background. If an unselected day counts as after today, its date is red when it is
        // today and dark gray otherwise; all remaining days get light gray. The promotion text
        // uses the theme color.
        if (info.isSelected) {
            mPromotionLayout.setBackgroundResource(R.drawable.calendar_title_view_shape);
            mDateTextView.setTextColor(Color.WHITE);
            mPromotionTextView.setTextColor(Color.WHITE);
        } else {
            mPromotionLayout.setBackgroundResource(R.color.white);
            if (info.isAfterToday()) {
                if (info.isToday()) {
                    mDateTextView.setTextColor(0xffe42b2a);
                } else {
                    mDateTextView.setTextColor(0xff222222);
                }
                mPromotionTextView.setTextColor(themeColor);
            } else {
                mDateTextView.setTextColor(0xff888888);
                mPromotionTextView.setTextColor(themeColor);
            }
        }
    }

    @Override
    public void onClick(View view) {
        PromotionCalendarInfo info = (PromotionCalendarInfo) this.getTag();
        if (listener != null && info != null) {
            listener.onDateSelected(info);
        }
    }

    /**
     * Receives the info of the tapped day.
     */
    public interface OnDateClickListener {
        void onDateSelected(PromotionCalendarInfo info);
    }
}
