/*
 * Base of the detail-page item data classes. It holds per-item state flags and a theme type, from
 * which getStyle builds a ThemeStyle.
 */
package com.mia.miababy.module.toppick.detail.data;

public class ToppickItemBase {

    public boolean visible;
    public boolean loaded;
    public boolean tracked;
    public boolean expanded;
    public boolean hidden;
    public boolean favorited;

    /**
     * One of the ThemeStyle type codes; it stays 0, typeDefault, until set.
     */
    public int themeType;

    /**
     * Repeats the mapping in ThemeStyle.styleOf branch for branch, so a new theme must be added to
     * both. A new style object is built on every call.
     */
    public final ThemeStyle getStyle() {
        if (themeType == ThemeStyle.typeCraft) {
            return ThemeStyle.craftStyle();
        } else if (themeType == ThemeStyle.typeNormal) {
            return ThemeStyle.normalStyle();
        } else if (themeType == ThemeStyle.typeGroupon) {
            return ThemeStyle.grouponStyle();
        } else if (themeType == ThemeStyle.typeSecondKillOngoing) {
            return ThemeStyle.secondKillStyle();
        } else if (themeType == ThemeStyle.typeSecondKillUpcoming) {
            return ThemeStyle.secondKillPreheatStyle();
        } else if (themeType == ThemeStyle.typeSuperFactory) {
            return ThemeStyle.superFactoryStyle();
        } else if (themeType == ThemeStyle.typeSweet) {
            return ThemeStyle.sweetStyle();
        } else {
            return ThemeStyle.defaultStyle();
        }
    }
}
