/*
 * A named count: a name string with an int num.
 */
package com.mia.miababy.model;

public class PlusShopFansInfo extends MYData {
    public String name;
    public int num;
}
