/*
 * IMMessage subclass under its own tag "MIA:MsgP1", so RongIMClient decodes it as a separate
 * class. Its fields, encoding and extra helpers all come from IMMessage, and its constructors just
 * pass through.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.UserInfo;

@MessageTag("MIA:MsgP1")
public class IMMessageP1 extends IMMessage {

    public static final Parcelable.Creator<IMMessageP1> CREATOR = new IMMessageP1Creator();

    public IMMessageP1(int type, UserInfo userInfo, String content, String extra) {
        super(type, userInfo, content, extra);
    }

    public IMMessageP1(Parcel data) {
        super(data);
    }

    public IMMessageP1(byte[] data) {
        super(data);
    }
}
