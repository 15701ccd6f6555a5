/*
 * Holds a user's plus membership details, from customer service contact data to several links.
 * Small checks turn the plus_type code into display decisions. MYUser keeps one of these as
 * user_plus_info, and updatePlusUser rewrites its plus_type.
 */
package com.mia.miababy.model;

public class MYUserPlusInfo extends MYData {
    public int plus_type; // 1-普通，2-plus
    public String plus_name_icon; // 普通用户详情红框内图标
    public String college_url;     // 集合页链接
    public String wechat_nickname;     // 客服微信昵称
    public String wechat_code;     // 客服微信号
    public String wechat_qr_code;     // 客服微信二维码
    public String overflow_customer_id;     // 客服详细id
    public String my_poster_url;   //plus分享
    public String customer_service_id;  //客服id
    public String wechat_icon;
    public String  plus_desc_url;
    public int tutor_switch;//1开启0关闭
    public String tutor_url;
    public boolean has_tutor;
    public String renew_url;//续费链接
    public String plus_user_name;// 用户姓名
    public String expires;// 过期时间
    public String invite_code; // 邀请码
    public String invited_info;// 邀请设置
    public boolean isSuperPlus() {
        // Codes 3 and 4, and any higher code, count here; isTrainerOrFacilitator matches only
        // exactly 3 or 4.
        return plus_type > 2;
    }
    public boolean isShowTutor() {
        return tutor_switch == 1;
    }

    public boolean isShowPlusProfit() {
        return plus_type == 2;
    }
    public boolean isTrainerOrFacilitator() {
        return plus_type == 3 || plus_type == 4;
    }
    // 是否普通plus会员
    public boolean isPlusFan(){
        return plus_type == 1;
    }
}
