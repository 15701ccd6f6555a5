/*
 * Response holder whose content carries a list of MYGroupQuestion questions under question_lists.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupQuestion;

import java.util.ArrayList;

public class UserSpaceGroupQuestionDTO extends BaseDTO {

    public UserSpaceGroupQuestion content;

    public static class UserSpaceGroupQuestion {
        public ArrayList<MYGroupQuestion> question_lists;
    }

}
