/*
 * Sign-in action result: message, bean amount, link and updated total.
 */
package com.mia.miababy.model;

public class TaskCenterSignResult extends MYData {
    public String word;
    public String mibean_num;
    public String url;
    public int sign_total;

}
