/*
 * Content holds the bound bank's details, the extract amount and note, phone binding data,
 * selectable banks and tax tips.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.DrawcashBankInfo;

import java.util.ArrayList;

public class PlusDrawCashBindBankDTO extends BaseDTO {
    public PlusDrawCashBindBankInfo content;
    public class PlusDrawCashBindBankInfo  {
        public String bank_id;
        public String bank_number;
        public String bank_logo;
        public String bank_name;
        public float extract_price;
        public String extract_note;
        public String cell_phone;
        public int is_bind_mobile;
        public int is_bind_bank;
        public ArrayList<DrawcashBankInfo> bank_list;
        public String taxation_tips;

        /**
         * True only when is_bind_bank is exactly 1; 0, 2 or any other value gives false.
         */
        public boolean isBindBank(){
            return is_bind_bank == 1;
        }
    }
}
