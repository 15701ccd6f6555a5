/*
 * Vertical white container that inflates the headline layout and keeps its HeadlineSwitcherView.
 * Clicks anywhere on it go to HeadlineEntranceClickListener. setData hides the view for a null or
 * empty list and passes the list on, which also starts the switcher's loop. startSwitching and
 * stopSwitching let the owner pause and resume the rotation.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

/**
 * 
 * 通用头条显示view
 *
 */
public class HeadlineEntranceView extends LinearLayout {
	
	HeadlineSwitcherView switcher;
	

	public HeadlineEntranceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public HeadlineEntranceView(Context context) {
		super(context);
		initView();
	}
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		this.setBackgroundColor(Color.WHITE);
		inflate(getContext(), R.layout.common_headline_view, this);
		// The layout must contain a HeadlineSwitcherView with the id switcher, or this cast fails.
		switcher = (HeadlineSwitcherView) this.findViewById(R.id.switcher);
		this.setOnClickListener(new HeadlineEntranceClickListener(this));
	}
	
	public final void startSwitching() {
		switcher.startLoop();
	}
	
	public final void stopSwitching() {
		switcher.stopLoop();
	}
	
	public void setData(ArrayList<HeadlineInfo> list) {
		// The switcher ignores a null list, so null hides this view but keeps the old headlines.
		this.setVisibility((list == null || list.isEmpty()) ? GONE : VISIBLE);
		switcher.setData(list);
	}


}
