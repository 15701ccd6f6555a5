/*
 * Renders one free-buy item in a list: title, thumbnail, market price, joined count, and either a
 * live countdown or the winners' names. setData stores the item, refreshView fills the fixed
 * fields, and refreshRemainTime then chooses between the countdown and the winners. The countdown
 * is a CountDownTimer subclass that ticks every 100 ms toward end_time once the item has started,
 * or toward start_time before that. When it finishes on an item that has not ended, it runs
 * refreshRemainTime again. setCurrent changes the layout only if it is called before setData. A
 * running timer is cancelled only through stopFreeBuyCountDown, which startCountDown also calls
 * first.
 */
package com.mia.miababy.uiwidget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.activity.ImagePreviewActivity.PreviewType;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuy.Winner;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYRemainTime;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.PriceUtils;
import com.mia.miababy.util.TimeUtils;

import java.util.ArrayList;

public class FreeBuyItemView extends LinearLayout implements View.OnClickListener {

	private View mTop;

	private TextView mTitle;

	private SimpleDraweeView mImage;
	TextView mRemainTime;
	private TextView mMarketPrice;
	private TextView mSoldCount;
	/**
	 * Null until setData is called; refreshRemainTime and the timer callbacks use it without a
	 * null check.
	 */
	MYFreeBuy mFreeBuy;
	/**
	 * Set by setCurrent and never cleared. While true, the countdown is shown even for ended items
	 * and the joined count stays invisible.
	 */
	private boolean mIsCurrent;

	private View mWinner;
	private SocialView mWinnerNickname0;
	private SocialView mWinnerNickname1;
	private FreeBuyCountDownTimer mCountDownTimer;
	/**
	 * Tick interval in milliseconds. It is also the divisor that turns the leftover milliseconds
	 * into the single tenths digit that is displayed.
	 */
	private final static int COUNT_DOWN_INTERVAL = 100;

	public FreeBuyItemView(Context context) {
		this(context, null);
	}

