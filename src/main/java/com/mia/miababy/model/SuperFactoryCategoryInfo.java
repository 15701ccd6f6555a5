/*
 * A category entry with a picture, a link and a title.
 */
package com.mia.miababy.model;

public class SuperFactoryCategoryInfo extends MYData {

    public String pic_url;
    public String link_url;
    public String title;
}
