/*
 * One task row: display texts, a status code, redirect targets for pending and finished states,
 * and type codes.
 */
package com.mia.miababy.model;

public class TaskGroupItemInfo extends MYData {
    public String task_id;
    public String icon;
    public String title;
    public String sub_title;
    public String button_txt;
    public int status;//0 完成不可点    1  去完成    2 待领取
    public String redirect_url;
    public int type; //grant_by_active =  type == 8
    public String finished_button_txt;
    public String finished_url;
    public int special_type; //点击跳app指定页面
}
