/*
 * Renders one coupon that can be exchanged for mibean. bind stores the coupon and its exchange
 * cost, draws the amount, threshold, progress and validity, and updateButtons switches the
 * right-hand panel by status. Status 5 runs a countdown whose onFinish turns the coupon into
 * status 0 locally. The remind button stores a row in MemberCouponRemindDatabase and schedules a
 * local notification three minutes before finishTime. The static helpers are called with the item
 * by the listener and callback classes: they show the confirm and tip dialogs, send the exchange
 * request, and store the new mibean count before notifying the hosting Context through
 * ExchangeCallback.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.module.sns.skindiary.CircleProgressView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.model.MemberCouponRemind;
import com.mia.miababy.model.MemberMiBeanCoupon;
import com.mia.miababy.model.MemberMiBeanCouponList;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;
import com.mia.miababy.module.order.list.NotificationPromptDialog;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

import java.util.Date;
import java.util.Map;

/**
 * 兑换米豆优惠券item
 */
public class MemberMiBeanCouponProgressItem extends FrameLayout implements View.OnClickListener, GrouponCountDownView.CountDownFinishListener {

    private RelativeLayout statusLayout;
    private SimpleDraweeView couponImage;
    private TextView couponTitle, couponDesc;

    private FrameLayout goodsLayout;
    private CircleProgressView progressBar;
    private View exchangedIcon;
    private ImageView rightBg;
    private TextView getCouponButton, noCouponTitle;

    private View countDownContainer;
    private GrouponCountDownView countDown;
    private TextView remindButton;
    private TextView validityPeriod;//有效期
    private TextView signText;//营销标签

    /**
     * Set by bind. onClick, onFinish and the static helpers all read it, so bind must run before
     * any of them.
     */
    MemberMiBeanCoupon coupon;
    /**
     * Mibean cost of one exchange, shown on the status-0 button and in the confirm message.
     */
    int exchangeCount;
    /**
     * Created on first use and reused; only its message changes between calls.
     */
    MYAlertDialog exchangeDialog;
    /**
     * Shared by showMiBeanNotEnoughDialog and showExchangeFailedDialog. Its buttons are set only
     * when it is first built, and later calls just show it again with a new message.
     */
    MYAlertDialog tipDialog;
    private final int remindAdvanceSeconds = 180;
    ExchangeCallback exchangeCallback;

    public MemberMiBeanCouponProgressItem(Context context) {
        this(context, null);
    }

    public MemberMiBeanCouponProgressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be created with a Context that implements ExchangeCallback; any other
        // Context makes this cast throw ClassCastException.
        exchangeCallback = (ExchangeCallback) this.getContext();

        int padding = UiUtils.dpToPx(10);
        // Splits the width left after 10dp padding on each side into 72% for the status area and
        // the rest for the goods area. For example, 340px becomes 244px and 96px.
        int width = UiUtils.getScreenWidth() - padding * 2;
        inflate(getContext(), R.layout.activity_member_mibean_coupon_progress_item, this);
        this.setPadding(padding, padding, padding, 0);

        statusLayout = (RelativeLayout) this.findViewById(R.id.couponStatusLayout);
        int statusWidth = (int) (width * 0.72);
        statusLayout.getLayoutParams().width = statusWidth;
        couponImage = (SimpleDraweeView) this.findViewById(R.id.couponImage);
        couponTitle = (TextView) this.findViewById(R.id.couponTitle);
        couponDesc = (TextView) this.findViewById(R.id.couponDesc);

        goodsLayout = (FrameLayout) this.findViewById(R.id.couponGoodsLayout);
        goodsLayout.getLayoutParams().width = width - statusWidth;
        progressBar = (CircleProgressView) this.findViewById(R.id.progressBar);
        progressBar.setDiameter(52);
        exchangedIcon = this.findViewById(R.id.exchangedIcon);
        rightBg = (ImageView) this.findViewById(R.id.couponRightBg);
        getCouponButton = (TextView) this.findViewById(R.id.getCoupon);
        noCouponTitle = (TextView) this.findViewById(R.id.noCouponTitle);

