package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYProductPropertyInfo;

/**
 * Detail list item for the chosen specification (size, colour and their pictures).
 */
public final class PropertyItem extends ToppickItemBase {

    public MYProductPropertyInfo propertyInfo;
}
