/*
 * Defines the integer theme type codes and builds a fresh set of colours and drawable ids for each
 * theme. styleOf maps a type code to one of the factory methods and falls back to the default
 * style for unknown codes. Each call returns a new mutable object. Colours are ARGB ints, a few
 * read from resources through UiUtils and the rest written out. Fields a factory does not set stay
 * 0, which for a colour is fully transparent and for a drawable is no resource id.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;

public final class ThemeStyle {

    /**
     * Codes 0 to 7 are compared against base_type values in ProductShareData, while 100 to 102 are
     * derived there from the product's groupon or second-kill state.
     */
    public static int typeDefault = 0;
    public static int typeNormal = 1;
    public static int typeCraft = 3;
    public static int typeSuperFactory = 6;
    public static int typeSweet = 7;
    public static int typeGroupon = 100;
    public static int typeSecondKillUpcoming = 101;
    public static int typeSecondKillOngoing = 102;

    /**
     * Colour fields hold ARGB ints; the drawable fields hold resource ids.
     */
    public int titleColor;
    public int lineColor;
    public int priceColor;
    /**
     * The type this style reports, which for the groupon and both second-kill styles is
     * typeDefault rather than their own code.
     */
    public int themeType;
    public int favoriteDrawable;
    public int brandIconDrawable;

    public int tagColor;
    public int buttonColor;
    public int iconColor;
    public int maskColor;

    /**
     * The only style that reads its title and line colours from resources, and it sets all ten
     * fields.
     */
    public static ThemeStyle normalStyle() {
        ThemeStyle style = new ThemeStyle();
        style.titleColor = UiUtils.getColor(R.color.toppick_text_main_color);
        style.lineColor = UiUtils.getColor(R.color.toppick_line_color);
        style.priceColor = 0xFF05AAA7;
        style.themeType = typeNormal;
        style.tagColor = 0xFF01ABA8;
        style.buttonColor = 0xFFEDFFFF;
        style.iconColor = 0xFF00ADA8;
        // An alpha of 0x99 is 153 of 255, about 60% opaque.
        style.maskColor = 0x9900A9A5;
        style.favoriteDrawable = R.drawable.btn_title_bar_toppic_product_detail_favorite;
        style.brandIconDrawable = R.drawable.product_detail_own_brand_icon;
        return style;
    }

    /**
     * Sets only the title, line and price colours, leaving themeType at 0, the typeDefault code.
     * styleOf never returns this style.
     */
    public static ThemeStyle flashSaleStyle() {
        ThemeStyle style = new ThemeStyle();
        int color = 0xFFFF5757;
        style.titleColor = style.lineColor = color;
        style.priceColor = 0xFFFFF0F7;
        return style;
    }

    public static ThemeStyle craftStyle() {
        ThemeStyle style = new ThemeStyle();
        // The chained assignment gives title, line and price the same colour.
        style.titleColor = style.lineColor = style.priceColor = 0xFF986037;
        style.tagColor = 0xFF8F4C1A;
        style.themeType = typeCraft;
        // Same RGB as the title with an alpha of 0x33, which is 51 of 255, about 20% opaque.
        style.buttonColor = 0x33986037;
        style.iconColor = 0xFF986037;
        style.maskColor = 0x99986037;
        style.favoriteDrawable = R.drawable.btn_title_bar_craft_product_detail_favorite;
        return style;
    }

    /**
     * All seven colour fields share one opaque colour, so maskColor here is fully opaque, unlike
     * the 0x99-alpha masks of other styles.
     */
    public static ThemeStyle superFactoryStyle() {
        ThemeStyle style = new ThemeStyle();
        int red = 0xFFF8BB00;
        style.titleColor = style.lineColor = style.priceColor = style.tagColor = red;
        style.themeType = typeSuperFactory;
        style.buttonColor = red;
        style.iconColor = red;
        style.maskColor = red;
        style.favoriteDrawable = R.drawable.btn_title_bar_super_factory_product_detail_favorite;
        style.brandIconDrawable = R.drawable.product_detail_super_factory;
        return style;
    }

    /**
     * Follows the same pattern as superFactoryStyle, with its own colour and drawables.
     */
    public static ThemeStyle sweetStyle() {
        ThemeStyle style = new ThemeStyle();
        int color = 0xFF5AAC0D;
        style.titleColor = style.lineColor = style.priceColor = style.tagColor = color;
        style.themeType = typeSweet;
        style.buttonColor = color;
        style.iconColor = color;
        style.maskColor = color;
        style.favoriteDrawable = R.drawable.btn_title_bar_sweet_product_detail_favorite;
        style.brandIconDrawable = R.drawable.product_detail_sweet_icon;
        return style;
    }

    /**
     * Fallback for any unknown type code; it leaves brandIconDrawable at 0.
     */
    public static ThemeStyle defaultStyle() {
        ThemeStyle style = new ThemeStyle();
        style.titleColor = 0xFFEA4141;
        style.lineColor = style.priceColor = style.tagColor = 0xFFEA4141;
        style.themeType = typeDefault;
        style.buttonColor = 0xFFFFF0F7;
        style.iconColor = 0xFFEA4141;
        style.maskColor = 0x99FF6587;
        style.favoriteDrawable = R.drawable.btn_title_bar_product_detail_favorite;
        return style;
    }

    /**
     * themeType is typeDefault, so isSpecialTheme is false for it, and iconColor is left at 0.
     */
    public static ThemeStyle grouponStyle() {
        ThemeStyle style = new ThemeStyle();
        int grouponColor = 0xFFFC285D;
        style.titleColor = style.lineColor = style.priceColor = style.tagColor = grouponColor;
        style.themeType = typeDefault;
        style.buttonColor = grouponColor;
        style.maskColor = grouponColor;
        style.favoriteDrawable = R.drawable.btn_title_bar_product_detail_favorite_groupon;
        return style;
    }

    /**
     * Differs from secondKillPreheatStyle only in leaving priceColor at 0; neither sets iconColor
     * or maskColor.
     */
    public static ThemeStyle secondKillStyle() {
        ThemeStyle style = new ThemeStyle();
        int secondKillColor = 0xFFF53A5D;
        style.titleColor = style.lineColor = style.tagColor = secondKillColor;
        style.themeType = typeDefault;
        style.buttonColor = 0xFFFFF0F7;
        style.favoriteDrawable = R.drawable.btn_title_bar_product_detail_favorite_second_kill;
        return style;
    }

    public static ThemeStyle secondKillPreheatStyle() {
        ThemeStyle style = new ThemeStyle();
        int secondKillColor = 0xFFF53A5D;
        style.titleColor = style.lineColor = style.priceColor = style.tagColor = secondKillColor;
        style.themeType = typeDefault;
        style.buttonColor = 0xFFFFF0F7;
        style.favoriteDrawable = R.drawable.btn_title_bar_product_detail_favorite_second_kill;
        return style;
    }

    /**
     * Builds a new style on each call. For example, styleOf(101) gives secondKillPreheatStyle,
     * while styleOf(2) or any other unlisted code falls through to defaultStyle.
     */
    public static ThemeStyle styleOf(int themeType) {
        if (themeType == typeCraft) {
            return craftStyle();
        } else if (themeType == typeNormal) {
            return normalStyle();
        } else if (themeType == typeGroupon) {
            return grouponStyle();
        } else if (themeType == typeSecondKillOngoing) {
            return secondKillStyle();
        } else if (themeType == typeSecondKillUpcoming) {
            return secondKillPreheatStyle();
        } else if (themeType == typeSuperFactory) {
            return superFactoryStyle();
        } else if (themeType == typeSweet) {
            return sweetStyle();
        } else {
            return defaultStyle();
        }
    }

    /**
     * True only for codes 1, 6 and 7. Craft (3), default, and the groupon and second-kill codes
     * are not special.
     */
    public static boolean isSpecialTheme(int type) {
        return type == typeNormal || type == typeSuperFactory || type == typeSweet;
    }
}
