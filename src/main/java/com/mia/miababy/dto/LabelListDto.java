/*
 * Response holding a list of MYLabel under the labels key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

public class LabelListDto extends BaseDTO {

    public Wrapper content;

    /**
     * Returns null when content or the list is missing; an empty list is returned as is.
     */
    public ArrayList<MYLabel> getLabels() {
        if(this.content != null && this.content.labels != null) {
            return this.content.labels;
        }
        return null;
    }

    static class Wrapper {
        public ArrayList<MYLabel> labels;

        private Wrapper() {
        }
    }
}
