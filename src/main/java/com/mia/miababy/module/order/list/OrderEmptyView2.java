/*
 * Inflates the empty-order layout once, at construction, and keeps its notice and tip text views.
 * setEmptyInfo fills them from an EmptyInfo, and getView returns that same root view to whichever
 * container shows it.
 */
package com.mia.miababy.module.order.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.EmptyInfo;

public final class OrderEmptyView2 {

	private View view;
	private Activity activity;
	private TextView emptyText;
	private TextView tipText;
	
	public OrderEmptyView2(Activity activity) {
		this.activity = activity;
		this.view = LayoutInflater.from(this.activity).inflate(R.layout.orderlist_empty, null);
        this.emptyText = (TextView) this.view.findViewById(R.id.empty_view);
        this.tipText = (TextView) this.view.findViewById(R.id.tip);
	}
	
    /**
     * dataInfo must be non-null; its notice and tip go straight into the two text views.
     */
    public final void setEmptyInfo(EmptyInfo dataInfo) {
        this.emptyText.setText(dataInfo.notice);
        this.tipText.setText(dataInfo.tip);
    }
    
    public final View getView() {
    	return this.view;
    }
}
