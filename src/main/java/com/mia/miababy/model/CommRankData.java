/*
 * A rank with its id and name, both kept as strings.
 */
package com.mia.miababy.model;

public class CommRankData extends MYData {
    /*等级id*/
    public String comm_rank_id;
    /*等级名称*/
    public String comm_rank_name;
}
