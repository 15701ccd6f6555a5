/*
 * Holds a MYData-based content with a prompt note, a prompt banner image and a list of
 * PlusActiveCashInfo entries.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusActiveCashInfo;

import java.util.ArrayList;

public class PlusActiveCashDTO extends BaseDTO {
    public PlusActiveCash content;

    public class PlusActiveCash extends MYData {
        public String prompt_note;
        public MYBannerInfo prompt_img;
        /**
         * Gson fills this list from the bonuses_sale_list key, not from the field name.
         */
        @SerializedName("bonuses_sale_list")
        public ArrayList<PlusActiveCashInfo> activeCashInfoList;
    }
}
