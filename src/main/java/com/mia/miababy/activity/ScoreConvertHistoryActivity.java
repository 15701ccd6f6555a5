/*
 * Shows the history of score conversions, with the list hidden until there is data to display.
 * requestConvertList shows loading and sends the request to ConvertListListener. showEmptyText
 * switches the screen to the empty message, and recordChannel switches it to the list. These two
 * methods and the empty layout toggle the same three views, so exactly one of them is visible. The
 * convert button and a login event both request the list again.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi2;
import com.mia.miababy.dto.ScoreConvertHistory;
import com.mia.miababy.model.MYScoreConvertInfo;
import com.mia.miababy.network.JsonRequest;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.util.EventBus;

import java.util.ArrayList;

public class ScoreConvertHistoryActivity extends BaseActivity implements View.OnClickListener{

	PullToRefreshListView listView;
	ArrayList<MYScoreConvertInfo> scores;
	ScoreConvertAdapter adapter;
	TextView emptyText;
	LinearLayout emptyLayout;
	
	private Button convertButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_list_layout_with_dividers);
		
		this.initHeader();
		
		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		// The list stays hidden until recordChannel shows it.
		listView.setVisibility(View.GONE);
		adapter = new ScoreConvertAdapter(this);
		listView.setAdapter(adapter);
		
		// empty
		emptyText = (TextView) this.findViewById(R.id.empty_text);
		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		convertButton = (Button) emptyLayout.findViewById(R.id.convert_button);
		convertButton.setOnClickListener(this);
		// Registers with the app's EventBus so that onEventLogin can reload the list after a
		// login.
		EventBus.register(this);
		
		this.requestConvertList();
	}
	
	public void onEventLogin(){
		this.requestConvertList();
	}
	
	@Override
	public final void initHeader() {
		super.initHeader();
		// The header is read from BaseActivity and may be null, which is why it is checked before
		// use.
		if( header != null ) {
			header.getRightContainer().setVisibility(View.GONE);
			header.getTitleTextView().setText( R.string.exchange_history_title );
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The convert button inside the empty layout sends the request again.
		case R.id.convert_button:
			this.requestConvertList();
			break;
		}
	}
	
	private void requestConvertList(){
		this.showLoading();
		ApiCallback callback = new ConvertListListener(this);
		CouponApi2.sendRequest(new JsonRequest("http://api.shop.example/coupon/convertList/", ScoreConvertHistory.class,
				callback.getListener(), callback.getErrorListener()));
	}

	// 没有兑换记录时显示空提示
	static void showEmptyText(ScoreConvertHistoryActivity activity) {
		// The empty layout with the convert button is hidden too, so this state offers only the
		// text and no retry button.
		activity.emptyText.setVisibility(View.VISIBLE);
		activity.emptyLayout.setVisibility(View.GONE);
		activity.listView.setVisibility(View.GONE);
		activity.emptyText.setText(R.string.exchange_history_empty);
	}
	
	public final void recordChannel() {
		// Hides both empty views and shows the list.
		emptyText.setVisibility(View.GONE);
		emptyLayout.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}
}
