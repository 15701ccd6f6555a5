/*
 * Holds the mibean balance and expiry text, plus the thresholds of the current and next member
 * levels.
 */
package com.mia.miababy.model;

public class MemberInfo extends MYData{
    public String next_level;
    public String mibean;
    public String mibean_expire_desp;
    public int current_level_min;
    public int next_level_min;
}
