/*
 * Holds a prompt split into before, money and after pieces, plus a tag name and a link.
 */
package com.mia.miababy.model;

public class CartAddPriceWordInfo extends MYData {
    public String title;
    public String before;
    public String money;
    public String after;

    public String tag_name;
    public String url;
}
