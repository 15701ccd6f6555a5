/*
 * Response for a shop index page; Gson's SerializedName maps the server's snake_case keys onto the
 * Java field names in Content.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYPromote;

import java.util.ArrayList;

public class CShopIndexDTO extends BaseDTO {

    private static final long serialVersionUID = 1L;
    public Content content;

    public class Content {
        @SerializedName("top_banner")
        public MYPromote topImage;//顶部一张图

        @SerializedName("banner")
        public ArrayList<MYPromote> imageArray;//商品图

        /**
         * Filled from the shop_banner key, which is separate from imageArray's banner key.
         */
        @SerializedName("shop_banner")
        public ArrayList<MYPromote> banner;
    }
}
