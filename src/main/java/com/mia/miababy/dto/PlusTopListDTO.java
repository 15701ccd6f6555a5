/*
 * BaseDTO subclass whose content, itself a MYData subclass, holds the rank_list of PlusTopListInfo
 * entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusTopListInfo;

import java.util.ArrayList;

public class PlusTopListDTO extends BaseDTO {

    public class PlusTopList extends MYData {
        public ArrayList<PlusTopListInfo> rank_list;
    }

    public PlusTopList content;

}
