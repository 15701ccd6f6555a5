/*
 * One tab of the top category strip that draws its category in a selected or unselected style.
 * When tapped while unselected, it logs analytics and passes the change to a subscriber object.
 * Call setData to bind a category and subscribeEvent to register the receiver before taps are
 * handled.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.EventHelper;

import java.util.HashMap;

/**
 * 顶部的分类指示器<br/>
 */
public  class CategoryTopView extends FrameLayout implements OnClickListener{
	
	private MYCategory mCategory;
	private TextView mName;
	private Object mSubscriber;
	private static final String EVENT_CATEGORY_CHANGED = "onEventCategoryChanged";
	
	public CategoryTopView(Context context) {
		super(context);
		inflate(context, R.layout.category_top_view, this);
		mName = (TextView) findViewById(R.id.CategoryTop_textview);
		this.setOnClickListener(this);
	}
	
	private void refreshView() {
		if (mCategory != null) {
			// Selected tabs get red bold text and the item background; the others get
			// content-coloured text and the layout background.
			mName.setTextColor(getResources().getColor(mCategory.isSelected() ? R.color.mia_red : R.color.font_content));
			mName.getPaint().setFakeBoldText(mCategory.isSelected());
			mName.setText(mCategory.getShortName());
			this.setBackgroundResource(mCategory.isSelected()?R.drawable.category_top_item_background: R.color.layout_background) ;
		}
	}

	@Override
	public void onClick(View v) {
		// A tap on the tab that is already selected does nothing. mCategory must be set before any
		// tap, since it is read without a check.
		if (!mCategory.isSelected()) {

            AnalyticsUtil.onEventTopCategoryClick(mCategory.id);

            HashMap<String, String> properties = new HashMap<String, String>();
            properties.put("分类名称", mCategory.getShortName());
            AnalyticsHelper.onEvent(AnalyticsHelper.EVENT_TOP_CATEGORY_CLICK, properties);

			EventHelper.invoke(mSubscriber, EVENT_CATEGORY_CHANGED,mCategory,false,v.getTag());
		}
	}

	public void setData(MYCategory category) {
		this.mCategory = category;
		refreshView();
	}

	public void subscribeEvent(Object obj) {
		this.mSubscriber = obj;
	}
}
