package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYSecondKillInfo;
import com.mia.miababy.utils.NumberFormatter;

/**
 * Detail list item for a second-kill price with its start, end and remaining texts.
 */
public final class SecondKillPriceData extends ToppickItemBase {

    public MYSecondKillInfo secondKillInfo;

    public String price;
    public String startText;
    public String endText;
    public String remainingText;

    /**
     * Formats the raw price with two-decimal formatting behind a yuan sign.
     */
    public final String getPriceText() {
        return "\u00A5" + NumberFormatter.format2(price);
    }
}
