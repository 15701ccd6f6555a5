package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * One property group of a product, either colours or sizes.
 */
public class ProductColorMode extends MYData {
    public int type;   // 1:颜色   2:尺码
    public ArrayList<String> info;  // type = 1时, 是颜色信息列表, type = 2时, 是尺码信息
}
