/*
 * Response DTO whose content field holds the parsed welfare information.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskWelfareInfo;

public class TaskWelfareInfoDTO extends BaseDTO {
    public TaskWelfareInfo content;
}
