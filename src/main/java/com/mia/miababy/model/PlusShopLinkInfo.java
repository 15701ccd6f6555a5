/*
 * A title with its URL.
 */
package com.mia.miababy.model;

public class PlusShopLinkInfo extends MYData {
    public String title;
    public String url;
}
