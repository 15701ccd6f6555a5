/*
 * One reward task with its bonus; only task_status 1 means finished.
 */
package com.mia.miababy.model;

public class RewardProgress extends MYData{

    public String task;
    public String bonus;
    public int task_status;

    public boolean isFinish() {
        return task_status == 1;
    }
}
