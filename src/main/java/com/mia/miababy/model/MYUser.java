/*
 * Models a user profile parsed from JSON and adds helpers that turn raw codes into display
 * decisions and text. Follow state comes from two nullable relation fields. Life stage comes from
 * user_status and the USER_STATE codes. Membership lives in two separate places: the top-level
 * plus_type and the nested user_plus_info, which updatePlusUser writes. Some helpers also read the
 * login session or resource strings, and isFocus and isFocusHim write back into the relation
 * fields. Equality and hashing rest on the user id together with MYData's own equals and hashCode.
 */
package com.mia.miababy.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.util.AppUtils;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.PlusWechatInfo;
import com.mia.miababy.utils.TimeUtils;

import java.util.Calendar;
import java.util.Locale;

public class MYUser extends MYData {
    private static final String USER_FLAG_NORMAL = "normal";        //普通用户
    private static final String USER_FLAG_EXPERT = "doozer";        //达人
    private static final String USER_FLAG_OFFICIAL = "official_cert";// 官方认证

    /**
     * Codes held in user_status. A null status acts like UNKNOWN in every helper below.
     */
    public static final int USER_STATE_UNKNOWN = 0;
    public static final int USER_STATE_OWN_BABY = 1;        // 有宝妈
    public static final int USER_STATE_CONCEIVING = 2;      // 怀孕
    public static final int USER_STATE_PREPARE_CONCEIVE = 3;// 准备怀孕
    public static final int USER_STATE_GIRL = 4;            // 女孩
    public static final int USER_STATE_BOY = 5;             // 男孩
    public static final int USER_STATE_NOPLAN = 6;          // 未定


    private static final long serialVersionUID = 5725372286602785245L;
    public String username;
    public String nickname;
    public String icon;
    public String fans_count;
    public int article_count;
    /**
     * Gson reads and writes this field under the JSON key user_id.
     */
    @SerializedName("user_id")
    public String id;
    public String level;// 芽等级
    public String is_experts;
    public String auth_session;
    public boolean mifans;
    public String focus_count;
    public Integer relation_with_me;//是否关注了他
    public Integer relation_with_him;//是否被他关注
    public String child_birth_day;
    public int newUserFlag;
    public String push_switch;
    public int exp_num;
    public int experience_status;
    public String wish_count;
    public String child_nickname;
    public String child_sex;
    public String child_age;
    public String mibean_level;
    public String mibean;
    public String alipay_account;
    public String consume_money;
    public String cell_phone;
    public int is_default_icon;
    public int item_collect_count;
    public int collect_count;
    public int register_flag;// 一元新人
    public String level_id;
    public String level_number;

    public Integer pic_count;
    public String cute_count;
    /**
     * Nullable code compared against the USER_STATE constants. Each reader in this class rules out
     * null before unboxing it; showUserStatus does so through the empty text from getStatusString.
     */
    public Integer user_status;
    public MYAge child_age_info;
    public MYUserPlusInfo user_plus_info;
    public MYGroupUserInfo group_user_info;
    public ExpertsInfo experts_info;// 达人信息（达人有值，匿名用户无）
    public MYImage doozer_recimage;
    public String doozer_intro;  // 达人身份

    public String login_platform;

    public Integer is_cell_verified;    // 判断是否手机认证，1-是
    public Integer is_id_verified;      // 判断是否身份证认证，1-是
    public Integer score;//信任值
    public int mia_user_type; //2代表芽+用户
    public int offline_member; //是否是线下app用户,0-不是 1-是
    /**
     * Read by isPlusUser and getPlusEquityIcon. It is separate from user_plus_info.plus_type,
     * which updatePlusUser changes without touching this field.
     */
    public int plus_type; // 会员类型，1:普通会员，2:plus会员,3,spro,4,sspro
    public PlusWechatInfo plus_wechat_info;
    public int newer_flag; //新人标识

    public boolean isShowNewerFlag() {
        return newer_flag == 1;
    }

    public boolean isPlusUser() {
        return plus_type > 1;
    }

    /**
     * Writes the code into user_plus_info, creating an empty MYUserPlusInfo first when it is
     * absent. The info is then non-null, so isPlusSystem turns true and isMiaUser turns false
     * afterwards. isPlusUser and getPlusEquityIcon keep reading the unchanged top-level plus_type.
     */
    public void updatePlusUser(int plusType) {
        if (user_plus_info != null) {
            user_plus_info.plus_type = plusType;
        } else {
            user_plus_info = new MYUserPlusInfo();
            user_plus_info.plus_type = plusType;
        }
    }

    public boolean isPlusSystem() {
        // Either signal is enough: mia_user_type 2, or plus info being present whatever its
        // plus_type.
        return mia_user_type == 2 || user_plus_info != null;
    }

    public boolean isMiaUser(){
        // A mifans user counts here only while no plus info is attached.
        return mifans && user_plus_info == null;
    }

