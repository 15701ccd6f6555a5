/*
 * Bare holder of reward notice strings; unlike its neighbours it does not extend MYData.
 */
package com.mia.miababy.model;

public class RewardInform{

    public String title;
    public String reward;
    public String reward_str_bot;
    public String reward_str_top;
}
