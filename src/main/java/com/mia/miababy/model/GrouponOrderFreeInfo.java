/*
 * Extension info on a group buy order; its three predicates read the type and status codes, so
 * callers need not compare raw numbers, and any value other than the one tested gives false.
 */
package com.mia.miababy.model;

public class GrouponOrderFreeInfo extends MYData {

    public int type;
    public int status;
    public String status_txt;
    public int isFinish;
    public String sign_txt;

    public boolean isFreeGrouponSuccess(){
        return status == 1;
    }

    public boolean isHelpGroupon(){
        return type == 3;
    }

    public boolean isGrouponPopularize(){
        return type == 4;
    }
}
