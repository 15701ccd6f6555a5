/*
 * Resizes an activity's content root so a web page is not hidden behind the soft keyboard. attach
 * creates an instance that takes the first child of the android.R.id.content frame, keeps that
 * child's FrameLayout params, and registers a global layout listener built with the instance and
 * the activity. adjustContentHeight reads the window's visible frame through getVisibleHeight.
 * Only when that height differs from the last one seen, it sets the child's height to the visible
 * height plus the status bar, or to the full display height minus any navigation bar, and then
 * requests layout.
 */
package com.mia.miababy.module.webview;

import android.app.Activity;
import android.content.ContentResolver;
import android.graphics.Rect;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.commons.util.UiUtils;

/**
 * 解决webview问题软键盘遮挡页面的问题
 */
public final class AndroidBug5497Workaround {
  android.view.View contentView;
  int lastVisibleHeight;
  FrameLayout.LayoutParams contentParams;

  /**
   * The instance is not returned; it stays reachable through the listener registered on the view
   * tree.
   */
  public static void attach(Activity activity) {
    new AndroidBug5497Workaround(activity);
  }

  private AndroidBug5497Workaround(final Activity activity) {
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    // Assumes the content frame already has a child, so attach must follow setContentView.
    contentView = content.getChildAt(0);
    contentView.getViewTreeObserver().addOnGlobalLayoutListener(new WebViewGlobalLayoutListener(this, activity));
    contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
  }

  /**
   * webview软键盘适配
   */
  static void adjustContentHeight(AndroidBug5497Workaround w, Activity activity) {
    int statusBarHeight = UiUtils.getStatusBarHeight();
    int realHeight = UiUtils.getRealDisplayHeight();
    //判断有没有虚拟按键,是否开启手势导航
    boolean gestureNavigation;
    // Settings.Global exists only from API 17, so older devices are treated as having no gesture
    // navigation.
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
      ContentResolver resolver = activity.getContentResolver();
      // The setting name depends on the vendor. Unknown brands fall back to the same key as
      // HUAWEI, and a missing setting reads as 0, meaning not enabled.
      String key = "navigationbar_is_min";
      String brand = android.os.Build.BRAND;
      if (!TextUtils.isEmpty(brand)) {
        if (brand.equalsIgnoreCase("HUAWEI")) {
          key = "navigationbar_is_min";
        } else if (brand.equalsIgnoreCase("XIAOMI")) {
          key = "force_fsg_nav_bar";
        } else if (brand.equalsIgnoreCase("VIVO") || brand.equalsIgnoreCase("OPPO")) {
          key = "navigation_gesture_on";
        }
      }
      gestureNavigation = Settings.Global.getInt(resolver, key, 0) != 0;
    } else {
      gestureNavigation = false;
    }
    boolean haveNavigation;
    if (gestureNavigation) {
      //有开启手势导航的情况,不扣除虚拟按键高度
      haveNavigation = false;
    } else {
      //判断是否有虚拟按键。
      // A null, GONE or INVISIBLE navigation background is taken to mean there is no on-screen
      // navigation bar.
      View navigationView = activity.findViewById(android.R.id.navigationBarBackground);
      //状态栏透明，但不代表全身绘制，这里用虚拟键的背景是否隐藏来判断，隐藏则无虚拟键
      haveNavigation = !((navigationView == null) || (navigationView.getVisibility()
          == View.GONE) || (navigationView.getVisibility() == View.INVISIBLE));
    }
    int hiddenNavigationBar = 0;
    if (haveNavigation) {
      //这里直接通过资源获取
      int navBarHeightId =
          activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
      if (navBarHeightId > 0) {
        hiddenNavigationBar = activity.getResources().getDimensionPixelSize(navBarHeightId);
      }
    }
    // Full display height minus the navigation bar, used when the keyboard is judged hidden.
    // Example: a real height of 2340 with a 130 px bar gives 2210.
    int userAgentHeight = realHeight - hiddenNavigationBar;
    int usableHeightNow = getVisibleHeight(w);
    // lastVisibleHeight starts at 0, so the first pass with a nonzero visible frame always applies
    // a height. Later passes do nothing until the visible height changes.
    if (usableHeightNow != w.lastVisibleHeight) {
      int heightDifference = w.contentView.getRootView().getHeight() - usableHeightNow;
      int heightThreshold = w.contentView.getRootView().getHeight() / 4;
      // If more than a quarter of the root height is missing from the visible frame, the keyboard
      // is taken to be up. Example: root 2000 and visible 1200 give 800 > 500, so the height
      // becomes 1200 plus the status bar.
      if (heightDifference > heightThreshold) {
        // keyboard probably just became visible
        w.contentParams.height = usableHeightNow + statusBarHeight;
      } else {
        //传入整个显示区域高度
        w.contentParams.height = userAgentHeight;
      }
      w.lastVisibleHeight = usableHeightNow;
      w.contentView.requestLayout();
    }
  }

  /**
   * The visible display frame excludes the area covered by the keyboard, so this height shrinks
   * while the keyboard is shown.
   */
  private static int getVisibleHeight(AndroidBug5497Workaround w) {
    Rect r = new Rect();
    w.contentView.getWindowVisibleDisplayFrame(r);
    return r.bottom - r.top;
  }
}
