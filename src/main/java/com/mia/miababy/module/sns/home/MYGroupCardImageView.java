/*
 * Image block of a group card that opens the image's redirect URL when tapped. bindImage stores
 * the redirect URL, sets the margins and aspect ratio, and loads the image. Only the inner image
 * view has the click listener.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.utils.ActivityLauncher;

public class MYGroupCardImageView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView coverImage;
	private String redirectUrl;

	private int horizontalMargin = UiUtils.dpToPx(20);
	private int verticalMargin = UiUtils.dpToPx(15);

	public MYGroupCardImageView(Context context) {
		this(context, null);
	}


	public MYGroupCardImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.inflate(getContext(), R.layout.miyagroup_card_image, this);

		this.setBackgroundResource(R.color.white);

		coverImage = (SimpleDraweeView) findViewById(R.id.coverImage);
		coverImage.setOnClickListener(this);
	}

	public final void bindImage(MYImage image, int position, boolean last) {
		if(null == image){
			return;
		}
		redirectUrl = image.redirect_url;
		LayoutParams layoutParams = (LayoutParams) coverImage.getLayoutParams();
		// The image at position 0 has no margins. Others get 20dp on each side and 15dp at the
		// top, and 15dp at the bottom unless last, which gets 0.
		if(position != 0){
			layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, last ? 0 : verticalMargin);
		}else{
			layoutParams.setMargins(0, 0, 0, 0);
		}
		// Height follows the image's own width-to-height ratio.
		coverImage.setAspectRatio(image.getAspectRatio());
		ImageHelper.display(image.getUrl(), coverImage);
	}

	@Override
	public void onClick(View v) {
		ActivityLauncher.openUrl(getContext(), redirectUrl);
	}

}
