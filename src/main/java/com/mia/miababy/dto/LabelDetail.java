/*
 * Response wrapper for a label, holding the label, its related labels and a recommend flag; each
 * accessor treats a missing content as absent and returns false or null.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

public class LabelDetail extends BaseDTO {
    public LabelDetailWrapper content;

    public static class LabelDetailWrapper {
        public ArrayList<MYLabel> relate_labels;
        public int exist_recommend;
        public MYLabel label_info;

        /**
         * Private, so other classes cannot create the wrapper with new.
         */
        private LabelDetailWrapper() {}
    }

    /**
     * 是否包含"使用达人"模块
     */
    public boolean haveRecommend() {
        if (content == null) return false;
        return content.exist_recommend == 1;
    }

    /**
     * 找一屋馆标签
     */
    public ArrayList<MYLabel> getLabels() {
        return content != null ? content.relate_labels : null;
    }

    public MYLabel getLabel() {
        return content != null ? content.label_info : null;
    }

}
