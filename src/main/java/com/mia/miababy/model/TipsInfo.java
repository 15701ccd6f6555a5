/*
 * Child growth tip: measured height, weight and BMI as floats beside standard values kept as
 * strings.
 */
package com.mia.miababy.model;

public class TipsInfo extends MYData {
    public String age_date;
    public String accurate_day;
    public String tips_text;
    public float child_height;
    public float child_weight;
    public String standard_height;
    public String standard_weight;
    public String standard_bmi;
    public int is_today;
    public float child_bmi;
}
