/*
 * A navigation entry that carries only a display name.
 */
package com.mia.miababy.model;

public class BrandShopNavigationInfo extends MYData {

    public String name;
}
