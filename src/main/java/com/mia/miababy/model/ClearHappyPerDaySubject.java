/*
 * One day entry: the date text, the date, the number of subjects that day and an int flag for
 * today.
 */
package com.mia.miababy.model;

public class ClearHappyPerDaySubject extends MYData {
    /*当前时间描述*/
    public String issue_date_desc;
    /*当前时间*/
    public String issue_date;
    /*当前日期下专题数量*/
    public int subject_nums;
    /*是否今天*/
    public int is_today;
}
