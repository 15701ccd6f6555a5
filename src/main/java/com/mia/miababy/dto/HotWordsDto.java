/*
 * Hot words list and a sample_id string under content; the wrapper class implements Serializable.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HotWordsModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HotWordsDto extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public HotWordWrapper content;

    public static class HotWordWrapper implements Serializable {
        public ArrayList<HotWordsModel> hot_words;
        public String sample_id;
    }

}
