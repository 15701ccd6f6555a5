/*
 * Search entry box that inflates its own layout and, on request, replaces its keyword text with a
 * recommended hot search word fetched through SearchApi.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.model.HotWordsModel;

public class SearchEntryView extends FrameLayout{

	TextView mSearchKeyword;

	public SearchEntryView(Context context) {
		this(context,null);
	}

	public SearchEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);

		 setBackgroundResource(R.drawable.search_entry_background);
		inflate(context, R.layout.search_entry,this);

		mSearchKeyword = (TextView) findViewById(R.id.search_keyword);

	}

	public void requestHotSearchKeyword() {
		// Errors are not shown, so a failed request leaves whatever keyword text is already
		// displayed.
		SearchApi.requestHotSearchWords(new ApiCallback<HotWordsDto>() {
			@Override
			protected boolean needShowError() {
				return false;
			}

			@Override
			public void onRequestSuccess2(HotWordsDto result) {
				// Only the first word with recommend == 1 is used. Its show_doc is preferred, and
				// key_word is used when show_doc is empty. If no word is recommended, the text
				// stays unchanged.
				for (HotWordsModel model : result.content.hot_words) {
					if (model.recommend == 1) {
						mSearchKeyword.setText(TextUtils.isEmpty(model.show_doc) ? model.key_word : model.show_doc);
						break;
					}
				}
			}
		});
	}
}
