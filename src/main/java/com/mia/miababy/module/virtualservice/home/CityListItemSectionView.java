/*
 * Section header row for the city list. It inflates its layout into itself and shows the given
 * section text in a single title view.
 */
package com.mia.miababy.module.virtualservice.home;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class CityListItemSectionView extends FrameLayout {
    private TextView sectionTitleView;

    public CityListItemSectionView(Context context) {
        super(context);
        inflate(context, R.layout.city_list_item_section, this);
        sectionTitleView = (TextView) findViewById(R.id.city_list_section);
    }

    public void setData(String section) {
        sectionTitleView.setText(section);
    }
}
