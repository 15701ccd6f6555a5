/*
 * Content, a MYData subclass, holds share, total and self amounts, all kept as strings.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class PlusOnwayIncomeInfoDTO extends BaseDTO {
    public PlusOnwayIncomeInfo content;

    public class PlusOnwayIncomeInfo extends MYData {
        public String shareAmount;
        public String totalAmount;
        public String selfAmount;
    }
}
