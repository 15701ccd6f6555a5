/*
 * Holds a collocation's intro, title, picture and share link as plain fields.
 */
package com.mia.miababy.model;

public class CollocationInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String intro;

    public String title;

    public String pic;

    public String share_url;
}
