/*
 * One reward on a subject: id, amount, time, the subject and the user.
 */
package com.mia.miababy.model;

public class SubjectRewardInfo {
    public int id;
    public float amount;
    public String create_time;
    public MYSubject subject;
    public MYUser user;
}
