/*
 * Holds app-wide settings and one-time markers as separate preference keys, each with a small save
 * or mark method and a read method that supplies a default when the key is absent. Most writes use
 * commit, which writes synchronously, while a few use apply, which writes in the background. The
 * channel data, the publish-guide bitmask and the per-user daily prompt counter each span several
 * methods that must agree on the same keys and encodings, as noted at each method.
 */
package com.mia.miababy.cache;

import android.text.TextUtils;

import com.mia.miababy.api.UserSession;

@CacheName(cacheName = "generic")
public final class GeneralCache extends PrefsBase {

    private static final String SIGN_IN_SUBSCRIBE = "sign_in_subscribe";
    private static final String GUIDE_VERSION = "guide_version";
    private static final String APP_ACTIVATED = "app_activated";
    private static final String SOUND_EFFECT_SWITCH = "sound_effect_switch";
    private static final String LATEST_LOGIN_ACCOUNT = "latest_loginAccount";
    private static final String MIA_CHANNEL = "mia_channel_code";
    private static final String MIA_CHANNEL_LAST_UPDATE_TIME = "mia_channel_update_time";
    private static final String MIA_CHANNEL_APPLY = "mia_channel_already_apply";
    private static final String HOME_CENTERED_AD_VERSION = "home_centered_ad_version_new";
    private static final String NEW_NOTIFICATION_DISABLE_ALERT_VERSION = "new_notification_disable_alert_version";
    private static final String IS_OPEN_VIP_WELCOME = "is_open_vip_welcome";
    private static final String SIGN_IN_DATE = "sign_in_date";
    private static final String SHARE_FRIENDS = "shareFriends";
    private static final String SHARE_WECHAT = "shareWechat";
    /**
     * Holds a bitmask: bit value 2 marks the share-friends guide and 4 marks the share-WeChat
     * guide, combined with OR so both can be set at once.
     */
    private static final String PUBLISH_GUIDE = "publishGuide";
    private static final String APP_LAST_UPDATE_TIME = "app_last_update_time";
    private static final String CLEAR_HAPPY_GROUPON_SUBSCRIBE = "clear_happy_subscribe";
    private static final String GROUP_HOME_PUBLISH_GUIDE = "group_home_publish_guide";
    private static final String GROUP_HOME_PRE_VISIT_POSITION = "groupHomePreVisitPosition";
    private static final String HOME_PROMOTION_AD_VERSION = "home_promotion_ad_version";
    private static final String HOME_AGE_GUIDE_SHOWN = "home_age_guide_is_shown";

    private static final String HOME_PAGE_RECOMMEND_TIP = "home_page_recommend_tip";
    private static final String NEW_USER_GIFT_IMG = "home_page_top_ad_image";

    /**
     * 乐园签到订阅
     */
    public static void setSignInSubscribe(boolean isSubscribe){
        getEditor().putBoolean(SIGN_IN_SUBSCRIBE, isSubscribe).commit();
    }

    public static boolean isSignInSubscribe(){
        // Defaults to true, so the user counts as subscribed until setSignInSubscribe(false) is
        // stored.
        return getPrefs().getBoolean(SIGN_IN_SUBSCRIBE, true);
    }

    /**
     * isGuideVersionOutdated:首页引导版本检查，目前始终返回false<br>
     */
    public static boolean isGuideVersionOutdated(){
        int existedVersion = getPrefs().getInt(GUIDE_VERSION, 0);
        return false;
    }

    /**
     * markGuideVersionLatest:标记引导图已经是最新版本<br>
     */
    public static void markGuideVersionLatest(){
        int newVersion = 2;
        getEditor().putInt(GUIDE_VERSION, newVersion).commit();
    }

    /**
     * 应用激活标志
     */
    public static boolean isAppActivated(){
        return getPrefs().getBoolean(APP_ACTIVATED, false);
    }

    public static void markAppActivated(){
        getEditor().putBoolean(APP_ACTIVATED,true).commit();
    }

    /**
     * 声音播放开关
     */
    public static void setSoundEffectEnabled(boolean enable){
        getEditor().putBoolean(SOUND_EFFECT_SWITCH, enable).commit();
    }

    public static boolean isSoundEffectEnabled(){
        // Sound effects stay on until they are explicitly disabled.
        return getPrefs().getBoolean(SOUND_EFFECT_SWITCH,true);
    }

