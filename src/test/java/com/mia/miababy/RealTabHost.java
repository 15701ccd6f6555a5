package com.mia.miababy;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host adaptation (the tests that start the real application name it in @Config): Robolectric's own TabHost shadow adds each tab's
 * indicator to the TabHost instead of its TabWidget, so TabWidget.getChildTabViewAt finds no tab
 * (HomeActivity's bottom bar). These shadows implement nothing: TabHost and its TabSpec run Android's
 * own code.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
