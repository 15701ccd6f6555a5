/*
 * Response DTO whose content field holds the parsed reward claim result.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TaskCenterReceiveReward;

public class TaskCenterReceiveRewardDTO extends BaseDTO {
    public TaskCenterReceiveReward content;
}
