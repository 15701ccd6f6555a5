// Stand-in for Sobot's product card (not served by Maven Central).
package com.sobot.chat.api.model;

public class ConsultingContent implements java.io.Serializable {
    private String sobotGoodsTitle;
    private String sobotGoodsImgUrl;
    private String sobotGoodsFromUrl;
    private String sobotGoodsLable;

    public void setSobotGoodsTitle(String title) {
        this.sobotGoodsTitle = title;
    }

    public void setSobotGoodsImgUrl(String url) {
        this.sobotGoodsImgUrl = url;
    }

    public void setSobotGoodsFromUrl(String url) {
        this.sobotGoodsFromUrl = url;
    }

    public void setSobotGoodsLable(String label) {
        this.sobotGoodsLable = label;
    }
}
