/*
 * One reward tier, reached by finishing need_task_count tasks, with claim status and reward texts.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskCenterRewardInfo extends MYData {
    public String reward_id; //奖励配置id
    public String tips;
    public int need_task_count; //需要完成的任务数量
    public int status; //1 已经领取    0 未达成    2 可领取
    public ArrayList<String> reward_items;


}
