/*
 * Parcelable creator for IMMessageP1; it rebuilds instances through the Parcel constructor and
 * returns IMMessageP1 arrays from newArray.
 */
package com.mia.miababy.module.live.im;

import android.os.Parcel;
import android.os.Parcelable;

final class IMMessageP1Creator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new IMMessageP1[size];
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        return new IMMessageP1(source);
    }
}
