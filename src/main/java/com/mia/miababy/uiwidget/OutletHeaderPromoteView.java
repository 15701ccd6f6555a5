/*
 * Shows one header promotion as an icon and a name. A tap opens the promotion's URL and records
 * two analytics events. setData stores the promotion and refreshes the view, which hides itself
 * when given null.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsHelper;
import com.mia.miababy.util.AnalyticsUtil;

import java.util.HashMap;

public class OutletHeaderPromoteView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView mIcon;
	private TextView mText;
	private MYPromote mPromote;

	public OutletHeaderPromoteView(Context context) {
		super(context);
		inflate(context, R.layout.outlet_header_promote_item_view, this);
		
		mIcon = (SimpleDraweeView)findViewById(R.id.outletprimoteitemviewIcon);
		mText = (TextView)findViewById(R.id.outletprimoteitemviewText);
		
		this.setOnClickListener(this);
	}

	private void refreshView() {
		// A null promotion hides the view with GONE. OutletHeaderView relies on this to retire
		// surplus entries without removing them.
		this.setVisibility(mPromote == null ? View.GONE : View.VISIBLE);
		if(mPromote != null){
			mText.setText(mPromote.name);
			ImageLoader.load(mPromote.icon, mIcon);
		}
	}

	@Override
	public void onClick(View view) {
		// Taps while no promotion is set do nothing. Otherwise the promotion name is the value of
		// the tracked event parameter.
		if(mPromote != null){
			ActivityNavigator.openUrl(getContext(), mPromote.url);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("首页活动", mPromote.name);
			AnalyticsHelper.trackEvent(AnalyticsHelper.EVENT_HOME_PROMOTE, params);
			AnalyticsUtil.onEventHomeChannelClick(mPromote.url);
		}
	}

	public void setData(MYPromote promote) {
		this.mPromote = promote;
		this.refreshView();
	}

}
