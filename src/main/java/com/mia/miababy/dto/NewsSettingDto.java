/*
 * Extends BaseDTO with a content object listing NewsSetting entries in push_setting_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.NewsSetting;

import java.util.ArrayList;

public class NewsSettingDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<NewsSetting> push_setting_list;
    }
}
