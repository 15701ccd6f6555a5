/*
 * Response DTO whose content field holds the parsed activity list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ActiveListInfo;

public class SuningActiveListDto extends BaseDTO {
    public ActiveListInfo content;
}
