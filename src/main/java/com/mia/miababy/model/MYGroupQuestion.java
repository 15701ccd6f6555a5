/*
 * A group question with its author, text, answering users, related item, hot answer and answer
 * flags.
 */
package com.mia.miababy.model;

import java.util.List;

public class MYGroupQuestion extends MYData {

    public String create_time; // 创建时间

    public MYUser user_info; // 用户信息

    public String text; // 问句文本

    public List<MYUser> answer_user_list; // 回应用户

    public String answer_count; // 回答次数

    public MYUserBoughtRecord relate_item; // 关联商品

    public int is_answered;// 是否有用户回应

    public int answer_allow;// 是否允许用户回应

    public String answer_tips;// 无法回答提示

    public MYGroupAnswer hot_answer; // 热门回答内容

    /**
     * Answerable only when is_answered is 0 and answer_allow is 1; any other pair gives false.
     */
    public boolean isCanAnswer() {
        return is_answered == 0 && answer_allow == 1;
    }

}
