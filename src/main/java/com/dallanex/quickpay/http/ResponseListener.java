/*
 * Base listener that turns an HTTP response into start, success, failure and finish callbacks.
 * Worker-thread code calls the send methods, which wrap each event in a Message tagged 0 for
 * success, 1 for failure, 2 for start and 3 for finish, with the request id in arg1. If the
 * listener was built on a Looper thread, the message goes through a Handler to that thread;
 * otherwise handleMessage runs at once on the sending thread. Success and failure end at the
 * RequestCallback given to the constructor.
 */
package com.dallanex.quickpay.http;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallanex.quickpay.ui.RequestCallback;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class ResponseListener {
    /**
     * Null when the constructing thread had no Looper; obtainMessage and sendMessage both check
     * for that case.
     */
    private Handler handler;

    protected Message obtainMessage(final int requestId, final int responseMessage, final Object response) {
        Message msg = null;
        if (this.handler != null) {
            // The handler's obtainMessage sets the target so that sendMessage can deliver it;
            // without a handler, a bare Message is built and passed only to handleMessage.
            msg = this.handler.obtainMessage(responseMessage, response);
        } else {
            msg = new Message();
            msg.what = responseMessage;
            msg.obj = response;
        }
        msg.arg1 = requestId;
        return msg;
    }

    protected void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                // Cases 0 and 1 expect a String body; BinaryResponseHandler overrides this method
                // for byte arrays.
                this.handleSuccess(msg.arg1, (String) msg.obj);
                break;
            }
            case 1: {
                final Object[] result = (Object[]) msg.obj;
                this.handleFailure(msg.arg1, (Throwable) result[0], (String) result[1]);
                break;
            }
            case 2: {
                this.onStart(msg.arg1);
                break;
            }
            case 3: {
                this.onFinish(msg.arg1);
                break;
            }
        }
    }

    protected void sendMessage(final Message msg) {
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        } else {
            // Runs synchronously on the caller's thread, which for RequestTask is the pool thread.
            this.handleMessage(msg);
        }
    }

    protected void sendStartMessage(final int requestId) {
        this.sendMessage(this.obtainMessage(requestId, 2, null));
    }

    protected void sendFinishMessage(final int requestId) {
        this.sendMessage(this.obtainMessage(requestId, 3, null));
    }

    protected void sendSuccessMessage(final int requestId, final String responseBody) {
        this.sendMessage(this.obtainMessage(requestId, 0, responseBody));
    }

    protected void sendFailureMessage(final int requestId, final Throwable error, final String responseBody) {
        this.sendMessage(this.obtainMessage(requestId, 1, new Object[]{error, responseBody}));
    }

    /**
     * Same layout as sendFailureMessage but with a byte-array body, for subclasses that receive
     * binary data.
     */
    protected void sendFailure(final int requestId, final Throwable error, final byte[] responseBody) {
        final Object[] response = {error, responseBody};
        this.sendMessage(this.obtainMessage(requestId, 1, response));
    }

    public void onStart(final int requestId) {
    }

    public void onFinish(final int requestId) {
    }

    public void onSuccess(final int requestId, final String response) {
        // Requires a non-null callback.
        this.callback.onRequestSuccess(requestId, response);
    }

    public void onError(final Throwable e) {
    }

    public void onFailure(final int requestId, final Throwable error, final String content) {
        // onError is an empty hook that subclasses can override, and it runs before the callback
        // sees the failure.
        this.onError(error);
        this.callback.onRequestFailure(requestId, error, content);
    }

    protected void handleSuccess(final int requestId, final String responseBody) {
        this.onSuccess(requestId, responseBody);
    }

    protected void handleFailure(final int requestId, final Throwable error, final String responseBody) {
        this.onFailure(requestId, error, responseBody);
    }

    void handleResponse(final HttpResponse response, final int requestId) {
        final StatusLine status = response.getStatusLine();
        String responseBody = null;
        try {
            final HttpEntity entity = response.getEntity();
            if (entity != null) {
                // Decoded as UTF-8 from a buffered copy; a response without an entity leaves the
                // body null.
                responseBody = EntityUtils.toString(new BufferedHttpEntity(entity), "UTF-8");
            }
        } catch (IOException e) {
            this.sendFailureMessage(requestId, e, null);
            return;
        }
        // Statuses below 300, including 1xx, count as success; for example, a 500 becomes
        // HttpResponseException(500, reason phrase) with the error page text as content.
        if (status.getStatusCode() >= 300) {
            this.sendFailureMessage(requestId, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()), responseBody);
        } else {
            this.sendSuccessMessage(requestId, responseBody);
        }
    }

    /**
     * Receives success and failure results; it is set once, in the constructor.
     */
    protected RequestCallback callback;

    public ResponseListener(RequestCallback mCallback) {
        // Looper.myLooper is the current thread's looper, so a listener built on the main thread
        // delivers its callbacks there.
        if (Looper.myLooper() != null) {
            this.handler = new MessageHandler(this);
        }
        callback = mCallback;
    }
}
