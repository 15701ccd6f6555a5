/*
 * Share settings of a product: a share type, a web url and three applet targets, one each for
 * common, groupon and seckill sharing.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class MYProductShareInfo extends MYData {
    public int share_type;
    public String wap_url;
    public MYProductAppletInfo common_applet;
    public MYProductAppletInfo groupon_applet;
    public MYProductAppletInfo seckill_applet;

    public boolean isShareApplet() {
        // Only share_type 2 selects applet sharing. An absent type stays 0 and does not.
        return this.share_type == 2;
    }

    public class MYProductAppletInfo implements Serializable {
        public String applet_id;
        public String applet_path;
        public String applet_url;
    }
}
