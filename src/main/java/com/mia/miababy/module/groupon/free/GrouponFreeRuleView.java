/*
 * A rule banner image for the coupon list. setData shows it only when the banner has a picture: it
 * applies the picture's aspect ratio, loads the image, and stores the link URL as the rule view's
 * tag. Otherwise the whole view is hidden. Tapping the rule view opens the stored URL.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 免单券活动规则
 */
public class GrouponFreeRuleView extends FrameLayout implements View.OnClickListener {

	private View ruleView;
	private SimpleDraweeView ruleImage;

	public GrouponFreeRuleView(Context context) {
		super(context);
		this.inflate(this.getContext(), R.layout.groupon_free_coupon_rule, this);
		this.ruleView = this.findViewById(R.id.rule);
		this.ruleView.setOnClickListener(this);
		this.ruleImage = (SimpleDraweeView) this.findViewById(R.id.rule_image);
	}


	public final void setData(MYBannerInfo bannerInfo) {
		if (bannerInfo != null && bannerInfo.pic != null) {
			this.setVisibility(View.VISIBLE);

			// The aspect ratio is set before loading, so the image's height follows the picture's
			// shape.
			this.ruleImage.setAspectRatio(bannerInfo.pic.getAspectRatio());
			ImageHelper.display(bannerInfo.pic.getUrl(), ruleImage);
			this.ruleView.setTag(bannerInfo.url);
		} else {
			this.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		// Only ruleView has this listener registered, but the check keeps taps from other views
		// from opening the URL.
		if (view == ruleView) {
			final String url = (String) ruleView.getTag();
			ActivityLauncher.openUrl(this.getContext(), url);
		}
	}
}
