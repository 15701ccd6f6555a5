/*
 * Response holder whose content carries a list of SnsAnswerItemInfo answers under answer_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SnsAnswerItemInfo;

import java.util.ArrayList;

public class UserSpaceGroupAnswerDTO extends BaseDTO {

    public UserSpaceGroupAnswer content;

    public static class UserSpaceGroupAnswer {
        public ArrayList<SnsAnswerItemInfo> answer_lists;
    }

}
