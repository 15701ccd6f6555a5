/*
 * Provides one clickable tab in the recommendation title row: a text view with an underline view
 * beneath it. When tapped, it reports the index it was bound with to an OnTitleClickListener. The
 * owner calls bindTitle first and then uses setSelectedStyle, setTextColor and setLineColor to
 * mark which tab is current.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public class ProductRecommendTitleView extends LinearLayout implements View.OnClickListener {

    /**
     * Filled by ProductRecommendTitleView_ViewBinding from the inflated layout.
     */
    TextView mTextView;

    View mBottomLineView;

    private int position;
    private OnTitleClickListener clickListener;

    public ProductRecommendTitleView(Context context) {
        this(context, null);
    }

    public ProductRecommendTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductRecommendTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.product_recommend_title_view, this);

        // Width 0 with weight 1 makes the titles share a horizontal LinearLayout parent equally.
        LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.weight = 1;
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setLayoutParams(layoutParams);
        // Binding runs after the layout is inflated into this view, so the title_view and
        // bottom_line_view ids can be found.
        ButterKnife.bind(this);

        this.setOnClickListener(this);
    }

    public final void bindTitle(String title, int position, OnTitleClickListener clickListener) {
        // An empty or null title hides the tab and returns before position and listener are
        // stored. A newly created tab hidden this way therefore does nothing when clicked.
        if (TextUtils.isEmpty(title)) {
            this.setVisibility(View.GONE);
            return;
        }

        this.setVisibility(View.VISIBLE);
        this.position = position;
        this.clickListener = clickListener;
        mTextView.setText(title);
    }

    /**
     * true means the lone-module look: left-aligned dark text and no visible underline. false only
     * re-centers the tab and leaves colors to the caller.
     */
    public final void setSelectedStyle(boolean selected) {
        if (selected) {
            this.setGravity(Gravity.LEFT);
            mTextView.setGravity(Gravity.LEFT);
            setTextColor(0xFF333333);
            setLineColor(Color.TRANSPARENT);
        } else {
            this.setGravity(Gravity.CENTER_HORIZONTAL);
            mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }
    }

    /**
     * Sizes the underline to the measured width of the current text before coloring it, so setText
     * must happen first.
     */
    public void setLineColor(int color) {
        LayoutParams layoutParams = (LayoutParams) mBottomLineView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        layoutParams.width = UiUtils.measureWidth(mTextView);
        mBottomLineView.setLayoutParams(layoutParams);
        mBottomLineView.setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        if (this.clickListener != null) {
            this.clickListener.onTitleSelected(this.position);
        }
    }

    interface OnTitleClickListener {
        void onTitleSelected(int position);
    }
}
