/*
 * Response carrying knowledge categories as KnowledgeCategoryInfo entries in content.categorys.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.KnowledgeCategoryInfo;

import java.util.ArrayList;

public class SearchKnowledgeCategoryDto extends BaseDTO {
    public Content content;
    public class Content {
        public ArrayList<KnowledgeCategoryInfo> categorys;
    }
}
