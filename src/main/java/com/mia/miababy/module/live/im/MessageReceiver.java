/*
 * Filters and prepares each incoming RongIMClient message before it is dispatched. Messages with
 * no target room, or for a room other than RongImManager.currentRoomId, are dropped; in the second
 * case that room is also quit. Bursts of likes are merged. Everything left is posted to the main
 * looper as a MessageDispatchTask, and true is returned in every path.
 */
package com.mia.miababy.module.live.im;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

final class MessageReceiver implements RongIMClient.OnReceiveMessageListener {

    @Override
    public final boolean onReceived(Message message, int left) {
        RongImManager.log("onReceived: chatRoomId " + message.getTargetId() + "currentRoomId: " + RongImManager.currentRoomId);
        if (TextUtils.isEmpty(message.getTargetId())) {
            return true;
        }

        // currentRoomId is set by joinChatRoom before it calls join, so the first messages of the
        // new room pass this check.
        if (!message.getTargetId().equals(RongImManager.currentRoomId)) {
            //退出聊天室
            RongImManager.quitChatRoom(message.getTargetId());
            return true;
        }

        if (message.getContent() instanceof IMMessage) {
            final IMMessage imm = (IMMessage) message.getContent();
            if (3 == imm.type) {
                //点赞消息
                if (System.currentTimeMillis() - RongImManager.lastLikeTime < 800) {
                    //点赞太过于密集
                    RongImManager.pendingLikeNum += imm.getExtraLikeNum();
                    return true;
                }
                // Example: with lastLikeTime at 0 ms, a like of 3 at 500 ms is held and pending
                // becomes 3. A like of 9 at 1000 ms passes, num is 12, it is sent as 10 and
                // pending is reset. The 800 ms window runs from the last like dispatched, not the
                // last one received.
                int num = RongImManager.pendingLikeNum + imm.getExtraLikeNum();
                //点赞数最多为10，并重新创建点赞消息
                message.setContent(IMMessageFactory.createLikeMessage(imm.getUserInfo(), Math.min(10, num)));
                RongImManager.pendingLikeNum = 0;
                RongImManager.lastLikeTime = System.currentTimeMillis();
            }
        }

        // Listeners run on the main thread after this method has already returned.
        new Handler(Looper.getMainLooper()).post(new MessageDispatchTask(this, message));
        return true;
    }
}
