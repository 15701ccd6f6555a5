/*
 * A tappable rule banner. bind hides the whole view when the data or its picture is null.
 * Otherwise it loads the picture at its own aspect ratio and stores the link on the clickable
 * area, which onClick opens.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class GrouponRuleView extends FrameLayout implements View.OnClickListener {
	private SimpleDraweeView ruleImage;
	private View ruleView;

	public GrouponRuleView(Context context) {
		super(context);
		inflate(this.getContext(), R.layout.groupon_rule_view, this);
		this.ruleImage = (SimpleDraweeView) this.findViewById(R.id.rule_image);
		this.ruleView = this.findViewById(R.id.rule);
		this.ruleView.setOnClickListener(this);
	}

	public final void bind(MYBannerInfo data) {
		if(null == data || null == data.pic){
			this.setVisibility(GONE);
			return;
		}

		this.ruleImage.setAspectRatio(data.pic.getAspectRatio());
		ImageHelper.display(data.pic.getUrl(), this.ruleImage);
		// onClick reads this tag. A later bind with null data only hides the view and leaves the
		// earlier tag in place.
		this.ruleView.setTag(data.url);
		this.setVisibility(VISIBLE);
	}

	@Override
	public void onClick(View v) {
		if (v == this.ruleView) {
			String url = (String) this.ruleView.getTag();
			ActivityLauncher.openUrl(this.getContext(), url);
		}
	}
}
