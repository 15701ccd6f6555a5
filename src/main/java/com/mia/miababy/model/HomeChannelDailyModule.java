/*
 * Daily home channel module grouping several sub-blocks; setSecondKill is called after parsing to
 * flag today_seckill and start its countdown.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class HomeChannelDailyModule extends  MYData {
    public HomeChannelItemModel today_seckill;
    public HomeChannelItemModel today_new_goods;
    public HomeChannelVideoModel select_videos;
    public ArrayList<RecRankItemInfo> rec_rankings;
    public HomeChannelBabyPlan baby_plan;

    /**
     * A null today_seckill is skipped; calling again restarts endCountdown from the current clock.
     */
    public void setSecondKill() {
        if(today_seckill != null) {
            today_seckill.isSecondKill = true;
            today_seckill.setCountdown();
        }
    }
}
