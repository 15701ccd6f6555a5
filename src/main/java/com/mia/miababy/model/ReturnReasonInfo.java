/*
 * Data model for one return reason, exposing its is_check flag as a boolean.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class ReturnReasonInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String reason_id; // 退货属性ID
    public String reason_name; // 退货属性名
    public String is_check;    // 是否默认选中:1是/0否
    /** 当前item 是否可勾选 */
    public boolean isCheckable() {
        // True only when is_check is "1"; null, empty or "0" all give false.
        return !TextUtils.isEmpty(is_check) && "1".equalsIgnoreCase(is_check);
    }
}
