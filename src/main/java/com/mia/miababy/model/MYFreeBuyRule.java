/*
 * Event rule text in two parts, mapped by Gson from the rule content and computation content keys.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

/**
 * 活动规则
 */
public class MYFreeBuyRule extends MYData {
    private static final long serialVersionUID = 1L;

    @SerializedName("rule_content")
    public String tip;

    @SerializedName("computation_content")
    public String detail;

    public MYFreeBuyRule() {
    }
}
