/*
 * Response of a service brand detail, where Gson maps JSON keys onto the renamed Content fields.
 * getBrandTitle builds a city-plus-brand title, and getWebShareContent picks the share entry for a
 * platform. Both methods read content without a null check, so they need a parsed content.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.api.CityApi;
import com.mia.miababy.cache.LocationCache;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYVirtualPublic;

import java.util.ArrayList;

public class MYServiceBrandDetailDTO extends BaseDTO {
    public Content content;

    public class Content {
        @SerializedName("factory_name") public String name;    // 品牌名称
        @SerializedName("city_id") public String cityId;       // 城市Id
        @SerializedName("virtual_public_list") public ArrayList<MYVirtualPublic> publicList;  // 品牌，厂商公共部分
        @SerializedName("virtual_part_list") public ArrayList<MYVirtualPublic> partList;      // 局部部分
        @SerializedName("loop_graphic_list") public ArrayList<MYImage> headerImg;             // 轮播头图
        @SerializedName("description_list") public ArrayList<MYImage> descriptionList;        // 详图
        @SerializedName("share_info_list") public ArrayList<MYShareContent> shareInfo;        // 分享信息
    }

    public CharSequence getBrandTitle() {
        MYCity city;
        // An empty cityId falls back to the cached current city; otherwise the city is looked up
        // by its id, and either result is null-checked below.
        if(TextUtils.isEmpty(content.cityId)) {
            city = LocationCache.getCity();
        } else {
            city = CityApi.findCityById(content.cityId);
        }

        StringBuilder stringBuilder = new StringBuilder();
        if(city != null) {
            stringBuilder.append(city.name);
        }
        // The dot is added only when both parts exist: city A with brand B gives "A•B", no city
        // gives "B", and an empty name gives "A".
        if(stringBuilder.length() > 0 && !TextUtils.isEmpty(content.name)) {
            stringBuilder.append("•");
        }
        if(!TextUtils.isEmpty(content.name)) {
            stringBuilder.append(content.name);
        }

        return stringBuilder.toString();
    }

    public MYShareContent getWebShareContent(MYShareContent.SharePlatform platform) {
        if(content.shareInfo == null || content.shareInfo.size() == 0) return null;
        for (MYShareContent shareInfo : content.shareInfo) {
            // Returns the first entry whose platform is the same as the requested one; a null
            // list, an empty list or no match gives null.
            if (shareInfo.platform == platform) {
                return shareInfo;
            }
        }
        return null;
    }
}
