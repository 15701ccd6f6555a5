/*
 * Renders one entry of a refund progress timeline, showing the step's content and its creation
 * time. setData stores the entry, then fills and styles it according to its position in the list.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RefundProgressInfo;

public class RefundFollowUpItemView extends FrameLayout {

	private TextView mProgressContent;
	private TextView mProgressTime;
	private View mPointIcon;
	private RefundProgressInfo mInfo;
	
	public RefundFollowUpItemView(Context context) {
		super(context);
		init(context);
	}
	
	private void findViews(){
		mProgressContent = (TextView) findViewById(R.id.progress_content);
		mProgressTime = (TextView) findViewById(R.id.progress_time);
		mPointIcon = findViewById(R.id.point_icon);
	}
	
	private void init(Context context){
		LayoutInflater.from(context).inflate(R.layout.item_refund_follow_up, this);
		findViews();
	}
	
	private void refreshView(int position){
		mProgressContent.setText(mInfo.content);
		mProgressTime.setText(mInfo.create_time);
		// Only position 0, the first entry, gets the highlighted point icon and black_77 text.
		// This method leaves other positions untouched, so they keep the layout's styling.
		if(position == 0){
			mPointIcon.setBackgroundResource(R.drawable.refund_follow_up_point_icon);
			mProgressContent.setTextColor(UiUtils.getColor(R.color.black_77));
			mProgressTime.setTextColor(UiUtils.getColor(R.color.black_77));
		}
	}
	
	public void setData(RefundProgressInfo info, int position){
		mInfo = info;
		refreshView(position);
	}
}
