/*
 * Content holds time stamps as strings, a long time_diff, a URL and three title strings reached
 * through null-guarded getters. The startTime field is filled from the JSON key next_time.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYData;

public class RedRainInfoDTO extends BaseDTO {
    public class RedRainTitleInfo {
        /**第一次提示*/
        public String title_1h;
        /**第二次提示*/
        public String title_30min;
        /**第三次提示*/
        public String title_60s;
    }

    public class RedRainInfo extends MYData {
        /**当前时间戳*/
        public String current_time;
        /**开始时间戳*/
        @SerializedName("next_time")
        public String startTime;
        public long time_diff;
        public RedRainTitleInfo title;
        public String url;

        /**
         * Returns "" when title is null; otherwise returns title_1h as is, which may itself be
         * null. The two getters below follow the same rule.
         */
        public String getFirstTitle() {
            return title != null ? title.title_1h : "";
        }

        public String getSecondTitle() {
            return title != null ? title.title_30min : "";
        }

        public String getThirdTitle() {
            return title != null ? title.title_60s : "";
        }
    }

    public RedRainInfo content;
}
