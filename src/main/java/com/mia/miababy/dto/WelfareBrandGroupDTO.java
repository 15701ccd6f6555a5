/*
 * Response holder whose content carries a list of WelfareBrandGroupInfo groups plus a
 * last_brand_id string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.WelfareBrandGroupInfo;

import java.util.ArrayList;

public class WelfareBrandGroupDTO extends BaseDTO {

    public WelfareBrandGroupList content;

    public class WelfareBrandGroupList extends MYData {
        public String last_brand_id;
        public ArrayList<WelfareBrandGroupInfo> brand_group;
    }

}
