/*
 * A list-footer view with a button that shows or hides a tip container. setTip sets the tip text.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;

/**
 * 列表底部的活动规则说明
 */
public class GrouponFreeHowView extends RelativeLayout implements View.OnClickListener {

	private TextView howButton;
	private View tipContainer;
	private TextView tipView;

	public GrouponFreeHowView(Context context) {
		super(context);
		this.inflate(this.getContext(), R.layout.groupon_free_how, this);
		this.howButton = (TextView) this.findViewById(R.id.how);
		this.tipContainer = this.findViewById(R.id.tip_container);
		this.tipView = (TextView) this.findViewById(R.id.tip);
		this.howButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// isShown is false when this view or any ancestor is not visible, and then the tip becomes
		// VISIBLE. Hiding uses INVISIBLE, so the tip keeps its space in the layout.
		this.tipContainer.setVisibility(this.tipContainer.isShown() ? View.INVISIBLE : View.VISIBLE);
	}

	public final void setTip(String tip) {
		this.tipView.setText(tip);
	}
}
