/*
 * BaseDTO subclass whose content pairs a MYGroupQuestion with a PublishIssueInfo.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupQuestion;
import com.mia.miababy.model.PublishIssueInfo;

public class QuestionAskDto extends BaseDTO {

    public class Content {
        public MYGroupQuestion question_info;
        public PublishIssueInfo issue_info;
    }

    public Content content;
}
