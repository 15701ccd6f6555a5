/*
 * Wraps a list of recommended words in a static nested Content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.RecommendWords;

import java.util.List;

public class GroupSearchRecommendWordDto extends BaseDTO {
    public static class Content{
        public List<RecommendWords> recommend_words;
    }

    public Content content;
}
