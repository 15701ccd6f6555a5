/*
 * A mark over a span of post text: start, length, color and url.
 */
package com.mia.miababy.model;

public class MYGroupUrlMark extends MYData {

    public String color;
    public int start;
    public int length;
    public String url;

}