    /**
     * 记录最新登录账号
     */
    public static void saveLatestLoginAccount(String phone){
        getEditor().putString(LATEST_LOGIN_ACCOUNT, phone).commit();
    }

    public static String getLatestLoginAccount(){
        // Returns an empty string, not null, when no account was saved.
        return getPrefs().getString(LATEST_LOGIN_ACCOUNT,"");
    }

    /**
     * 保存渠道
     */
    public static void saveChannelCode(String channelCode) {
        // Writes the code, the current time and the applied flag in one commit, so
        // checkChannelApplied returns true afterwards.
        getEditor().putString(MIA_CHANNEL, channelCode).
                    putLong(MIA_CHANNEL_LAST_UPDATE_TIME, System.currentTimeMillis()).
                    putBoolean(MIA_CHANNEL_APPLY, true).commit();
    }

    public static void clearChannelCode() {
        // Leaves MIA_CHANNEL_APPLY in place, so a cleared channel still counts as applied.
        getEditor().remove(MIA_CHANNEL).
                    remove(MIA_CHANNEL_LAST_UPDATE_TIME).
                    commit();
    }

    public static String getChannelCode() {
        // Returns null when no channel is stored or it was cleared.
        return getPrefs().getString(MIA_CHANNEL, null);
    }

    public static long getChannelUpdateTime() {
        // A value of 0 means no channel save is on record.
        return getPrefs().getLong(MIA_CHANNEL_LAST_UPDATE_TIME, 0L);
    }

    public static void saveHomeCenteredAdVersion(String versionId){
        getEditor().putString(HOME_CENTERED_AD_VERSION,versionId).commit();
    }

    public static String getHomeCenteredAdVersion(){
        // Returns an empty string when no version has been saved.
        return getPrefs().getString(HOME_CENTERED_AD_VERSION,"");
    }

    public static void saveNotificationDisableAlertVersion(int code){
        getEditor().putInt(NEW_NOTIFICATION_DISABLE_ALERT_VERSION,code).commit();
    }

    public static int getNotificationDisableAlertVersion(){
        // Returns 0 when no version has been saved.
        return getPrefs().getInt(NEW_NOTIFICATION_DISABLE_ALERT_VERSION,0);
    }

    /**
     * 标记VIP欢迎页面是否开启
     */
    public static void markVipWelcomeOpened(){
        getEditor().putBoolean(IS_OPEN_VIP_WELCOME, true).commit();
    }
    public static boolean isVipWelcomeOpened(){
        return getPrefs().getBoolean(IS_OPEN_VIP_WELCOME, false);
    }

    public static void saveSignInDate(String date) {
        // Uses apply, so the disk write happens in the background instead of blocking the caller.
        getEditor().putString(SIGN_IN_DATE, date).apply();
    }
    /**
     * 保存友情转发开关状态
     */
    public static void setShareFriendsEnabled(boolean isOn){
        getEditor().putBoolean(SHARE_FRIENDS, isOn).commit();
    }

    /**
     * Writes the same key as setShareFriendsEnabled, so either method has the same effect.
     */
    public static void setShareFriendsOn(boolean isOn){
        getEditor().putBoolean(SHARE_FRIENDS, isOn).commit();
    }

    public static boolean isShareFriendsEnabled() {
        return getPrefs().getBoolean(SHARE_FRIENDS, false);
    }

    /**
     * Returns false until a value is stored under SHARE_WECHAT.
     */
    public static boolean isShareWechatEnabled() {
        return getPrefs().getBoolean(SHARE_WECHAT, false);
    }

    public static void markShareFriendsGuideShown(){
        // Sets bit 2 of the publish-guide mask and keeps any bits already set.
        addPublishGuideFlag(2);
    }

    public static void markShareWechatGuideShown(){
        // Sets bit 4; for example, a mask of 2 becomes 6.
        addPublishGuideFlag(4);
    }

    public static boolean isShareFriendsGuideShown(){
        return hasPublishGuideFlag(2);
    }

    public static boolean isShareWechatGuideShown(){
        return hasPublishGuideFlag(4);
    }

    /**
     * Returns true only when every bit of flag is set in the stored mask. With mask 6, flag 2
     * gives 6 & 2 = 2, which is true; with mask 4, flag 2 gives 0, which is false.
     */
    private static boolean hasPublishGuideFlag(int flag){
        int guide = getPrefs().getInt(PUBLISH_GUIDE, 0);
        return flag == (guide & flag);
    }

