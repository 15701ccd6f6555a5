/*
 * One page of answers with its offset, the group question and a bought record.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class SnsAnswerListInfo extends MYData {

    public ArrayList<SnsAnswerItemInfo> answer_lists;
    public int offset;
    public MYGroupQuestion group_question;
    public MYUserBoughtRecord item_info;
}
