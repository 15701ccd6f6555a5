/*
 * Section header of the city list: a single text view whose text is replaced by each setData call.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class CityListItemSectionView extends FrameLayout {
	private TextView mText;

	public CityListItemSectionView(Context context) {
		super(context);
		
		inflate(context, R.layout.city_list_item_section_view, this);
		
		mText = (TextView) findViewById(R.id.text);
	}

	public void setData(String text) {
		mText.setText(text);
		
	}

}
