/*
 * Content, a MYData subclass, holds incomeList, a list of PlusRewardItemInfo reward entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.PlusRewardItemInfo;

import java.util.ArrayList;

public class PlusRewardListDTO extends BaseDTO {
    public PlusRewardListInfo content;

    public class PlusRewardListInfo extends MYData {
        public ArrayList<PlusRewardItemInfo> incomeList;
    }
}
