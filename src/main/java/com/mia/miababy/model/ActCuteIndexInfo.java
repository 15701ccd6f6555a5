/*
 * Index data read together; income_total is a float, while each ranked ActCuteIncomeInfo carries
 * its income as a double.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ActCuteIndexInfo  extends MYData {
    public MYImage cover_image;  //宝贝可爱头图
    public float income_total; //我的收益   浮点型
    public MYImage prize_image; //奖品图片
    public String rule_html;  //规则html
    public ArrayList<ActCuteIncomeInfo> rank_list; //收益排名列表
}
