/*
 * A list header that inflates its layout into itself and shows a formatted count, starting empty.
 * onRefresh reveals the whole section and rewrites the count from a praise record, but only when
 * the record's platform matches the weixin share type. setBottomVisible shows or hides the bottom
 * part.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareApi;
import com.mia.miababy.model.MYSubjectThirdPraise;

public class ZanListHeaderView extends LinearLayout{
	
	private TextView mNum;
	private View mWhole;
	private View mBottomView;

	public ZanListHeaderView(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(2130903664, this);
		setOrientation(VERTICAL);
		setBackgroundResource(2131362229);
		// AbsListView params let this view sit directly as a row or header inside a list.
		setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mWhole = findViewById(R.id.whole);
		mNum = (TextView) findViewById(R.id.num);
		// Formatted with an empty argument so the label shows before any data arrives.
		mNum.setText(ResourceStrings.getString(2131100014, ""));
		mBottomView = findViewById(R.id.bottom);
	}
	
	public void onRefresh(MYSubjectThirdPraise data){
		// Null data leaves visibility and text exactly as they were.
		if (data == null) {
			return;
		}
		mWhole.setVisibility(View.VISIBLE);
		// For any other platform the section still becomes visible but keeps its previous count
		// text.
		if(ShareApi.SharePlatfromType.weixin.name().equals(data.platform)){
			mNum.setText(ResourceStrings.getString(2131100014, data.praise_num + ""));
		}
	}
	
	public void setBottomVisible(boolean visible){
		// GONE rather than INVISIBLE, so a hidden bottom takes no layout space.
		mBottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
