/*
 * Rank entry whose only constructor sets type, picture and rank id together.
 */
package com.mia.miababy.model;

public class TopListRankProductData extends MYData {

    public int type; // 1:妈咪们正在买 2:编辑推荐 3:品牌推荐(本期开团资格) 4:品牌推荐(报名资格+开团资格)
    public String pic;
    public String rank_id;

    public TopListRankProductData(int type,String pic,String rank_id){
        this.type = type;
        this.pic = pic;
        this.rank_id = rank_id;
    }
}
