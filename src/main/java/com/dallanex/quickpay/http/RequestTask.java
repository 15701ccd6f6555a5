/*
 * Runs one HTTP request on a pool thread and reports it to a ResponseListener: first a start
 * message, then either the handled response or a failure, then a finish message. Attempts that
 * throw IOException, or a NullPointerException inside the client, are retried as long as the
 * client's retry handler allows. A host that cannot be resolved, or any other exception, ends the
 * task after a single failure message.
 */
package com.dallanex.quickpay.http;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.protocol.HttpContext;

class RequestTask implements Runnable {
    private final AbstractHttpClient client;
    private final HttpContext context;
    private final HttpUriRequest request;
    private final ResponseListener responseHandler;
    /**
     * True when the listener is a BinaryResponseHandler, so exhausted retries are reported through
     * the byte-array failure path.
     */
    private boolean binaryResponse;
    private int requestId;
    /**
     * Attempts made so far; it is incremented before each retryRequest call, so the first check
     * sees 1.
     */
    private int retryCount;

    public RequestTask(final AbstractHttpClient client, final HttpContext context, final HttpUriRequest request, final ResponseListener responseHandler, final int requestId) {
        super();
        this.binaryResponse = false;
        this.retryCount = 0;
        this.client = client;
        this.context = context;
        this.request = request;
        this.responseHandler = responseHandler;
        this.requestId = requestId;
        if (this.responseHandler instanceof BinaryResponseHandler) {
            this.binaryResponse = true;
        }
    }

    private void executeOnce() throws IOException {
        // Checks for interruption both before executing and before handling, so an interrupted
        // task sends nothing for the response; returning normally here still ends the retry loop
        // as done.
        if (!Thread.currentThread().isInterrupted()) {
            final HttpResponse response = this.client.execute(this.request, this.context);
            if (!Thread.currentThread().isInterrupted() && this.responseHandler != null) {
                this.responseHandler.handleResponse(response, this.requestId);
            }
        }
    }

    private void executeWithRetry() throws IOException {
        final HttpRequestRetryHandler retryHandler = this.client.getHttpRequestRetryHandler();
        boolean retry = true;
        IOException cause = null;
        while (retry) {
            try {
                this.executeOnce();
                return;
            } catch (UnknownHostException e) {
                if (this.responseHandler != null) {
                    this.responseHandler.sendFailureMessage(this.requestId, e, "can't resolve host");
                }
                return;
            } catch (IOException e2) {
                cause = e2;
                // The loop exits only when the retry handler says no, and control then reaches the
                // ConnectException below.
                retry = retryHandler.retryRequest(cause, ++this.retryCount, this.context);
                continue;
            } catch (NullPointerException e3) {
                // Converted to IOException so that the same retry handler decides whether to try
                // again.
                cause = new IOException("NPE in HttpClient" + e3.getMessage());
                retry = retryHandler.retryRequest(cause, ++this.retryCount, this.context);
                continue;
            } catch (Exception e4) {
                if (this.responseHandler != null) {
                    this.responseHandler.sendFailureMessage(this.requestId, e4, null);
                }
                return;
            }
        }
        // Thrown once retries run out, carrying the last failure as its cause; run catches it.
        final ConnectException ex = new ConnectException();
        ex.initCause(cause);
        throw ex;
    }

    @Override
    public void run() {
        try {
            if (this.responseHandler != null) {
                this.responseHandler.sendStartMessage(this.requestId);
            }
            this.executeWithRetry();
            if (this.responseHandler != null) {
                this.responseHandler.sendFinishMessage(this.requestId);
            }
        } catch (IOException e) {
            if (this.responseHandler != null) {
                // Here finish is sent before the failure, whereas the other paths send their
                // result first and finish last.
                this.responseHandler.sendFinishMessage(this.requestId);
                if (this.binaryResponse) {
                    this.responseHandler.sendFailure(this.requestId, e, (byte[]) null);
                } else {
                    this.responseHandler.sendFailureMessage(this.requestId, e, null);
                }
            }
        }
    }
}
