package com.mia.miababy.dto;

public class RedBagShareSwitch extends BaseDTO {

    private static final long serialVersionUID = -6599696295221498355L;

    /**
     * Switch flags. Check for null before calling isRedBagShareOpen or isCouponOpen.
     */
    public RedBagShareSwitch$RedBagShareSwitchContent content;
}
