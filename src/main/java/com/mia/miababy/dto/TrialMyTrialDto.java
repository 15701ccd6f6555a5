/*
 * Response holder whose nested content carries a trial_list of TrialItem entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TrialItem;

import java.util.ArrayList;

public class TrialMyTrialDto extends BaseDTO {

    public TrialMyTrialDto.Content content;

    public class Content{
        public ArrayList<TrialItem> trial_list;
    }
}
