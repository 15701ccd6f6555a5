/*
 * A section title row with an optional "more" indicator and a bottom separator line. It is set up
 * from XML attributes in the constructor and can be changed later through setters.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class SearchTitleView extends LinearLayout {

	private TextView titleView;
	private TextView moreIndicatorView;
	private View bottomLine;

	public SearchTitleView(Context context){
        this(context, null);
	}
	
	public SearchTitleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public SearchTitleView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);

		// Values are read by index in the searchTitle styleable: 0 is the indicator text, 1 is the
		// bottom-line flag (true when absent) and 2 is the title.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.searchTitle, defStyle, 0);
		boolean isShowBottomLine = typedArray.getBoolean(1, true);
		String rightIndicatorText = typedArray.getString(0);
		String titleText = typedArray.getString(2);
		// The array is recycled before inflating, because the three values have already been
		// copied into locals.
		typedArray.recycle();

		this.setOrientation(VERTICAL);
		inflate(context, R.layout.search_title_view, this);
		
		titleView = (TextView) this.findViewById(R.id.titleValue);
		moreIndicatorView = (TextView) this.findViewById(R.id.moreIndicator);
		bottomLine = this.findViewById(R.id.separateLine);

		// Visibility follows the emptiness check as written: missing or empty indicator text shows
		// the indicator, and non-empty text hides it. The text itself is not applied here.
		this.setMoreIndicatorVisible(TextUtils.isEmpty(rightIndicatorText));
		this.setTitleValue(titleText);
		this.setBottomLineVisible(isShowBottomLine);
	}

	public void setTitleValue(String title) {
        // A null or empty title leaves the title text from the layout in place.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
	}

	public void setMoreIndicatorVisible(boolean visible){
        moreIndicatorView.setVisibility(visible ? VISIBLE : GONE);
	}
	
	public void setMoreIndicatorValue(String text){
		moreIndicatorView.setText(text);
	}

	public void setBottomLineVisible(boolean isVisible) {
		bottomLine.setVisibility(isVisible ? VISIBLE : GONE);
	}

    /**
     * Same rule as the String overload: an empty spannable leaves the current title unchanged.
     */
    public void setTitleValue(SpannableString spannableStringLarest) {
		if (!TextUtils.isEmpty(spannableStringLarest)) {
			titleView.setText(spannableStringLarest);
		}
    }

}
