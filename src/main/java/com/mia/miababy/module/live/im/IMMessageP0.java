/*
 * IMMessage subclass under its own tag "MIA:MsgP0", so RongIMClient decodes it as a separate
 * class. Its fields, encoding and extra helpers all come from IMMessage, and its constructors just
 * pass through.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

@MessageTag("MIA:MsgP0")
public class IMMessageP0 extends IMMessage {
    public static final Parcelable.Creator<IMMessageP0> CREATOR = new IMMessageP0Creator();

    public IMMessageP0(int type, UserInfo userInfo, String content, String extra) {
        super(type, userInfo, content, extra);
    }

    public IMMessageP0(Parcel data) {
        super(data);
    }

    public IMMessageP0(byte[] data) {
        super(data);
    }
}
