package com.mia.miababy.module.parenting.caneat.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodMaterial;

/**
 * Builds the list's top header from its layout: an image, a name and an alias line. setData fills
 * it from a FoodMaterial. getContentView returns the image, whose height the activity uses as the
 * distance over which the title bar fades in.
 */
public class FoodDetailHeaderView extends LinearLayout {
	private Context context;
	private TextView nameView;
	private TextView descView;
	private SimpleDraweeView topImageView;
	public FoodDetailHeaderView(Context context) {
		this(context, null);
	}

	public FoodDetailHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		inflate(this.context, R.layout.food_detail_header_view, this);

		topImageView = (SimpleDraweeView) findViewById(R.id.top_image_view);

		nameView = (TextView) findViewById(R.id.food_name);
		descView = (TextView) findViewById(R.id.food_desc);
	}

	public void setData(FoodMaterial data) {
		// The image is loaded only when picture info exists; otherwise the view keeps whatever it
		// showed before.
		if (data.pic_info != null) {
			ImageHelper.display(data.pic_info.url, topImageView);
		}
		nameView.setText(data.name);
		descView.setText(data.alias_text);
		// The alias line is hidden when the alias text is null or empty, so no blank line is left.
		descView.setVisibility(TextUtils.isEmpty(data.alias_text) ? View.GONE : View.VISIBLE);
	}

	public View getContentView() {
		// The activity measures this image's height to scale its title-bar fade.
		return topImageView;
	}

}
