/*
 * Draws a rounded search box with a tinted search icon and a keyword text, and can fetch hot words
 * through HotWordsApi. Callers set its text and text color directly. getHotWordsInfo returns
 * hotWordWrapper, which stays null until something assigns it.
 */
package com.mia.miababy.module.search;

import android.content.Context;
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

public class SearchEntryView extends FrameLayout {

	TextView keywordView;

    HotWordsDto.HotWordWrapper hotWordWrapper;

    public SearchEntryView(Context context) {
        this(context, null);
	}

	public SearchEntryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.search_entry_view, this);

		this.keywordView = (TextView) findViewById(R.id.search_keyword);

        // Pill background: a light grey fill with 16 dp corners converted to pixels.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(0xFFEBEBEB);
        drawable.setCornerRadius(UiUtils.dpToPx(16.0F));
        this.setBackgroundDrawable(drawable);

        // mutate gives this icon its own drawable state, so the tint does not reach other users of
        // the same resource.
        Drawable searchIcon = this.getResources().getDrawable(R.drawable.search_entry_icon).mutate();
        int color = 0xFF47464B;
        searchIcon = AppUtils.tintDrawable(searchIcon, color);
        this.keywordView.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        this.keywordView.setTextColor(0xFF48474C);
	}

    public final void loadHotWords() {
        // Asynchronous: the response goes to a HotWordsRequestCallback built with this view.
        HotWordsApi.getHotWords(new HotWordsRequestCallback(this));
	}

    public HotWordsDto.HotWordWrapper getHotWordsInfo() {
        return hotWordWrapper;
	}
	
	public void setDefaultText(String text){
        this.keywordView.setText(text);
	}
	
	public void setTextColor(int color){
        this.keywordView.setTextColor(color);
	}
}
