/*
 * A clickable brand card. init inflates the layout, ButterKnife fills mBrandImage and mTitle
 * through the generated binding, and a tap anywhere on the view opens the URL stored in its tag.
 * Callers must set a String tag, because any other tag type makes the cast in onClick throw.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.ActivityLauncher;

public class SearchTopBrandView extends LinearLayout implements View.OnClickListener {

    SimpleDraweeView mBrandImage;

    TextView mTitle;

    public SearchTopBrandView(Context context) {
        super(context);
        init();
    }

    public SearchTopBrandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchTopBrandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.WHITE);
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.search_top_brand, this);
        ButterKnife.bind(this);
        // Each of the three constructors passes through here, so the binding and the click handler
        // are set up the same way whichever one runs.
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag is read at click time, so changing it later changes the destination.
        ActivityLauncher.openUrl(getContext(), (String)getTag());
    }
}
