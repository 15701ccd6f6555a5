package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupLabelGroup;

import java.util.ArrayList;

class GroupHotLabelDTO$Wrapper {
    public ArrayList<MYGroupLabelGroup> labels;

    /**
     * Private constructor, so only reflection such as Gson's creates instances.
     */
    private GroupHotLabelDTO$Wrapper() {
    }
}
