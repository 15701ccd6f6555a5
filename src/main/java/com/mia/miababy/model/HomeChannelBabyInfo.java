/*
 * Baby info for a home channel: relation, child nickname, birthday and sex, expected date,
 * parents' birthday and a link.
 */
package com.mia.miababy.model;

public class HomeChannelBabyInfo extends MYData {

    public int relation;
    public String child_nickname;
    public String child_birthday;
    public int child_sex;
    public String expected_date;
    public String parents_birthday;
    public String url;
}
