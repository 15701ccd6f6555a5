package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * A titled list of plus sales rewards with a link to see more.
 */
public class NewRewardInfo extends MYData {
   public String title;
   public String more_url;
   public ArrayList<PlusSalesReward> plus_sales_reward_list;
}
