/*
 * Response DTO whose content bundles a ranking header, a tab list and one share content object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.TopListBigRankTabData;
import com.mia.miababy.model.TopListHeaderData;

import java.util.ArrayList;

public class TopListBigRankDTO extends BaseDTO {

    public TopListBigRank content;

    public class TopListBigRank {
        public TopListHeaderData header;
        public ArrayList<TopListBigRankTabData> tab_list;
        public MYShareContent share_info;
    }
}
