package com.mia.miababy;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host adaptation (the tests that start the real application name it in @Config): the JVM host has no APK native library folder,
 * so SoLoader.init (Fresco.initialize, from the app's start) would fail reading
 * ApplicationInfo.nativeLibraryDir. SoLoader's own test mode is used instead.
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
