/*
 * Holds a baby's nickname, birthday, age info and sex as public fields.
 */
package com.mia.miababy.model;

public class MYBabyInfo extends MYData {
    public String nickname;
    public String birthday;
    public MYAge child_age_info;
    public String childsex;
}