	public FreeBuyItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.home_tab_free_layout_item, this);
		findViews();
	}

	private void findViews() {
		mTop = findViewById(R.id.home_tab_free_top);

		mTitle = (TextView) findViewById(R.id.free_buy_item_name);

		mImage = (SimpleDraweeView) findViewById(R.id.free_buy_item_img);
		mMarketPrice = (TextView) findViewById(R.id.free_buy_item_price);
		mSoldCount = (TextView) findViewById(R.id.free_buy_item_count);
		mRemainTime = (TextView) findViewById(R.id.free_buy_remain_time);

		mWinner = findViewById(R.id.free_buy_winner);
		mWinnerNickname0 = (SocialView) findViewById(R.id.winner_nickname_0);
		mWinnerNickname1 = (SocialView) findViewById(R.id.winner_nickname_1);

		mImage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.free_buy_item_img:
				imagePreview();
				break;
		}
	}

	private void imagePreview() {
		if (mFreeBuy != null){
			ArrayList<MYImage> previewImages = new ArrayList<MYImage>();
			MYImage image = new MYImage(mFreeBuy.big_img, mFreeBuy.small_img);
			previewImages.add(image);
			// getContext() must be an Activity for this cast to succeed.
			ActivityNavigator.previewImages((Activity) getContext(), previewImages, 0, PreviewType.ProductRateImage);
		}
	}

	public void showTop(boolean visible){
		mTop.setVisibility(visible ? VISIBLE : GONE);
	}

	final void refreshRemainTime(){
		// winners replace the countdown once an ended item has been drawn
		boolean isRemainTime = !mFreeBuy.isEnded() || !mFreeBuy.isOpened() || mIsCurrent;

		// For example, an item that has ended and been opened, in a view that is not current,
		// gives isRemainTime false, so the winners show and no timer starts. An item that has
		// ended but not been opened keeps the countdown.
		mWinner.setVisibility(!isRemainTime ? VISIBLE : GONE);
		mRemainTime.setVisibility(isRemainTime ? VISIBLE : GONE);

		if(!isRemainTime){
			refreshWinners();
		}else{
			startCountDown();
		}
	}

	private void refreshView() {
		mTitle.setText(mFreeBuy.title);

		ImageLoader.loadImage(mFreeBuy.small_img, mImage);

		String price = ResourceStrings.getString(R.string.yuan_price, PriceUtils.formatPrice(mFreeBuy.marketPrice));
		mMarketPrice.setText(price);
		String count = ResourceStrings.getString(R.string.free_buy_join_count, mFreeBuy.soldCount);
		mSoldCount.setText(count);
		// INVISIBLE rather than GONE keeps the space reserved, so the row does not shift between
		// states.
		mSoldCount.setVisibility(mFreeBuy.isEnded() && !mIsCurrent ? VISIBLE : INVISIBLE);

		refreshRemainTime();
	}

	private void refreshWinners(){
		Winner winner0 = mFreeBuy.getWinner0();
		Winner winner1 = mFreeBuy.getWinner1();
		String winner0Name = winner0 != null ? winner0.username : null;
		String winner1Name = winner1 != null ? winner1.username : null;
		String winner0Id = winner0 != null ? winner0.userid : null;
		String winner1Id = winner1 != null ? winner1.userid : null;
		mWinnerNickname0.setText(winner0Name);
		mWinnerNickname1.setText(winner1Name);
		// The length falls back to 0 when a winner is missing, which avoids calling length() on
		// null; that nickname view is hidden a few lines below.
		mWinnerNickname0.setPinkNickNameSpan(0, winner0Name != null ? winner0Name.length() : 0, winner0Id, winner0Name);
		mWinnerNickname1.setPinkNickNameSpan(0, winner1Name != null ? winner1Name.length() : 0, winner1Id, winner1Name);
		mWinnerNickname0.setBackgroundResource(0);
		mWinnerNickname1.setBackgroundResource(0);
		mWinnerNickname0.setVisibility(winner0 == null ? GONE : VISIBLE);
		mWinnerNickname1.setVisibility(winner1 == null ? GONE : VISIBLE);
	}

	private void startCountDown() {
		// Cancelling the previous timer first means repeated refreshes never leave two timers
		// writing to mRemainTime.
		stopFreeBuyCountDown();

		// Before the start the target is start_time, and after it the target is end_time.
		// setRemainTime uses the same isStart test to pick the matching label.
		String time = mFreeBuy.isStart() ? mFreeBuy.end_time : mFreeBuy.start_time;
		// remain is zero or negative when the target time has already passed; in that case
		// CountDownTimer.start calls onFinish straight away instead of ticking.
		long remain = TimeUtils.parseTime(time) - System.currentTimeMillis();

		mCountDownTimer = new FreeBuyCountDownTimer(remain);
		mCountDownTimer.start();
	}

	public void stopFreeBuyCountDown(){
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
	}

	public void setCurrent(){
		mIsCurrent = true;
	}

	public void setData(MYFreeBuy freeBuy) {
		mFreeBuy = freeBuy;
		refreshView();
	}

	class FreeBuyCountDownTimer extends CountDownTimer {

		public FreeBuyCountDownTimer(long millisInFuture) {
			super(millisInFuture, COUNT_DOWN_INTERVAL);
		}

		private void setRemainTime(final MYRemainTime remainTime){
			// msec / COUNT_DOWN_INTERVAL keeps only the tenths digit; for example, 750 ms is shown
			// as 7.
			String time = ResourceStrings.getString(
					mFreeBuy.isStart() ? R.string.free_buy_end_time : R.string.free_buy_start_time,
					remainTime.day, remainTime.hour, remainTime.minute, remainTime.second, remainTime.msec / COUNT_DOWN_INTERVAL
			);
			mRemainTime.setText(time);
		}

		@Override
		public void onFinish() {
			// Once the item has ended, the text stays at the time-out message. Otherwise
			// refreshRemainTime re-checks the state and starts a new countdown, which targets
			// end_time once isStart is true.
			if (mFreeBuy.isEnded()) {
				mRemainTime.setText(R.string.free_buy_time_out);
			} else {
				refreshRemainTime();
			}
		}

		@Override
		public void onTick(long millisUntilFinished) {
			MYRemainTime remainTime = TimeUtils.toRemainTime(millisUntilFinished);
			setRemainTime(remainTime);
		}
	}
}
