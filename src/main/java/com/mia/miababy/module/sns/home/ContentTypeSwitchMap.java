/*
 * Lookup table from MYChannelContent.ContentType ordinals to switch case numbers: doozer maps to
 * 1, link maps to 2, and every other constant stays 0.
 */
package com.mia.miababy.module.sns.home;

import com.mia.miababy.model.MYChannelContent;

final class ContentTypeSwitchMap {

    static final int[] $SwitchMap$com$mia$miababy$model$MYChannelContent$ContentType = new int[MYChannelContent.ContentType.values().length];

    static {
        // Each NoSuchFieldError catch lets the table still load when the enum in use lacks that
        // constant.
        try {
            $SwitchMap$com$mia$miababy$model$MYChannelContent$ContentType[MYChannelContent.ContentType.doozer.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$mia$miababy$model$MYChannelContent$ContentType[MYChannelContent.ContentType.link.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
