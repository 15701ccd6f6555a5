/*
 * Response DTO whose content field holds the parsed sign-in result.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskCenterSignResult;

public class TaskCenterSignResultDTO extends BaseDTO {
    public TaskCenterSignResult content;
}
