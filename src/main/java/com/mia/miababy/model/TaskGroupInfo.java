/*
 * A named, typed group of task items, with a check for whether the list needs folding.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class TaskGroupInfo extends MYData {
    public ArrayList<TaskGroupItemInfo> task_group_items;
    public String name;
    public int type;
    public static final int newerTask = 1;
    public static final int dailyTask = 2;
    public static final int miyaGroup = 3;

    /**
     * True only above three items: 4 items gives true, while 3 items or a null list gives false.
     */
    public boolean isShowFoldButton(){
        return task_group_items != null && task_group_items.size() > 3;
    }
}
