/*
 * Response of creating a live room, holding two stream strings, a rongcloud_token and the room
 * info; getStreamInfo picks which stream string to use.
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

import com.mia.miababy.model.LiveRoomInfo;

public class LiveCreateLive extends BaseDTO {
    public LiveCreateLiveInfo content;

    public static class LiveCreateLiveInfo {

        public String qiniu_stream_info;      //有值时是七牛直播流
        public String jinshan_stream_info;    //当qiniu_stream_info 为空时是金山直播流
        public String rongcloud_token;        //融云token
        public LiveRoomInfo room_info;        //直播间信息，记录用户创建的直播间信息

        public String getStreamInfo(){
            if (!TextUtils.isEmpty(qiniu_stream_info)){
                return qiniu_stream_info;
            }

            if (!TextUtils.isEmpty(jinshan_stream_info)){
                return jinshan_stream_info;
            }

            // Both stream strings being null or empty gives null.
            return null;
        }
    }
}
