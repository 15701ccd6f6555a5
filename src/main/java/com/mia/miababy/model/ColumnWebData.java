/*
 * Holds a single H5 link string.
 */
package com.mia.miababy.model;

public class ColumnWebData extends MYData {
    //h5链接
    public String url;
}
