/*
 * Static entry point for the live chat IM connection. init sets up the client in the allowed
 * processes, registers the three message classes and the MessageReceiver, and connects with a
 * stored or newly fetched token. Callers then join a room, register OnMessageListeners and send
 * messages. The callback classes in this package read and write the shared static state: the
 * current room, the listeners, and the retry and like counters.
 */
package com.mia.miababy.module.live.im;

import android.content.Context;

import com.mia.miababy.api.LiveApi;
import com.mia.miababy.cache.UserNumberPrefs;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.log.Logger;

import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class RongImManager {

    /**
     * The room whose messages are delivered; messages from any other room make MessageReceiver
     * quit that room. Null when no room is joined.
     */
    public static String currentRoomId;

    /**
     * Counts incorrect-token retries in a row; a successful connect resets it to 0.
     */
    static int tokenRetryCount = 0;

    /**
     * Like counts held back during the 800 ms window, added to the next like that is dispatched.
     */
    static int pendingLikeNum = 0;
    static long lastLikeTime = 0;

    public static void init(Context context) {
        String currentProcessName = AppUtils.getProcessName();
        String packageName = context.getApplicationInfo().packageName;

        // Only the app's main process and the "io.rong.push" process set up the client; other
        // processes skip everything, connecting included.
        if (packageName.equals(currentProcessName) || "io.rong.push".equals(currentProcessName)) {
            //初始化
            RongIMClient.init(context);
            try {
                // Registering lets the client decode incoming tags into these classes. If
                // AnnotationNotFoundException is thrown, it is printed and the classes after it
                // are not registered.
                RongIMClient.registerMessageType(IMMessage.class);
                RongIMClient.registerMessageType(IMMessageP0.class);
                RongIMClient.registerMessageType(IMMessageP1.class);
            } catch (AnnotationNotFoundException e) {
                e.printStackTrace();
            }
            RongIMClient.setOnReceiveMessageListener(new MessageReceiver());

            String token = UserNumberPrefs.getRongCloudToken();
            // A stored token is reused as is; if the server rejects it, ConnectionCallback fetches
            // a new one.
            if (null != token) {
                connect(token);
            } else {
                LiveApi.getRongCloudToken(new ConnectTokenCallback());
            }
        }
    }

    /**
     * Created on the first add as a LinkedHashSet, so listeners are called in the order added and
     * a repeat add is ignored.
     */
    static HashSet<OnMessageListener> messageListeners;

    public static void addMessageListener(OnMessageListener listener) {
        if (messageListeners == null) {
            messageListeners = new LinkedHashSet<OnMessageListener>();
        }

        messageListeners.add(listener);
    }

    public static void removeMessageListener(OnMessageListener listener) {
        if (messageListeners == null) {
            return;
        }

        messageListeners.remove(listener);
    }

    static void connect(String token) {
        if (null == token) {
            Logger.writeLog("xinghe_rongcloud", "token for connect is null.");
            return;
        }
        Logger.writeLog("xinghe_rongcloud", "connect start");
        RongIMClient.connect(token, new ConnectionCallback());
    }

    public static boolean isConnected() {
        return RongIMClient.getInstance().getCurrentConnectionStatus() ==
                RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
    }

    public static void disconnect() {
        // With the listeners and receive listener cleared, init must run again before messages are
        // delivered.
        messageListeners = null;
        RongIMClient.setOnReceiveMessageListener(null);
        RongIMClient.getInstance().logout();
    }

    public static void joinChatRoom(String chatRoomId, JoinRoomListener listener) {
        Logger.writeLog("xinghe_rongcloud", "join chat room:" + chatRoomId);
        if (null == chatRoomId) {
            return;
        }
        // Set before joining so messages for the new room pass MessageReceiver's room check.
        currentRoomId = chatRoomId;
        RongIMClient.getInstance().joinExistChatRoom(chatRoomId, -1, new JoinRoomOperationCallback(chatRoomId, listener));
    }

    public static void quitChatRoom(String chatRoomId) {
        Logger.writeLog("xinghe_rongcloud", "quit chat room:" + chatRoomId);
        if (null == chatRoomId) {
            return;
        }
        // Quitting a room other than the current one leaves currentRoomId as it is.
        if (chatRoomId.equals(currentRoomId)) {
            currentRoomId = null;
        }
        RongIMClient.getInstance().quitChatRoom(chatRoomId, new QuitRoomOperationCallback(chatRoomId));
    }

    public static void log(String msg) {
        Logger.writeLog("xinghe_rongcloud", msg);
    }

    public static void sendMessage(String chatRoomId, IMMessage message) {
        Logger.writeLog("xinghe_rongcloud", "send message=> chatRoomId:" + chatRoomId + " type:" + message.type + " content:" + message.getContent());
        // Sent as a CHATROOM conversation; SendMessageCallback only logs the result.
        RongIMClient.getInstance().sendMessage(Conversation.ConversationType.CHATROOM, chatRoomId, message,
                null, null, new SendMessageCallback(), null);

    }

    public interface SendCallback {

    }

    public interface JoinRoomListener {
        void onJoined();
    }

    public interface OnMessageListener {
        void onMessageReceived(Message message, IMMessage content);
    }

}
