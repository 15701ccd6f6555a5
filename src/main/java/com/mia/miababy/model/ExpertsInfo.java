/*
 * Holds an expert's labels, description lines and answer count.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ExpertsInfo extends MYData {

    public ArrayList<MYLabel> label;
    public ArrayList<String> desc;
    public String answer_nums;
}
