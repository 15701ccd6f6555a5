/*
 * Response DTO whose content field holds the parsed task center data.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskCenterInfo;

public class TaskCenterIndexDTO extends BaseDTO{
    public TaskCenterInfo content;
}
