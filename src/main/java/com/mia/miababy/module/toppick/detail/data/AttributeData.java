/*
 * Holds a list of product attributes and a title for one detail-page item.
 */
package com.mia.miababy.module.toppick.detail.data;

import com.mia.miababy.model.MYAttribute;

import java.util.ArrayList;

public final class AttributeData extends ToppickItemBase {

    public ArrayList<MYAttribute> attributes;
    public String title;
}
