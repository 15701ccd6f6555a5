/*
 * Hosts a web page in a child WebViewFragment under a header whose right button shares that page.
 * process sets up the header, creates the web fragment for a fixed page address, mirrors its load
 * progress in a progress bar and adds it to the web_view_layout container. Sharing runs a script
 * in the page that logs its share info as JSON behind a fixed prefix.
 */
package com.mia.miababy.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.mia.analytics.annotation.AnalyticsPage;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;

@AnalyticsPage
public class DutyFreeFragment extends BaseFragment {

	private CommonHeader mHeader;
	ProgressBar mProgressBar;

	private WebViewFragment mFragment;

	@Override
	public int getContentLayout() {
		return R.layout.fragment_duty_free;
	}

	@Override
	public void findViews(View v) {
		mHeader = (CommonHeader) v.findViewById(R.id.header);
		mProgressBar = (ProgressBar) v.findViewById(R.id.progressBar);
	}

	@Override
	public void process() {
		mHeader.getTitleTextView().setText(R.string.duty_free_header_title);
		mHeader.getLeftButton().setVisibility(View.GONE);
		mHeader.getRightButton().setBackgroundResource(R.drawable.fragment_outlet_duty_free_share_selector);
		mHeader.getRightButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onShareClick();
			}
		});

		mFragment = WebViewFragment.newInstance("http://m.shop.example/special/module/index/1438/app");
		mFragment.setActionListener(new WebViewFragment.SimpleWebViewActionListener() {
			@Override
			public void onProgressChanged(int newProgress) {
				mProgressBar.setProgress(newProgress);
				// The bar hides only at 100; at 99 it stays visible.
				mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			}
		});

		this.getChildFragmentManager().beginTransaction().add(R.id.web_view_layout, mFragment).commit();
	}

	@Override
	public void setListeners() {
	}

	final void onShareClick() {
		// If the page's share-info function is missing or throws, the script logs an empty JSON
		// object under the same prefix, so one log message comes out either way.
		String js = "try{var info=getMiaShareInfo();var json = JSON.stringify(info);console.log('mia_app_js_callback_share_info->' + json);}catch(e){console.log('mia_app_js_callback_share_info->' + '{}');}";
		mFragment.evaluateJavascript(js);
	}
}
