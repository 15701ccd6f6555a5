// Stand-in for Sobot's application holder (not served by Maven Central): hands out the app's context.
package com.sobot.chat.application;

import android.app.Application;

public class MyApplication {
    private static Application instance;

    public static void setInstance(Application application) {
        instance = application;
    }

    public static Application getInstance() {
        if (instance == null) {
            try {
                instance = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return instance;
    }
}
