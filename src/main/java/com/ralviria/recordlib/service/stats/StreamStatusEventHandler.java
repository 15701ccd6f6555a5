/*
 * A process-wide singleton that passes every status event to registered listeners. emitEvent calls
 * every general OnStatusListener first, then either the info or the error listeners, chosen by the
 * sign of statusType. Adding, removing, emitting and release all lock the same instance, so
 * another thread cannot change a list while emitEvent walks it. unInitInstance empties the lists
 * and drops the singleton, so the next getInstance builds a fresh, empty handler.
 */
package com.ralviria.recordlib.service.stats;

import com.ralviria.recordlib.service.streamer.OnStatusListener;

import java.util.ArrayList;
import java.util.List;

/**
 * class for notify the stream status
 */
public class StreamStatusEventHandler {

    private static final String TAG = "StreamStatusEventHandler";
    /**
     * Raw lists that allow duplicates: a listener added twice is called twice per event, and one
     * remove takes out only one occurrence.
     */
    private List mStatusListeners = new ArrayList();
    private List mStatusInfoListeners = new ArrayList();
    private List mStatusErrorListeners = new ArrayList();
    /**
     * These values only pick the branch inside emitEvent and are never passed to listeners.
     */
    public static int STATUS_TYPE_INFO = 0;
    public static int STATUS_TYPE_ERROR = 1;
    private static StreamStatusEventHandler _instance = null;

    /**
     * Lazily creates the instance under the class lock, so concurrent first calls share one
     * handler.
     */
    public static StreamStatusEventHandler getInstance() {
        synchronized (StreamStatusEventHandler.class) {
            if ( _instance == null ) {
                _instance = new StreamStatusEventHandler();
            }
            return _instance;
        }
    }

    private StreamStatusEventHandler(){
        super();
    }

    private synchronized void release() {
        mStatusListeners.clear();
        mStatusInfoListeners.clear();
        mStatusErrorListeners.clear();
    }

    /**
     * Must only be called after getInstance has created the instance, since it dereferences
     * _instance without a null check.
     */
    public static void unInitInstance() {
        _instance.release();
        _instance = null;
    }

    public synchronized void addOnStatusErrorListener(OnStatusErrorListener i) {
        mStatusErrorListeners.add(i);
    }

    public synchronized void addOnStatusInfoListener(OnStatusInfoListener i) {
        mStatusInfoListeners.add(i);
    }

    public synchronized void addOnStatusListener(OnStatusListener i) {
        mStatusListeners.add(i);
    }

    /**
     * 发送状态
     * statusType 小于0时通知错误监听器，否则通知信息监听器
     */
    public synchronized void emitEvent(int statusType, int status, int extra, String extraStr) {
        int type = StreamStatusEventHandler.STATUS_TYPE_INFO;
        if (statusType < 0) {
            type = StreamStatusEventHandler.STATUS_TYPE_ERROR;
        }
        for (Object o : mStatusListeners) {
            OnStatusListener onStatusListener = (OnStatusListener) o;
            onStatusListener.onStatus(statusType, status, extra, extraStr);
        }
        if (type == STATUS_TYPE_INFO) {
            for (Object o : mStatusInfoListeners) {
                OnStatusInfoListener oi = (OnStatusInfoListener) o;
                oi.onInfo(statusType, status, extra, extraStr);
            }
        } else {
            for (Object o : mStatusErrorListeners) {
                OnStatusErrorListener oe = (OnStatusErrorListener) o;
                oe.onError(statusType, status, extra, extraStr);
            }
        }
    }

    public synchronized void removeStatusErrorListener(OnStatusErrorListener i) {
        mStatusErrorListeners.remove(i);
    }

    public synchronized void removeStatusInfoListener(OnStatusInfoListener i) {
        mStatusInfoListeners.remove(i);
    }

    public synchronized void removeStatusListener(OnStatusListener i) {
        mStatusListeners.remove(i);
    }

    public interface OnStatusErrorListener {
        void onError(int statusType,int status, int extra, String extraStr);
    }
    public interface OnStatusInfoListener {
        void onInfo(int statusType,int status, int extra, String extraStr);
    }
}
