/*
 * Response whose content extends MYData and carries params_str as one ready-built string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

/**
 * 获取支付宝参数返回类
 */
public class AliAccountParamDTO extends BaseDTO {

    //返回内容

    public AliAccountParamInfo content;

    public static class AliAccountParamInfo extends MYData{
        //Url参数
        public String params_str;
    }
}
