/*
 * Base frame for top-pick detail rows: it places a subclass's content between two divider views
 * inside a white vertical LinearLayout, then applies per-item spacing and divider settings. The
 * constructor adds the top divider, the content, then the bottom divider; the content comes from
 * getContentViewResId when it is non-zero, otherwise from getContentView. setData stores the item,
 * sets padding, divider indents and divider visibility, and only then calls bindData, where
 * subclasses read data.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.toppick.detail.data.ToppickItemData;

public abstract class ToppickProductItemBaseView extends FrameLayout {

    protected ToppickItemData data;

    private View topDivider;
    private View bottomDivider;

    /**
     * One spacing value serves both as the vertical padding and as the divider left indent.
     */
    protected static final int verticalPadding = UiUtils.getDimensionPixelSize(R.dimen.space_big);

    public ToppickProductItemBaseView(Context context) {
        this(context, null);
    }

    public ToppickProductItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToppickProductItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LinearLayout wrapper = new LinearLayout(getContext());
        wrapper.setOrientation(LinearLayout.VERTICAL);
        wrapper.setBackgroundColor(Color.WHITE);
        addView(wrapper);

        topDivider = new View(context);
        topDivider.setBackgroundColor(getResources().getColor(R.color.common_divider_color));
        wrapper.addView(topDivider, LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.divider_height));

        // This is called from the constructor before a subclass's fields are initialized, so
        // overrides must return a value that does not depend on instance fields.
        int contentViewResId = getContentViewResId();
        if (contentViewResId != 0) {
            inflate(context, contentViewResId, wrapper);
        } else {
            View contentView = getContentView();
            if (contentView != null) {
                wrapper.addView(contentView);
            }
        }

        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.common_divider_color));
        wrapper.addView(bottomDivider, LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.divider_height));

    }

    public void setData(ToppickItemData data) {
        // A null item is ignored: the previous data, padding and dividers stay as they were, and
        // bindData is not called.
        if (data == null) {
            return;
        }

        this.data = data;

        // The padding is set on this outer frame, so the extra space sits outside the white
        // wrapper.
        setPadding(0, this.data.topSpace ? verticalPadding : 0,
                0, this.data.bottomSpace ? verticalPadding: 0);

        int top = this.data.topDividerIndent ? verticalPadding : 0;
        int bottom = this.data.bottomDividerIndent ? verticalPadding : 0;

        // These casts hold because both dividers were added with addView(view, width, height),
        // which gives them LinearLayout params.
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams)topDivider.getLayoutParams();
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams)bottomDivider.getLayoutParams();

        // Only the left side is indented; for example, topDividerIndent true gives a leftMargin of
        // space_big pixels, and false gives 0.
        topParams.leftMargin = top;
        bottomParams.leftMargin = bottom;

        // Despite the names, these hold the show flags: true makes a divider VISIBLE and false
        // makes it GONE.
        boolean hideTopDivider = this.data.showTopDivider;
        boolean hideBottomDivider = this.data.showBottomDivider;

        topDivider.setVisibility(hideTopDivider ? VISIBLE : GONE);
        bottomDivider.setVisibility(hideBottomDivider ? VISIBLE : GONE);

        // This runs last, so the subclass sees the new data after spacing and dividers are already
        // applied.
        bindData();
    }

    protected void bindData() {

    }

    protected int getContentViewResId() {
        return 0;
    }

    protected View getContentView() {
        return null;
    }

}
