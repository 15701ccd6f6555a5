/*
 * Trial product entry with status, dates, counts and IDs, plus helpers that turn these raw values
 * into display values. trial_status picks the button label resource. After setApplyStatusSuccess
 * changes it locally to applied, getTrialStatusRes returns the applied string. The ID checks and
 * price formatting treat empty or zero values as absent.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;

public class TrialItem extends MYData {

    public String apply_time;//申请试用时的时间
    public String trial_end_date;
    public ArrayList<MYImage> header_pics;
    public String desc;
    public String sku_order_code;//申请人试用的订单号
    public String requirement;//申请要求

    public String redirect_button_text;
    public String redirect_url;
    public String type;

    public String trial_start_date;
    public int all_nums;
    public int apply_nums;
    public ArrayList<MYShareContent> share_info;
    public float market_price;
    public String subject_id;
    public MYImage list_img;
    public String title;
    public String time_limit_text;
    public String trial_status; // 试用状态 ongoing:正在进行  applied:已申请  end:已经结束
    public int apply_status;//0:可以申请   1：不可以继续申请
    public ArrayList<MYImage> detail_pics;
    public String tag;
    public String sku_id;

    public void setApplyStatusSuccess() {
        trial_status = "applied";
    }


    /**
     * Compares the status without regard to case; an unknown or null status returns 0, which is
     * not a valid resource id.
     */
    public int getTrialStatusRes() {
        if ("ongoing".equalsIgnoreCase(trial_status)) {
            return R.string.trial_center_apply_for_probation;
        } else if ("applied".equalsIgnoreCase(trial_status)) {
            return R.string.trial_center_probation_applied;
        } else if ("end".equalsIgnoreCase(trial_status)) {
            return R.string.trial_center_probation_finished;
        }

        return 0;
    }

    /**
     * Without an end date returns start plus " 起"; otherwise "start - end", e.g. "a" and "b" give
     * "a - b". A null start date appears as the text "null".
     */
    public String getTrialTime() {
        if (TextUtils.isEmpty(trial_end_date)) {
            return trial_start_date + " 起";
        }
        return trial_start_date + " - " + trial_end_date;
    }

    /**
     * A price of exactly 0 gives an empty string instead of a formatted zero.
     */
    public String getSalePrice() {
        if (market_price == 0) {
            return "";
        }
        return NumberFormatter.format2(market_price);
    }

    /**
     * A null or empty id, or "0" after trimming (e.g. " 0 "), counts as no subject id.
     */
    public boolean haveSubjectID() {
        if (TextUtils.isEmpty(subject_id)) {
            return false;
        }
        return !"0".equalsIgnoreCase(subject_id.trim());
    }

    /**
     * Same rule as haveSubjectID, applied to sku_id.
     */
    public boolean haveSkuID() {
        if (TextUtils.isEmpty(sku_id)) {

            return false;

        }
        return !"0".equalsIgnoreCase(sku_id.trim());
    }

     /**
      * True only for the exact type string "3".
      */
     public boolean isOffSiteAD(){
        return "3".equals(type);
    }
}
