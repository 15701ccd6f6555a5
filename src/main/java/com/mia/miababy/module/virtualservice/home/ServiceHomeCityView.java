/*
 * Frame view showing the current city name, a slogan and a mask, all inflated from one layout. The
 * fragment uses one copy as a list header and another floating over the list. Callers set the
 * text, attach a click listener to the city text, and toggle the slogan and the mask.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ServiceHomeCityView extends FrameLayout {

	private TextView cityText;
	private View maskView;
	private View sloganView;

	public ServiceHomeCityView(Context context) {
		// Both constructors share one setup, so the view works whether built in code or from a
		// layout.
		this(context, null);
	}

	public ServiceHomeCityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The layout must be inflated into this view before the child lookups below, or they would
		// find nothing.
		inflate(context, R.layout.service_home_city, this);
		cityText = (TextView) this.findViewById(R.id.service_city);
		this.sloganView = this.findViewById(R.id.service_slogan);
		maskView = this.findViewById(R.id.service_city_mask);
	}

	public void setCityClickListener(OnClickListener listener) {
		// Only the city text reacts to taps, not the whole view.
		cityText.setOnClickListener(listener);
	}

	public void setCityText(String cityString) {
		cityText.setText(cityString);
	}

	public final void setSloganHidden(boolean hidden) {
		this.sloganView.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	public final void setMaskVisible(boolean visible) {
		this.maskView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
