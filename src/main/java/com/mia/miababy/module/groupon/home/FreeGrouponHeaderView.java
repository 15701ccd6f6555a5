/*
 * Header for the free groupon page that shows a banner image, a notice line for some plus members
 * and a sale line whose digits are coloured red. The constructor inflates the layout, binds the
 * three view fields through ButterKnife and installs a FreeGrouponHeaderClickListener that
 * receives this view. setData then fills the views and keeps the banner link in bannerUrl.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.GrouponInviteNewDTO;

public class FreeGrouponHeaderView extends FrameLayout {

	SimpleDraweeView mHeaderBgImageView;
	TextView mPlusNoticeView;
	TextView mSaleStrView;

	/**
	 * Link from the last data that carried a banner picture; data without a banner picture leaves
	 * the earlier link in place.
	 */
	String bannerUrl;

	public FreeGrouponHeaderView(Context context) {
		this(context, null);
	}

	public FreeGrouponHeaderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public FreeGrouponHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.groupon_free_groupon_header_view, this);
		// Binding has to follow inflate, because the bound ids only exist once the layout is
		// attached under this view.
		ButterKnife.bind(this);
		setOnClickListener(new FreeGrouponHeaderClickListener(this));
	}

	public void setData(GrouponInviteNewDTO.GrouponInviteNewInfo data) {
		// Null data leaves every view showing what it showed before.
		if (data == null) {
			return;
		}

		if (data.banner_url != null && data.banner_url.pic != null) {
			mHeaderBgImageView.setAspectRatio(data.banner_url.pic.getAspectRatio());
			ImageHelper.display(data.banner_url.pic.getUrl(), mHeaderBgImageView);
			this.bannerUrl = data.banner_url.url;
		}

		// True only for a plus member whose plus info does not report a plus fan; the notice also
		// needs a non-empty notice_str to be shown.
		boolean isMiafan = UserSession.isPlusMember() && !UserSession.getCurrentUser().user_plus_info.isPlusFan();
		mPlusNoticeView.setVisibility(isMiafan && !TextUtils.isEmpty(data.notice_str) ? VISIBLE : GONE);
		mPlusNoticeView.setText(data.notice_str);

		mSaleStrView.setVisibility(!TextUtils.isEmpty(data.sale_str) ? VISIBLE : GONE);
		// digits in the sale text are shown in red
		SpannableString spannableString = new SpanUtils.SpannableBuilder(data.sale_str, "\\d+", (byte) 0).setColor(0xFFFF0000).build();
		mSaleStrView.setText(spannableString);
	}
}
