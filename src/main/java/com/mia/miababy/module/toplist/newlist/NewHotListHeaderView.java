/*
 * Builds the hot list header by inflating its layout into this FrameLayout. Each of the three
 * constructors then binds the title and subtitle TextViews through ButterKnife, so both fields are
 * set once construction returns.
 */
package com.mia.miababy.module.toplist.newlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;

public class NewHotListHeaderView extends FrameLayout {

    TextView mTitleTextView;
    TextView mSubTitleTextView;


    public NewHotListHeaderView(Context context) {
        super(context);
        initView();
    }

    public NewHotListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NewHotListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.new_hot_list_header, this);
        // Binding must come after inflate, because the lookup searches this view's newly added
        // children for R.id.title and R.id.sub_title.
        ButterKnife.bind(this);
    }
}
