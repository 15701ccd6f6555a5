/*
 * A question to publish: its title, its body and the bean reward count.
 */
package com.mia.miababy.model;

public class PublishIssueInfo extends MYData {
    public String issue_title;
    public String issue_content;
    public int mibean_reward;  // 美豆数量
}
