/*
 * Holds a MYData-based content with a float cash_total and extract_list, a list of
 * WithdrawCashInfo records.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.WithdrawCashInfo;

import java.util.ArrayList;

public class PlusCashRecordListDTO extends BaseDTO {

    public PlusCashRecordListInfo content;


    public class PlusCashRecordListInfo extends MYData {
        public float cash_total;
        public ArrayList<WithdrawCashInfo> extract_list;
    }
}
