/*
 * One module tile with a content type, a picture and several link targets.
 */
package com.mia.miababy.model;

public class WelfareFridayModuleDetailInfo extends MYData {
    public int contentType; // 5:普通跳转 6:h5链接 7:app链接 8:图文页面 9:礼包
    public MYImage pic;
    public String appUrl;
    public String h5Url;
    public String batchCode; // 少女节礼包相关
    public String appletUrl;

    /**
     * Returns an empty string instead of null when pic is null.
     */
    public String getImageUrl() {
        return pic == null ? "" : pic.getUrl();
    }
}
