package com.mia.miababy.model;

/**
 * Status values 0 to 4 are listed below.
 */
public class GrouponOneFenLabelInfo extends MYData {

    /*
        0,不是一分得趴
        1,是普通一分得趴
        2,是一百限量一分得
        3,是无限量，有名额限制的一分得宝
        4,测试用的无限量，无名额限制的一分得宝
     */
    public int status;

}
