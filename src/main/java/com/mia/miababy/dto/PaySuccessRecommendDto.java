/*
 * Extends BaseDTO with a content object holding a list of PaySuccessProductInfo items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PaySuccessProductInfo;

import java.util.ArrayList;

public class PaySuccessRecommendDto extends BaseDTO {
    public Content content;
    public class Content{
        public ArrayList<PaySuccessProductInfo> items;
    }
}
