/*
 * A vertical panel that shows the action button, the joined count and up to two winners for one
 * free-buy item. setData stores the item and calls refreshView, which derives the button label,
 * the enabled state and every visibility from it; calling refreshView again re-reads the same
 * stored item. A tap on the action button is posted through EventBus to the object given to
 * subscribeEvent. A tap on the winners row calls ActivityNavigator.openFreeBuy with the item's id.
 * Both winner areas start hidden and appear only once an item with winners has been set.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYFreeBuy;
import com.mia.miababy.model.MYFreeBuy.Winner;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.EventBus;

public class FreeBuyActionView extends LinearLayout implements View.OnClickListener {

	/**
	 * Event name handed to EventBus.post together with the subscriber whenever the action button
	 * is tapped.
	 */
	private final static String EVENT_ON_ACTION = "onEventAction";

	private MYFreeBuy mFreeBuy;

	private Button mAction;
	private TextView mJoinCount;

	private View mWinArea0;
	private View mWinArea1;

	private TextView mWinCode0;
	private TextView mWinCode1;
	private SocialView mWinUser0;
	private SocialView mWinUser1;

	private Object mSubscriber;

	public FreeBuyActionView(Context context) {
		this(context, null);
	}

	public FreeBuyActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.shared_free_buy_action_view, this);
		findViews();
	}

	private void findViews() {
		mAction = (Button) findViewById(R.id.free_buy_action);
		mJoinCount = (TextView) findViewById(R.id.free_buy_join_count);

		View winners = findViewById(R.id.free_buy_winners);
		mWinArea0 = findViewById(R.id.free_buy_winner_area0);
		mWinCode0 = (TextView) findViewById(R.id.free_buy_winner_code_0);
		mWinUser0 = (SocialView) findViewById(R.id.free_buy_winner_user_0);

		mWinArea1 = findViewById(R.id.free_buy_winner_area1);
		mWinCode1 = (TextView) findViewById(R.id.free_buy_winner_code_1);
		mWinUser1 = (SocialView) findViewById(R.id.free_buy_winner_user_1);

		mWinArea0.setVisibility(View.GONE);
		mWinArea1.setVisibility(View.GONE);

		winners.setOnClickListener(this);

		mAction.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.free_buy_action:
				// mSubscriber is still null here if subscribeEvent has not been called before the
				// first tap.
				EventBus.post(mSubscriber, EVENT_ON_ACTION);
				break;
			case R.id.free_buy_winners:
				// Tapping the winners row does nothing until setData() has run with a non-null
				// item.
				if (mFreeBuy != null) {
					ActivityNavigator.openFreeBuy(getContext(), mFreeBuy.id);
				}
				break;
		}
	}

	/**
	 * Does nothing while no item has been set, so the views keep the state they were inflated
	 * with.
	 */
	public void refreshView() {
		if (mFreeBuy != null) {
			mAction.setText(mFreeBuy.getActionText());
			// The button is enabled only while the item has started, has not ended and the user
			// has not joined; for example, a started item the user has already joined gives a
			// disabled button.
			mAction.setEnabled(mFreeBuy.isStart() && !mFreeBuy.isEnded() && !mFreeBuy.isJoin());

			String join_count = ResourceStrings.getString(R.string.free_buy_join_count, mFreeBuy.soldCount);
			mJoinCount.setText(join_count);
			// The joined count is shown only once the item has started.
			mJoinCount.setVisibility(mFreeBuy.isStart() ? VISIBLE : GONE);

			Winner winner0 = mFreeBuy.getWinner0();
			Winner winner1 = mFreeBuy.getWinner1();

			// Each area follows whether its own winner exists, so a later item with fewer winners
			// hides the areas left over from an earlier one.
			mWinArea0.setVisibility(winner0 != null ? VISIBLE : GONE);
			mWinArea1.setVisibility(winner1 != null ? VISIBLE : GONE);
			if (winner0 != null) {
				mWinCode0.setText(winner0.code);
				mWinUser0.setText(winner0.username);
				// The span runs from 0 to the full username length, so username must be non-null
				// whenever a winner is present.
				mWinUser0.setPinkNickNameSpan(0, winner0.username.length(), winner0.userid, winner0.username);
				// Resource id 0 removes any background drawable from the name view.
				mWinUser0.setBackgroundResource(0);
			}
			if (winner1 != null) {
				mWinCode1.setText(winner1.code);
				mWinUser1.setText(winner1.username);
				mWinUser1.setPinkNickNameSpan(0, winner1.username.length(), winner1.userid, winner1.username);
				mWinUser1.setBackgroundResource(0);
			}
		}
	}

	public void setData(MYFreeBuy freeBuy) {
		this.mFreeBuy = freeBuy;
		refreshView();
	}

	public void subscribeEvent(Object subscriber) {
		// Only one subscriber is held; a later call replaces the earlier one.
		mSubscriber = subscriber;
	}
}
