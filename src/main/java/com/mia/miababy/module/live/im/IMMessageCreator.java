/*
 * Parcelable creator for IMMessage; it rebuilds instances through the Parcel constructor and makes
 * IMMessage arrays.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

final class IMMessageCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new IMMessage[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new IMMessage(source);
    }
}
