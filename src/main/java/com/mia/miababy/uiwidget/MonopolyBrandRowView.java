/*
 * Holds two brand cells side by side. A tap on a cell that has a brand posts that brand's id as
 * the named event to the subscriber given by subscribeEvent.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.util.EventBus;

/**
 *限时抢购~品牌推荐-~推荐品牌视图
 *
 */
public class MonopolyBrandRowView extends LinearLayout implements OnClickListener {
	
	/**
	 * Event name passed with each post to the subscriber.
	 */
	private static final String EVENT_BRAND_CHANGED = "onEventBrandChanged";

	/**
	 * Null until subscribeEvent is called; it is used as the target of each posted event.
	 */
	private Object mSubscriber;
	
	private MonopolyBrandCellView mBrand0;
	
	private MonopolyBrandCellView mBrand1;

	public MonopolyBrandRowView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		
		inflate(context, R.layout.monopoly_brand_row_view, this);
		
		mBrand0 = (MonopolyBrandCellView)findViewById(R.id.brand_0);
		mBrand1 = (MonopolyBrandCellView)findViewById(R.id.brand_1);
		
		mBrand0.setOnClickListener(this);
		mBrand1.setOnClickListener(this);
		
		setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onClick(View v) {
		// The cast holds because only the two brand cells have this view as their listener.
		MYBrand brand = ((MonopolyBrandCellView)v).getData();
		// A cell with no brand posts nothing.
		if (brand != null) {
			EventBus.post(mSubscriber, EVENT_BRAND_CHANGED, brand.id);
		}
	}
	
	public void setData(MYBrand brand0, MYBrand brand1) {
		mBrand0.setData(brand0);
		mBrand1.setData(brand1);
	}
	
	public void subscribeEvent(Object subscriber) {
		mSubscriber = subscriber;
	}

}
