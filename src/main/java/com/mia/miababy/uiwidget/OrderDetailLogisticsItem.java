/*
 * One clickable row in an order's logistics list. setDate stores the record, and refreshView fills
 * the title, the latest change remark and the time, or hides the first child when the record is
 * null. Clicking the row opens logistics detail for the stored order code and sheet code.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderLogisticsInfo;
import com.mia.miababy.util.ActivityNavigator;

public class OrderDetailLogisticsItem extends FrameLayout implements View.OnClickListener{

	private TextView mLogisticsTitle, mNewLogistics, mTimeLogistics;
	private MYOrderLogisticsInfo mLogisticsInfo;

	public OrderDetailLogisticsItem (Context context) {
		super(context);
        inflate(context, R.layout.order_detail_logistics_item, this);
		findViews();
		this.setOnClickListener(this);
	}


	private void findViews() {
		mLogisticsTitle = (TextView) findViewById(R.id.logistics_title);
		mNewLogistics = (TextView) findViewById(R.id.logistics_new_info);
		mTimeLogistics = (TextView) findViewById(R.id.logistic_time);
	}

	/**
	 * isFirst selects the fixed current-info title. Otherwise listSize is formatted into
	 * new_logistics_info_index, so listSize 3 yields that string filled with 3. getChildAt(0) is
	 * the first child, which comes from the inflated layout.
	 */
	private void refreshView(int listSize, boolean isFirst) {
		String key;
		if(mLogisticsInfo == null) {
			getChildAt(0).setVisibility(View.GONE);
		} else {
			getChildAt(0).setVisibility(View.VISIBLE);
			if(isFirst){
			    key =  ResourceStrings.getString(R.string.current_logistics_info);
			}else{
			    key =  ResourceStrings.getString(R.string.new_logistics_info_index, listSize);
			}
			mLogisticsTitle.setText(key);
			mNewLogistics.setText(mLogisticsInfo.express_change_info.change_remark);
			mTimeLogistics.setText(mLogisticsInfo.express_change_info.change_time);
		}
	}

	@Override
	public void onClick(View v) {
		// Needs setDate to have stored a non-null record first, since its fields are read
		// directly.
		ActivityNavigator.openLogisticsDetail(getContext(), mLogisticsInfo.OrderCode, mLogisticsInfo.sheet_code);
	}

	public void setDate(MYOrderLogisticsInfo logistics, int listSize, boolean isFirst) {
		mLogisticsInfo = logistics;
		refreshView(listSize, isFirst);
	}
}
