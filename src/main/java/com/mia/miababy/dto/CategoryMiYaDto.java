/*
 * Response holding a list of subjects and a list of brands; updateData post-processes the subject
 * list and leaves the brands as parsed.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.utils.DataCache;

import java.util.ArrayList;

public class CategoryMiYaDto extends BaseDTO {

    public Content content;

    @Override
    public void updateData() {
        // Each subject is updated before the list goes through DataCache, and the field is then
        // replaced by what getOrCacheList returns.
        if (this.content != null && this.content.koubei_list != null) {
            for (MYSubject subject : content.koubei_list) {
                subject.updatePoolData();
            }

            content.koubei_list = DataCache.getOrCacheList(content.koubei_list);
        }

    }

    public class Content {
        //口碑列表
        public ArrayList<MYSubject> koubei_list;
        //品牌数据
        public ArrayList<MYBrand> brand_list;
    }
}
