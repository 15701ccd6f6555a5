/*
 * Carries the result of an update check: whether to upgrade, where to download (JSON key
 * download_url), the notice to show, and the type code that isForceUpdate reads.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYVersion extends MYData{
    private static final long serialVersionUID = -8944666737701859653L;

    public boolean upgrade;
    @SerializedName("download_url")
    public String url;
    public String notice_title;
    public String notice_content;
    public int type;

    public boolean hasUpdate() {
        return upgrade;
    }

    // 1 为强制升级
    public boolean isForceUpdate() {
        return type == 1;
    }
}
