/*
 * Header row that shows one city and reports a tap to a CitySwitchListener. It moves between three
 * states: locating, which is disabled; location result, which is enabled only when a city was
 * found; and bound city, with the tip hidden and an optional divider. The current city field is
 * what a click reports.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYCity;

public class CityListItemCityView extends RelativeLayout implements View.OnClickListener {
    private TextView cityNameView;
    private TextView tipView;
    private View lineView;
    private MYCity city;
    private CitySwitchListener switchListener;

    public interface CitySwitchListener {
        void onCitySelected(MYCity city);
    }

    public CityListItemCityView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.item_white_selector);
        inflate(context, R.layout.city_list_item_city, this);
        cityNameView = (TextView) findViewById(R.id.city_list_city);
        tipView = (TextView) findViewById(R.id.city_list_tip);
        lineView = findViewById(R.id.city_list_line);
        setOnClickListener(this);
    }

    public void setOnCitySwitchListener(CitySwitchListener listener) {
        this.switchListener = listener;
    }

    public final void bindCity(MYCity city, boolean showLine) {
        cityNameView.setText(city.name);
        tipView.setVisibility(View.GONE);
        lineView.setVisibility(showLine ? View.VISIBLE : View.GONE);
        this.city = city;
    }

    /**
     * The city name and the city field are left as they were; only the tip, the line and the
     * enabled state change.
     */
    public final void showLocating() {
        tipView.setText(R.string.virtualservice_home_city_list_locating);
        lineView.setVisibility(View.GONE);
        setEnabled(false);
    }

    public void setLocationData(MYCity city) {
        cityNameView.setText(city != null ? city.name : null);
        tipView.setText(city != null ? R.string.virtualservice_home_city_list_current_location : R.string.virtualservice_home_city_list_location_failure);
        // A found city gets 10 dp of left padding on the tip, while a failure message gets none.
        tipView.setPadding(city != null ? UiUtils.dpToPx(10.0F) : 0, 0, 0, 0);
        lineView.setVisibility(View.GONE);
        setEnabled(city != null);
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        // Nothing is reported when no city is held or no listener is set.
        if (city != null && switchListener != null) {
            switchListener.onCitySelected(city);
        }
    }
}
