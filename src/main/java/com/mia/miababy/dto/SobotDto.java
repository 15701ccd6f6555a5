/*
 * Response DTO whose content wraps a list of SobotInfo entries in its sobot field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SobotInfo;

import java.util.ArrayList;

public class SobotDto extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<SobotInfo> sobot;
    }
}
