/*
 * Date picker screen. The product passed as the "serviceProductInfo" extra is handed, together
 * with this activity, to the sticky-header list's showMonths. When a day is picked,
 * onDayOfMonthSelected puts year, month and day into an intent and ends the screen through
 * ActivityLauncher.finishWithResult. The back text just finishes. The item, header and offset
 * callbacks are empty.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import calendar.view.StickyListHeadersListView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.virtualservice.detail.ServiceProductInfoActivity;
import com.mia.miababy.utils.ActivityLauncher;

public class SelectDateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener, calendar.view.DateSelectionListener{
	// 粘性头部
	private StickyListHeadersListView listView;

	private TextView backView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_date_activity);
		
		listView = (StickyListHeadersListView) findViewById(R.id.list);
		backView= (TextView)findViewById(R.id.tv_back);
		listView.setOnItemClickListener(this);
		listView.setOnStickyHeaderChangedListener(this);
		listView.setOnStickyHeaderOffsetChangedListener(this);
		// The list draws under the sticky header, and headers stay pinned while scrolling.
		listView.setDrawingListUnderStickyHeader(true);
		listView.setAreHeadersSticky(true);
		backView.setOnClickListener(this);
		
		MYServiceProductInfo serviceProductInfo = (MYServiceProductInfo) this.getIntent().getSerializableExtra("serviceProductInfo");
		// Without the extra, showMonths is not called and no months are listed.
		if(serviceProductInfo !=null){
			listView.showMonths(this,serviceProductInfo);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
	}

	@Override
	public final void onDayOfMonthSelected(int year,int month,int day) {
		Intent intent = new Intent(this, ServiceProductInfoActivity.class);
		// The keys are "day", "month" and "year", each stored as an int exactly as received.
		intent.putExtra("day",day);
		intent.putExtra("month",month);
		intent.putExtra("year",year);
		ActivityLauncher.finishWithResult(this,intent);
	}

	@Override
	public void onHeaderClick(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
	}

	@Override
	public void onStickyHeaderChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header, int itemPosition, long headerId) {
	}

	@Override
	public void onStickyHeaderOffsetChanged(se.emilsjolander.stickylistheaders.StickyListHeadersListView l, View header, int offset) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_back:
				// No result is set here before finishing.
				finish();
				break;
		}
	}
}
