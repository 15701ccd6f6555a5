package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYSecondKillInfo;

/**
 * Detail list item for second-kill info with a preformatted price text.
 */
public final class SecondKillInfoData extends ToppickItemBase {

    public MYSecondKillInfo secondKillInfo;

    public String priceText;
}
