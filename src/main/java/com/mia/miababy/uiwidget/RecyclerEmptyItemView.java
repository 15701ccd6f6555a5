/*
 * Shows a tip message as a placeholder row inside a RecyclerView: each constructor inflates the
 * recycler_empty_item layout into this frame and caches its tips text view, and fillData then
 * sizes the row and sets its text.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.miababy.R;

public class RecyclerEmptyItemView extends FrameLayout {

    private TextView mTips;

    public RecyclerEmptyItemView(Context context) {
        super(context);
        this.initView();
    }

    public RecyclerEmptyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public RecyclerEmptyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.recycler_empty_item, this);
        mTips = (TextView) findViewById(R.id.tips);
    }

    public void fillData(int height, String tips) {
        // RecyclerView.LayoutParams are used because the row lives in a RecyclerView; the width
        // fills the parent and the height is the given pixel value.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

        mTips.setText(tips);
    }

}
