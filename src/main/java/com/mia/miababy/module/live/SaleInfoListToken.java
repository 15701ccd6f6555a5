/*
 * Gson type token for an ArrayList of LiveSaleInfo, so that Gson keeps the list's element type
 * when parsing.
 */
package com.mia.miababy.module.live;

import com.google.gson.reflect.TypeToken;
import com.mia.miababy.model.LiveSaleInfo;

import java.util.ArrayList;

final class SaleInfoListToken extends TypeToken<ArrayList<LiveSaleInfo>> {

    final RoomActivity activity;

    SaleInfoListToken(RoomActivity activity) {
        this.activity = activity;
    }

}
