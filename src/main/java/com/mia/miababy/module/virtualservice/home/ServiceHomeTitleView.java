/*
 * Section title view whose image is chosen by type: 0 shows the subject title, and any other value
 * shows the product title.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mia.miababy.R;

public class ServiceHomeTitleView extends FrameLayout {

	private ImageView titleImage;

	public ServiceHomeTitleView(Context context, int type) {
		super(context);
		inflate(context, R.layout.service_home_title, this);
		titleImage = (ImageView) this.findViewById(R.id.service_title);
		titleImage.setImageResource(type == 0 ? R.drawable.service_home_title_subject : R.drawable.service_home_title_product);
	}

}
