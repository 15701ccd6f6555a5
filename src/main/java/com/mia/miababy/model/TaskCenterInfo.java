/*
 * Top-level task-center payload combining sign-in info, share info, task groups, reward tiers and
 * the finished-task count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskCenterInfo extends MYData {
    public TaskCenterSignInfo sign_info;
    public TaskShareInfo share_info;
    public String task_rule;
    public ArrayList<TaskGroupInfo> task_group_list;
    public ArrayList<TaskCenterRewardInfo> reward_info;
    public int finished_task_count;
    public String reward_tips;
}
