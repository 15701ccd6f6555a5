/*
 * Tab image that shows the select picture when selected and the unselect picture otherwise.
 * setData sizes the image view from the data, and each later setSelected call redisplays the
 * matching URL.
 */
package com.mia.miababy.module.secondkill.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.SecondKillBarListInfo;

public class SecondKillTabBarView extends RelativeLayout {

	private SimpleDraweeView imageView;
	/**
	 * Stays null until setData receives a non-null info, which keeps updateImage a no-op before
	 * that.
	 */
	private SecondKillBarListInfo.SecondKillBarInfo selectedInfo;

	public SecondKillTabBarView(Context context) {
		this(context, null);
	}

	public SecondKillTabBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SecondKillTabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inflate(getContext(), R.layout.second_kill_tab_item_view, this);
		imageView = (SimpleDraweeView) findViewById(R.id.skImage);
	}
	
	@Override
	public void setSelected(boolean selected) {
		// The superclass call must come first, so that isSelected() in updateImage sees the new
		// state.
		super.setSelected(selected);
		updateImage();
	}
	
	public void setData(SecondKillBarListInfo.SecondKillBarInfo info) {
		// A null info is ignored, keeping the previous image and size.
		if (info != null) {
			this.selectedInfo = info;
			// The selected image's size is halved and converted from dp, e.g. 120×60 gives a 60×30
			// dp view. The unselected image's size is used when info.select is null.
			MYImage sizeImage = info.select != null ? info.select : info.unselect;
			int imageWidth = UiUtils.dipToPx(sizeImage.getWidth() / 2);
			int imageHeight = UiUtils.dipToPx(sizeImage.getHeight() / 2);
			UiUtils.setLayoutSize(imageView, imageWidth, imageHeight);
			this.updateImage();
		}
	}

	private void updateImage() {
		if (selectedInfo == null) {
			return;
		}

		// Falls back to unselect whenever select is null, so unselect must be non-null.
		ImageHelper.display((isSelected() && selectedInfo.select != null ? selectedInfo.select : selectedInfo.unselect).getUrl(), imageView);
	}

}
