/*
 * Link card: title, description, target url and image.
 */
package com.mia.miababy.model;

public class MYGroupLinkInfo extends MYData {

    public String title;

    public String desc;

    public String url;

    public MYImage image;

}
