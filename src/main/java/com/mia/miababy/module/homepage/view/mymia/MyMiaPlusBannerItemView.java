/*
 * Shows one Plus banner as a picture with a title whose numbers are highlighted, and opens the
 * banner's URL when the view is tapped. setData stores the MYBannerInfo that onClick later reads,
 * so taps before the first setData do nothing.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class MyMiaPlusBannerItemView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView picView;
	private TextView titleView;
	private MYBannerInfo bannerInfo;

	private int imageWidth = 750;
	private int imageHeight = 150;

	public MyMiaPlusBannerItemView(@NonNull Context context) {
		this(context, null);
	}

	public MyMiaPlusBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyMiaPlusBannerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(context, R.layout.my_mia_plus_banner_item, this);

		picView = (SimpleDraweeView) findViewById(R.id.my_plus_banner_pic);
		titleView = (TextView) findViewById(R.id.my_plus_banner_title);

		this.setOnClickListener(this);
	}

	/**
	 * Usable width is the full screen width minus this view's left and right padding.
	 */
	public int getPageWidth() {
		return UiUtils.getScreenWidth() - this.getPaddingLeft() - this.getPaddingRight();
	}

	@Override
	public void onClick(View v) {
		// Tracks the click with the banner type, then opens the URL.
		if (bannerInfo != null) {
			EventTracker.onEventPersonalPlusBannerClick(bannerInfo.type);
			ActivityLauncher.openUrl(getContext(), bannerInfo.url);
		}
	}

	public void setData(MYBannerInfo item) {
		// A null item is ignored and the previous banner stays bound.
		if (item != null) {
			this.bannerInfo = item;
			// With no pic the view keeps any image it already shows.
			if (bannerInfo.pic != null) {
				ImageHelper.display(bannerInfo.pic.getUrl(), this.picView);
			}
			titleView.setVisibility(TextUtils.isEmpty(bannerInfo.title) ? GONE : VISIBLE);
			// Runs of digits and dots are colored orange, so in a title like "省12.5元" only "12.5"
			// is colored.
			SpannableString title = new SpannableBuilder(bannerInfo.title, "(\\d|\\.)+").setColor(0xFFFF6200).build();
			titleView.setText(title);
		}
	}
}
