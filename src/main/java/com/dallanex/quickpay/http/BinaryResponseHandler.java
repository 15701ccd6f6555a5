/*
 * Handles responses whose body is raw bytes and accepts only JPEG or PNG content. handleResponse
 * runs on the request thread: it checks the Content-Type header, reads the body, and posts message
 * 0 with the bytes or message 1 with an {error, bytes} pair. handleMessage then unpacks these and
 * calls onSuccess or onErrorWithBytes, passing start and finish messages on to ResponseListener.
 * RequestTask recognises this type and reports its exhausted retries through sendFailure.
 */
package com.dallanex.quickpay.http;

import android.os.Message;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

public class BinaryResponseHandler extends ResponseListener {
    protected BinaryResponseHandler() {
        // Passes a null callback to ResponseListener, which still creates a Handler when the
        // constructing thread has a Looper.
        super(null);
    }

    private static String[] allowedContentTypes;

    @Override
    protected void sendFailure(final int requestId, final Throwable e, final byte[] responseBody) {
        // Same {error, body} layout that case 1 of handleMessage unpacks, with the body as a byte
        // array.
        final Object[] response = {e, responseBody};
        this.sendMessage(this.obtainMessage(requestId, 1, response));
    }

    protected void handleFailure(final int requestId, final Throwable error, final byte[] responseBody) {
        this.onErrorWithBytes(requestId, error, responseBody);
    }

    protected void handleSuccess(final int requestId, final byte[] responseBody) {
        this.onSuccess(requestId, responseBody);
    }

    @Override
    protected void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0: {
                // arg1 carries the request id that obtainMessage stored.
                this.handleSuccess(msg.arg1, (byte[]) msg.obj);
                break;
            }
            case 1: {
                final Object[] response = (Object[]) msg.obj;
                this.handleFailure(msg.arg1, (Throwable) response[0], (byte[]) response[1]);
                break;
            }
            default: {
                super.handleMessage(msg);
                break;
            }
        }
    }

    public void onSuccess(final int requestId, final byte[] binaryData) {
        this.callback.onRequestSuccess(requestId, binaryData);
    }

    public void onErrorWithBytes(final int requestId, final Throwable error, final byte[] binaryData) {
        this.onError(error);
        this.callback.onRequestSuccess(requestId, binaryData);
    }

    protected void sendSuccessMessage(final int requestId, final byte[] responseBody) {
        this.sendMessage(this.obtainMessage(requestId, 0, responseBody));
    }

    @Override
    void handleResponse(final HttpResponse response, final int requestId) {
        final StatusLine status = response.getStatusLine();
        byte[] responseBody = null;
        final Header[] contentTypeHeaders = response.getHeaders("Content-Type");
        // Exactly one Content-Type header is required; a response with none or with two is
        // rejected before its body is read.
        if (contentTypeHeaders.length != 1) {
            this.sendFailure(requestId, new HttpResponseException(status.getStatusCode(), "None, or more than one, Content-Type Header found!"), (byte[]) null);
            return;
        }
        final Header contentTypeHeader = contentTypeHeaders[0];
        boolean foundAllowedContentType = false;
        for (final String anAllowedContentType : BinaryResponseHandler.allowedContentTypes) {
            // The comparison is exact and case-sensitive, so "image/png" passes but "image/png;
            // charset=binary" or "IMAGE/PNG" fails.
            if (anAllowedContentType.equals(contentTypeHeader.getValue())) {
                foundAllowedContentType = true;
            }
        }
        if (!foundAllowedContentType) {
            this.sendFailure(requestId, new HttpResponseException(status.getStatusCode(), "Content-Type not allowed!"), (byte[]) null);
            return;
        }
        try {
            HttpEntity entity = null;
            final HttpEntity temp = response.getEntity();
            if (temp != null) {
                // Buffering reads the whole body into memory before it is copied into the byte
                // array.
                entity = new BufferedHttpEntity(temp);
            }
            responseBody = EntityUtils.toByteArray(entity);
        } catch (IOException e) {
            this.sendFailure(requestId, e, (byte[]) null);
            return;
        }
        // Any status from 300 up is a failure, and the body read above is still passed along; for
        // example, a 404 reports HttpResponseException(404, reason phrase) together with its body
        // bytes.
        if (status.getStatusCode() >= 300) {
            final Throwable throwable = new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
            this.sendFailure(requestId, throwable, responseBody);
        } else {
            this.sendSuccessMessage(requestId, responseBody);
        }
    }

    static {
        // The only content types handleResponse accepts.
        BinaryResponseHandler.allowedContentTypes =
                new String[]{
                        "image/jpeg",
                        "image/png"
                };
    }
}
