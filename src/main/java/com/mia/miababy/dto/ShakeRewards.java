/*
 * Gson-mapped response whose "content" object carries a reward list and a maximum count, read
 * through getters that tolerate missing content.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYShakeReward;

import java.util.ArrayList;

public class ShakeRewards extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public static class ShakeRewardWrapper {
        @SerializedName("max_count")
        public int maxCount;
        @SerializedName("success_list")
        public ArrayList<MYShakeReward> rewards;
    }

    @SerializedName("content")
    public ShakeRewardWrapper data;

    /**
     * Returns null both when content is absent and when the parsed list itself was missing.
     */
    public ArrayList<MYShakeReward> getRewards() {
        return data != null ? data.rewards : null;
    }

    public int getMaxCount() {
        // Yields 0 for absent content, the same as a parsed zero.
        return data != null ? data.maxCount : 0;
    }
}
