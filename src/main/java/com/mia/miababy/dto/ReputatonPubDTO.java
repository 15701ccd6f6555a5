/*
 * Response payload pairing a string id with a PublishIssueInfo, both nested under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PublishIssueInfo;

public class ReputatonPubDTO extends BaseDTO {

    public ReputatonPubContent content;

    public static class ReputatonPubContent {
        public String id;
        public PublishIssueInfo issue_info;
    }
}
