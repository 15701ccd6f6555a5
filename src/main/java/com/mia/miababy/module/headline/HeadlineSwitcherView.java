/*
 * ViewSwitcher that rotates headlines, sliding the new one in from the bottom and the old one out
 * at the top. makeView creates its two child views. A HeadlineSwitchHandler drives the loop
 * through message 0. startLoop removes any pending message before queuing one, so at most one loop
 * message is pending at a time.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import com.mia.miababy.R;
import com.mia.miababy.model.HeadlineInfo;

import java.util.ArrayList;

/**
 * 
 * 头条滚动展示View
 *
 */
public class HeadlineSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory {
	
	private Animation inAnimation;
	private Animation outAnimation;
	ArrayList<HeadlineInfo> headlines = new ArrayList<HeadlineInfo>();
	int currentIndex = 0;
	

	public HeadlineSwitcherView(Context context) {
		this(context, null);
	}
	
	public HeadlineSwitcherView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setFactory(this);
		inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.m_common_slide_in_bottom);
		outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.m_common_slide_out_top);
	}
	
	/**
	 * Field initializers run before the constructor body, so the handler exists before any method
	 * can use it.
	 */
	Handler handler = new HeadlineSwitchHandler(this);
	
	public final void startLoop() {
		stopLoop();
		if(!headlines.isEmpty()){
			// A zero delay makes the first switch happen on the handler's next turn, without
			// waiting an interval.
			handler.sendEmptyMessageDelayed(0, 0);
		}
	}
	
	public final void stopLoop() {
		handler.removeMessages(0);
	}
	
	/**
	 * Installs the loaded animations only when they are not already set, so later calls change
	 * nothing.
	 */
	public final void updateAnimations(){
		if(getInAnimation() != inAnimation){
			setInAnimation(inAnimation);
		}
		if(getOutAnimation() != outAnimation){
			setOutAnimation(outAnimation);
		}
	}

	public ArrayList<String> getCurrentHeadlineIds() {
		ArrayList<String> currentHeadlineIds = new ArrayList<String>();
		// The headline before currentIndex is taken as the visible one, except at 0. Example: 3
		// headlines and currentIndex 4 give index 3, and 3 % 3 selects item 0.
		int index = currentIndex == 0 ? currentIndex : (currentIndex-1);
		currentHeadlineIds.add(headlines.get(index % headlines.size()).getId());
		return currentHeadlineIds;
	}
	
	@Override
	public View makeView() {
		return new HeadlineItemView(getContext());
	}

	/**
	 * A null list leaves the data and the loop as they were; a new list resets the index to 0 and
	 * restarts the loop.
	 */
	public void setData(ArrayList<HeadlineInfo> list) {
		if(list != null){
			headlines.clear();
			currentIndex = 0;
			headlines.addAll(list);
			startLoop();
		}
	}
}
