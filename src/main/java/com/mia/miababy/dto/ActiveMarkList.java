/*
 * Carries the marked activities as a list of MYActive entries in mark_info, inside a MYData
 * content object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class ActiveMarkList extends MYData {
    private static final long serialVersionUID = -1820676681640541893L;

    public ArrayList<MYActive> mark_info;
}
