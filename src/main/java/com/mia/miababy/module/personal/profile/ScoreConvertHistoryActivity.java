/*
 * Screen that lists the user's score conversion history. onCreate builds the list, the empty views
 * and the title bar, registers for login events and calls loadHistory. loadHistory shows progress
 * and requests /coupon/convertList/ with a ScoreConvertHistoryCallback. That callback receives
 * this activity and can switch between showEmptyView and showList. A login event or a tap on the
 * olderLink button repeats the request.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.dto.ScoreConvertHistory;
import com.mia.miababy.model.MYScoreConvertInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

public class ScoreConvertHistoryActivity extends BaseActivity implements View.OnClickListener {
	
	ScoreConvertHistoryAdapter adapter;
	PullToRefreshListView listView;
	ArrayList<MYScoreConvertInfo> items;
	private Button convertButton;
	TextView emptyView;
	LinearLayout emptyLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_convert_history);
		this.initTitleBar();
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);
		// The list stays hidden until showList is called.
		listView.setVisibility(View.GONE);
		adapter = new ScoreConvertHistoryAdapter(this);
		listView.setAdapter(adapter);
		emptyView = (TextView) this.findViewById(R.id.emptyView);
		emptyLayout = (LinearLayout)this.findViewById(R.id.emptyLayout);
		convertButton = (Button) emptyLayout.findViewById(R.id.olderLink);
		convertButton.setOnClickListener(this);
		
		// This registration is what lets onEventLogin reload the history after the user logs in.
		EventDispatcher.registerLoginTarget(this);
		
		loadHistory();
	}
	
	private void loadHistory() {
		this.showProgressLoading();
		CouponApi.getHostWithParams("/coupon/convertList/", ScoreConvertHistory.class,
				new ScoreConvertHistoryCallback(this));
	}

	// 显示空数据提示文字
	void showEmptyView() {
		// The empty text takes the place of both the list and the empty layout with its button.
		emptyView.setVisibility(View.VISIBLE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyView.setText(R.string.score_convert_history_empty);
	}

	public final void showList() {
		emptyView.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// mHeader can be null, in which case the title changes are skipped.
		if(mHeader != null) {
			mHeader.getRightContainer().setVisibility(View.GONE);
			mHeader.getTitleTextView().setText(R.string.score_convert_history);
		}
	}

	public void onEventLogin() {
		loadHistory();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The button in the empty layout retries the history request.
		case R.id.olderLink:
			loadHistory();
			break;

		default:
			break;
		}
	}
}
