package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * Layout module; type selects among the five layouts listed.
 */
public class OwnerBrandModuleInfo extends MYData {

    /**
     * 数据模块种类
     * 0:商品模块
     * 1:组合模块
     * 2:双行横滑模块
     * 3:单行横滑模块
     * 4:单列模块
     */
    public int type;

    /**
     * 专场导览图
     */
    public OwnerBrandImageInfo data_img;

    /**
     * 数据模块
     */
    public ArrayList<OwnerBrandDataInfo> data;

    /**
     * 每个模块离左右边界的padding
     */
    public int modular_spacing;
}
