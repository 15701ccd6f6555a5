package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * A named category of group labels.
 */
public class MYGroupLabelGroup extends MYData {
    private static final long serialVersionUID = 1L;

    public String category_name;
    public ArrayList<MYLabel> labels;
}
