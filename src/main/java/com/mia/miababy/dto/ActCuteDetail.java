package com.mia.miababy.dto;

public class ActCuteDetail extends BaseDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Gson fills this from the content key. It is null when that key is absent.
     */
    public ActCuteDetail$ActCuteDetailWrapper content;

}
