/*
 * Progress text with a status code; isComplete is true only for status 1.
 */
package com.mia.miababy.model;

public class PlusTaskProgressInfo extends MYData {
    public String progress_text;
    public int progress_status;// 进度：0-未完成  1-已完成

    public boolean isComplete(){
        return progress_status == 1;
    }
}
