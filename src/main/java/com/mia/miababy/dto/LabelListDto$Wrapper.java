package com.mia.miababy.dto;

import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

class LabelListDto$Wrapper {
    public ArrayList<MYLabel> labels;

    /**
     * Private constructor, so only reflection such as Gson's creates instances.
     */
    private LabelListDto$Wrapper() {
    }
}
