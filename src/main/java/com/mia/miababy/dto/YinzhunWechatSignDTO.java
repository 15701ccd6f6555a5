/*
 * Response holder whose content is a single WechatParamInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.WechatParamInfo;

public class YinzhunWechatSignDTO extends BaseDTO {
    public WechatParamInfo content;
}
