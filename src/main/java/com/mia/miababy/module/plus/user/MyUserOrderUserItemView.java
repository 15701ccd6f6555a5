/*
 * Renders one ordering-member row. After inflation, ButterKnife fills the fields, and
 * onMemberChanged writes the avatar, nickname, PLUS tag, note, a reward amount with a smaller
 * currency sign and the order count, then shapes the background.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.utils.NumberFormatter;

public class MyUserOrderUserItemView extends LinearLayout implements OnMemberChangeListener{

	SimpleDraweeView mHeader;
	TextView mName;
	TextView mPlusTag;
	LinearLayout mNameContainer;
	TextView mNote;
	TextView mReward;
	TextView mOrderAmount;
	View mContainer;

	/**
	 * One drawable per row, reused by setBottomView on every bind, so a reused row gets its
	 * corners reset instead of keeping the last-row shape.
	 */
	private GradientDrawable background;

	public MyUserOrderUserItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_my_user_order_user_item, this);
		ButterKnife.bind(this);
		background =new GradientDrawable();
	}

	@Override
	public final void onMemberChanged(PlusMemberItem data, boolean isLastItem) {
		ImageHelper.display(data.member_icon, mHeader);
		mName.setText(data.nick_name);
		// 1 shows an enabled tag, 2 a disabled tag and 0 hides it; other values keep whatever
		// state the previous bind left.
		switch (data.is_experience) {
			case 1:
				mPlusTag.setVisibility(View.VISIBLE);
				mPlusTag.setEnabled(true);
				break;
			case 2:
				mPlusTag.setVisibility(View.VISIBLE);
				mPlusTag.setEnabled(false);
				break;
			case 0:
				mPlusTag.setVisibility(View.GONE);
				break;
		}
		mNote.setText(data.note);
		String reward = "¥" + NumberFormatter.format2(data.reward);
		// The span over characters 0 to 1 covers only the leading currency sign, drawn at 11 sp
		// while the digits keep the TextView's own size.
		mReward.setText(new SpanUtils.SpannableBuilder(reward,0,1)
				.setAbsoluteSize(UiUtils.spToPx(11))
				.build());
		mOrderAmount.setText("下单次数：" + data.pre_order);
		this.setBottomView(isLastItem);
	}

	public void setBottomView(boolean isBottom) {
		int radius = isBottom ? UiUtils.dpToPx(10) : 0;
		// Corner pairs run clockwise from top-left, so only the two bottom corners get the 10 dp
		// radius, and only for the last item.
		float[] radiusArray = new float[] { 0, 0, 0, 0, radius, radius, radius, radius };
		background.setColor(0xffffffff);
		background.setCornerRadii(radiusArray);
		mContainer.setBackgroundDrawable(background);
	}
}
