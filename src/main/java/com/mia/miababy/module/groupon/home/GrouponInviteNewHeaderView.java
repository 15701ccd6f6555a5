/*
 * Header with an optional clickable rule banner and a scrolling notice switcher, both filled from
 * one invite-new info object in setData. Tapping the banner opens the link stored in its tag.
 * startNotice and stopNotice pass straight through to the switcher.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.GrouponInviteNewDTO;
import com.mia.miababy.utils.ActivityLauncher;

public class GrouponInviteNewHeaderView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView ruleImage;
	private View ruleContainer;
	private View rule;
	private GrouponNoticeSwitcherView noticeSwitcher;

	public GrouponInviteNewHeaderView(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		inflate(getContext(), R.layout.groupon_invite_new_header_view, this);

		this.ruleImage = (SimpleDraweeView) this.findViewById(R.id.rule_image);
		this.ruleContainer = this.findViewById(R.id.ruleContainer);
		this.rule = this.findViewById(R.id.rule);
		this.rule.setOnClickListener(this);

		this.noticeSwitcher = (GrouponNoticeSwitcherView) this.findViewById(R.id.notice_switcher);
	}

	public void setData(GrouponInviteNewDTO.GrouponInviteNewInfo data) {
		// The banner section shows only when both the banner and its picture exist. The jump link
		// is kept in the rule view's tag for onClick.
		if (data.banner_url != null && data.banner_url.pic != null) {
			this.ruleContainer.setVisibility(View.VISIBLE);
			this.ruleImage.setAspectRatio(data.banner_url.pic.getAspectRatio());
			ImageHelper.display(data.banner_url.pic.getUrl(), this.ruleImage);
			this.rule.setTag(data.banner_url.url);
		} else {
			this.ruleContainer.setVisibility(View.GONE);
		}
		if (data.notice_list != null && !data.notice_list.isEmpty()) {
			this.noticeSwitcher.setVisibility(VISIBLE);
			// speed is in seconds and is converted to milliseconds, so 3 becomes 3000. Zero or
			// less makes the switcher fall back to 4000.
			this.noticeSwitcher.setNotices(data.notice_list, data.speed * 1000);
		} else {
			this.noticeSwitcher.setVisibility(GONE);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == this.rule) {
			String url = (String) v.getTag();
			ActivityLauncher.openUrl(getContext(), url);
		}
	}

	public final void startNotice() {
		noticeSwitcher.startScrolling();
	}

	public final void stopNotice() {
		noticeSwitcher.stopScrolling();
	}
}
