/*
 * Empty-state view for a return list: a centered text inside the empty layout, whose height can be
 * set and which can be shown or hidden.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ReturnListEmptyView extends FrameLayout {

	private TextView mEmptyTextView;
	
	public ReturnListEmptyView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.empty_layout, this);
		findViews();
	}
	
	private void findViews(){
		mEmptyTextView = (TextView) findViewById(R.id.empty_text);
		// The text starts by filling the parent's height, with its content centered.
		mEmptyTextView.getLayoutParams().height = LayoutParams.MATCH_PARENT;
		mEmptyTextView.setGravity(Gravity.CENTER);
		
	}
	
	public void setHeight(int height){
		// The new height takes effect through requestLayout. The empty-return message is assigned
		// only here, so call this before showEmpty to show that text.
		mEmptyTextView.getLayoutParams().height = height;
		mEmptyTextView.requestLayout();
		mEmptyTextView.setText(R.string.empty_return_text);
	}
	
	public void showEmpty(boolean show){
		mEmptyTextView.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
}
