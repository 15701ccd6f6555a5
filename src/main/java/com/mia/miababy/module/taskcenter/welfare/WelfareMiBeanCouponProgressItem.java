/*
 * Renders one coupon that can be exchanged for mibean and drives its exchange and reminder
 * actions. bindCoupon copies the coupon and exchange count into the item, then calls
 * updateButtonState, which switches views by status. When the countdown finishes, a status-5
 * coupon is flipped to 0 and redrawn. The remind button toggles a reminder kept as a
 * MemberCouponRemindDatabase row and as a ReminderScheduler alarm, both keyed by batch_code.
 * Static helpers take an item and show its dialogs, run the exchange request, or update the stored
 * mibean and notify the hosting Context.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.mia.miababy.module.personal.member.MemberActivity;
import com.mia.miababy.module.personal.member.MemberApi;
import com.mia.miababy.module.personal.member.MemberCouponRemindDatabase;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.ReminderScheduler;

import java.util.Date;
import java.util.Map;

public class WelfareMiBeanCouponProgressItem extends FrameLayout implements View.OnClickListener, GrouponCountDownView.CountDownFinishListener {
	private SimpleDraweeView couponImage;
	private TextView couponTitle;
	private TextView couponDesc;
	private CircleProgressView progressBar;
	private TextView exchangeButton;

	private View exchangedIcon;

	private FrameLayout goodsLayout;
	private RelativeLayout statusLayout;
	private ImageView couponRightBg;

	/**
	 * Set only by bindCoupon; onFinish and onClick read and change it, so the item has to be bound
	 * before either runs.
	 */
	MemberMiBeanCoupon coupon;
	int exchangeCount;

	MYAlertDialog mibeanDialog;
	/**
	 * Shared by showMibeanNotEnoughDialog and showAlertDialog and built only when null, so its
	 * buttons come from whichever of them ran first; showAlertDialog then replaces only the
	 * message.
	 */
	MYAlertDialog useCouponDialog;


	WelfareProgressItemListener listener;
	private TextView noCouponTitle;
	private View countDownContainer;
	private GrouponCountDownView countDownView;
	private TextView signText;
	private TextView validityPeriod;
	private TextView remindButton;

	/**
	 * Compared with coupon.remain_time: the alarm is scheduled only when remain_time is strictly
	 * greater, so 180 itself is refused and 181 passes.
	 */
	private final int remindThreshold = 180;

	public WelfareMiBeanCouponProgressItem(Context context) {
		this(context, null);
	}

	public WelfareMiBeanCouponProgressItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The hosting Context must implement WelfareProgressItemListener, or this cast throws
		// ClassCastException.
		listener = (WelfareProgressItemListener) getContext();

		final int padding = UiUtils.dpToPx(10);
		// Example: if 10dp is 30px on a 1080px-wide screen, width is 1020, the status column gets
		// (int)(1020 * 0.72) = 734 and the goods column the remaining 286.
		final int width = UiUtils.getScreenWidth() - (padding * 2);

		inflate(getContext(), R.layout.welfare_mibean_coupon_progress_item, this);
		setPadding(padding, padding, padding, 0);

		statusLayout = (RelativeLayout) findViewById(R.id.couponStatusLayout);
		statusLayout.getLayoutParams().width = (int) (width * 0.72);

		couponImage = (SimpleDraweeView) findViewById(R.id.couponImage);
		couponTitle = (TextView) findViewById(R.id.couponTitle);
		couponDesc = (TextView) findViewById(R.id.couponDesc);

		goodsLayout = (FrameLayout) findViewById(R.id.couponGoodsLayout);
		// Derived from the status width just set, so the two columns always sum to width.
		goodsLayout.getLayoutParams().width = width - statusLayout.getLayoutParams().width;

		progressBar = (CircleProgressView) findViewById(R.id.progressBar);
		progressBar.setDiameter(52);
		exchangedIcon = findViewById(R.id.exchangedIcon);
		couponRightBg = (ImageView) findViewById(R.id.couponRightBg);

		exchangeButton = (TextView) findViewById(R.id.getCoupon);
		noCouponTitle = (TextView) findViewById(R.id.noCouponTitle);

		exchangeButton.setOnClickListener(new ProgressItemClickListener(this));
		statusLayout.setOnClickListener(new ProgressLimitClickListener(this));
		countDownContainer = findViewById(R.id.count_down_container);
		countDownView = (GrouponCountDownView) findViewById(R.id.count_down);
		countDownView.setShowMillisecond(false);
		countDownView.setCountDownFinishListener(this);

		remindButton = findViewById(R.id.remind);
		remindButton.setOnClickListener(this);

		signText = findViewById(R.id.sign_text);
		validityPeriod = findViewById(R.id.validity_period);

	}

	/**
	 * Static bridge to the private updateButtonState for other classes in the package; the
	 * status-0 label uses whatever exchangeCount is currently stored.
	 */
	static void applyStatus(WelfareMiBeanCouponProgressItem item, int status) {
		item.updateButtonState(status);
	}

	public final void bindCoupon(MemberMiBeanCouponList data) {
		if (data == null || data.mibean_coupon == null) return;

		this.coupon = data.mibean_coupon;
		// Stored before updateButtonState runs, because the status-0 branch writes exchangeCount
		// into the button text.
		exchangeCount = data.exchange_count;
		String imageUrl = this.coupon.pic != null ? this.coupon.pic.getUrl() : "";
		updateButtonState(this.coupon.status);
		ImageHelper.display(imageUrl, couponImage);
		String mBeanString = String.valueOf(this.coupon.amount);

		SpanUtils.SpannableBuilder builder;
		// A zero limit_amount picks the no-threshold wording; any other value is formatted into
		// the text. The builder's second argument is the amount's length plus one; for amount 20
		// the text starts '20元' and the index is 3.
		if (this.coupon.limit_amount == 0) {
			String unAmountStr = String.format("%s元 无门槛券", mBeanString);
			builder = new SpanUtils.SpannableBuilder(unAmountStr, mBeanString.length() + 1).setSizeDp(11);
		} else {
			String amountStr = String.format("%s元 满%d元可用", mBeanString, this.coupon.limit_amount);
			builder = new SpanUtils.SpannableBuilder(amountStr, mBeanString.length() + 1).setSizeDp(11);
		}

		couponTitle.setText(builder.build());
		couponDesc.setText(this.coupon.title);

		progressBar.setCurrentValues(this.coupon.exchanged_percent);

		// The countdown and remind label are set only for status 5; for other statuses,
		// updateButtonState hides the countdown container.
		if (coupon.status == STATUS_COMING) {
			countDownView.start(coupon.startTime, coupon.remain_time);
			remindButton.setText(coupon.isRemindOpen ?
					R.string.personal_member_coupon_cancel_remind : R.string.personal_member_coupon_remind);
		}

		signText.setText(coupon.mibean_sign);
		signText.setVisibility(TextUtils.isEmpty(coupon.mibean_sign) ? GONE : VISIBLE);

		validityPeriod.setText(coupon.display_valid_date);
	}

	/**
	 * Status codes compared against coupon.status; any other value matches no branch in
	 * updateButtonState and leaves the views as they were.
	 */
	private static final int STATUS_UNGET      = 0;
	private static final int STATUS_USED       = 1;
	private static final int STATUS_EXPIRE     = 2;
	private static final int STATUS_COMING = 5;

	/**
	 * Every branch sets the countdown container, progress ring, exchanged icon and no-coupon
	 * title. Statuses 0, 1 and 2 also style the exchange button, and status 5 hides it. Example:
	 * status 0 with exchangeCount 500 labels it '500蜜豆兑换'.
	 */
	private void updateButtonState(int status) {
		if (status == STATUS_UNGET) {
			countDownContainer.setVisibility(GONE);
			exchangeButton.setVisibility(VISIBLE);
			progressBar.setVisibility(VISIBLE);
			exchangedIcon.setVisibility(GONE);
			noCouponTitle.setVisibility(GONE);
			exchangeButton.setText(String.format("%d蜜豆兑换", exchangeCount));

			couponRightBg.setImageResource(R.drawable.welfare_mibean_coupon_right_bg);
			exchangeButton.setTextColor(Color.WHITE);
			exchangeButton.setBackgroundResource(R.drawable.welfare_mibean_coupon_exchange_button_bg);
		} else if (status == STATUS_USED) {
			countDownContainer.setVisibility(GONE);
			exchangeButton.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			exchangedIcon.setVisibility(VISIBLE);
			noCouponTitle.setVisibility(GONE);
			exchangeButton.setText(R.string.mibean_use);

			couponRightBg.setImageResource(R.drawable.welfare_mibean_coupon_right_bg);
			exchangeButton.setTextColor(Color.WHITE);
			exchangeButton.setBackgroundResource(R.drawable.welfare_mibean_coupon_exchange_button_bg);
		} else if (status == STATUS_EXPIRE) {
			countDownContainer.setVisibility(GONE);
			exchangeButton.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			exchangedIcon.setVisibility(GONE);
			noCouponTitle.setVisibility(VISIBLE);
			exchangeButton.setText(R.string.mibean_enter);

			couponRightBg.setImageResource(R.drawable.mibean_coupon_right_gray_bg);
			exchangeButton.setTextColor(0xff00a9a5);
			exchangeButton.setBackgroundResource(R.drawable.mibean_coupon_exchange_button_gray_bg);
		} else if (status == STATUS_COMING) {
			couponRightBg.setImageResource(R.drawable.mibean_coupon_right_white_bg);
			countDownContainer.setVisibility(VISIBLE);
			progressBar.setVisibility(GONE);
			exchangedIcon.setVisibility(GONE);
			noCouponTitle.setVisibility(GONE);
			exchangeButton.setVisibility(GONE);
		}
	}

	/**
	 * Hides the sign label for any status; a coupon still at status 5 becomes status 0, so the
	 * exchange button appears with the current exchangeCount.
	 */
	@Override
	public final void onFinish() {
		signText.setVisibility(GONE);
		if (coupon.status == STATUS_COMING) {
			coupon.status = STATUS_UNGET;
			updateButtonState(coupon.status);
		}
	}

	/**
	 * Handles only the remind button. Turning a reminder off cancels the alarm and deletes the
	 * row. Turning it on requires isLessThanThreeMinutes to be false and notifications to be
	 * enabled.
	 */
	@Override
	public void onClick(View v) {
		if (v == remindButton) {
			if (coupon.isRemindOpen) {
				coupon.isRemindOpen = false;
				ReminderScheduler.cancel(coupon.batch_code);
				// db
				MemberCouponRemindDatabase.getInstance().deleteRemind(coupon.batch_code);
				AppUtils.showToast(R.string.personal_member_coupon_remind_set_cancel);
			} else {
				// Returning here also skips the label update at the end, so the button text stays
				// as it was.
				if (coupon.isLessThanThreeMinutes()) {
					AppUtils.showToast(R.string.personal_member_coupon_remind_failed);
					return;
				}

				// 如果系统没打开通知栏 弹框提示
				NotificationManagerCompat manager = NotificationManagerCompat.from(getContext());
				boolean isOpened = manager.areNotificationsEnabled();
				// With notifications off, only the prompt is shown; isRemindOpen stays false,
				// nothing is stored, and the label keeps the remind text.
				if (!isOpened) {
					NotificationPromptDialog dialog = new NotificationPromptDialog(getContext());
					dialog.hideTopImage();
					String text = getContext().getResources().getString(R.string.personal_member_coupon_reminder_notification);
					dialog.setMessage(text);
					dialog.show();
				} else {
					// The flag and database row are set even when remain_time is too small for an
					// alarm, so the label switches to cancel-remind either way.
					coupon.isRemindOpen = true;
					MemberCouponRemind couponRemind = new MemberCouponRemind();
					couponRemind.batch_code = coupon.batch_code;
					couponRemind.remind_finish_date = coupon.finishTime;
					// db
					MemberCouponRemindDatabase.getInstance().insertRemind(couponRemind);

					// 只有超过3分钟的才显示提醒
					if (coupon.remain_time > remindThreshold) {
						// set alarm
						LocalReminder reminder = new LocalReminder();
						// The reminder id is the batch_code, which is the same key that cancel
						// and deleteRemind use.
						reminder.id = couponRemind.batch_code;
						// Three minutes before finishTime in milliseconds: a finishTime of
						// 1,000,000 gives a trigger at 820,000.
						reminder.triggerInMillis = coupon.finishTime - 180000L;
						Date date = new Date(coupon.finishTime);
						reminder.notificationContent = ResourceStrings.getString(R.string.personal_member_coupon_notification_content);
						reminder.notificationTitle = "蜜豆兑换券";
						reminder.notificationIntentUri = new Intent(AppInitializer.getApplication(), MemberActivity.class).toUri(0);
						// Stored as a class name string together with the batch_code argument, so
						// BatchCodeCancelRemindTask receives that code in its argument map.
						reminder.triggerTaskClass = BatchCodeCancelRemindTask.class.getName();
						reminder.addTriggerTaskArgument("batch_code", couponRemind.batch_code);

						ReminderScheduler.schedule(reminder);
						AppUtils.showToast(R.string.personal_member_coupon_remind_set_success);
					} else {
						AppUtils.showToast("\u8fd8\u67093\u5206\u949f\u5f00\u59cb\u62a2\u52b5");
					}
				}
			}
			remindButton.setText(coupon.isRemindOpen ?
					R.string.personal_member_coupon_cancel_remind : R.string.personal_member_coupon_remind);
		}
	}

	// 确认是否用蜜豆兑换该券
	static void showExchangeDialog(WelfareMiBeanCouponProgressItem item) {
		// The dialog and its buttons are built once; the message is reformatted on every call, so
		// a changed exchangeCount shows up.
		if (item.mibeanDialog == null) {
			item.mibeanDialog = new MYAlertDialog(item.getContext(), R.string.tips);
			item.mibeanDialog.setNegativeButton(R.string.cancel, null);
			item.mibeanDialog.setPositiveButton(R.string.confirm, new ExchangeConfirmClickListener(item));
		}
		item.mibeanDialog.setMessage(String.format("是否使用%d蜜豆兑换此优惠券？", item.exchangeCount));
		item.mibeanDialog.show();
	}

	static void exchangeCoupon(WelfareMiBeanCouponProgressItem item) {
		MemberApi.exchangeCoupon(item.coupon.batch_code, new ExchangeCouponCallback(item));
	}

	// 更新用户蜜豆数并通知刷新
	static void updateUserMibean(WelfareMiBeanCouponProgressItem item, int mibean) {
		// The new count is stored as a string on the current user and saved before the host is
		// told to refresh.
		UserSession.getCurrentUser().mibean = String.valueOf(mibean);
		UserSession.saveUser(UserSession.getCurrentUser());
		WelfareProgressItemListener listener = item.listener;
		if (listener != null) {
			listener.onRefresh();
		}
	}

	static void showMibeanNotEnoughDialog(WelfareMiBeanCouponProgressItem item) {
		if (item.useCouponDialog == null) {
			item.useCouponDialog = new MYAlertDialog(item.getContext(), R.string.tips);
			item.useCouponDialog.setMessage(R.string.mibean_num_no);
			item.useCouponDialog.setNegativeButton(R.string.cancel, null);
			item.useCouponDialog.setPositiveButton(R.string.mibean_get, new GetMibeanClickListener(item));
		}
		item.useCouponDialog.show();
	}

	static void showAlertDialog(WelfareMiBeanCouponProgressItem item, String message) {
		if (item.useCouponDialog == null) {
			item.useCouponDialog = new MYAlertDialog(item.getContext(), R.string.tips);
			item.useCouponDialog.setPositiveButton(R.string.confirm, new AlertConfirmClickListener(item));
		}
		item.useCouponDialog.setMessage(message);
		item.useCouponDialog.show();
	}

	public interface WelfareProgressItemListener {
		void onRefresh();
	}

	/**
	 * Reminder task that removes the stored remind row for the batch_code in its argument map.
	 */
	public static class BatchCodeCancelRemindTask extends LocalReminder.ReminderTask {
		@Override
		public final void run(Map<String, String> arguments) {
			// A null map is ignored; a map without batch_code passes null to deleteRemind.
			if (arguments == null) {
				return;
			}

			String batchCode = arguments.get("batch_code");
			MemberCouponRemindDatabase.getInstance().deleteRemind(batchCode);
		}
	}
}
