/*
 * A brand set block of seckill products, with promotion, picture, date text and countdown values.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondKillBrandSetData extends MYData {

    public int assemble_type;
    public String promotion_id;
    public String pic;
    public String date_desc;
    public ArrayList<SecondListItemInfo> brandSetItemList;
    public long endCountDownTime;
    public long remaining_second;

}
