/*
 * One answer in group Q&A: creation time, author, answered question, like count and text.
 */
package com.mia.miababy.model;

public class MYGroupAnswer extends MYData {

    public String create_time; // 答案创建时间

    public MYUser user_info; // 该答案用户信息

    public MYGroupQuestion original_question; // 该回答所回答的问题

    public int fancied_count; // 该答案点赞数

    public String text; // 答案文本
}
