/*
 * Holds one baby's sex code, birthday, nickname and avatar as plain fields.
 */
package com.mia.miababy.model;

public class MYUserBabyInfo extends MYData{
    public int baby_sex;// 1 女，2 男
    public String baby_birthday;
    public String baby_nickname;
    public String baby_avatar;
}
