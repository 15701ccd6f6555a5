/*
 * Profile data for the plus shop page: user icon, name, level and upgrade flags, invite code,
 * poster, rules and tutor links, and promotion texts. All fields are plain values with no logic
 * attached.
 */
package com.mia.miababy.model;

public class NewPlusShopUserInfo extends MYData {
    public String user_icon;
    public String nick_name;
    public String level_name;
    public int level;
    public int is_upgrade;
    public int need_invite_code;

    public String level_icon;

    public String invite_code;//邀请码
    public String my_poster_url;//分享海报链接
    public String member_desc_url;//会员规则说明链接
    public String tutor_url;//导购员二维码

    public String invited_info;//被邀请者信息，json解析

    public int need_popup;//是否首次打开Plus会员页面，需要弹窗，1表示需要弹窗

    public String code_top_desc;//神策--通过XX邀请你成为Plus会员
    public String code_down_desc;//神策--领取最高XXX元开店扶持
    public String code_down_tips;//神策--Plus专属福利，点击免费领取

    public String upgrade_tips;//开通Plus会员，最高免费赚取9950成长值
}
