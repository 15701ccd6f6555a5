/*
 * Gson maps the JSON path content.city_list onto hotCity.cities, a list of MYCity; either level
 * stays null when its key is absent.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYCity;

import java.util.ArrayList;

/**
 * 零账户热门城市数据
 */
public class ServiceHotCityDTO extends BaseDTO {

    @SerializedName("content")
    public ServiceHotCity hotCity;

    public static class ServiceHotCity {
        @SerializedName("city_list")
        public ArrayList<MYCity> cities;
    }
}
