/*
 * Frame that shows the empty balance-detail message and forwards taps on its text to an optional
 * listener.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class UserBalanceDetailEmptyView extends FrameLayout implements View.OnClickListener {
	private UserBalanceDatailEmptyTextClickListener mlistener;
	private TextView mEmptyTextView;

	public interface  UserBalanceDatailEmptyTextClickListener{
		public void onTextClick();
	}
	
	public UserBalanceDetailEmptyView(Context context) {
		super(context);
		inflate(context, R.layout.user_balance_list_view_empty, this);
		mEmptyTextView = (TextView)findViewById(R.id.user_balance_list_details_empty_text);
		mEmptyTextView.setOnClickListener(this);
		
	}

	public void setEmptyTextClickListener(UserBalanceDatailEmptyTextClickListener listener){
		this.mlistener = listener;
	}
	
	
	@Override
	public void onClick(View v) {
		// A tap does nothing if no listener has been set.
		if(mlistener != null){
			mlistener.onTextClick();
		}
	}
	
	 public void show(boolean show){
	    	int visibility = show ? View.VISIBLE : View.GONE;
	    	// Only the first child is hidden or shown, so this frame itself stays in the layout.
	    	this.getChildAt(0).setVisibility(visibility);
	    }
}
