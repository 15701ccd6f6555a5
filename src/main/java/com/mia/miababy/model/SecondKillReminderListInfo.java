/*
 * Reminder page data split into running and upcoming item lists, plus the ids of items that became
 * invalid.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SecondKillReminderListInfo extends MYData{

    public ArrayList<SecondListItemInfo> progress_seckill; //热销
    public ArrayList<SecondListItemInfo> notice_seckill; //明天预告
    public ArrayList<String> invalid_ids; //失效商品id
}
