/*
 * A header row that inflates its layout into itself and opens the voluntary-return screen when its
 * label is tapped; initThisView sets the label's icons and text.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.util.ActivityNavigator;

public class VoluntarilyReturnHead extends FrameLayout implements OnClickListener {

	private TextView mLaberName;

	public VoluntarilyReturnHead(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.voluntarily_return_head, this);
		findViews();
	}

	private void findViews() {
		mLaberName = (TextView) findViewById(R.id.tvVoluntarily_return);
		mLaberName.setOnClickListener(this);
	}
	
	/**
	 * 用来装配view
	 * @param drawable  左边的图标
	 * @param drawableRight 右边的箭头
	 * @param text 文本
	 */
	public void initThisView(int drawable,int drawableRight,String text){
		// Takes drawable resource ids, where 0 leaves that side without an icon; the top and
		// bottom icons are always cleared.
		mLaberName.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, drawableRight, 0);
		mLaberName.setText(text);
	}

	@Override
	public void onClick(View v) {
		// Only the label is registered with this listener, so the view id is not checked.
		ActivityNavigator.openVoluntarilyReturn(getContext());
	}
}
