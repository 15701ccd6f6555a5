/*
 * Holds the display values of one discount row. getFormattedPrice returns salePrice run through
 * NumberFormatter with a ¥ prefix, or an empty string when salePrice is null or empty.
 */
package com.mia.miababy.module.toppick.detail.data;

import android.text.TextUtils;

import com.mia.miababy.utils.NumberFormatter;

public final class DiscountItem extends ToppickItemBase {
    public String discountPrice;
    public String salePrice;
    public String discountText;
    public String levelIcon;
    public String activityWord;

    public String getFormattedPrice() {
        return TextUtils.isEmpty(salePrice) ? "" : "¥" + NumberFormatter.format(salePrice);
    }
}
