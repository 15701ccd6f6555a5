/*
 * Share settings for a hot-sale item: ordinary share text, image and URL fields alongside a mini
 * program path, id and web URL.
 */
package com.mia.miababy.model;

public class AppletHotSaleShare extends MYData {

    public String type;

    /**
     * 微信分享小程序
     * 0：分享到小程序
     */
    public int share_type;

    public String share_title;

    public String share_content;

    public String share_img_url;

    public String share_platform;

    public String share_mia_url;

    public String applet_path;

    public String applet_web_url;

    public String applet_id;

    /**
     * An unset int field is 0, so a share_type never assigned also counts as a mini program share.
     */
    public boolean isShareMiniProgram(){
        return share_type == 0;
    }

}
