/*
 * Content holds self_saving_list, a list of PlusSaveMoneyData records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusSaveMoneyData;

import java.util.ArrayList;

public class PlusSaveMoneyListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<PlusSaveMoneyData> self_saving_list;
    }
}
