/*
 * Share content: title, image URL, link URL and body text.
 */
package com.mia.miababy.model;

public class PlusShareInfo extends MYData{
    public String share_title;
    public String share_img_url;
    public String share_mia_url;
    public String share_content;
}
