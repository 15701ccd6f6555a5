/*
 * Response carrying a list of MYExpress_item records at content.express_change_list, with no
 * post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYExpress_item;

import java.util.ArrayList;

public class ReturnLogisticsDto extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<MYExpress_item> express_change_list;
    }
}
