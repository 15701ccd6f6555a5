/*
 * Data object returned when a groupon is set up, with two string fields and no behavior of its
 * own.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class GrouponEstablish extends MYData {
    private static final long serialVersionUID = -3102875414880404604L;
    //拼团id
    public String groupon_id;
    //拼团提取码
    public String groupon_password;
}
