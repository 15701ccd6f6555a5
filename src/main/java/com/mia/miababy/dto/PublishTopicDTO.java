/*
 * BaseDTO subclass whose content holds one MYSubject as subject_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

public class PublishTopicDTO extends BaseDTO {

    public class Content {
        public MYSubject subject_info;
    }

    public Content content;
}
