/*
 * A named count entry with an int num and a URL.
 */
package com.mia.miababy.model;

public class PlusShopFunsInfo extends MYData {
    public String name;
    public int num;
    public String url;
}
