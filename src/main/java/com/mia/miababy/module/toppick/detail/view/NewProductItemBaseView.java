/*
 * Abstract base for detail rows. Each row is a white vertical column with a one-pixel divider
 * above and below the content the subclass supplies. The constructor builds that column and asks
 * the subclass for its content, either as a layout id or as a View. setData applies padding,
 * divider indents and divider visibility from flags on the bound item, refreshes the theme style,
 * and calls onDataBound last so subclasses bind their own views on top.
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
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.module.toppick.detail.data.ToppickItemBase;

public abstract class NewProductItemBaseView extends FrameLayout {

    /**
     * Read once when the class loads and shared by every row, both for padding and for divider
     * indents.
     */
    protected static final int horizontalSpace = UiUtils.getDimensionPixelSize(R.dimen.product_detail_h_space);
    protected ToppickItemBase itemData;
    protected ThemeStyle config;
    private View topDivider;
    private View bottomDivider;

    public NewProductItemBaseView(Context context) {
        this(context, null);
    }

    public NewProductItemBaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewProductItemBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The content lands between the dividers because it is added after the top divider and
        // before the bottom one.
        LinearLayout contentView = new LinearLayout(getContext());
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        this.addView(contentView);

        topDivider = new View(context);
        topDivider.setBackgroundColor(getResources().getColor(R.color.line_color));
        contentView.addView(topDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.line_1px)));

        // This is called from the constructor, before subclass fields are initialised, so
        // overrides must return a constant and not read instance state. A non-zero id takes
        // priority over getContentView.
        int resId = getContentViewResId();
        if(resId != 0) {
            inflate(context, resId, contentView);
        } else {
            View view = getContentView();
            if(view != null) {
                contentView.addView(view);
            }
        }

        bottomDivider = new View(context);
        bottomDivider.setBackgroundColor(getResources().getColor(R.color.line_color));
        contentView.addView(bottomDivider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtils.getDimensionPixelSize(R.dimen.line_1px)));

    }

    public void setData(ToppickItemBase data) {
        // A null item leaves the previous binding and layout untouched.
        if (data == null){
            return;
        }

        itemData = data;

        // Each flag picks either horizontalSpace or 0. For example, visible true with expanded
        // false gives top padding horizontalSpace and bottom padding 0.
        int topPadding = itemData.visible ? horizontalSpace : 0;
        int bottomPadding = itemData.expanded ? horizontalSpace : 0;
        NewProductItemBaseView.this.setPadding(0, topPadding, 0, bottomPadding);

        int topDividerLeftMargin = itemData.favorited ? horizontalSpace : 0;
        int bottomDividerLeftMargin = itemData.loaded ? horizontalSpace : 0;
        // These casts hold because both dividers were added with LinearLayout.LayoutParams in the
        // constructor.
        LinearLayout.LayoutParams topDividerParams = (LinearLayout.LayoutParams)topDivider.getLayoutParams();
        LinearLayout.LayoutParams bottomDividerParams = (LinearLayout.LayoutParams)bottomDivider.getLayoutParams();
        topDividerParams.leftMargin = topDividerLeftMargin;
        bottomDividerParams.leftMargin = bottomDividerLeftMargin;

        // The hidden flag controls the top divider and tracked controls the bottom one.
        boolean topLineVisible = itemData.hidden;
        boolean bottomLineVisible = itemData.tracked;
        topDivider.setVisibility(topLineVisible ? VISIBLE : GONE);
        bottomDivider.setVisibility(bottomLineVisible ? VISIBLE : GONE);

        // config is refreshed before onDataBound so subclasses read the current item's style.
        updateConfig();
        onDataBound();
    }

    protected void updateConfig() {
        ToppickItemBase data = itemData;
        if(data != null) {
            config = data.getStyle();
        }
    }

    /**
     * Hook for subclasses; itemData and config are already set when it runs.
     */
    protected void onDataBound() {}

    /**
     * Used only when getContentViewResId returns 0; returning null adds no content between the
     * dividers.
     */
    protected View getContentView() {
        return null;
    }

    protected int getContentViewResId() {
        return 0;
    }
}
