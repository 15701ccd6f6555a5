/*
 * Groupon module block: a title, two lines of text, and a list of sub-groups, each with an end
 * time, user, success count and short name.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYGrouponModularInfo extends MYData {

    public String title; // 标题
    public String desc_top; // 主文案
    public String desc_bottom; // 副文案

    @SerializedName("user_sub_group_infos")
    public ArrayList<UserSubGroupInfo> userSubGroupInfoList;

    public static class UserSubGroupInfo extends MYData {
        public String groupon_son_id;
        public long groupon_end_time;
        public MYUser user_info;
        public String groupon_success_person;
        public String short_name;

        /**
         * Equal only when MYData's class and id check passes and all five own fields match, with
         * null equal to null. user_info is compared by its own equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            if (!super.equals(o)) return false;

            UserSubGroupInfo that = (UserSubGroupInfo) o;

            if (groupon_end_time != that.groupon_end_time) return false;
            if (groupon_son_id != null ? !groupon_son_id.equals(that.groupon_son_id) : that.groupon_son_id != null)
                return false;
            if (user_info != null ? !user_info.equals(that.user_info) : that.user_info != null)
                return false;
            if (groupon_success_person != null ? !groupon_success_person.equals(that.groupon_success_person) : that.groupon_success_person != null)
                return false;
            return short_name != null ? short_name.equals(that.short_name) : that.short_name == null;

        }

        @Override
        public int hashCode() {
            int result = super.hashCode();
            result = 31 * result + (groupon_son_id != null ? groupon_son_id.hashCode() : 0);
            result = 31 * result + (user_info != null ? user_info.hashCode() : 0);
            result = 31 * result + (groupon_success_person != null ? groupon_success_person.hashCode() : 0);
            result = 31 * result + (short_name != null ? short_name.hashCode() : 0);
            // Folds the 64-bit end time into an int by XOR of its high and low halves. The same
            // fields feed equals, so equal objects hash alike.
            result = 31 * result + (int) (groupon_end_time ^ (groupon_end_time >>> 32));
            return result;
        }
    }
}
