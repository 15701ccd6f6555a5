/*
 * Wraps a list of MYSubject entries in a static nested Content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYSubject;

import java.util.List;

public class GroupMaterialChannelDto extends BaseDTO {
    public static class Content {
        public List<MYSubject> subject_lists;
    }

    public Content content;
}
