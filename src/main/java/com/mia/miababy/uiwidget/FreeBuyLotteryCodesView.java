/*
 * Lists the user's lottery codes for the current free-buy item, with an invited-friends count
 * above them. setData rebuilds the list from scratch with one FreeBuyLotteryCodeView per code,
 * shows an empty view when there are none, and collapses the list to its first three rows. The
 * show-more toggle stores its expanded state in the selected flag of its text view. Each tap flips
 * that flag and shows or hides every row after the third.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuyCurrent;
import com.mia.miababy.model.MYFreeBuyLottery;

public class FreeBuyLotteryCodesView extends LinearLayout implements View.OnClickListener {

	/**
	 * Number of rows kept visible while collapsed; the toggle appears only when there are more
	 * codes than this.
	 */
	private final static int SHOW_COUNT = 3;

	private TextView mUserInvitedCount;
	private LinearLayout mLotteryCodes;

	private View mEmptyView;
	private View mShowMore;
	private TextView mShowMoreText;

	public FreeBuyLotteryCodesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.shared_free_buy_lottery_codes_view, this);

		initView();
	}

	private void initView() {
		mUserInvitedCount = (TextView) findViewById(R.id.user_invited_count);
		mLotteryCodes = (LinearLayout) findViewById(R.id.free_buy_lottery_codes);
		mEmptyView = findViewById(R.id.free_buy_lottery_codes_empty_view);

		mShowMore = findViewById(R.id.free_buy_lottery_codes_view_more);
		mShowMoreText = (TextView) findViewById(R.id.free_buy_code_view_more_text);

		mShowMore.setOnClickListener(this);
	}

	private void showMore(boolean isShowMore){
		mShowMoreText.setSelected(isShowMore);
		mShowMoreText.setText(isShowMore ? R.string.hide_more : R.string.show_more);

		int count = mLotteryCodes.getChildCount();
		if(count > SHOW_COUNT){
			// Touches only rows at index 3 and above; for example, with 5 codes it toggles indices
			// 4 and 3.
			for(int i = count - 1; i >= SHOW_COUNT; i--){
				mLotteryCodes.getChildAt(i).setVisibility(isShowMore ? VISIBLE : GONE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The selected flag is the only record of whether the list is expanded, so no separate
		// field is needed.
		boolean isShowMore =!mShowMoreText.isSelected();
		showMore(isShowMore);
	}

	public void setData(MYFreeBuyCurrent current){
		int user_invited_count = current.invited_count;
		String text = ResourceStrings.getString(R.string.free_buy_user_invited_count, user_invited_count);
		mUserInvitedCount.setText(text);
		mUserInvitedCount.setVisibility(user_invited_count > 0 ? VISIBLE : GONE);


		// Clearing first lets setData be called repeatedly without duplicating rows.
		mLotteryCodes.removeAllViews();

		int count = current.codes == null ? 0 : current.codes.size();
		mShowMore.setVisibility(count > SHOW_COUNT ? VISIBLE : GONE);
		mEmptyView.setVisibility(count > 0 ? GONE : VISIBLE);
		if(count > 0){
			for (MYFreeBuyLottery code : current.codes){
				FreeBuyLotteryCodeView itemView = new FreeBuyLotteryCodeView(getContext());
				itemView.setData(code, current.freeBuy);
				mLotteryCodes.addView(itemView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			}
			// Every rebuild collapses the list, which also resets the toggle text and its selected
			// flag.
			showMore(false);
		}
	}
}
