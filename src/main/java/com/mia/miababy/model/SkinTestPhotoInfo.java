/*
 * One dated skin test photo with its image, score and a selection flag.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class SkinTestPhotoInfo extends MYData {


    public String month;
    public String day;
    public String year;
    public String time_point;
    public String img_url;
    public int score;
    public boolean isSelect;


    /**
     * True when the inherited id field is null or empty.
     */
    public boolean isPhotograph(){
        return TextUtils.isEmpty(id);
    }


}
