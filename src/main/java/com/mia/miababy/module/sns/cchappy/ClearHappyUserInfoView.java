/*
 * Header view shown above the product list, made of a background image, the reputation view, a
 * notice with a day count, a reminder switch and a horizontal calendar of daily posting. bind
 * copies a sign-in detail into these views and scrolls the calendar toward today. Toggling the
 * switch stores the choice in GeneralCache and reschedules the daily reminder. CalendarAdapter
 * gives each day a fixed width of one seventh of the padded screen and marks the days up to today.
 */
package com.mia.miababy.module.sns.cchappy;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ClearHappyApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.ClearHappySignInDetailDto;
import com.mia.miababy.model.ClearHappyPerDaySubject;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.uiwidget.CheckSwitchButton;

import java.util.ArrayList;

public class ClearHappyUserInfoView extends FrameLayout implements CompoundButton.OnCheckedChangeListener {


    /**
     * Public so the fragment can show bean gains on it and measure its height.
     */
    public ClearHappyUserReputationView reputationView;
    private TextView markNoticeView;
    private TextView leftDayView;
    private TextView dayTextView;
    private CheckSwitchButton warningSwitch;
    private TextView settingTitleView;
    private FrameLayout calendarContainer;
    private SimpleDraweeView backgroundView;

    private RecyclerView calendarList;
    private CalendarAdapter calendarAdapter;
    private LinearLayoutManager layoutManager;
    private int itemWidth;
    private ArrayList<ClearHappyPerDaySubject> calendarItems = new ArrayList<>();

    public ClearHappyUserInfoView(Context context) {
        this(context, null);
    }

    public ClearHappyUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearHappyUserInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.sns_clear_happy_user_calendar, this);

        backgroundView = (SimpleDraweeView) findViewById(R.id.userBackground);
        calendarContainer = (FrameLayout) findViewById(R.id.calendarView);
        reputationView =  (ClearHappyUserReputationView) findViewById(R.id.userHeader);
        markNoticeView = (TextView) findViewById(R.id.title1);
        leftDayView = (TextView) findViewById(R.id.leftDay);
        dayTextView = (TextView) findViewById(R.id.dayText);
        warningSwitch = (CheckSwitchButton) findViewById(R.id.setWarning);
        settingTitleView = (TextView) findViewById(R.id.settingTitle);

        // The initial state is set before the listener is attached, so restoring the cached value
        // shows no toast and schedules nothing.
        warningSwitch.setChecked(GeneralCache.isClearHappySubscribe());
        warningSwitch.setOnCheckedChangeListener(this);

        calendarAdapter = new CalendarAdapter();
        calendarList = (RecyclerView) findViewById(R.id.calendarListView);
        // Nested scrolling is turned off so the horizontal calendar does not pass scroll to the
        // vertical list around it.
        calendarList.setNestedScrollingEnabled(false);
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        calendarList.setLayoutManager(layoutManager);
        calendarList.setAdapter(calendarAdapter);
        int padding = UiUtils.dpToPx(33f);
        // Seven columns fit across the screen less 33dp on each side. At 1080px and density 3 the
        // padding is 99px, so each item is (1080-198)/7 = 126px.
        itemWidth = (UiUtils.getScreenWidth() - padding * 2) / 7;
    }

    public final void bind(ClearHappySignInDetailDto.SignInDetailInfo detail, MYImage background) {

        // A null detail leaves every view unchanged.
        if (detail == null) {
            return;
        }

        warningSwitch.setVisibility(UserSession.isLoggedIn() ? VISIBLE : GONE);
        settingTitleView.setVisibility(UserSession.isLoggedIn() ? VISIBLE : GONE);

        // The background is only replaced when a URL exists; otherwise the earlier image stays.
        if (background != null && !TextUtils.isEmpty(background.getUrl())) {
            backgroundView.setAspectRatio(background.getAspectRatio());
            ImageHelper.display(background.getUrl(), backgroundView);
        }

        reputationView.bindSignInDetail(detail);
        String notice = detail.mark_notice;
        // Logged-out users see a fixed prompt. Logged-in users who have posted before and still
        // have days left get a suffix that leads into the day count shown beside it.
        if (!UserSession.isLoggedIn()) {
            notice = "登录后发帖即奖励蜜豆";
        } else if (!detail.isFirstPub() && detail.apart_days > 0) {
            notice += "，就差";
        }
        markNoticeView.setText(notice);

        // The count shows only when the user is logged in, it is not a first post, apart_days is
        // non-zero and mark_notice is non-empty; with apart_days 3 it then shows 3.
        boolean hideDays = detail.isFirstPub() || detail.apart_days == 0 || TextUtils.isEmpty(detail.mark_notice);
        // 如果未登录，就不显示差几天之类的内容
        hideDays = hideDays || !UserSession.isLoggedIn();
        leftDayView.setVisibility(hideDays ? GONE : VISIBLE);
        dayTextView.setVisibility(hideDays ? GONE : VISIBLE);

        leftDayView.setText(String.valueOf(detail.apart_days));

        calendarItems.clear();
        if (detail.mark_calendar != null) {
            calendarItems.addAll(detail.mark_calendar);
            // Preset to the last index, so any row bound before today's row is marked as done;
            // onBindViewHolder moves it when it binds the today row.
            calendarAdapter.todayPosition = calendarItems.size() - 1;
            // 让今天显示在第5个位置
            calendarList.scrollToPosition(findTodayIndex(detail.mark_calendar));
        }
        // Runs even without a calendar, so a detail with no mark_calendar leaves the list empty.
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the index of the first is_today entry minus 4, clamped to 0, or 0 when no day is
     * today.
     */
    private static int findTodayIndex(ArrayList<ClearHappyPerDaySubject> subjects) {
        int position = 0;
        for (int i = 0; i < subjects.size(); i += 1) {
            ClearHappyPerDaySubject subject = subjects.get(i);
            if (subject.is_today == 1) {
                position = Math.max(0, i - 4);
                break;
            }
        }
        return position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle shows a toast, saves the choice and then reschedules the reminder.
        String message = isChecked ? "开启提醒" : "关闭提醒";
        Toast.makeText(getContext(), message,  Toast.LENGTH_SHORT).show();
        GeneralCache.setClearHappySubscribe(isChecked);
        ClearHappyApi.scheduleDailyReminder();
    }

    final class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        // 这里记录下当天那条日历的位置，把当天之前（包括当天）的所有日历item设置为选中状态
        int todayPosition;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ClearHappyCalendarItemView itemView = new ClearHappyCalendarItemView(getContext());
            itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    itemWidth,
                    RecyclerView.LayoutParams.WRAP_CONTENT));
            return new UserInfoViewHolder(this, itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ClearHappyCalendarItemView itemView = (ClearHappyCalendarItemView) holder.itemView;
            ClearHappyPerDaySubject subject = calendarItems.get(position);
            // Binding today's row moves todayPosition there, and every row at or before it binds
            // as checked.
            if (subject.is_today == 1) {
                todayPosition = position;
            }
            itemView.bind(subject, position <= todayPosition);
        }

        @Override
        public int getItemCount() {
            return calendarItems.size();
        }
    }

}
