/*
 * Draws an image with an optional flag label and a title block made of a long title above a short
 * description. bindCell styles that block for a cell in either a large or a small mode, setting
 * text sizes, padding, colors, visibility and alignment; setData is the small-mode shortcut.
 * Callers load the picture through getImageView, and they toggle the flag separately with
 * setFlagVisible. The three paddings are converted from dp to pixels once, when the class loads.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.uiwidget.RatioImageView;
import com.mia.miababy.utils.AppUtils;

public class HomeModuleSoldOutFlagImage extends FrameLayout {
    private static final int largePaddingH;
    private static final int largePaddingV;
    private static final int smallPadding;
    private RatioImageView imageView;
    private TextView titleDescView;
    private TextView titleView;
    private TextView flagView;
    private View titleContainer;

    static {
        // Large mode uses 12dp vertical and 10dp horizontal padding, and small mode uses 5dp on
        // every side, all stored in pixels.
        largePaddingV = UiUtils.dpToPx(12.0f);
        largePaddingH = UiUtils.dpToPx(10.0f);
        smallPadding = UiUtils.dpToPx(5.0f);
    }

    public HomeModuleSoldOutFlagImage(Context context) {
        this(context, null);
    }

    public HomeModuleSoldOutFlagImage(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public HomeModuleSoldOutFlagImage(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(context, R.layout.outlet_home_module_sold_out_flag_image, this);
        // Children are looked up once here; bindCell and setFlagVisible work on these references.
        this.imageView = (RatioImageView) findViewById(R.id.image);
        this.flagView = (TextView) findViewById(R.id.flag);
        this.titleContainer = findViewById(R.id.title_container);
        this.titleView = (TextView) findViewById(R.id.title);
        this.titleDescView = (TextView) findViewById(R.id.title_desc);
    }

    public void setData(MYHomeSubModuleCell cell) {
        bindCell(cell, false);
    }

    public final void bindCell(MYHomeSubModuleCell cell, boolean large) {
        // A null cell leaves the view as it was last bound.
        if (cell == null) {
            return;
        }
        if (large) {
            // Large mode uses a 22sp title and a 14sp description, and small mode uses 13sp and
            // 10sp.
            this.titleContainer.setPadding(largePaddingH, largePaddingV, largePaddingH, largePaddingV);
            this.titleView.setTextSize(22.0f);
            this.titleDescView.setTextSize(14.0f);
        } else {
            this.titleView.setTextSize(13.0f);
            this.titleDescView.setTextSize(10.0f);
            this.titleContainer.setPadding(smallPadding, smallPadding, smallPadding, smallPadding);
        }
        this.titleView.setTextColor(AppUtils.parseColor(cell.long_title_color, -13421773));
        this.titleView.setVisibility(TextUtils.isEmpty(cell.long_title) ? View.GONE : View.VISIBLE);
        this.titleView.setText(cell.long_title);
        this.titleDescView.setTextColor(AppUtils.parseColor(cell.short_title_color, -13421773));
        // The description's visibility follows long_title, not short_title, so both lines hide
        // together when long_title is empty, and the description shows whenever long_title is set.
        this.titleDescView.setVisibility(TextUtils.isEmpty(cell.long_title) ? View.GONE : View.VISIBLE);
        this.titleDescView.setText(cell.short_title);
        // title_align 2 centers horizontally and 3 aligns right. Any other value aligns left.
        if (cell.title_align == 2) {
            this.titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            this.titleDescView.setGravity(Gravity.CENTER_HORIZONTAL);
        } else if (cell.title_align == 3) {
            this.titleView.setGravity(Gravity.RIGHT);
            this.titleDescView.setGravity(Gravity.RIGHT);
        } else {
            this.titleView.setGravity(Gravity.LEFT);
            this.titleDescView.setGravity(Gravity.LEFT);
        }
    }

    public RatioImageView getImageView() {
        return this.imageView;
    }

    public final void setFlagVisible(boolean visible) {
        TextView textView = this.flagView;
        // Guarded because findViewById returns null if the inflated layout has no flag view.
        if (textView != null) {
            textView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
