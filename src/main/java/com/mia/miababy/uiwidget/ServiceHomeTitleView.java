/*
 * Header for a service home section that shows one of two icons, chosen by the type passed to the
 * constructor.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;

public class ServiceHomeTitleView extends FrameLayout {
	
	public static final int SERVICE_TITLE_SUBJECT = 0;
	public static final int SERVICE_TITLE_PRODUCT = 1;

	private ImageView mTitleImage;
	
	public ServiceHomeTitleView(Context context, int type) {
		super(context);
		inflate(context, R.layout.item_mia_service_title, this);

		mTitleImage = (ImageView) findViewById(R.id.item_mia_service_title_image);
		// Any type other than SERVICE_TITLE_SUBJECT, not only SERVICE_TITLE_PRODUCT, gets the
		// product icon.
		mTitleImage.setImageResource(type == SERVICE_TITLE_SUBJECT ? R.drawable.icon_service_subject : R.drawable.icon_service_product);
		
	}

}
