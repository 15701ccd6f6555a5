/*
 * Content carries arrival and taxation amounts as floats, plus an extract status, code and time.
 */
package com.mia.miababy.dto;

public class PlusDrawCashBankDTO extends BaseDTO {

    public Content content;

    public class Content {
        public float arrival_price;
        public int extract_status;
        public String extract_code;
        public String extract_time;
        public float taxation_price;
    }
}
