/*
 * Extends BaseDTO with a content object carrying a total count and a list of MYProductInfo items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class MoreActivitiesProductDTO extends BaseDTO {

    public Content content;

    public static class Content{
        public int total;
        public ArrayList<MYProductInfo> items;
    }

}
