/*
 * Base for home-page module views. It adds a grey top line as its first child, and setData stores
 * a sub-module, lets the subclass fill its views through bindContent, then styles margins,
 * backgrounds, padding and gap views from the sub-module's gap mode. Gap views are found once by a
 * numbered id pattern and cached: line mode draws them thin, spacing mode keeps invisible room,
 * and any other mode hides them. Subclasses read cells through getCell and pass taps to
 * onCellClick, which records the click and then either claims a coupon or opens the cell's URL.
 */
package com.mia.miababy.module.homepage.view.homemodule;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.model.MYHomeSubModule;
import com.mia.miababy.model.MYHomeSubModuleCell;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.AdTracker;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public abstract class HomeModuleBaseView extends LinearLayout {

    /**
     * Pixel sizes are read once when the class loads and shared by every instance.
     */
    protected static final int paddingHorizontal = UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_padding_horizontal);
    protected static final int paddingVertical = UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_padding_vertical);
    protected static final int sideGap = UiUtils.dpToPx(15.0F);
    protected static final int innerSpacing = UiUtils.getDimensionPixelSize(R.dimen.outlet_home_module_inner_spacing);
    protected static final int lineHeight = UiUtils.getDimensionPixelSize(R.dimen.line_1px);

    /**
     * Added in the constructor, so it is child 0 before any subclass inflates its own layout.
     */
    private View topLine;
    /**
     * gapLines holds the horizontal gaps found by id, and gapViews holds the vertical ones plus
     * any passed to addGapView.
     */
    private ArrayList<View> gapLines;
    private ArrayList<View> gapViews;
    /**
     * When false, line mode gets no side margins, and spacing mode gets no horizontal padding.
     */
    private boolean sideGapEnabled = true;

    protected MYHomeSubModule subModule;
    /**
     * Sent with each click event; it stays 0 until setModuleClickEventId is called.
     */
    protected int moduleClickEventId;

    public HomeModuleBaseView(Context context) {
        this(context, null);
    }

    public HomeModuleBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);

        topLine = new View(context);
        topLine.setBackgroundColor(0xFFE8E8E8);
        // Starts at innerSpacing high; applyGapStyle resizes it when the top line is shown.
        this.addView(topLine, ViewGroup.LayoutParams.MATCH_PARENT, innerSpacing);
    }

    public final void setModuleClickEventId(int moduleClickEventId) {
        this.moduleClickEventId = moduleClickEventId;
    }

    public final void setData(MYHomeSubModule subModule) {
        this.subModule = subModule;
        // The sub-module is stored even when invalid, so getCell and clicks still see it, but
        // nothing is rebound or restyled.
        if (this.subModule == null || this.subModule.isInvalid()) return;

        bindContent();

        // 分割线模式下为子 View 设置左右边距和背景色
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The cast relies on every direct child carrying this LinearLayout's params.
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            // In line mode with side gaps on, each child gets sideGap (15 dp) on both sides;
            // otherwise the margins reset to 0, so a reused view drops margins from an earlier
            // sub-module.
            lp.leftMargin = this.subModule.isGapLine() && sideGapEnabled ? sideGap : 0;
            lp.rightMargin = this.subModule.isGapLine() && sideGapEnabled ? sideGap : 0;
            child.setLayoutParams(lp);

            // Child 0 is the top line, which keeps its own grey instead of the module background.
            if (i != 0) {
                if (this.subModule.isGapLine()) {
                    child.setBackgroundColor(this.subModule.bgColor);
                }
                else {
                    child.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }

        this.setBackgroundColor(this.subModule.bgColor);

        // Vertical padding appears only in spacing mode, and top and bottom each only when the
        // sub-module asks for it.
        int top = this.subModule.isGapSpacing() && this.subModule.showTopSpacing ? paddingVertical : 0;
        int bottom = this.subModule.isGapSpacing() && this.subModule.showBottomSpacing ? paddingVertical : 0;

        // Spacing mode with side gaps on, or none mode whatever the flag, gives paddingHorizontal;
        // line mode, or spacing with side gaps off, gives 0.
        int left = this.subModule.isGapSpacing() && sideGapEnabled ? paddingHorizontal : (this.subModule.isGapNone() ? paddingHorizontal : 0);
        int right = this.subModule.isGapSpacing() && sideGapEnabled ? paddingHorizontal : (this.subModule.isGapNone() ? paddingHorizontal : 0);

        this.setPadding(left, top, right, bottom);

        this.topLine.setVisibility(this.subModule.isShowTopLine ? VISIBLE : GONE);
        if (this.subModule.isShowTopLine) {
            applyGapStyle(this.topLine, true);
        }

        // The search runs only on the first setData, and later calls reuse the lists. If
        // addGapView ran earlier, gapViews is no longer null and the search is skipped.
        if (gapLines == null && gapViews == null) {
            gapLines = new ArrayList<>();
            gapViews = new ArrayList<>();
            // Probes suffixes 0, 1, 2 and stops at the first index where neither a horizontal nor
            // a vertical view exists, so numbering must have no holes: with ids 0, 1 and 3, index
            // 3 is never reached.
            for (int i = 0; ; i++) {
                int horizontalId = UiUtils.getIdByName("homepage_module_gap_line_horizontal_" + i);
                int verticalId = UiUtils.getIdByName("homepage_module_gap_line_vertical_" + i);
                // An id of 0 is treated as absent and skips the lookup.
                View horizontalGap = horizontalId == 0 ? null : this.findViewById(horizontalId);
                View verticalGap = verticalId == 0 ? null : this.findViewById(verticalId);
                if (horizontalGap != null || verticalGap != null) {
                    if (horizontalGap != null) {
                        gapLines.add(horizontalGap);
                    }

                    if (verticalGap != null) {
                        gapViews.add(verticalGap);
                    }
                }
                else {
                    break;
                }
            }
        }

        if (gapLines != null) {
            for (View gap : gapLines) {
                applyGapStyle(gap, true);
            }
        }

        if (gapViews != null) {
            for (View gap : gapViews) {
                applyGapStyle(gap, false);
            }
        }
    }

    public final void disableSideGap() {
        this.sideGapEnabled = false;
    }

    /**
     * Empty hook, called by setData after the sub-module is stored; subclasses fill their views
     * here.
     */
    protected void bindContent() {

    }

    /**
     * Horizontal gaps span the full width and vertical gaps the full height; only the thickness
     * depends on the mode.
     */
    final void applyGapStyle(View gapView, boolean isHorizontal) {
        // Reads subModule, so it must not run before setData has stored one.
        if (this.subModule.isGapLine()) {
            gapView.setVisibility(VISIBLE);
            UiUtils.setLayoutSize(gapView, isHorizontal ? ViewGroup.LayoutParams.MATCH_PARENT : lineHeight, isHorizontal ? lineHeight : ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else if (this.subModule.isGapSpacing()) {
            gapView.setVisibility(INVISIBLE);
            UiUtils.setLayoutSize(gapView, isHorizontal ? ViewGroup.LayoutParams.MATCH_PARENT : innerSpacing, isHorizontal ? innerSpacing : ViewGroup.LayoutParams.MATCH_PARENT);
        }
        else {
            gapView.setVisibility(GONE);
        }
    }

    /**
     * A view added here is styled as a vertical gap on the next setData.
     */
    public final void addGapView(View gapView) {
        if (gapViews == null) {
            gapViews = new ArrayList<>();
        }
        gapViews.add(gapView);
    }

    public final void clearGapViews() {
        if (gapViews != null) {
            gapViews.clear();
        }
    }

    /**
     * The next setData shows the line again if the sub-module asks for it.
     */
    public final void hideTopLine() {
        if (topLine != null) {
            topLine.setVisibility(GONE);
        }
    }

    protected final MYHomeSubModuleCell getCell(int index) {
        // A missing sub-module, a missing cell list or an index past the end gives null rather
        // than an exception.
        if (this.subModule != null && this.subModule.cells != null && index < this.subModule.cells.size()) {
            return this.subModule.cells.get(index);
        }
        return null;
    }

    protected final void onCellClick(int index) {
        MYHomeSubModuleCell cell = this.getCell(index);
        if (cell == null) return;

        // For an ad cell, its click code goes both to the ad tracker and to the ad stat event,
        // before the module click event.
        if (cell.isAd()) {
            AdTracker.trackAdUrl(cell.ad_code_click);
            EventTracker.onEventAdStatClick("home_template", cell.ad_code_click);
        }
        EventTracker.onEventHomeModuleClick(moduleClickEventId, cell.url, cell.id);

        // A coupon cell calls the batch-code API with cell.value and does not open its URL; every
        // other cell opens cell.url.
        if (cell.isReceiveCoupon()) {
            // 领券
            ChannelApi.bindManyUserByBatchCode(cell.value, new CouponReceiveCallback(this));
        }
        else {
            ActivityLauncher.openUrl(getContext(), cell.url);
        }
    }

    // 根据图片的像素设置图片的展示比例
    public static void bindImage(MYImage image, SimpleDraweeView imageView) {
        // Without an image the ratio falls back to 1 / 1, a square; a 600 by 300 image gives 2.0.
        float width = image == null ? 1 : image.width;
        float height = image == null ? 1 : image.height;
        float ratio = width / height;
        imageView.setAspectRatio(ratio);

        if (imageView != null) {
            ImageHelper.display(image == null ? null : image.url, imageView);
        }
    }
}
