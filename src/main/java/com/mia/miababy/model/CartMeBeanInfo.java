/*
 * Gson's SerializedName maps three snake_case JSON keys onto camel-case fields, so a field can be
 * renamed without changing its JSON key.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class CartMeBeanInfo extends MYData {
    /*是否允许兑换*/
    @SerializedName("is_exchange")
    public int isExchange;
    /*介绍*/
    @SerializedName("pre_words")
    public String preWords;
    /*跳转链接*/
    @SerializedName("mibean_words")
    public String miBeanWords;
}
