/*
 * A tappable search-suggestion row that inflates its own layout and forwards taps to a listener. A
 * click on the content layout reads the row's current text, so the listener receives whatever
 * `setText` last wrote.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class ProductSearchSuggestionListItem extends FrameLayout {
	
	private LinearLayout mContentLayout;
	TextView mSearchProcuctPrompTv;
	
	SearchPrompItemClickListener mListener;
	
	public ProductSearchSuggestionListItem(Context context) {
		super(context);
		initView(context);
	}
	
	private void initView(Context context){
		View.inflate(context, R.layout.product_search_suggestion_list_item, this);
		mContentLayout = (LinearLayout) findViewById(R.id.sepcial_search_item_layout);
		mSearchProcuctPrompTv = (TextView) findViewById(R.id.search_text_view);
		mContentLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap made before any listener is registered is ignored.
				if (mListener != null) {
					mListener.onSuggestionClick(mSearchProcuctPrompTv.getText().toString());
				}
			}
		});
		
	}
	
	public void setSearchPrompItemClickListener(SearchPrompItemClickListener listener){
		this.mListener = listener;
	}
	
	public interface SearchPrompItemClickListener{
		void onSuggestionClick(String str);
		
	}

	public void setText(String str){
		mSearchProcuctPrompTv.setText(str);
	}
}
