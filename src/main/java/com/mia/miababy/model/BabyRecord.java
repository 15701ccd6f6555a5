/*
 * One growth record for a baby, with measurements as floats and most levels, percents and
 * standards as strings. The getters format height, weight and head circumference through
 * NumberFormatter.format2 and wrap them in string resources, and getShareDesc chains
 * getHeightValue and getWeightValue to build the share text.
 */
package com.mia.miababy.model;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

public class BabyRecord extends MYData {

    public float weight;//: 36.9,
    public float height;//: 59.9,
    public float  head_circumference;//: 69.9,
    public String weight_level;//: "low",
    public String height_level;//: "low",
    public String weight_percent;//: 88,
    public String height_percent;//: 77.6999969482422,
    public String weight_desc;//: "低于婴儿正常标准",
    public String height_desc;//: "低于婴儿正常标准"
    public String born_days;
    public String born_days_text;
    public String format_date;
    public String date;
    public String standard_weight;//: 5.9,
    public String standard_height;//: 59.9,
    public String standard_head_circumference;//: 69.9,
    public String bmi;//: 36.9,
    public String bmi_level;//: "low",
    public String bmi_percent;//: 99,
    public String bmi_desc;//: "低于婴儿正常标准"
    public String record_pic;
    public String accurate_day;//: 222

    public String getHeight() {
        return NumberFormatter.format2(this.height);
    }

    public String getWeight() {
        return NumberFormatter.format2(this.weight);
    }


    public String gethead() {
        return NumberFormatter.format2(this.head_circumference);
    }
    /**
     * Fills the yuer_height resource with the raw height_desc text, not with the formatted number.
     */
    public String getHeightDesc() {
        return ResourceStrings.getString(R.string.yuer_height,this.height_desc);
    };

    public String getWeightDesc() {
        return ResourceStrings.getString(R.string.yuer_weight, this.weight_desc);
    }

    /**
     * Wraps date in hash marks ahead of the fixed diary suffix; a null date prints as "null"
     * through string concatenation.
     */
    public String getShareTitle() {
        return "#" + this.date + "养娃日记#";
    }

    public String getShareDesc() {
        // Joins the born_days_text phrase with the formatted height and weight share strings,
        // separated by a single space.
        return "我的宝宝" + this.born_days_text + "啦~" + getHeightValue() + " " + getWeightValue();
    }

    public String getHeightValue() {
        return ResourceStrings.getString(R.string.yuer_height_share, getHeight());
    }

    public String getWeightValue() {
        return ResourceStrings.getString(R.string.yuer_weight_share, getWeight());
    }


}