    /**
     * Reads the mask, ORs in the flag and writes it back. Setting a bit that is already set leaves
     * the mask unchanged, for example 6 | 2 = 6.
     */
    private static void addPublishGuideFlag(int flag){
        int guide = getPrefs().getInt(PUBLISH_GUIDE, 0);
        getEditor().putInt(PUBLISH_GUIDE, (guide | flag)).commit();
    }

    /**
     * 检查是否已标记渠道来源
     * 未标记但APP_LAST_UPDATE_TIME存在时，标记为true，并删除该字段
     */
    public static boolean checkChannelApplied(){
        boolean applied = getPrefs().getBoolean(MIA_CHANNEL_APPLY, false);
        if (!applied && getPrefs().contains(APP_LAST_UPDATE_TIME)){
            // apply writes in the background, but applied is set locally, so this call already
            // returns true.
            getEditor().remove(APP_LAST_UPDATE_TIME).putBoolean(MIA_CHANNEL_APPLY, true).apply();
            applied = true;
        }
        return applied;
    }

    /**
     * 是否设置过团购订阅回推
     */
    public static void setClearHappySubscribe(boolean isOn){
        getEditor().putBoolean(CLEAR_HAPPY_GROUPON_SUBSCRIBE,isOn).commit();
    }

    public static boolean isClearHappySubscribe(){
        return getPrefs().getBoolean(CLEAR_HAPPY_GROUPON_SUBSCRIBE,false);
    }

    public static void markGroupHomePublishGuideShown() {
        // Stores 1; getGroupHomePublishGuide returns 0 until this runs.
        getEditor().putInt(GROUP_HOME_PUBLISH_GUIDE, 1).apply();
    }

    public static int getGroupHomePublishGuide(){
        return getPrefs().getInt(GROUP_HOME_PUBLISH_GUIDE,0);
    }

    public static void saveGroupHomePreVisitPosition(int position) {
        getEditor().putInt(GROUP_HOME_PRE_VISIT_POSITION, position).apply();
    }

    public static int getGroupHomePreVisitPosition() {
        // Defaults to position 2 when none has been saved.
        return getPrefs().getInt(GROUP_HOME_PRE_VISIT_POSITION, 2);
    }

    public static void markHomePromotionAdVersion(){
        // Stores 1; getHomePromotionAdVersion returns 0 until this runs.
        getEditor().putInt(HOME_PROMOTION_AD_VERSION,1).apply();
    }

    public static int getHomePromotionAdVersion(){
        return getPrefs().getInt(HOME_PROMOTION_AD_VERSION,0);
    }

    public static void markHomeAgeGuideShown(){
        getEditor().putBoolean(HOME_AGE_GUIDE_SHOWN, true).apply();
    }

    public static boolean isHomeAgeGuideShown(){
        return getPrefs().getBoolean(HOME_AGE_GUIDE_SHOWN,false);
    }

    /**
     * 首页推荐提示时间
     */
    public static void saveHomePageRecommendTip(long recommendTipTime){
        getEditor().putLong(HOME_PAGE_RECOMMEND_TIP,recommendTipTime).commit();
    }
    public static long getHomePageRecommendTip(){
        // Returns 0 when no tip time has been saved.
        return getPrefs().getLong(HOME_PAGE_RECOMMEND_TIP,0);
    }

    public static void saveHomePageTopAdImage(long imgId) {
        getEditor().putLong(NEW_USER_GIFT_IMG,imgId).commit();
    }
    public static long getHomePageTopAdImage() {
        // Returns 0 when no image id has been saved.
        return getPrefs().getLong(NEW_USER_GIFT_IMG, 0);
    }

    /**
     * Uses the current user id itself as the key of an int counter. Returns false when no user is
     * logged in. Otherwise it returns true while the stored value is below 4: no entry reads as 0
     * and gives true, while a stored 4 gives false.
     */
    public static boolean canShowDailyPrompt(){
        String userId = UserSession.getUserId();
        if(TextUtils.isEmpty(userId)){
            return false;
        }else{
            int count = getPrefs().getInt(userId,0);
            return count == 0 || count < 4;
        }
    }

    public static void incrementDailyPrompt() {
        String userId = UserSession.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            // Writes 4 directly instead of adding one, so a single call makes canShowDailyPrompt
            // return false for this user. Does nothing when no user id is set.
            getEditor().putInt(userId, 4).commit();
        }
    }
}
