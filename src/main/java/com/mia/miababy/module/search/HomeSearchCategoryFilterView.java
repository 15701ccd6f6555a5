/*
 * Shows the category filter grid in a popup window below the button row, in place of the parent
 * view's in-place container. createShadowContainer hands the parent a placeholder that takes no
 * space, and keeps the real content in shadowLayout: a dimmed frame holding a white two-column
 * grid. changeDisplayStatus dismisses the popup on HIDE and plays the grid's hide animation on
 * SWITCH. For any other status it creates the popup on first use, sizes it to the space below the
 * buttons and shows it there. After a SWITCH ends, the grid is refilled and animated back in, and
 * dismissing the popup returns the selected button to normal.
 */
package com.mia.miababy.module.search;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.category.CategoryButton;
import com.mia.miababy.module.category.CategoryCommonPropertyView;

public class HomeSearchCategoryFilterView extends CategoryCommonPropertyView {
    private DismissListener dismissListener;
    private PopupWindow popupWindow;

    public HomeSearchCategoryFilterView(Context context) {
        super(context);
    }

    public HomeSearchCategoryFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createShadowContainer(Context context) {
        View view = new View(context);
        // A zero-size view keeps the parent's layout unchanged, because the visible content is
        // shown through the popup rather than inline.
        view.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
        shadowLayout = (FrameLayout) View.inflate(context, R.layout.search_category_filter_pop, null);
        // ARGB 0x60000000 is black at about 38% opacity, dimming the screen behind the grid.
        shadowLayout.setBackgroundColor(0x60000000);
        shadowLayout.setOnClickListener(this);

        gridView = new GridView(context);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setNumColumns(2);
        adapter = new FilterModeAdapter();
        gridView.setAdapter(adapter);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        shadowLayout.addView(gridView, layoutParams);

        return view;
    }

    @Override
    public final void changeDisplayStatus(DisplayStatus status) {
        switch (status) {
            case HIDE:
                animationListener.setPendingStatus(DisplayStatus.HIDE);
                popupWindow.dismiss();
                break;
            case SWITCH:
                animationListener.setPendingStatus(DisplayStatus.SWITCH);
                gridView.startAnimation(hideAnimation);
                break;
            default:
                int[] location = new int[2];
                buttonLayout.getLocationInWindow(location);
                // Height of the space below the buttons: display height minus the button row's
                // bottom edge in the window. For example, a 1920 px display with the row at y 300
                // and 120 px tall gives 1500.
                int height = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getHeight() - (location[1] + buttonLayout.getHeight());
                // The popup is built once and reused, so the dismiss listener is attached only
                // once.
                if (popupWindow == null) {
                    popupWindow = new PopupWindow(shadowLayout, ViewGroup.LayoutParams.MATCH_PARENT, height, true);
                    popupWindow.setContentView(shadowLayout);
                    // A non-null background together with outside-touchable lets a tap outside the
                    // popup close it.
                    popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setAnimationStyle(R.style.searchPopAnimation);
                    dismissListener = new DismissListener();
                    popupWindow.setOnDismissListener(dismissListener);
                }
                // From N onward the height is recomputed from the row's global visible bottom and
                // the screen height from UiUtils, minus the navigation bar when one is shown.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Rect rect = new Rect();
                    buttonLayout.getGlobalVisibleRect(rect);
                    int visibleHeight = UiUtils.getScreenHeight(getContext()) - rect.bottom;
                    int decorHeight = 0;
                    // The navigation bar is only subtracted when the display metrics height and
                    // UiUtils' screen height disagree.
                    if (this.getContext().getResources().getDisplayMetrics().heightPixels != UiUtils.getScreenHeight(getContext())) {
                        //显示导航栏时减去导航栏的高度
                        if (hasNavigationBar()) {
                            Resources resources = this.getContext().getResources();
                            int navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                            if (navigationBarHeightId > 0) {
                                decorHeight = resources.getDimensionPixelSize(navigationBarHeightId);
                            } else {
                                // With no navigation_bar_height resource, decorHeight is -1, so
                                // the subtraction below adds one pixel.
                                decorHeight = -1;
                            }
                        }
                    }
                    visibleHeight -= decorHeight;
                    height = visibleHeight;
                }
                popupWindow.setHeight(height);
                // Anchored to the decor view at x 0, with its top just under the button row.
                popupWindow.showAtLocation(((Activity) getContext()).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + buttonLayout.getHeight());
        }
    }

    @Override
    protected final void onDisplayStatusEnd(DisplayStatus status) {
        // Only SWITCH needs work here: the grid is refilled with filterModes and faded back in
        // once the hide animation has finished.
        switch (status) {
            case SWITCH:
                setGridViewData(filterModes);
                gridView.startAnimation(showAnimation);
                break;
            case HIDE:
            default:
                break;
        }
    }

    /**
     * Scans only the decor view's direct children for one whose resource entry name is
     * navigationBarBackground. Children without an id (-1) are skipped before getResourceEntryName
     * is called.
     */
    private boolean hasNavigationBar() {
        ViewGroup decorView = (ViewGroup) ((Activity)this.getContext()).getWindow().getDecorView();
        boolean hasNavigationBar = false;
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount();i++) {
                final View child = decorView.getChildAt(i);
                final String packageName = child.getContext().getPackageName();
                final int id = child.getId();
                if (id != -1) {
                    final String resourceName = this.getContext().getResources().getResourceEntryName(id);
                    if ("navigationBarBackground".equals(resourceName)) {
                        hasNavigationBar = true;
                        break;
                    }
                }
            }
        }
        return hasNavigationBar;
    }

    //弹出框的消失监听
    private final class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public final void onDismiss() {
            // Runs on every dismissal, including outside taps, so the highlighted button never
            // stays selected after the popup closes.
            if (selectedButton != null) {
                selectedButton.setStatus(CategoryButton.ButtonStatus.NORMAL);
                selectedButton = null;
            }
        }
    }

}
