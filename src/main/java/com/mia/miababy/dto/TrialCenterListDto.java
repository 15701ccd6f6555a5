/*
 * Response DTO whose content holds trial items and advertising entries; the item list is reached
 * only through its getter and setter.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

public class TrialCenterListDto extends BaseDTO {

    public Content content;

    public class Content {
        private ArrayList<TrialItem> trial_item_list;
        public ArrayList<MyGroupAdvertismentInfo> trial_advertising;

        /**
         * Returns the list as stored, null if it was never set or parsed.
         */
        public ArrayList<TrialItem> getTrial_item_list() {
            return trial_item_list;
        }

        public void setTrial_item_list(ArrayList<TrialItem> trial_item_list) {
            this.trial_item_list = trial_item_list;
        }

    }
}
