/*
 * Here content is the record list itself, not a wrapper object holding it.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponOneFenRecordsInfo;

import java.util.ArrayList;

public class GrouponOneFenRecordsDto extends BaseDTO {
    public ArrayList<GrouponOneFenRecordsInfo> content;
}
