/*
 * Result of joining a groupon: a numeric join_status plus the groupon id.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class GrouponJoin extends MYData {
    private static final long serialVersionUID = -3102875414880404604L;
    public int join_status;
    //拼团id
    public String groupon_id;
}
