/*
 * Shows one promotion-calendar entry: banner image, start time with subscriber count, optional
 * title, and a button that toggles a local reminder. setData must run before any click, since both
 * the button state and onClick read the stored entry. The reserved flag lives in CalendarCache,
 * keyed by promotion id. Setting it schedules a ReminderScheduler notification three minutes
 * before the start, and clearing it cancels the reminder by the same id. Clicks elsewhere on the
 * card open the banner's redirect URL.
 */
package com.mia.miababy.module.promotioncalendar;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.cache.CalendarCache;
import com.mia.miababy.model.CalendarMainPush;
import com.mia.miababy.module.order.list.NotificationPromptDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

public class CalendarBannerView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mBannerView;
    TextView mTimeTextView;
    TextView mOprationBtn;
    RelativeLayout mOprationBtnLayout;
    TextView mTitleView;

    /**
     * Entry passed to setData; every click and every button refresh reads it.
     */
    private CalendarMainPush data;

    public CalendarBannerView(Context context) {
        super(context);
        inflate(getContext(), R.layout.promotion_calendar_view, this);
        // ButterKnife fills the five view fields from the inflated layout, so this must follow
        // inflate and come before the listener setup below.
        ButterKnife.bind(this);
        setOrientation(LinearLayout.VERTICAL);

        // The view is its own listener for both the button and the whole card; onClick tells them
        // apart by view id.
        mOprationBtn.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    public void setData(CalendarMainPush data) {
        this.data = data;
        mBannerView.setAspectRatio(data.banner.getAspectRatio());

        // If the banner image fails to load, BannerImageCallback displays the same URL again.
        ImageHelper.displayWithListener(data.banner.url, mBannerView, new BannerImageCallback(this, data));

        // The label joins the start time, a fixed separator and the subscriber count.
        String time = data.start_time + "开始" + "   |  " + data.subscribe_count + " 人已预约";
        mTimeTextView.setText(time);
        updateOperationButton();

        mTitleView.setVisibility(data.isShowTitle ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks one of three button states. Status 1 gives a disabled red style with no icon.
     * Otherwise the button is enabled and shows the yellow reserved style or the green remind
     * style with an icon, depending on the cached flag for this promotion id.
     */
    private void updateOperationButton() {
        if (data.status == 1) {
            mOprationBtn.setText("抢购中");
            mOprationBtnLayout.setBackgroundResource(R.drawable.calendar_red_shape);
            // Compound drawables are cleared in both non-green states, so an icon set by the green
            // state does not linger after the state changes.
            mOprationBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mOprationBtn.setEnabled(false);
        } else {
            mOprationBtn.setEnabled(true);
            if (CalendarCache.isCalendarFlagSet(data.promotion_id)) {
                mOprationBtn.setText("已预约");
                mOprationBtnLayout.setBackgroundResource(R.drawable.calendar_yellow_shape);
                mOprationBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                mOprationBtn.setText("提醒");
                mOprationBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.calendar_ten_icon, 0, 0, 0);
                mOprationBtnLayout.setBackgroundResource(R.drawable.calendar_green_shape);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A button click toggles the reservation; any other click on the card falls through to the
        // redirect branch.
        if (v.getId() == R.id.btn) {
            if (CalendarCache.isCalendarFlagSet(data.promotion_id)) {
                String promotionId = data.promotion_id;
                CalendarCache.setCalendarFlag(promotionId, false);
                // Cancelling builds the same "calendar" plus promotion id key that the schedule
                // path uses, so the two must stay in step.
                ReminderScheduler.cancel("calendar".concat(String.valueOf(promotionId)));
                AppUtils.showToast(R.string.second_kill_cancel_reminder_success);
                updateOperationButton();
            } else {
                Context context = this.getContext();
                final String promotionId = data.promotion_id;
                final String startTimeString = data.start_time_format;
                // When system notifications are off, only the prompt dialog shows; the flag stays
                // unset and nothing is scheduled.
                boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
                if(!notificationsEnabled){
                    NotificationPromptDialog dialog = new NotificationPromptDialog(context);
                    dialog.hideTopImage();
                    dialog.setMessage(context.getResources().getString(R.string.second_kill_reminder_notification));
                    dialog.show();
                }else {
                    // The flag is set before the time check, so a promotion starting within three
                    // minutes is marked reserved without a reminder or a toast.
                    CalendarCache.setCalendarFlag(promotionId, true);
                    long startTime = TimeUtils.parseDateTime(startTimeString);
                    // A reminder needs more than 3 * 60 * 1000 = 180000 ms of lead time; for
                    // example, a 10:00:00 start puts the trigger at 09:57:00.
                    if (startTime - System.currentTimeMillis() > (3 * 60 * 1000)) {
                        LocalReminder localReminder = new LocalReminder();
                        localReminder.id = "calendar".concat(String.valueOf(promotionId));
                        localReminder.triggerInMillis = startTime - 3 * 60 * 1000;// 提前三分钟进行提醒
                        localReminder.notificationContent = ResourceStrings.getString(R.string.calendar_notification_content, startTimeString);
                        localReminder.notificationTitle = "青禾活动日历";
                        // Tapping the notification opens PromotionCalendarActivity.
                        localReminder.notificationIntentUri = new Intent(AppInitializer.getApplication(), PromotionCalendarActivity.class).toUri(0);
                        localReminder.addTriggerTaskArgument("promotionId", promotionId);
                        ReminderScheduler.schedule(localReminder);
                        AppUtils.showToast(ResourceStrings.getString(R.string.calendar_reminder_success, startTimeString));
                    }
                }
                // The button refreshes only when the flag was actually set; in the
                // notification-dialog branch it keeps its current state.
                if (CalendarCache.isCalendarFlagSet(data.promotion_id)) {
                    updateOperationButton();
                }
            }
        } else {
            // Card taps with an empty redirect URL do nothing.
            if (!TextUtils.isEmpty(data.banner.redirect_url)) {
                ActivityLauncher.openUrl(getContext(), data.banner.redirect_url);
            }
        }
    }

}
