/*
 * A dismissible image banner. bind sizes the image to half of the model's width and height in dp,
 * loads it, and stores the redirect link as this view's tag. Tapping the image opens that link.
 * Tapping close saves today's date through GrouponCache and hides the whole banner.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.cache.GrouponCache;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GrouponRedBagView extends FrameLayout implements View.OnClickListener{
	private SimpleDraweeView image;

	public GrouponRedBagView(Context context) {
		super(context);
		initView();
	}

	public GrouponRedBagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public GrouponRedBagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		inflate(this.getContext(), R.layout.groupon_home_red_bag, this);
		this.image = (SimpleDraweeView) this.findViewById(R.id.image);
		this.image.setOnClickListener(this);
		this.findViewById(R.id.close).setOnClickListener(this);

	}

	public final void bind(MYImage data) {
		// Integer division runs before the dp conversion, so an odd width drops its remainder: 375
		// becomes 187 dp.
		int newWidth = UiUtils.dpToPx(data.getWidth()/2);
		int newHeight = UiUtils.dpToPx(data.getHeight()/2);
		UiUtils.setLayoutSize(this.image, newWidth, newHeight);
		image.setAspectRatio(data.getAspectRatio());
		ImageHelper.display(data.url, this.image);
		// The link goes on this view, not on the image, and onClick reads it back from this.
		this.setTag(data.redirect_url);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.close:
				// The date uses the device's default time zone, so "today" is the local calendar
				// day, for example 2024-01-31.
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
				String dateStr = format.format(new Date());
				GrouponCache.saveGrouponRedBag(dateStr);
				this.setVisibility(GONE);
				break;
			case R.id.image:
				ActivityLauncher.openUrl(this.getContext(), (String) this.getTag());
				break;
		}
	}
}
