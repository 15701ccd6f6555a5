/*
 * Response DTO whose content wraps a list of health diary entries in its beauty_dairy field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHealthDirayInfo;

import java.util.ArrayList;

public class SkinDiaryMyDiaryDTO extends BaseDTO {
    public SkinDiaryMyDiaryInfo content;
    public class SkinDiaryMyDiaryInfo extends MYData {
        public ArrayList<MYHealthDirayInfo> beauty_dairy;
    }
}
