/*
 * Response listing one BabyRecordInfo per baby, with growth graphs, tips and helpers that cope
 * with a missing baby_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.TextBannerInfo;

import java.util.ArrayList;

public class BabyRecordDto extends BaseDTO {
    public Content content;

    public class Content extends MYData {
        public ArrayList<BabyRecordInfo> baby_index_list;
    }

    public class BabyRecordInfo extends MYData{
        public BabyInfo baby_info;
        public BabyGraph weight_graph;
        public BabyGraph height_graph;
        public BabyGraph head_circumference_graph;
        public int first_record_show;
        public TextBannerInfo record_tips;

        /**
         * True when baby_info is missing or its record_num is 0; a baby with 3 records gives
         * false.
         */
        public boolean recordListIsEmpty(){
            return baby_info == null || baby_info.record_num == 0;
        }

        public String getBabyId(){
            // Returns an empty string instead of null when baby_info is missing.
            return baby_info != null ? baby_info.id : "";
        }
    }
}
