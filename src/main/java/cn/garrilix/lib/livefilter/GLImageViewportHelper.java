/*
 * Holds only a nested enum of four constants; nothing here reads or acts on them.
 */
package cn.garrilix.lib.livefilter;

public final class GLImageViewportHelper {
    public enum ImageType {
        FIT_CENTER, CENTER_CROP, FIT_TOP, FIT_BOTTOM
    }
}
