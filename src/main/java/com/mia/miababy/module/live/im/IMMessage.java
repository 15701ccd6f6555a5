/*
 * Defines the chat-room message: a TextMessage that also carries an integer type, plus helpers
 * that read fields from the JSON stored in extra. The type travels two ways that must match the
 * parent's format. encode and the byte[] constructor add and read a "type" key in the parent's
 * JSON. writeToParcel and the Parcel constructor put it after the parent's parcel fields.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import org.json.JSONObject;

@MessageTag("MIA:Msg")
public class IMMessage extends TextMessage {
    /**
     * The factory uses 0 for text, 3 for likes and 10 for come-back notices, and MessageReceiver
     * treats 3 as a like.
     */
    public int type;
    private JSONObject mExtraJson;

    public static final Parcelable.Creator<IMMessage> CREATOR = new IMMessageCreator();

    public IMMessage(int type, UserInfo userInfo, String content, String extra) {
        this.type = type;
        // Null content becomes "-", so like messages built without text still have content.
        if (content == null) {
            content = "-";
        }
        this.setContent(content);
        this.setUserInfo(userInfo);
        this.setExtra(extra);
    }

    public IMMessage(Parcel data) {
        super(data);
        // Read after super(data) to match writeToParcel, which writes type after the parent
        // fields; changing the order on either side breaks the parcel.
        this.type = ParcelUtils.readIntFromParcel(data);
    }

    public IMMessage(byte[] data) {
        super(data);

        try {
            String json = new String(data, "UTF-8");
            JSONObject jsonObject = new JSONObject(json);
            // optInt gives 0 if "type" is missing; if decoding throws, type stays 0 and the
            // parent's decoded fields are kept.
            this.type = jsonObject.optInt("type");
        } catch (Exception ignore) {
        }
    }

    @Override
    public byte[] encode() {
        try {
            byte[] bytes = super.encode();
            String json = new String(bytes, "UTF-8");
            // Re-parses the parent's JSON output and adds "type" so the byte[] constructor can
            // read it back; any failure returns null.
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put("type", this.type);
            return jsonObject.toString().getBytes("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        ParcelUtils.writeToParcel(out, this.type);
    }

    private JSONObject extraToJson() {
        try {
            if (mExtraJson == null) {
                // A null extra is not cached and is checked again on each call. A parse error
                // returns null and is not cached. Once a parse is cached, later setExtra changes
                // are not seen.
                mExtraJson = getExtra() != null ? new JSONObject(getExtra()) : null;
            }
            return mExtraJson;
        } catch (Exception e) {
            return null;
        }
    }

    private String getStringExtra(String key) {
        final JSONObject jsonObject = extraToJson();
        // Null means extra is absent or invalid; a missing key gives optString's empty string.
        return jsonObject != null ? jsonObject.optString(key) : null;
    }

    private int getIntExtra(String key) {
        final JSONObject jsonObject = extraToJson();
        return jsonObject != null ? jsonObject.optInt(key) : 0;
    }

    private boolean getBooleanExtra(String key) {
        final JSONObject jsonObject = extraToJson();
        return jsonObject != null ? jsonObject.optBoolean(key) : false;
    }

    public int getExtraLikeNum() {
        return getIntExtra("like_num");
    }

    public String getExtraOnlineNum() {
        return getStringExtra("count");
    }

    public String getExtraSaleNum() {
        return getStringExtra("count");
    }

    public String getExtraRedBagId() {
        return getStringExtra("redbag_id");
    }

    public boolean getExtraActorComeBack() {
        return getBooleanExtra("come_back");
    }

    public String getExtraSalesDataJson() {
        return getStringExtra("banners");
    }

    public String getExtraCouponJson() {
        return getStringExtra("coupon");
    }
}
