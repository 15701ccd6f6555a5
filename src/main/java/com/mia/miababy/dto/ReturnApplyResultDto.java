/*
 * Response DTO whose only payload is a ReturnApplyModel held in content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ReturnApplyModel;

public class ReturnApplyResultDto extends BaseDTO {

    public ReturnApplyModel content;  //申请售后结果
}
