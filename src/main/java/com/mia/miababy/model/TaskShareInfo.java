/*
 * Share payload of content, title, link and image URL strings.
 */
package com.mia.miababy.model;

public class TaskShareInfo extends MYData {
    public String share_content;
    public String share_title;
    public String share_mia_url;
    public String share_img_url;
}
