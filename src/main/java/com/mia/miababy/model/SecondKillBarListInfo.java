/*
 * List of seckill bar entries; each has selected and unselected images and an app link that can be
 * checked against a set of allowed prefixes.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class SecondKillBarListInfo extends MYData {
    public ArrayList<SecondKillBarInfo> bar_list;
    public static class SecondKillBarInfo extends MYData {
        public MYImage select, unselect;
        public String app_url;

        /**
         * Allowed link prefixes; matching uses startsWith and is case-sensitive.
         */
        private static final String[] APP_URL_HOST = new String[] {
                "mia_private://home",
                "mia_private://brandSet",
                "mia_private://brandProductList",
        };

        public boolean isAvailableUrl() {
            if (!TextUtils.isEmpty(app_url)) {
                for (String url : APP_URL_HOST) {
                    if (app_url.startsWith(url)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

}
