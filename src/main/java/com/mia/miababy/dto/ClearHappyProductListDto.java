/*
 * Response holding a list of MYUserBoughtRecord entries under content.items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.ArrayList;

public class ClearHappyProductListDto extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<MYUserBoughtRecord> items;
    }
}
