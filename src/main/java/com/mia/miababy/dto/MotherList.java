/*
 * Page of MYMotherInfo entries with an int total, and it overrides nothing from MYData.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYMotherInfo;

import java.util.List;

public class MotherList extends MYData {

    private static final long serialVersionUID = -3102875414880404604L;
    public int total;
    public List< MYMotherInfo> mother_info;
}
