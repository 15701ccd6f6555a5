/*
 * Wraps the list of score conversion records; the fixed serialVersionUID keeps serialized forms
 * compatible.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class ScoreConvertHistoryContent extends MYData{
    private static final long serialVersionUID = -6150891957081857798L;
    public ArrayList<MYScoreConvertInfo> convert_list;
}
