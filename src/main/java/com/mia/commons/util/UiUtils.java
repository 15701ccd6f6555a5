package com.mia.commons.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.mia.commons.AppContext;
import com.mia.commons.model.ScrollPosition;

public final class UiUtils {

    public static void setLayoutSize(View view, int width, int height) {
        if (view == null) return;
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        lp.width = width;
        // Only mutates the existing params; no requestLayout is issued, so the change shows on the
        // next layout pass.
        lp.height = height;
    }

    /**
     * Measure the view at exactly the screen width with an unspecified height.
     * @param view The special view need to be measured
     * @return The measured height of the view
     */
    public static int measureHeight(View view) {

        if (view == null) return 0;

        DisplayMetrics displayMetrics = AppContext.getContext().getResources().getDisplayMetrics();

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }

    public static int measureWidth(View view) {

        // Measures at natural size with no constraints; a null view throws here.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

    public static int getColor(int colorResId) {
        return AppContext.getContext().getResources().getColor(colorResId);
    }

    public static ColorStateList getColorStateList(int colorResId) {
        return AppContext.getContext().getResources().getColorStateList(colorResId);
    }

    /**
     * Restore the scroll position to a list view
     * @param listView
     * @param pos
     */
    public static void restoreScrollPosition(ListView listView, ScrollPosition pos) {
        if (listView == null) {
            return;
        }

        if (pos != null) {
            listView.setSelectionFromTop(pos.position, pos.offset);
        }
    }

    /**
     * Restore the scroll position to a list view on condition
     * @param listView
     * @param pos
     * @param onCondition
     */
    public static void restoreScrollPositionIf(ListView listView, ScrollPosition pos, boolean onCondition) {
        if (!onCondition) {
            return;
        }

        restoreScrollPosition(listView, pos);
    }

    /**
     * Get the current scroll position of the list view: the first visible position and the top
     * offset of the first child view.
     * @param listView
     * @return Current scroll position, or null if the list is null or has no children
     */
    public static ScrollPosition getScrollPosition(ListView listView) {
        if (listView == null || listView.getChildCount() <= 0) return null;
        int position = listView.getFirstVisiblePosition();
        int offset = 0;
        // With children present, the first child is the row at the first visible position, so its
        // top is the offset to restore.
        if (position >= 0) {
            offset = listView.getChildAt(0).getTop();
        }

        return new ScrollPosition(position, offset);
    }

    public static int getIdByName(String name) {
        return AppContext.getContext().getResources().getIdentifier(name, "id", AppContext.getContext().getPackageName());
    }

    public static boolean isVisible(View v) {
        return (v != null && View.VISIBLE == v.getVisibility());
    }

    public static void setBackgroundColorAlpha(View view, int alpha, int colorRedId) {
        int color = getColor(colorRedId);
        view.setBackgroundColor(Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    private static DisplayMetrics getDisplayMetrics() {
        return AppContext.getContext().getResources().getDisplayMetrics();
    }

    public static int getDisplayWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    @TargetApi(17)
    public static int getRealDisplayHeight() {
        // Real metrics include system decorations such as the navigation bar, unlike
        // getDisplayMetrics().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                display.getRealMetrics(displayMetrics);
                return displayMetrics.heightPixels;
            }
            else {
                return getDisplayMetrics().heightPixels;
            }
        }
        return getDisplayMetrics().heightPixels;
    }

    public static int getDisplayHeight() {
        return getRealDisplayHeight();
    }

    public static int dpToPx(float dp) {
        // Adds 0.5 before truncating to round to nearest, e.g. 10dp at density 2.75 is 27.5 + 0.5
        // = 28px; negative inputs round toward zero.
        return (int)(dp * getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px) {
        return (int)(px / getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(float dp) {
        return (int)(dp * getDisplayMetrics().density + 0.5f);
    }

    public static int spToPx(float sp) {
        // Uses scaledDensity, so the result follows the user's font scale setting.
        return (int)(sp * getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int spToPxRounded(float sp) {
        return (int)(sp * getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight() {
        int statusBarHeight = 0;

        Resources myResources = AppContext.getContext().getResources();

        // Reads the platform dimension by name; returns 0 if it does not exist.
        int resourceId = myResources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = myResources.getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    public static int getNavBarHeight() {
        Resources myResources = AppContext.getContext().getResources();

        // Reads the platform dimension by name; returns 0 if it does not exist.
        int resourceId = myResources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? myResources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The window's top-level view, which popups use as their parent.
     */
    public static View getRootView(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * The view that holds the activity's own layout, under any action bar.
     */
    public static View getContentView(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    public static int getDimensionPixelSize(int resId) {
        return AppContext.getContext().getResources().getDimensionPixelSize(resId);
    }

    /**
     * Creates a ColorStateList that consists of a selected state and a default state.
     *
     * @param enabledColor  Color to use when the view is selected
     * @param disabledColor Color to use in all other states
     * @return A new ColorStateList that can be used with
     * {@link View#setBackgroundTintList} and
     * {@link TextView#setTextColor(ColorStateList)}
     */
    public static ColorStateList createColorStateList(int enabledColor, int disabledColor) {
        final int[] colors = new int[] { enabledColor, disabledColor };
        final int[][] states = new int[2][];
        states[0] = new int[] { android.R.attr.state_selected };
        // The empty state set matches anything, so it must stay last or it would hide the selected
        // entry.
        states[1] = new int[] {};
        return new ColorStateList(states, colors);
    }

    /**
     * Creates a ColorStateList that consists of a selected, a disabled and a default state.
     *
     * @param selectedColor  Color to use when the view is selected
     * @param enabledColor  Color to use when the view is disabled
     * @param disabledColor Color to use in all other states
     * @return A new ColorStateList that can be used with
     * {@link View#setBackgroundTintList} and
     * {@link TextView#setTextColor(ColorStateList)}
     */
    public static ColorStateList createColorStateList(int selectedColor, int enabledColor, int disabledColor) {
        final int[] colors = new int[]{selectedColor, enabledColor, disabledColor};
        final int[][] states = new int[3][];
        states[0] = new int[]{android.R.attr.state_selected};
        // A negative attribute matches when the state is absent, that is, when the view is
        // disabled.
        states[1] = new int[]{-android.R.attr.state_enabled};
        states[2] = new int[]{};
        return new ColorStateList(states, colors);
    }

    /**
     * 获取屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();

        // Before API 17 only the usable size is available, which excludes system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        }
        else {
            display.getSize(point);
        }

        return point.y;
    }
}