        // The exchange button and the status area each get their own listener class. The remind
        // button uses this view's onClick.
        getCouponButton.setOnClickListener(new ProgressItemClickListener(this));
        statusLayout.setOnClickListener(new CouponLimitClickListener(this));

        countDownContainer = this.findViewById(R.id.count_down_container);
        countDown = (GrouponCountDownView) this.findViewById(R.id.count_down);
        // The countdown hides milliseconds and calls onFinish here when it reaches zero.
        countDown.setShowMillisecond(false);
        countDown.setCountDownFinishListener(this);
        remindButton = (TextView) this.findViewById(R.id.remind);
        remindButton.setOnClickListener(this);
        signText = (TextView) this.findViewById(R.id.sign_text);
        validityPeriod = (TextView) this.findViewById(R.id.validity_period);
    }

    public final void bind(MemberMiBeanCouponList item) {
        if (item == null || item.mibean_coupon == null) return;
        this.coupon = item.mibean_coupon;
        this.exchangeCount = item.exchange_count;
        // A coupon without pic gets an empty URL instead of null.
        String url = (this.coupon.pic != null) ? this.coupon.pic.getUrl() : "";
        // exchangeCount is stored first because status 0 puts it into the button text.
        this.updateButtons(this.coupon.status);
        ImageHelper.display(url, couponImage);
        String amount = String.valueOf(this.coupon.amount);
        SpanUtils.SpannableBuilder builder;
        // For example, amount 20 with limit 0 gives "20元 无门槛券", and limit 99 gives "20元 满99元可用".
        // In both, amount.length() + 1 = 3 marks the position just after "元".
        if (coupon.limit_amount == 0) {
            builder = new SpanUtils.SpannableBuilder(String.format("%s元 无门槛券", amount), amount.length() + 1).setSizeDp(13);
        } else {
            builder = new SpanUtils.SpannableBuilder(String.format("%s元 满%d元可用", amount, this.coupon.limit_amount), amount.length() + 1).setSizeDp(13);
        }
        couponTitle.setText(builder.build());
        couponDesc.setText(this.coupon.title);
        progressBar.setCurrentValues(this.coupon.exchanged_percent);

        // 设倒计时时间
        if (coupon.status == 5) {
            // Only status 5 starts the countdown, and the remind label follows the coupon's
            // current isRemindOpen flag.
            countDown.start(this.coupon.startTime, this.coupon.remain_time);
            remindButton.setText(this.coupon.isRemindOpen ? R.string.personal_member_coupon_cancel_remind : R.string.personal_member_coupon_remind);
        }

        this.signText.setText(this.coupon.mibean_sign);
        // The marketing tag is hidden when mibean_sign is null or empty.
        signText.setVisibility(TextUtils.isEmpty(this.coupon.mibean_sign) ? View.GONE : View.VISIBLE);
        this.validityPeriod.setText(this.coupon.display_valid_date);
    }

    /**
     * Status 0: exchangeable, with cost button and progress ring. Status 1: already exchanged,
     * with use button and stamp. Status 2: none left, grey enter button. Status 5: countdown, no
     * button. Any other value leaves every view as it was, including views from a previous bind.
     */
    void updateButtons(int status) {
        switch (status) {
            case 0:
                countDownContainer.setVisibility(GONE);
                getCouponButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                exchangedIcon.setVisibility(GONE);
                noCouponTitle.setVisibility(GONE);
                getCouponButton.setText(String.format("%d蜜豆兑换", exchangeCount));
                rightBg.setImageResource(R.drawable.mibean_coupon_right_bg);
                getCouponButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_bg);
                break;
            case 1:
                countDownContainer.setVisibility(GONE);
                getCouponButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(GONE);
                exchangedIcon.setVisibility(View.VISIBLE);
                noCouponTitle.setVisibility(GONE);
                getCouponButton.setText(R.string.mibean_use);
                rightBg.setImageResource(R.drawable.mibean_coupon_right_bg);
                getCouponButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_bg);
                break;
            case 2:
                countDownContainer.setVisibility(GONE);
                getCouponButton.setVisibility(View.VISIBLE);
                progressBar.setVisibility(GONE);
                exchangedIcon.setVisibility(GONE);
                noCouponTitle.setVisibility(View.VISIBLE);
                getCouponButton.setText(R.string.mibean_enter);
                rightBg.setImageResource(R.drawable.mibean_coupon_right_gray_bg);
                getCouponButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_gray_bg);
                break;
            // Only status 5 hides the exchange button and shows the countdown with its remind
            // button.
            case 5:
                rightBg.setImageResource(R.drawable.mibean_coupon_right_white_bg);
                countDownContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(GONE);
                exchangedIcon.setVisibility(GONE);
                noCouponTitle.setVisibility(GONE);
                getCouponButton.setVisibility(GONE);
                break;
        }
    }

    @Override
    public final void onFinish() {
        signText.setVisibility(View.GONE);
        if (coupon.status == 5) {
            coupon.status = 0;
            this.updateButtons(coupon.status);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the remind button is handled here.
        if (v == remindButton) {
            // Cancelling clears the flag, cancels the scheduled notification keyed by batch_code
            // and deletes the stored row.
            if (coupon.isRemindOpen) {
                coupon.isRemindOpen = false;
                ReminderScheduler.cancel(coupon.batch_code);
                MemberCouponRemindDatabase.getInstance().deleteRemind(coupon.batch_code);
                AppUtils.showToast(R.string.personal_member_coupon_remind_set_cancel);
            } else {
                // When this check is true, only the failure toast is shown, and the return also
                // skips the label update at the end.
                if (coupon.isLessThanThreeMinutes()) {
                    AppUtils.showToast(R.string.personal_member_coupon_remind_failed);
                    return;
                }

                // With notifications turned off, only the prompt dialog appears, isRemindOpen
                // stays false and the label stays unchanged.
                if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
                    NotificationPromptDialog prompt = new NotificationPromptDialog(getContext());
                    prompt.hideTopImage();
                    prompt.setMessage(getContext().getResources().getString(R.string.personal_member_coupon_reminder_notification));
                    prompt.show();
                } else {
                    // The flag and the database row are set even when remain_time is 180 or less
                    // and no notification is scheduled.
                    coupon.isRemindOpen = true;
                    MemberCouponRemind remind = new MemberCouponRemind();
                    remind.batch_code = coupon.batch_code;
                    remind.remind_finish_date = coupon.finishTime;
                    MemberCouponRemindDatabase.getInstance().insertRemind(remind);
                    // remain_time is compared in seconds, while finishTime is used as
                    // milliseconds. For example, with finishTime T the reminder fires at T −
                    // 180000, three minutes earlier.
                    if (coupon.remain_time > 3 * 60) {
                        LocalReminder reminder = new LocalReminder();
                        // The reminder id is the batch_code, which is what
                        // ReminderScheduler.cancel receives when the user cancels.
                        reminder.id = remind.batch_code;
                        reminder.triggerInMillis = (coupon.finishTime - (3 * 60 * 1000));
                        Date date = new Date(coupon.finishTime);
                        reminder.notificationContent = ResourceStrings.getString(R.string.personal_member_coupon_notification_content);
                        reminder.notificationTitle = "蜜豆兑换券";
                        reminder.notificationIntentUri = new Intent(AppInitializer.getApplication(), MemberActivity.class).toUri(0);
                        // When the reminder fires, ReminderTriggerTask receives batch_code and
                        // removes the matching database row.
                        reminder.triggerTaskClass = ReminderTriggerTask.class.getName();
                        reminder.addTriggerTaskArgument("batch_code", remind.batch_code);
                        ReminderScheduler.schedule(reminder);
                        AppUtils.showToast(R.string.personal_member_coupon_remind_set_success);
                    } else {
                        AppUtils.showToast("还有3分钟开始抢劵");
                    }
                }
            }
            // Reflects the final flag after either the cancel or the set path.
            remindButton.setText(coupon.isRemindOpen ? R.string.personal_member_coupon_cancel_remind : R.string.personal_member_coupon_remind);
        }
    }

    /**
     * The dialog is built once. Its message is rewritten on every call from the current
     * exchangeCount, e.g. 500 gives "是否使用500蜜豆兑换此优惠券？", and confirming runs
     * CouponDialogConfirmListener.
     */
    static void showExchangeConfirmDialog(MemberMiBeanCouponProgressItem item) {
        if (item.exchangeDialog == null) {
            item.exchangeDialog = new MYAlertDialog(item.getContext(), R.string.tips);
            item.exchangeDialog.setNegativeButton(R.string.cancel, null);
            item.exchangeDialog.setPositiveButton(R.string.confirm, new CouponDialogConfirmListener(item));
        }
        item.exchangeDialog.setMessage(String.format("是否使用%d蜜豆兑换此优惠券？", item.exchangeCount));
        item.exchangeDialog.show();
    }

    /**
     * Sends the coupon's batch_code; the response goes to MiBeanExchangeCallback along with this
     * item.
     */
    static void requestExchange(MemberMiBeanCouponProgressItem item) {
        MemberApi.exchangeCoupon(item.coupon.batch_code, new MiBeanExchangeCallback(item));
    }

    // 更新当前用户的蜜豆数并通知页面
    static void updateMiBean(MemberMiBeanCouponProgressItem item, int mibean) {
        // Needs a logged-in user, because getCurrentUser() is dereferenced directly. The count is
        // stored as a string and saved before the host is notified.
        UserSession.getCurrentUser().mibean = String.valueOf(mibean);
        UserSession.saveUser(UserSession.getCurrentUser());
        ExchangeCallback callback = item.exchangeCallback;
        if (callback != null) {
            callback.onExchanged();
        }
    }

    static void showMiBeanNotEnoughDialog(MemberMiBeanCouponProgressItem item) {
        if (item.tipDialog == null) {
            item.tipDialog = new MYAlertDialog(item.getContext(), R.string.tips);
            item.tipDialog.setMessage(R.string.mibean_num_no);
            item.tipDialog.setNegativeButton(R.string.cancel, null);
            item.tipDialog.setPositiveButton(R.string.mibean_get, new CouponDialogGoListener(item));
        }
        item.tipDialog.show();
    }

    /**
     * The message is replaced on each call; the confirm button goes to CouponDialogDismissListener
     * only when this call builds the dialog.
     */
    static void showExchangeFailedDialog(MemberMiBeanCouponProgressItem item, String message) {
        if (item.tipDialog == null) {
            item.tipDialog = new MYAlertDialog(item.getContext(), R.string.tips);
            item.tipDialog.setPositiveButton(R.string.confirm, new CouponDialogDismissListener(item));
        }
        item.tipDialog.setMessage(message);
        item.tipDialog.show();
    }

    /**
     * Runs when a scheduled coupon reminder fires and deletes its database row, so the stored row
     * is removed once the notification is due. A null argument map is ignored.
     */
    public static class ReminderTriggerTask extends LocalReminder.ReminderTask {
        @Override
        public final void run(Map<String, String> args) {
            if (args == null) return;
            String batch_code = args.get("batch_code");
            MemberCouponRemindDatabase.getInstance().deleteRemind(batch_code);
        }
    }

    /**
     * Implemented by the Context that hosts the item and called after the stored mibean count
     * changes.
     */
    public interface ExchangeCallback{
        void onExchanged();
    }
}
