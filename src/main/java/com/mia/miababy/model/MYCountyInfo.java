/*
 * Origin info for a product: a flag image URL, the brand origin and the shipping location.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class MYCountyInfo extends MYData{
    public String flag_url; //国旗url，假如存在，则使用np加载
    public String brand_belong; //商品所属品牌
    public String delivery_address; //商品发货地址


    public String getCountyDesc() {
        // Concatenates the brand origin and, after two spaces, the shipping place, dropping empty
        // parts. For example, "A" and "B" give "A  B", while an empty brand with "B" gives "  B".
        String split = "%s%s";
        return split.format(split,
                TextUtils.isEmpty(brand_belong)?"":brand_belong,
                TextUtils.isEmpty(delivery_address)?"":"  "+delivery_address
                );
    }
}
