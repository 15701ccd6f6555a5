/*
 * Displays a city bar inflated from a layout, with a tappable city name, a slogan and a mask
 * overlay. Each public method toggles or sets one part, or shows or hides the whole bar.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ServiceHomeCityView extends FrameLayout {

    private TextView mCity;
    private View mSlogan;
    private View mMask;

    public ServiceHomeCityView(Context context) {
        this(context, null);
    }

    public ServiceHomeCityView(Context context,AttributeSet attrs) {
        super(context, attrs);

        // Inflating with this as root attaches the layout as this frame's children, and
        // setToTransparent later reads the first of them.
        inflate(context, R.layout.service_home_city, this);
        mCity = (TextView) findViewById(R.id.service_home_city);
        mSlogan = findViewById(R.id.service_home_city_slogan);
        mMask = findViewById(R.id.service_home_city_mask);
    }

    public void setCityClickListener(View.OnClickListener listener) {
        mCity.setOnClickListener(listener);
    }

    public void setCityText(String text) {
        mCity.setText(text);
    }

    public void hideSlogan(boolean hidden) {
        mSlogan.setVisibility(hidden ? GONE : View.VISIBLE);
    }

    /**
     * The first child must have a background drawable. An alpha of 229 out of 255 leaves it about
     * 90% opaque.
     */
    public void setToTransparent() {
        View view = getChildAt(0);
        Drawable bg = view.getBackground();
        bg.setAlpha(229);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void gone() {
        setVisibility(View.GONE);
    }

    public void showMask(boolean show) {
        mMask.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
