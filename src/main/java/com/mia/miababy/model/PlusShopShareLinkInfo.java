/*
 * Share payload: title, image URL, link, body text, a platform string and an applets id.
 */
package com.mia.miababy.model;

public class PlusShopShareLinkInfo extends MYData {

    public String share_title;
    public String share_img_url;
    public String share_mia_url;
    public String share_content;
    public String share_platform;
    public String applets_id;
}
