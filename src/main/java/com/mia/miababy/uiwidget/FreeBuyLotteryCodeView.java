/*
 * One row for a single lottery code, showing the code, its source, its time and a state label
 * derived from the free-buy item. isCodeWon compares the code with each winner's code. setData
 * combines that result with whether the draw has been opened to choose the label text and the
 * selected and enabled flags.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuy.Winner;
import com.mia.miababy.model.MYFreeBuyLottery;

public class FreeBuyLotteryCodeView extends LinearLayout {

	private TextView mCode;
	private TextView mSource;
	private TextView mTime;
	private TextView mState;

	public FreeBuyLotteryCodeView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.free_buy_lottery_code_view, this);

		mCode = (TextView) findViewById(R.id.free_buy_lottery_code);
		mTime = (TextView) findViewById(R.id.free_buy_lottery_time);
		mSource = (TextView) findViewById(R.id.free_buy_lottery_source);
		mState = (TextView) findViewById(R.id.free_buy_lottery_state);
	}

	private boolean isCodeWon(String code, MYFreeBuy freeBuy){
		if(freeBuy.winners == null || freeBuy.winners.isEmpty()){
			return false;
		}
		for (Winner winner : freeBuy.winners) {
			// Calling equals on the row's code means lottery.code must be non-null; a winner whose
			// code is null simply does not match.
			if(code.equals(winner.code)){
				return true;
			}
		}
		return false;
	}

	public void setData(MYFreeBuyLottery lottery, MYFreeBuy freeBuy){
		mCode.setText(lottery.code);
		mSource.setText(lottery.from);
		mTime.setText(lottery.time);
		boolean isOpened = freeBuy.isOpened();
		boolean isWon = isCodeWon(lottery.code, freeBuy);
		// A draw that has not been opened shows the not-started text whatever the code; an opened
		// draw shows won or regret.
		mState.setText(!isOpened ? R.string.lottery_not_start : isWon ? R.string.free_buy_lottery_won : R.string.free_buy_lottery_regret);
		mState.setSelected(isWon);
		// Disabled only for an opened draw with a losing code; for example, opened and not won
		// gives enabled false and selected false.
		mState.setEnabled(!isOpened || isWon);
	}
}
