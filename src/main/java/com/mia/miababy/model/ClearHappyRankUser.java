/*
 * A ranked user row: the achievement text, the user, and a count kept as a string.
 */
package com.mia.miababy.model;

public class ClearHappyRankUser extends MYData {
    /*排名成就：如：成就全网kou ben总数的10%*/
    public String user_achievement_desc;
    /*用户信息*/
    public MYUser user_info;
    /*口碑总数*/
    public String koubei_num;
}
