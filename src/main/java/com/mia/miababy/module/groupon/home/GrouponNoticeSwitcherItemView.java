/*
 * One notice row with an avatar image and text. setData fills it and stores the notice's son_id as
 * the tag, and a tap opens the groupon detail for that id.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponNoticeInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class GrouponNoticeSwitcherItemView extends LinearLayout implements View.OnClickListener {

	private SimpleDraweeView userHeader;
	private TextView noticeText;

	public GrouponNoticeSwitcherItemView(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		setBackgroundColor(0xFFf6f6f6);
		setPadding(0, UiUtils.dpToPx(6.0F), 0, UiUtils.dpToPx(6.0F));
		inflate(getContext(), R.layout.groupon_notice_switcher_item, this);
		userHeader = (SimpleDraweeView) findViewById(R.id.user_header);
		noticeText = (TextView) findViewById(R.id.notice_text);
		// The whole row is the click target.
		setOnClickListener(this);
	}

	public void setData(GrouponNoticeInfo info) {
		ImageHelper.display(info.icon, userHeader);
		noticeText.setText(info.notice);
		setTag(info.son_id);
	}

	@Override
	public void onClick(View v) {
		String sonId = (String) getTag();
		// Rows whose notice has a null or empty son_id ignore taps.
		if (!TextUtils.isEmpty(sonId)) {
			ActivityLauncher.openGrouponDetail(getContext(), sonId, false);
		}
	}
}
