/*
 * BaseDTO subclass whose content holds tax and arrival amounts, an extract time and code, and an
 * int status.
 */
package com.mia.miababy.dto;

public class PlusWithdrawCashSubmitDTO extends BaseDTO {

    public class Content {
        public float taxation_price;
        public float arrival_price;
        public String extract_time;
        public String extract_code;
        public int extract_status;
    }

    public Content content;
}
