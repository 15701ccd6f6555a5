/*
 * Response DTO whose content field holds the parsed answer list data.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SnsAnswerListInfo;

public class SnsAnswerListDTO extends BaseDTO {
    public SnsAnswerListInfo content;
}
