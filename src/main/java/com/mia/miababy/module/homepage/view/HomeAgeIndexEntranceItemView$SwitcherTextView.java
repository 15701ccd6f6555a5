/*
 * A one-line text child that the switcher creates for its slots; it keeps the banner it shows and
 * hands its own clicks, through a TextBannerClickListener, to the owning item view.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.model.TextBannerInfo;

class HomeAgeIndexEntranceItemView$SwitcherTextView extends FrameLayout  {

	TextBannerInfo banner;
	private TextView textView= new TextView(getContext());
	final HomeAgeIndexEntranceItemView itemView;

	public HomeAgeIndexEntranceItemView$SwitcherTextView(HomeAgeIndexEntranceItemView itemView, Context context) {
		super(context);
		this.itemView = itemView;
		textView.setTextSize(14.0F);
		textView.setTextColor(0xff666666);
		textView.setMaxLines(1);
		this.addView(textView);
		setOnClickListener(new TextBannerClickListener(this, itemView));

	}

	public final void setBanner(TextBannerInfo banner) {
		// A null banner keeps the previous banner and text.
		if(banner == null) {
			return;
		}
		this.banner = banner;
		textView.setText(this.banner.text);
	}
}
