/*
 * Response type for a collocation listing, whose content nests an int total and the
 * CollocationInfo entries in lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CollocationInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class CollocationList extends BaseDTO {
    private static final long serialVersionUID = 1L;
    /**
     * Being static, it can be created without a CollocationList instance.
     */
    public static class CollocationListContent extends MYData {
    	private static final long serialVersionUID = 1L;
        public int total;
        public ArrayList<CollocationInfo> lists;
    }

    public CollocationList.CollocationListContent content;
}
