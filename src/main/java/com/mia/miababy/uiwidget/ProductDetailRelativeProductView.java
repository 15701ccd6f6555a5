/*
 * A frame showing a product image loaded through ImageLoader and a state indicator that follows
 * the frame's selected state.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;

public class ProductDetailRelativeProductView extends FrameLayout {

	private SimpleDraweeView mImage;
	private View mState;

	public ProductDetailRelativeProductView(Context context) {
		super(context);
		View.inflate(context, R.layout.product_detail_relative_product_view, this);

		mImage = (SimpleDraweeView) findViewById(R.id.image);
		mState = this.findViewById(R.id.product_state);
	}

	public void setImageUrl(String url){
		ImageLoader.displayImage(url, mImage);
	}

	@Override
	public void setSelected(boolean selected) {
		// The selection is passed on to the state indicator so it changes together with the frame.
		super.setSelected(selected);
		mState.setSelected(selected);
	}

}
