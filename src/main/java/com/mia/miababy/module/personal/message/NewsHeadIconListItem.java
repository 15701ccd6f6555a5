/*
 * List row that inflates its layout and keeps references to a time text, a header icon text, a
 * LinearLayout container and a mark icon. No method here fills these views. The row registers
 * itself as its own click listener, and its onClick takes no action.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class NewsHeadIconListItem extends LinearLayout implements View.OnClickListener {
	private TextView timeText;
	private TextView headerIconText;
	private LinearLayout headList;
	private ImageView markIcon;
	
	public NewsHeadIconListItem(Context context) {
		this(context, null);
	}

	public NewsHeadIconListItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The IDs looked up below must exist in news_head_icon_list_item, or findViewById returns null
	 * for them.
	 */
	public NewsHeadIconListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
        inflate(this.getContext(), R.layout.news_head_icon_list_item, this);
        
        timeText = (TextView) findViewById(R.id.time);
        headerIconText = (TextView) findViewById(R.id.headerIcon);
        headList = (LinearLayout) findViewById(R.id.headList);
        markIcon = (ImageView) findViewById(R.id.markIcon);
        this.setOnClickListener(this);
	}
	

	@Override
	public void onClick(View v) {

	}
}
