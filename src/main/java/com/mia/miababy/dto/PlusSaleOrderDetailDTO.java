/*
 * Content holds plusOrderList, a list of PlusOrderInfo orders.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusOrderInfo;

import java.util.ArrayList;

public class PlusSaleOrderDetailDTO extends BaseDTO {
    public PlusSaleOrderList content;

    public class PlusSaleOrderList {
        public ArrayList<PlusOrderInfo> plusOrderList;
    }
}
