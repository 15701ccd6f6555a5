/*
 * Response DTO whose content wraps a list of TopListColumnAmpleData entries in ample_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TopListColumnAmpleData;

import java.util.ArrayList;

public class TopListAmpleListDTO extends BaseDTO {

    public TopListAmpleList content;

    public class TopListAmpleList {
        public ArrayList<TopListColumnAmpleData> ample_list;
    }
}
