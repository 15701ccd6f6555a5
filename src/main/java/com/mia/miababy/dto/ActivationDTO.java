/*
 * Response whose content extends MYData and adds only the boolean activation status.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

/**
 * 获取奖励和奖励状态返回类
 */
public class ActivationDTO extends BaseDTO{

    public ActivationContent content;

    public static class ActivationContent extends MYData{
        //状态（true：已激活，false：未激活）
        public boolean status;
    }
}
