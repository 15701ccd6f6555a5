/*
 * BaseDTO subclass whose content pairs a PlusDataInfo increase count with a PlusTopTips tip block.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusDataInfo;
import com.mia.miababy.model.PlusTopTips;

public class PlusSummaryDTO extends BaseDTO {

    public class Content {
        public PlusDataInfo plus_increase_count;
        public PlusTopTips top_tips_info;
    }

    public Content content;

}
