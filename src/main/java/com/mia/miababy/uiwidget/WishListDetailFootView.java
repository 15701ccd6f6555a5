/*
 * A footer button that opens a web page for a stored URL; setDate supplies the URL and
 * isShowFootView shows or removes the inflated content.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;

import com.mia.miababy.R;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;

public class WishListDetailFootView extends FrameLayout implements
		OnClickListener {
	private View mButtonView;
	private String wizardUrl;

	public WishListDetailFootView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.wishlist_detail_foot_view, this);
		findViews();
	}

	private void findViews() {
		mButtonView = findViewById(R.id.btnButtonView);
		mButtonView.setOnClickListener(this);
	}

	public void isShowFootView(boolean isShow) {
		getChildAt(0).setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		// A null or empty URL makes the tap do nothing, for example before setDate has been
		// called.
		if (wizardUrl != null && wizardUrl.length() != 0) {
			ActivityLauncher.openWebView(getContext(), wizardUrl);
		}
	}

	public void setDate(String wizardUrl) {
		this.wizardUrl = wizardUrl;
	}

}
