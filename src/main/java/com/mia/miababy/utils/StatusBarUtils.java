/*
 * Sets status bar colour and system UI flags from an activity's preferred style code and
 * background colour. On Android 5 and 5.1 the bar is just black; from Android 6 the style code
 * picks icon and layout flags, and codes 2 and 3 make the bar transparent with content drawn
 * underneath. adjustViewForStatusBar then moves a view down by the status bar height for those
 * same two codes.
 */
package com.mia.miababy.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

public final class StatusBarUtils {

    public static final int statusBarLightColor = UiUtils.getColor(R.color.statusBarLight);

    public static boolean isAtLeastMarshmallow(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void applyStatusBar(BaseActivity activity){
        final int systemVersion = Build.VERSION.SDK_INT;

        // Below Lollipop the window has no setStatusBarColor, so nothing is changed.
        if (systemVersion < Build.VERSION_CODES.LOLLIPOP) return;
        Window window = activity.getWindow();

        if (systemVersion < Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.BLACK);
        } else {
            // 设置Android状态栏的背景颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int statusBarStyle = activity.preferredStatusBarStyle();
            int backgroundColor = activity.preferredStatusBarBackgroundColor();

            int targetBackgroundColor = backgroundColor;
            // Codes 2 and 3 lay content out under the bar, so a transparent bar lets that content
            // show through.
            if (statusBarStyle == 2 || statusBarStyle == 3) {
                targetBackgroundColor = Color.TRANSPARENT;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                window.setStatusBarColor(targetBackgroundColor);
            }

            setStatusBarStyle(window, statusBarStyle);
        }
    }

    /**
     * Code 0 gives dark icons, 1 a stable layout, 2 full-screen layout with dark icons, 3
     * full-screen layout with stable insets; any other code leaves flags at 0, clearing all system
     * UI flags.
     */
    public static void setStatusBarStyle(Window window, int type){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        int flags_dark = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        int flags_light = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;

        int flags = 0;
        switch (type) {
            case 0:
                flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                break;
            case 1:
                flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                break;
            case 2:
                flags = flags_light;
                break;
            case 3:
                flags = flags_dark | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                break;
        }

        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Does nothing unless the activity is a BaseActivity on Android 6 or later using style 2 or 3,
     * the cases where content sits under the status bar.
     */
    public static void adjustViewForStatusBar(Activity activity, View view){
        if (activity == null || view == null) return;

        if (!isAtLeastMarshmallow()) return;

        if (!(activity instanceof BaseActivity)) return;
        int statusBarStyle = ((BaseActivity) activity).preferredStatusBarStyle();
        if (statusBarStyle == 2 || statusBarStyle == 3) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();

            int originHeight = lp.height;
            int statusBarHeight = UiUtils.getStatusBarHeight();
            // MATCH_PARENT and WRAP_CONTENT are negative markers and must not have the height
            // added; a fixed 48 px height with a 24 px bar becomes 72 px.
            lp.height += originHeight == ViewGroup.LayoutParams.MATCH_PARENT || originHeight == ViewGroup.LayoutParams.WRAP_CONTENT ? 0 : statusBarHeight;
            // The top padding grows by the bar height too, so the view's content starts below the
            // bar.
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(), view.getPaddingBottom());
        }
    }


}
