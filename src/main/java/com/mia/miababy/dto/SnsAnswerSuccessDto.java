/*
 * Response DTO whose content field holds the parsed answer success information.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SnsAnswerSuccessInfo;

public class SnsAnswerSuccessDto extends BaseDTO {
    public SnsAnswerSuccessInfo content;
}
