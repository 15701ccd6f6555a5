/*
 * Extends BaseDTO with one content field holding a MyMiaPageInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyMiaPageInfo;

public class MyMiaPageInfoDTO extends BaseDTO {
    public MyMiaPageInfo content;
}
