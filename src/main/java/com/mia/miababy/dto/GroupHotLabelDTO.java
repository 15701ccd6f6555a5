/*
 * Response holding a list of MYGroupLabelGroup under labels; getLabelGroups returns that list, or
 * null when content is missing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupLabelGroup;

import java.util.ArrayList;

public class GroupHotLabelDTO extends BaseDTO {

    public Wrapper content;

    public ArrayList<MYGroupLabelGroup> getLabelGroups(){
        return this.content != null ? this.content.labels : null;
    }

    static class Wrapper {
        public ArrayList<MYGroupLabelGroup> labels;

        private Wrapper() {
        }
    }
}
