/*
 * Renders one invited-member row. After inflation, ButterKnife fills the view fields, and
 * onMemberChanged copies the avatar, nickname, PLUS tag state and note from a PlusMemberItem into
 * them, then shapes the row background.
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
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusMemberItem;

public class MyUserInviteItemView extends LinearLayout implements OnMemberChangeListener{

	SimpleDraweeView mHeader;
	TextView mName;
	TextView mPlusTag;
	LinearLayout mNameContainer;
	TextView mNote;
	View mContainer;

	private GradientDrawable background;

	public MyUserInviteItemView(Context context) {
		super(context);
		inflate(getContext(), R.layout.plus_my_user_invite_item, this);
		// Must follow inflate: the binding looks each field up among the inflated children and
		// fails if one is absent.
		ButterKnife.bind(this);
		background = new GradientDrawable();
	}

	@Override
	public final void onMemberChanged(PlusMemberItem data, boolean isLastItem) {
		ImageHelper.display(data.member_icon, mHeader);
		mName.setText(data.nick_name);
		// is_experience 1 shows the tag enabled, 2 shows it disabled and 0 hides it; any other
		// value leaves the tag as the previous bind set it.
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
		this.setBottomView(isLastItem);
	}

	public void setBottomView(boolean isBottom) {
		int radius = isBottom ? UiUtils.dpToPx(10) : 0;
		// setCornerRadii reads x/y pairs clockwise from top-left, so the last four values round
		// only the bottom corners: 10 dp on the last item, square otherwise.
		float[] radiusArray = new float[] { 0, 0, 0, 0, radius, radius, radius, radius };
		background.setColor(0xffffffff);
		background.setCornerRadii(radiusArray);
		mContainer.setBackgroundDrawable(background);
	}
}
