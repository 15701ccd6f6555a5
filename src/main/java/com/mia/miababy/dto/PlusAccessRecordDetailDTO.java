/*
 * Wraps a content object that carries fans_trace_list, a list of PlusAccessRecordMemberInfo
 * records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusAccessRecordMemberInfo;

import java.util.ArrayList;

public class PlusAccessRecordDetailDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<PlusAccessRecordMemberInfo> fans_trace_list;
    }
}
