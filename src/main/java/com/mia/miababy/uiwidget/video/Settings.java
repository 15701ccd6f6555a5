/*
 * Holds fixed video player options: every getter returns a constant, so the choices cannot change
 * at runtime.
 */
package com.mia.miababy.uiwidget.video;

public class Settings {

    /**
     * Player kind codes; getPlayer always returns the auto code.
     */
    public static final int PV_PLAYER__Auto = 0;
    public static final int PV_PLAYER__AndroidMediaPlayer = 1;
    public static final int PV_PLAYER__IjkMediaPlayer = 2;


    public static int getPlayer() {
        return PV_PLAYER__Auto;
    }

    public static boolean getUsingMediaCodec() {
        return false;
    }

    public static boolean getUsingMediaCodecAutoRotate() {
        return false;
    }

    public static boolean getUsingOpenSLES() {
        return false;
    }

    public static String getPixelFormat() {
        return "";
    }

    public static boolean getEnableSurfaceView() {
        return false;
    }

    /**
     * Of the three view options, only the texture view getter returns true.
     */
    public static boolean getEnableTextureView() {
        return true;
    }

    public static boolean getEnableNoView() {
        return false;
    }

    public static boolean getEnableDetachedSurfaceTextureView() {
        return false;
    }
}
