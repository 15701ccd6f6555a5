/*
 * Shows one outlet as a home-page card: banner, title, discount, flag and promotion. Before the
 * outlet starts, it also shows the start time, a cover and a subscribe button. After it starts, it
 * shows the remaining time instead. Subscribing saves a local reminder through
 * LocalNotificationDao, five minutes before the start, and flips subscribed_by_me on the shared
 * outlet object. Unsubscribing cancels that reminder. Either way the card redraws afterward. Any
 * other tap logs the click and opens app_url or the outlet detail.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mia.commons.util.ResourceStrings;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.data.LocalNotificationDao;
import com.mia.miababy.dao.LocalNotification;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.TimeFormatter;
import com.mia.miababy.utils.ToastUtil;

import java.util.Calendar;

/**
 * 首页精选item
 */
public class OutletItemView extends LinearLayout implements View.OnClickListener {

	/**
	 * Top padding used when setTopPaddingVisible(true) is called.
	 */
	private static final int SPACING = UiUtils.getDimensionPixelSize(R.dimen.home_outlet_new_spacing);

	private View mComingCover;
	private View mSeperatorLine;
	private RatioImageView mImage;
	private TextView mRemainTime;
	private TextView mComingTime;
	private TextView mSubscribe;
	private TextView mTitle;
	private TextView mDiscount;
	private TextView mFlag;
	private View mPromotion;
	private TextView mPromotionType;
	private TextView mPromotionDesc;
	private MYOutlet mOutlet;

