/*
 * Product detail payload holding basic info, policy tips as a ServiceNoticeInformation, detail
 * images, parameter maps and share contents. getWebShareContent exposes only the first entry of
 * shareInfo.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.MYShareContent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 零账户商品详情
 */
public class ServiceProductInfo extends BaseDTO {

    private static final long serialVersionUID = -1820676681640541893L;
    public MYServiceProductInfo virtual_item_info; //商品基本信息
    public ServiceNoticeInformation policy_tips;   //文字说明标题
    public List<MYImage> item_detail;

    @SerializedName("share_info")
    public List<MYShareContent> shareInfo;

    // 商品参数列表
    public List<HashMap<String, String>> virtual_item_params;


    /**
     * Returns null for a null or empty shareInfo and otherwise returns the iterator's first
     * element, so for a list [a, b] it returns a.
     */
    public MYShareContent getWebShareContent() {
        if(shareInfo == null || shareInfo.size() == 0) {
            return null;
        }

        // 返回第一个分享内容
        Iterator<MYShareContent> iterator = shareInfo.iterator();
        if(iterator.hasNext()) {
            return iterator.next();
        }

        return null;
    }

}
