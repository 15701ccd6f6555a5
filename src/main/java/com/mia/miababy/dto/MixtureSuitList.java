package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

/**
 * 组合套装列表
 */
public class MixtureSuitList extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public SuitList content;

    public static class SuitList {
        public ArrayList<MYProductInfo> items;
    }
}
