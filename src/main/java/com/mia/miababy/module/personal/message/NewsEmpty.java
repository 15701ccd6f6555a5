/*
 * Empty-state panel for the message lists: setEmptyData chooses the special or the group texts for
 * the title, the subtitle and the action button, and wires the button.
 */
package com.mia.miababy.module.personal.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.HomeTab;
import com.mia.miababy.utils.ActivityLauncher;

public class NewsEmpty extends LinearLayout {
	
	private TextView titleView;
	private TextView subtitleView;
	private TextView actionView;

	public NewsEmpty(Context context) {
		this(context, null);
	}

	public NewsEmpty(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.news_empty_view, this);
		this.titleView = (TextView) this.findViewById(R.id.news_empty_title);
		this.subtitleView = (TextView) this.findViewById(R.id.news_empty_subtitle);
		this.actionView = (TextView) this.findViewById(R.id.news_empty_action_button);
	}

	/**
	 * true selects the special strings, which SpecialNewsListFragment passes, and false selects
	 * the group strings, which GroupNewsListFragment passes. The action listener is replaced on
	 * every call.
	 */
	public void setEmptyData(final boolean isSystem) {
		if(isSystem) {
			this.titleView.setText(R.string.news_special_empty);
			this.subtitleView.setText(R.string.news_special_empty_subtitle);
			this.actionView.setText(R.string.news_special_empty_action_button);
		}else {
			this.titleView.setText(R.string.news_group_empty);
			this.subtitleView.setText(R.string.news_group_empty_subtitle);
			this.actionView.setText(R.string.news_group_empty_action_button);
		}
		
		// Both go to the home tab: this version's bottom bar has no group tab.
		this.actionView.setOnClickListener(v -> ActivityLauncher.openHomeTab(getContext(), HomeTab.Home));
	}
}
