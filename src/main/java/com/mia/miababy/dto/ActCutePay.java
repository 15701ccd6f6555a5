package com.mia.miababy.dto;

public class ActCutePay extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Payment result parsed from content. It is null if absent.
     */
    public ActCutePay$ActCutePayWrapper content;
}
