/*
 * Holds a share response: a share id, per-platform share contents and a list of shared items.
 * getShareContent scans the per-platform list for a requested platform. generatorData fills
 * content with locally built sample entries in place of parsed data.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ShareItemInfo;

import java.util.ArrayList;

public class ShareRedPacketDto extends BaseDTO {

    public Content content;

    public class Content {

        @SerializedName("share_id")
        public String shareId;
        @SerializedName("share_info_list")
        public ArrayList<MYShareContent> shareInfo;
        @SerializedName("share_item_list")
        public ArrayList<ShareItemInfo> shareItemList;
    }

    /**
     * Returns the first entry whose platform equals the argument by reference, or null when
     * content or its list is missing or empty or no entry matches; a null argument matches entries
     * whose platform is null.
     */
    public MYShareContent getShareContent(MYShareContent.SharePlatform sharePlatform) {
        if (content != null && content.shareInfo != null && !content.shareInfo.isEmpty()) {
            for (MYShareContent info : content.shareInfo) {
                if (sharePlatform == info.platform) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Replaces any existing content with a new one, discarding previously parsed data, and appends
     * two weixin-platform entries, so getShareContent(weixin) afterwards returns the first of
     * them.
     */
    public void generatorData() {
        content = new Content();
        content.shareItemList = new ArrayList<ShareItemInfo>();
        content.shareInfo = new ArrayList<MYShareContent>();
        for (int i = 0; i < 4; i++) {
            ShareItemInfo info = new ShareItemInfo();
            info.itemId = String.valueOf(i);
            info.itemName = "商品" + String.valueOf(i);
            info.payPrice = String.valueOf(i);
            info.salePrice = String.valueOf(i);
        }

        MYShareContent wxInfo = new MYShareContent();
        wxInfo.platform = MYShareContent.SharePlatform.weixin;
        wxInfo.title = "分享到微信好友";
        wxInfo.share_mia_url = "";
        wxInfo.content = "分享到微信好友内容";
        content.shareInfo.add(wxInfo);

        MYShareContent pnInfo = new MYShareContent();
        pnInfo.platform = MYShareContent.SharePlatform.weixin;
        pnInfo.title = "分享到微信朋友圈";
        pnInfo.share_mia_url = "";
        pnInfo.content = "分享到微信朋友圈内容";
        content.shareInfo.add(pnInfo);

    }
}
