/*
 * Holds a red-bag icon's picture and the url paired with it.
 */
package com.mia.miababy.model;

public class OrderRedBagIconInfo extends MYData {
    public String url;
    public String pic;
}
