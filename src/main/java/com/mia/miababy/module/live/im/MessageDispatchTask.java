/*
 * Runs on the main thread after MessageReceiver posts it, and passes one received message to each
 * registered RongImManager.OnMessageListener. Only IMMessage contents, subclasses included, reach
 * listeners; anything else is logged as unknown.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.model.Message;

final class MessageDispatchTask implements Runnable {
    final MessageReceiver owner;
    final Message message;

    MessageDispatchTask(MessageReceiver owner, Message message) {
        super();
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        String msg = null;
        if (message != null) {
            msg = message.getObjectName();
        }

        if (message.getContent() instanceof IMMessage) {
            RongImManager.log("onReceived: " + msg + ", type:" + ((IMMessage) message.getContent()).type + ", sender:" + message.getSenderUserId());

            // This is null after disconnect, so the message is logged and dropped.
            if (RongImManager.messageListeners != null) {
                synchronized (RongImManager.class) {
                    // Listeners are called in the order they were added, while the RongImManager
                    // class lock is held.
                    for (RongImManager.OnMessageListener listener : RongImManager.messageListeners) {
                        listener.onMessageReceived(message, (IMMessage) message.getContent());
                    }
                }
            }
        } else {
            RongImManager.log("onReceived unknown: " + msg);
        }
    }
}
