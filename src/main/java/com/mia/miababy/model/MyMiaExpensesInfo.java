package com.mia.miababy.model;

/**
 * Holds a titled entry with an extra title text, that text's link and a main url.
 */
public class MyMiaExpensesInfo extends MYData {
    public String title;
    public String title_ext;
    public String title_ext_url;
    public String url;
}
