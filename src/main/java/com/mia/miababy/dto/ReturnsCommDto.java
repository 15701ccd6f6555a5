/*
 * Response carrying a list of ReturnsCommInfo entries at content.comm_list, with no
 * post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ReturnsCommInfo;

import java.util.ArrayList;

public class ReturnsCommDto extends BaseDTO {

    public Content content;

    public class Content {
        public ArrayList<ReturnsCommInfo> comm_list;
    }
}
