/*
 * Content groups category tabs, a bought item record, character and image counts, several text
 * strings, a banner, a float price limit, two label lists and the current activities.
 * PublishInitInfo is a static nested class, so it needs no outer DTO instance.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYGroupNavigationTab;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.ToppickReportLabelGroup;

import java.util.ArrayList;

public class PublishInitInfoDTO extends BaseDTO {

    public static class PublishInitInfo {
        public ArrayList<MYGroupNavigationTab> category_list;
        public MYUserBoughtRecord item_info;
        public int char_max_count;
        public int char_count;
        public int image_count;
        public String active_title;
        public MYBannerInfo issue_tip_url;
        public String issue_reward;
        public float actcute_price_limit;
        public String confirm_doc;
        public String publish_text;
        public ArrayList<MYLabel>labels; // 标签
        /**
         * The element type differs from labels: ToppickReportLabelGroup rather than MYLabel.
         */
        public ArrayList<ToppickReportLabelGroup> selection_labels; // 标签
        public ArrayList<MYActive> current_actives; // 活动
    }

    public PublishInitInfo content;
}
