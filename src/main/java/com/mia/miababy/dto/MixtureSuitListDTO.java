/*
 * Response wrapper whose Content carries a title and a list of MYProductInfo items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class MixtureSuitListDTO extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<MYProductInfo> items;
        public String title;
    }
}
