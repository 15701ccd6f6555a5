/*
 * BaseDTO subclass whose content holds a page of MYGroupQuestion entries, the related bought item
 * record and an int offset.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.model.MYUserBoughtRecord;

import java.util.List;

public class QuestionItemQAListDto extends BaseDTO {
    public class Content {
        public List<MYGroupQuestion> question_lists;
        public MYUserBoughtRecord item_info;

        // 以下为分页参数
        public int offset;
    }

    public Content content;
}
