/*
 * A tab item made of a text and an indicator line; setSelect changes the text's selected state,
 * the line's visibility and the text size together.
 */
package com.mia.miababy.module.sns.skindiary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mia.miababy.R;

public class SkinDiaryTabView extends LinearLayout {

    public SkinDiaryTabView(Context context) {
        this(context, null);
    }

    public SkinDiaryTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinDiaryTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.skin_diary_tab_view, this);
        ButterKnife.bind(this);
    }

    @BindView(R.id.tab_text_view)
    TextView mTabTextView;

    @BindView(R.id.tab_indicator_line)
    View mTabIndicatorLine;

    public void setText(String text){
        // Null or empty text is ignored, and the current text stays.
        if(TextUtils.isEmpty(text))
            return;

        mTabTextView.setText(text);
    }

    public void setSelect(boolean isSelect){
        mTabTextView.setSelected(isSelect);
        // INVISIBLE rather than GONE keeps the line's layout space in both states.
        mTabIndicatorLine.setVisibility(isSelect?VISIBLE:INVISIBLE);
        // Sizes are in sp: 18 when selected and 14 otherwise.
        mTabTextView.setTextSize(isSelect?18:14);
    }
}