    public String getCollegeUrl() {
        // Null when there is no plus info, so callers must handle null.
        if (user_plus_info != null) {
            return user_plus_info.college_url;
        }
        return null;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * The mibean level as the mibean page names it: level n reads as n - 1 there.
     */
    public String getUserLevelName(Context context) {
        // For example, mibean_level "3" gives 2. A value that AppUtils.isNumeric rejects gives 0
        // instead of reaching parseInt.
        int level = AppUtils.isNumeric(mibean_level) ? Integer.parseInt(mibean_level) - 1 : 0;
        return context.getString(R.string.mibean_current_level_text_text, level);
    }

    public String getChildAge() {
        // Missing age info yields null, which showUserStatus counts as an empty child age.
        if (this.child_age_info == null)
            return null;
        // Pregnancy ages print weeks and days, for example week 12 day 3 gives 孕12周3天. Every other
        // type prints years, months and days, such as 1岁2月5天.
        if (child_age_info.type == MYAge.AgeType.PREGNANT)
            return String.format(Locale.CHINA, "孕%d周%d天", this.child_age_info.week, this.child_age_info.day);
        else
            return String.format(Locale.CHINA, "%d岁%d月%d天", this.child_age_info.year, this.child_age_info.month, this.child_age_info.day);
    }

    public int getIsfollow() {
        // Returns a string resource id, not text. Only two non-null fields reach these cases: 1
        // and 1 gives the mutual label, and 1 and 0 gives the followed label. Everything else,
        // including a null field or a 0 from me, falls to the plain follow label.
        if (this.relation_with_me != null && this.relation_with_him != null) {
            if (this.relation_with_me == 1 && this.relation_with_him == 1)
                return R.string.hu_follow;
            else if (this.relation_with_me == 1 && this.relation_with_him == 0)
                return R.string.yi_follow;
        }
        return R.string.miyagroup_follow;
    }

    //我是否关注了他
    public boolean isFocusHim() {
        // Side effect: a missing relation value is stored as 0, so later reads of these fields see
        // 0 instead of null.
        if (this.relation_with_me == null) {
            this.relation_with_me = 0;
        }
        if (this.relation_with_him == null) {
            this.relation_with_him = 0;
        }
        return this.relation_with_me == 1;
    }

    //我关注了他或他关注了我
    public boolean isFocus() {
        // Same null-to-0 write-back as isFocusHim; the result is true when either side follows the
        // other.
        if (this.relation_with_me == null) {
            this.relation_with_me = 0;
        }
        if (this.relation_with_him == null) {
            this.relation_with_him = 0;
        }
        return this.relation_with_me == 1 || this.relation_with_him == 1;
    }

    public boolean isAddAttation(String txt) {

        // True when the given label equals the plain follow string, which is the fallback label
        // getIsfollow returns.
        return ResourceStrings.getString(R.string.miyagroup_follow).equals(txt);

    }

    //是否第三方登录
    public boolean isThreeLogin() {
        // A null platform counts as not third-party; any value other than "miya" counts as
        // third-party.
        if (this.login_platform == null)
            return false;
        return !"miya".equals(this.login_platform);
    }

    public boolean isCellVerified() {
        if (this.is_cell_verified == null)
            return false;
        return this.is_cell_verified == 1;
    }

    //是否是自己
    public boolean isMe() {
        // Needs a non-empty id and a logged-in session, so a logged-out viewer never matches any
        // user.
        if (!TextUtils.isEmpty(this.id) && UserSession.isLoggedIn()) {
            return this.id.equals(UserSession.getUserId());
        }
        return false;
    }

    public boolean showUserStatus(){
        // The chain comes down to three cases, any of which gives true: the status text is empty,
        // the status is PREPARE_CONCEIVE, GIRL, BOY or NOPLAN, or getChildAge is empty or null. It
        // is false only for OWN_BABY or CONCEIVING with non-empty status text and age info
        // present. An empty status text short-circuits before user_status is unboxed.
        return TextUtils.isEmpty(this.getStatusString()) || !TextUtils.isEmpty(this.getStatusString()) && (this.user_status==MYUser.USER_STATE_PREPARE_CONCEIVE || this.user_status==MYUser.USER_STATE_GIRL || this.user_status==MYUser.USER_STATE_BOY ||this.user_status==MYUser.USER_STATE_NOPLAN) || !TextUtils.isEmpty(this.getStatusString()) && TextUtils.isEmpty(this.getChildAge()) || TextUtils.isEmpty(this.getStatusString()) || TextUtils.isEmpty(this.getChildAge());
    }

    public String getStatusString() {

        // Null and unlisted codes both give an empty string, which showUserStatus reads as no
        // status.
        if (this.user_status == null) {
            return "";
        }
        switch (user_status) {
            case MYUser.USER_STATE_OWN_BABY:     //有宝妈
                return ResourceStrings.getString(R.string.user_state_own_baby);
            case MYUser.USER_STATE_CONCEIVING:   // 怀孕
                return ResourceStrings.getString(R.string.user_state_conceiving);
            case MYUser.USER_STATE_PREPARE_CONCEIVE: // 准备怀孕
                return ResourceStrings.getString(R.string.user_state_prepare_conceive);
            case MYUser.USER_STATE_GIRL:         // 女孩
                return ResourceStrings.getString(R.string.user_state_noplan);
            case MYUser.USER_STATE_BOY:          // 男孩
                return ResourceStrings.getString(R.string.user_state_noplan);
            case MYUser.USER_STATE_NOPLAN:       // 其他
                return ResourceStrings.getString(R.string.user_state_noplan);
            default:
                return "";
        }
    }

    public String getChildSexString() {
        if (this.user_status == null)
            return null;
        // Only PREPARE_CONCEIVE answers without looking at child_sex. OWN_BABY and CONCEIVING go
        // on to the sex code, and every other status gives null.
        if (this.user_status == MYUser.USER_STATE_PREPARE_CONCEIVE) {
            return ResourceStrings.getString(R.string.user_state_prepare_conceive);
        } else if (this.user_status != MYUser.USER_STATE_OWN_BABY && this.user_status != MYUser.USER_STATE_CONCEIVING) {
            return null;
        }
        if (this.child_sex == null)
            return null;
        // "1" maps to the girl text and "2" to the boy text; "0" and any other value give null.
        switch (this.child_sex) {
            case "0":
                return null;
            case "1":
                return ResourceStrings.getString(R.string.girl);
            case "2":
                return ResourceStrings.getString(R.string.boy);
            default:
                return null;
        }
    }

    public boolean isExpert() {
        //是否官方达人
        return USER_FLAG_EXPERT.equals(this.user_type);
    }

    public boolean isOfficial() {
        //是否官方认证用户
        return USER_FLAG_OFFICIAL.equals(this.user_type);
    }

    public boolean isHavePublishVideoPermission() {
        // Only the exact string "1" grants permission; null and "0" do not.
        return "1".equals(this.is_have_permission);
    }

    public boolean isHaveLivePermission() {
        return "1".equals(this.is_have_live_permission);
    }

    public String getName() {
        // Falls back to username when nickname is null or empty; the result can still be null.
        return TextUtils.isEmpty(this.nickname) ? this.username : this.nickname;
    }

    // 判断是否为芽会员
    public  boolean isMiaVip(){
        return this.offline_member == 1;
    }

    public boolean isPlusDialogOpen() {
        if (user_plus_info == null);
        return false;
    }

    public String user_type;
    public String is_have_permission;// String  用户是否有权限发布作品 "0"无权限发布  "1"有权限发布
    public String is_have_live_permission;// String 是否有直播权限  "1"是 "0"否
    public int is_have_album_permission;

    public int getBabyInfoCount() {
        if (group_user_info != null && group_user_info.baby_list != null) {
            return group_user_info.baby_list.size();
        }
        return 0;
    }

    public String getDueDate() {
        if (group_user_info == null) {
            return "";
        }
        // Gives an empty string only when group info is missing. A present group info passes its
        // due_date through, and that value may be null.
        return group_user_info.due_date;
    }

    public boolean showBabyGrowthRecord() {
        // UNKNOWN (which includes a null status) and NOPLAN never show the record.
        int status = user_status == null ? MYUser.USER_STATE_UNKNOWN : user_status;
        if (status != MYUser.USER_STATE_NOPLAN && status != MYUser.USER_STATE_UNKNOWN) {
            if (group_user_info != null && group_user_info.baby_list != null && !group_user_info.baby_list.isEmpty()) {
                for (BabyInfo baby : group_user_info.baby_list) {
                    // Skips null babies and babies with no birthday. The first baby that qualifies
                    // decides the result.
                    if (baby != null && !TextUtils.isEmpty(baby.baby_birthday)) {
                        Calendar birthday = Calendar.getInstance();
                        birthday.setTime(TimeUtils.parseDate(baby.baby_birthday));
                        // A baby counts while its birthday plus five years is still later than
                        // now. A three-year-old's cutoff lies two years ahead, so the method
                        // returns true. A six-year-old's cutoff has passed, so the loop moves on.
                        birthday.add(Calendar.YEAR, 5);
                        if (birthday.getTimeInMillis() > System.currentTimeMillis()) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // MYData's equals must agree as well as the id. Two null ids count as equal.
        if (!super.equals(o)) return false;
        MYUser user = (MYUser) o;

        return id != null ? id.equals(user.id) : user.id == null;

    }

    @Override
    public int hashCode() {
        // Combines MYData's hash with the id hash, matching the two conditions equals checks.
        int result = super.hashCode();
        result = 31 * result + (id != null ? id.hashCode() : 0);
        return result;
    }

    public String getPlusTypeIcon() {
        // Returns an empty string, not null, when plus info is missing; a present info may still
        // hold a null icon.
        if (user_plus_info == null) {
            return "";
        }
        return user_plus_info.plus_name_icon;
    }

    // 获取会员权益icon
    public int getPlusEquityIcon() {
        // Reads the top-level plus_type: 2 gives pro, 3 spro and 4 sspro. 1, 0 and every other
        // code fall to the plain vip icon.
        switch (plus_type) {
            case 3:
                return R.drawable.plus_equity_spro_icon;
            case 4:
                return R.drawable.plus_equity_sspro_icon;
            case 2:
                return R.drawable.plus_equity_pro_icon;
            case 1:
            default:
                return R.drawable.plus_equity_vip_icon;
        }
    }
}
