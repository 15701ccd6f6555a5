/*
 * Reads colorPrimary from the application's own manifest theme by creating a package context,
 * applying that theme to it and resolving the attribute.
 */
package com.mia.miababy.module.parenting.story.play.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;

import com.mia.miababy.R;

public final class ThemeColorUtils {

    public static int getThemeColor(Context context) {
        int primaryColor = 0;
        String packageName = context.getPackageName();
        try {
            Context packageContext = context.createPackageContext(packageName, 0);
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            packageContext.setTheme(applicationInfo.theme);
            Resources.Theme theme = packageContext.getTheme();
            TypedArray ta = theme.obtainStyledAttributes(new int[] {R.attr.colorPrimary});
            // If the theme leaves colorPrimary undefined, the white default is returned.
            primaryColor = ta.getColor(0, Color.WHITE);
            ta.recycle();
        } catch (PackageManager.NameNotFoundException e) {
            // When the package lookup fails, the initial 0 is returned, which is fully transparent
            // black rather than white.
            e.printStackTrace();
        }

        return primaryColor;
    }

}
