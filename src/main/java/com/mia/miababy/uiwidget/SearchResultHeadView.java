/*
 * Header shown above search results that displays either the given search text or a default
 * empty-result tip.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;

public class SearchResultHeadView extends FrameLayout {

	private TextView mSearchResultEmptyText;
	
	public SearchResultHeadView(Context context){
		super(context);
		initView(context);
	}
	
	private void initView(Context context) {
		inflate(context, R.layout.empty_search, this);
		mSearchResultEmptyText = (TextView) findViewById(R.id.search_result_empty_text);
	}

	public void setData(String searchText, boolean isShowCorrect) {
		// A null or empty searchText falls back to the search_null_result_show_tips_top string
		// resource.
		String tipText = TextUtils.isEmpty(searchText) ? ResourceStrings.getString(R.string.search_null_result_show_tips_top) : searchText;
		mSearchResultEmptyText.setText(tipText);
	}

}