	public OutletItemView(Context context) {
		super(context);
		this.setOrientation(VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		this.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		inflate(context, R.layout.outlet_item_view, this);

		// Horizontal padding is set here with zero top and bottom padding. setTopPaddingVisible
		// later changes only the top.
		int padding = UiUtils.getDimensionPixelSize(R.dimen.home_new_outlet_padding);
		this.setPadding(padding, 0, padding, 0);

		mComingCover = findViewById(R.id.coming_cover);
		mSeperatorLine = findViewById(R.id.seperator_line);
		mImage = (RatioImageView) findViewById(R.id.outlet_item_image_view);
		mRemainTime = (TextView) findViewById(R.id.remain_time_text_id);
		mComingTime = (TextView) findViewById(R.id.coming_time_text_id);
		mSubscribe = (TextView) findViewById(R.id.coming_subscribe_text_id);
		mTitle = (TextView) findViewById(R.id.outlet_title_text_id);
		mDiscount = (TextView) findViewById(R.id.outlet_discount_text_id);
		mFlag = (TextView) findViewById(R.id.outlet_tag_text_id);
		mPromotion = findViewById(R.id.outlet_promotion_layout);
		mPromotionType = (TextView) findViewById(R.id.outlet_promotion_type_text_id);
		mPromotionDesc = (TextView) findViewById(R.id.outlet_promotion_desc_text_id);

		this.setOnClickListener(this);
		mSubscribe.setOnClickListener(this);
	}

	/**
	 * Called only from the subscribe button. Toggles the reminder, then always calls refreshView,
	 * which does nothing when mOutlet is null.
	 */
	private void onSubscribeClick() {
		if(mOutlet != null) {
			if (mOutlet.subscribed_by_me) {
				// Unsubscribing cancels the stored reminder using the outlet id as its key.
				LocalNotificationDao.cancelNotification(mOutlet.id);
				mOutlet.subscribed_by_me = !mOutlet.subscribed_by_me ;
			} else {
				Calendar cal = Calendar.getInstance();
				long value = TimeFormatter.parseTime(mOutlet.start_time);
				cal.setTimeInMillis(value);
				// Example: a 10:00 start gives a reminder at 9:55. If it is already 9:55 or later,
				// a toast is shown and the subscription state stays unchanged.
				cal.add(Calendar.MINUTE, -5);//设置5分钟前通知
				if (cal.getTimeInMillis() <=  System.currentTimeMillis()){
					ToastUtil.showToast(R.string.outlet_overtime_not_subscribe);
				} else {
					LocalNotification localNotification = new LocalNotification();
					localNotification.setDataID(mOutlet.id);
					// Time.set gives the start time's hour and minute, which fill the notification
					// message.
					Time time = new Time();
					time.set(value);
					String msg = ResourceStrings.getString(R.string.outlet_local_notification, mOutlet.title, time.hour, time.minute);
					localNotification.setStartdate(cal.getTime());
					localNotification.setContent(msg);
					LocalNotificationDao.saveNotification(localNotification);
					// The flag flips only after the reminder has been saved.
					mOutlet.subscribed_by_me = !mOutlet.subscribed_by_me;
				}
			}
		}
		this.refreshView();
	}

	private void refreshView(){
		if(mOutlet != null){
			mImage.setAspectRatio(mOutlet.image_index.getAspectRatio());
			ImageLoader.display(mOutlet.image_index.getUrl(), mImage);

			// Each started/not-started pair of views is mutually exclusive. The hidden view's text
			// is also cleared.
			mRemainTime.setText(mOutlet.isStarted() ? mOutlet.getRemainTime() : "");
			mRemainTime.setVisibility(mOutlet.isStarted() ? VISIBLE : GONE);
			mComingTime.setText(mOutlet.isStarted() ? "" : mOutlet.getStartTime());
			mComingTime.setVisibility(mOutlet.isStarted() ? GONE : VISIBLE);

			int resId = mOutlet.subscribed_by_me ? R.string.subscribed : R.string.subscribe;
			// The button text is blank once the outlet has started. The selected state mirrors the
			// subscription so the button can be styled.
			mSubscribe.setText(mOutlet.isStarted() ? "" : ResourceStrings.getString(resId));
			mSubscribe.setSelected(mOutlet.subscribed_by_me);
			mComingCover.setVisibility(mOutlet.isStarted() ? GONE : VISIBLE);

			mTitle.setText(mOutlet.title);
			mDiscount.setText(mOutlet.getDiscountText());
			mFlag.setText(mOutlet.flag);
			mFlag.setVisibility(TextUtils.isEmpty(mOutlet.flag) ? GONE : VISIBLE);
			mPromotionType.setText(mOutlet.getPromotionType());
			mPromotionDesc.setText(mOutlet.promotionDescription);
			// The promotion row is hidden unless hasPromotionInfo is true, even though its text is
			// always set.
			mPromotion.setVisibility(mOutlet.hasPromotionInfo() ? VISIBLE : GONE);
			
		}
	}

	@Override
	public void onClick(View v) {
		// Only the subscribe button is handled specially. Taps on the card itself and any other
		// view fall to default.
		switch (v.getId()) {
			case R.id.coming_subscribe_text_id:
				this.onSubscribeClick();
				break;
			default:{
				// Assumes mOutlet is set. A non-empty app_url takes priority over the outlet
				// detail page.
				AnalyticsUtil.onEventHomeOutletClick(2029, ((MYOutlet)mOutlet).id, mOutlet.app_url);
				if(!TextUtils.isEmpty(mOutlet.app_url)){
					ActivityNavigator.openAppUrl(this.getContext(), mOutlet.app_url);
				}else {
					ActivityNavigator.startOutletDetail(this.getContext(), ((MYOutlet)mOutlet).id, mOutlet.title);
				}
				break;
			}
		}
	}


	/**
	 * The separator line is hidden for the last item in the list.
	 */
	public void setData(MYOutlet outlet, boolean lastItem) {
		this.mOutlet = outlet;
		this.refreshView();
		mSeperatorLine.setVisibility(lastItem ? GONE : VISIBLE);
	}

	/**
	 * Only the top padding changes. The horizontal padding from the constructor and the current
	 * bottom padding are kept.
	 */
	public void setTopPaddingVisible(boolean visible) {
		int top = visible ? SPACING : 0;
		this.setPadding(getPaddingLeft(), top, getPaddingRight(), getPaddingBottom());
	}
}
