/*
 * A store button: a label name and the URL it links to.
 */
package com.mia.miababy.model;

public class MYStoreButtonInfo extends MYData{

    public String name;
    public String url;
}
