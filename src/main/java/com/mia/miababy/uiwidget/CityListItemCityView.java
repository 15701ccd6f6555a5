/*
 * A row in the city picker, used either for the located city or for a normal list entry. Tapping
 * it passes its stored city to an OnCitySwitchListener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCity;

public class CityListItemCityView extends RelativeLayout implements View.OnClickListener {

    private TextView mCity;
    private TextView mTip;
    private View mLine;
    private MYCity mCityModel;
    private OnCitySwitchListener mListener;

    public CityListItemCityView(Context context) {
        super(context);

        this.setBackgroundResource(R.drawable.bg_default_white);
        inflate(context, R.layout.city_list_item_city_view, this);
        mCity = (TextView) findViewById(R.id.city_name);
        mTip = (TextView) findViewById(R.id.item_tip);
        mLine = findViewById(R.id.city_item_line);
        this.setOnClickListener(this);
    }

    public void setLocationData(MYCity city) {

        mCity.setText(city != null ? city.name : null);
        mTip.setText(city != null ? R.string.relocation : R.string.location_fail_tip);
        mTip.setPadding(city != null ? UiUtils.dpToPx(10.0F) : 0, 0, 0, 0);
        mLine.setVisibility(View.GONE);
        this.setEnabled(city != null);
        mCityModel = city;
    }

    public void showLocatingText() {
        mTip.setText(R.string.location_ingo);
        mLine.setVisibility(View.GONE);
        // The row is disabled while locating, so taps do not reach onClick during that time.
        this.setEnabled(false);
    }

    public void setData(MYCity city, boolean isLast) {
        mCity.setText(city.name);
        mTip.setVisibility(View.GONE);
        // Only the last row of a list shows its divider line.
        mLine.setVisibility(isLast ? View.VISIBLE : View.GONE);
        mCityModel = city;
    }

    public void setOnCitySwitchListener(OnCitySwitchListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Taps do nothing until both a city model and a listener have been set.
        if (mCityModel != null && mListener != null)
            mListener.onCitySwitch(mCityModel);
    }

    public interface OnCitySwitchListener {
        public void onCitySwitch(MYCity city);
    }
}
