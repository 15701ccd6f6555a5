/*
 * Holds a list of id/name discover entries and a list of titled ranked item lists.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusRankList extends MYData {
    public ArrayList<PlusDiscoverInfo> discover_list;
    public ArrayList<PlusRankListInfo> plus_rank_list;

    /**
     * Non-static inner class that does not extend MYData, unlike the outer class.
     */
    public class PlusDiscoverInfo{
        public String id;
        public String name;
    }
}
