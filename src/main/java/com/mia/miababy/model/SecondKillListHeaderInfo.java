/*
 * Header state for a seckill list: rule link, running flag and countdowns.
 */
package com.mia.miababy.model;

public class SecondKillListHeaderInfo extends MYData{

    public String ruleUrl;
    public int isSeckilling;
    public long remainingSecond;
    public long endCountDownTime;
}
