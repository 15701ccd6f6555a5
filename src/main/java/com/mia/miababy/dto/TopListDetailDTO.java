/*
 * Response DTO whose content holds a ranking detail: header data, a SKU list and a list of share
 * contents.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.TopListHeaderData;
import com.mia.miababy.model.TopListSkuData;

import java.util.ArrayList;

public class TopListDetailDTO extends BaseDTO {

    public TopListDetail content;

    public class TopListDetail extends MYData {
        public TopListHeaderData header;
        public ArrayList<TopListSkuData> sku_list;
        public ArrayList<MYShareContent> share_info;
    }
}
