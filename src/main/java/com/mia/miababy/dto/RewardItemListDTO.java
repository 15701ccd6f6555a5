/*
 * Response whose content, an MYData subclass, holds a list of MYProductInfo items in item_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;

import java.util.List;

public class RewardItemListDTO extends BaseDTO {

    public Content content;

    public class Content extends MYData {
        public List<MYProductInfo> item_info;
    }
}
