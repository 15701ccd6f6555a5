/*
 * Gson maps content straight onto a LiveRoomInfo, and LiveRoomWrapper separately holds one under
 * room_info.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.LiveRoomInfo;

public class LiveRoomDTO extends BaseDTO {
    @SerializedName("content")
    public LiveRoomInfo room;

    public static class LiveRoomWrapper {
        public LiveRoomInfo room_info;
    }
}
