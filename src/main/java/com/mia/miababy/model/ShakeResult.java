/*
 * Shake response whose content object holds a status, a failure tip and a success result.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.dto.BaseDTO;

public class ShakeResult extends BaseDTO{

    private static final long serialVersionUID = 1L;

    @SerializedName("content") public ShakeResultWrapper result;

    /**
     * status is a raw int; failTip and result bind to separate JSON keys, and either may be
     * absent.
     */
    public static class ShakeResultWrapper {
        public int status;
        @SerializedName("shake_failed") public String failTip; // 摇一摇失败的提示信息

        @SerializedName("shake_success") public MYShakeResult result; // 摇一摇成功
    }
}
