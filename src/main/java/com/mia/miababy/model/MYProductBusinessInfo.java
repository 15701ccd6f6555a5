/*
 * A business entry on the product page: icon type, link and title.
 */
package com.mia.miababy.model;

public class MYProductBusinessInfo extends MYData {
    public int icon_type;
    public String url;
    public String title;
}
