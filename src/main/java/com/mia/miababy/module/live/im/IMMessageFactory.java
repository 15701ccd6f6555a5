/*
 * Builds UserInfo values and outgoing IMMessage instances for the live chat room. Text and
 * come-back notices are made as IMMessageP0, while likes use the base IMMessage. Each message sets
 * the numeric type that receivers branch on and, where needed, a JSON extra.
 */
package com.mia.miababy.module.live.im;

import android.net.Uri;

import com.mia.miababy.model.MYUser;

import io.rong.imlib.model.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

public final class IMMessageFactory {

    public static UserInfo fromUser(MYUser user) {
        return createUserInfo(user.id, user.nickname, user.icon);
    }

    public static UserInfo createSystemUserInfo() {
        // The system sender has id "-1", a fixed display name and no avatar.
        return createUserInfo("-1", "星禾提示", null);
    }

    private static UserInfo createUserInfo(String id, String name, String icon) {
        // A null icon gives a UserInfo with no portrait Uri instead of parsing null.
        return new UserInfo(id, name, icon != null ? Uri.parse(icon) : null);
    }

    public static IMMessage createTextMessage(UserInfo userInfo, String text) {
        // Type 0, no extra.
        return new IMMessageP0(0, userInfo, text, null);
    }

    public static IMMessage createLikeMessage(UserInfo userInfo, int num) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("like_num", num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The extra is {"like_num":num}, e.g. {"like_num":3}. MessageReceiver merges likes by type
        // 3 and this key.
        return new IMMessage(3, userInfo, null, jsonObject.toString());
    }

    public static IMMessage createComeBackMessage(UserInfo userInfo, boolean isComeBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("come_back", isComeBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The notice text is chosen by isComeBack and sent as content, while come_back in the
        // extra feeds getExtraActorComeBack; the type is 10.
        String msg = isComeBack ? "主播回来啦，视频即将恢复" : "主播离开一下，精彩不中断，不要走开哦";
        return new IMMessageP0(10, userInfo, msg, jsonObject.toString());
    }
}
