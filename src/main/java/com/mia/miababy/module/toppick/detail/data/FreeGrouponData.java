/*
 * Wraps one free-groupon info object as a detail-page list item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYFreeGrouponInfo;

public final class FreeGrouponData extends ToppickItemBase {

    public MYFreeGrouponInfo grouponInfo;
}
