/*
 * Module header with a text title, an optional left drawable and a tip line. A header area shows
 * when there is a title or title image; otherwise an empty placeholder shows in its place. The
 * background and title colours switch depending on needChangeBgColor.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModule;

public class OutletHomeModuleTitleView extends FrameLayout {
    private TextView mTitleView;
    private TextView mTitleTipView;
    private View mTitleAreaView;
    private View mTitleEmptyView;

    public OutletHomeModuleTitleView(Context context) {
        super(context);
        inflate(context, R.layout.outlet_home_module_title, this);
        mTitleView = (TextView) findViewById(R.id.title);
        mTitleTipView = (TextView) findViewById(R.id.title_tip);
        mTitleAreaView = findViewById(R.id.title_area);
        mTitleEmptyView = findViewById(R.id.title_empty);
    }

    public void setTitle(MYHomeSubModule mSubModule) {
        mTitleView.setText(mSubModule.title);
        // A titleImage of 0 sets no left drawable.
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(mSubModule.titleImage, 0, 0, 0);
        mTitleTipView.setText(mSubModule.titleTip);
        mTitleTipView.setVisibility(TextUtils.isEmpty(mSubModule.titleTip) ? GONE : VISIBLE);

        // The header is shown unless the title is empty and titleImage is 0.
        boolean isShowHeader = !(TextUtils.isEmpty(mSubModule.title) && mSubModule.titleImage == 0);
        mTitleAreaView.setVisibility(isShowHeader ? VISIBLE : GONE);
        mTitleEmptyView.setVisibility(isShowHeader ? GONE : VISIBLE);

        int backgroundResourceId = mSubModule.needChangeBgColor() ? R.color.outlet_title_bg_color : android.R.color.white;
        // Child 0 is the root of the inflated layout, so the background goes there rather than on
        // this frame.
        getChildAt(0).setBackgroundColor(UiUtils.getColor(backgroundResourceId));

        // The text colour flips with the background: white on the changed background, and the
        // outlet title colour on white.
        int titleColorId = mSubModule.needChangeBgColor() ? android.R.color.white : R.color.outlet_title_text_color;
        mTitleView.setTextColor(UiUtils.getColor(titleColorId));
    }
}
