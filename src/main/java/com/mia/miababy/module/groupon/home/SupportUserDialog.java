/*
 * Dialog showing a group-buy's countdown, how many supporters are still missing, and supporter
 * avatars. Everything is built in the constructor from one SupportGrouponInfo. The window is
 * centered, 310×350 dp, and closes on an outside touch or on the confirm button. Avatar views in
 * the flow layout are reused when present and created otherwise. Each created avatar opens that
 * supporter's user space when tapped.
 */
package com.mia.miababy.module.groupon.home;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.SupportGrouponInfo;
import com.mia.miababy.module.groupon.detail.GrouponCountDownView;

public final class SupportUserDialog extends Dialog {

	public SupportUserDialog(Context context, SupportGrouponInfo supportInfo) {
		super(context, R.style.ShareDialog);

		this.getWindow().setGravity(Gravity.CENTER);
		this.setContentView(R.layout.groupon_support_user_dialog);
		this.setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = UiUtils.dpToPx(310);
		params.height = UiUtils.dpToPx(350);

		GrouponCountDownView countDownView = (GrouponCountDownView) this.findViewById(R.id.count_down);
		// The countdown runs from the info's startTime together with its remaining seconds.
		countDownView.start(supportInfo.startTime, supportInfo.remaining_second);

		TextView lack = (TextView) this.findViewById(R.id.lack);
		// The missing count is min_count minus joined_count: 5 and 2 show 3.
		lack.setText(ResourceStrings.getString(R.string.groupon_my_support_lack_text, String.valueOf(supportInfo.min_count - supportInfo.joined_count)));

		this.findViewById(R.id.confirm).setOnClickListener(new SupportUserDialogCloseListener(this));
		FlowLayout userLayout = (FlowLayout) this.findViewById(R.id.support_user);
		View viewContent = this.findViewById(R.id.content);
		View empty = this.findViewById(R.id.empty);
		// A null icon list counts as zero supporters.
		int supportUserCount = supportInfo.supported_user_icon != null ? supportInfo.supported_user_icon.size() : 0;
		// The content area is shown only with two or more icons; with 0 or 1, the empty view is
		// shown instead.
		if (supportUserCount > 1) {
			viewContent.setVisibility(View.VISIBLE);
			empty.setVisibility(View.GONE);
		} else {
			viewContent.setVisibility(View.GONE);
			empty.setVisibility(View.VISIBLE);
		}
		// The loop starts at index 1, so the first icon is never drawn: 4 icons fill positions 1
		// to 3.
		for (int i = 1; i < supportUserCount; i++) {
			SimpleDraweeView avatarView = (SimpleDraweeView) userLayout.getChildAt(i);
			// A child is made only when the layout has none at this index: a circular 30 dp avatar
			// with a 0.5 dp grey border and a default-header placeholder.
			if (avatarView == null) {
				avatarView = new SimpleDraweeView(this.getContext());
				avatarView.getHierarchy().setPlaceholderImage(R.drawable.default_header);
				RoundingParams roundingParams = new RoundingParams();
				roundingParams.setBorder(0xffd7d7d7, UiUtils.dpToPx(0.5f));
				roundingParams.setRoundAsCircle(true);
				avatarView.getHierarchy().setRoundingParams(roundingParams);
				avatarView.setLayoutParams(new FlowLayout.LayoutParams(UiUtils.dpToPx(30), UiUtils.dpToPx(30)));
				avatarView.setOnClickListener(new SupportUserAvatarClickListener(this, avatarView));
				userLayout.addView(avatarView);
				userLayout.requestLayout();
			}
			avatarView.setVisibility(View.VISIBLE);
			ImageHelper.display(supportInfo.supported_user_icon.get(i), avatarView);
		}

	}

}
