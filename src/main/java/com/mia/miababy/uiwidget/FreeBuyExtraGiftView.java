/*
 * Shows an optional extra-gift image. setData hides the whole view for a null gift; otherwise it
 * sizes the image to the gift's width and height and loads the gift's URL into it.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYFreeBuy.Image;

public class FreeBuyExtraGiftView extends LinearLayout {

	private RatioImageView mGiftImage;

	public FreeBuyExtraGiftView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		View.inflate(context, R.layout.shared_free_buy_extra_gift_view, this);

		findViews();
	}

	private void findViews() {
		mGiftImage = (RatioImageView) findViewById(R.id.free_buy_extra_gift_iamge);
	}

	public void setData(Image gift){
		// Visibility is set before the null check, so a later null call hides a gift that was
		// shown earlier.
		setVisibility(gift != null ? VISIBLE : GONE);

		if (gift != null) {
			mGiftImage.setRatio(gift.width, gift.height);
			ImageLoader.loadImage(gift.url, mGiftImage);
		}
	}
}
