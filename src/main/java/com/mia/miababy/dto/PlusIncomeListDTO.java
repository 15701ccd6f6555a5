/*
 * Content holds share_income_list, a list of PlusIncomeData records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusIncomeData;

import java.util.ArrayList;

public class PlusIncomeListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<PlusIncomeData> share_income_list;
    }
}
