/*
 * Shows a brand-activities heading in a horizontally centred row. The layout is inflated once in
 * the constructor. setData puts the title into a resource format string and colours its leading
 * characters with the app colour.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;

public class BrandActivitiesTitle extends LinearLayout {
	public BrandActivitiesTitle(Context context) {
		super(context);
		inflate(getContext(), R.layout.brand_activities_title, this);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		titleView = (TextView) findViewById(R.id.brandActivitiesTitle);
	}

	private TextView titleView;

	public void setData(String title) {
		// A null or empty title leaves whatever text the view already shows.
		if (!TextUtils.isEmpty(title)) {
			// The span covers the first title.length() characters of the formatted string, e.g.
			// characters 0 to 3 for a 4-character title, so it lines up with the title only when
			// the format puts it first.
			SpannableString brandActivitiesTitle = new SpanUtils.SpannableBuilder(ResourceStrings.getString(R.string.brand_activities_title, title), 0, title.length())
					.setColorRes(R.color.app_color).build();
			titleView.setText(brandActivitiesTitle);
		}
	}
}
