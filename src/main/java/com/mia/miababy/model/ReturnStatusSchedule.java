/*
 * Holds one step of a return's progress, with its label and where that label is drawn.
 */
package com.mia.miababy.model;

public class ReturnStatusSchedule extends MYData{
    public int state; // 处理状态枚举
    public String status_name;
    public float center_position; //文字标签的中心坐标x
    public float measure_size;
    public int finished; //是否处理完成:1是/0否
}
