/*
 * Search entry box for the home page that shows a keyword or hint text and can fetch hot words.
 * requestHotWords hands this view to SearchHotWordsCallback, and getHotWordsInfo returns the
 * hotWordsInfo field, which stays null until something assigns it. applyStyle turns the box into a
 * white rounded shape with a grey icon and grey text.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.HotWordsApi;
import com.mia.miababy.dto.HotWordsDto;
import com.mia.miababy.utils.AppUtils;

public class HomeSearchEntryView extends FrameLayout {
    TextView keywordView;
	HotWordsDto.HotWordWrapper  hotWordsInfo;

    public HomeSearchEntryView(Context context) {
    	this(context, null);
    }

    public HomeSearchEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.search_entry_view, this);
        this.keywordView = (TextView) findViewById(R.id.search_keyword);
        keywordView.setBackgroundResource(R.drawable.homepage_search_entry_bg);
    }

    public final void requestHotWords() {
    	 HotWordsApi.getHotWords(new SearchHotWordsCallback(this));
    }

    public HotWordsDto.HotWordWrapper getHotWordsInfo() {
    	return this.hotWordsInfo;
    }

    public final void applyStyle(){
        // The current background must be null or a GradientDrawable; any other drawable type makes
        // this cast throw.
        GradientDrawable background = (GradientDrawable) this.getBackground();
        if (background == null) {
            background = new GradientDrawable();
        }
        background.setColor(Color.WHITE);
        // A 100 dp radius rounds the ends fully on any box shorter than 200 dp.
        background.setCornerRadius(UiUtils.dpToPx(100));
        this.setBackgroundDrawable(background);
        
		// mutate gives this view its own drawable state, so tinting does not change other users of
		// the same resource.
		Drawable drawable = getResources().getDrawable(R.drawable.search_home_entry_icon).mutate();
		drawable = AppUtils.tintDrawable(drawable, 0xFF999999);
		keywordView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        // Text and icon use the same grey so they match.
        keywordView.setTextColor(0xFF999999);
    }

    public void setDefaultText(String text) {
		keywordView.setText(text);
    }

	public void setTextColor(int color) {
		keywordView.setTextColor(color);
	}
}
