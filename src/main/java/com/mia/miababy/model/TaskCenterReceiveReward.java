/*
 * Reward-claim response: a tip message plus the reward item texts.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskCenterReceiveReward extends MYData {
    public String tips;
    public ArrayList<String> reward_items;
}
