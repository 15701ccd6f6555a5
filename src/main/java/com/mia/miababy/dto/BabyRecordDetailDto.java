/*
 * Response for one baby record's detail: baby and record data, pie charts, a result text,
 * recommended subjects and three growth graphs. After parsing, updateData passes the recommended
 * subjects through DataCache.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BabyGraph;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.PieChart;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;
import java.util.List;

public class BabyRecordDetailDto extends BaseDTO{
    public Content content;

    @Override
    public void updateData() {
        // Skipped when content or the list is null. Each non-null subject goes to getOrCache
        // first, and then the list field is replaced by what getOrCacheList returns.
        if (content != null && content.knowledge_recommend != null){
            for (MYSubject subject : content.knowledge_recommend) {
                if (subject != null){
                    DataCache.getOrCache(subject);
                }
            }
            content.knowledge_recommend = DataCache.getOrCacheList(content.knowledge_recommend);
        }
    }

    public class Content{
        public BabyInfo baby_info;
        public BabyRecord baby_record;
        public List<PieChart> pie_chart_list;
        public String result_desc_recommend;
        public ArrayList<MYSubject> knowledge_recommend;
        public BabyGraph weight_graph;
        public BabyGraph height_graph;
        public BabyGraph head_circumference_graph;
    }

}
