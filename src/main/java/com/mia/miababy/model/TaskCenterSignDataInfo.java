/*
 * One day of the sign-in calendar; unlike its siblings it does not extend MYData.
 */
package com.mia.miababy.model;

public class TaskCenterSignDataInfo {
    public String date;
    public int status;
    public String mibean_num;
    public String date_ch;
    public String date_en;

    public boolean isLast;

}
