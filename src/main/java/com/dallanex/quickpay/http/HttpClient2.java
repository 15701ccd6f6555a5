/*
 * Sends HTTP POST requests asynchronously through one shared Apache HttpClient. The constructor
 * sets timeouts, connection limits and the http and https schemes. On mobile networks with certain
 * access point names it also sets a default proxy. Each request is wrapped in a RequestTask and
 * submitted to a thread pool, which runs it and reports results to the given ResponseListener.
 * Submitted futures are recorded per calling Context through weak keys and weak references, so
 * this map keeps neither the Context nor the Future alive.
 */
package com.dallanex.quickpay.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.dallanex.quickpay.util.ActivityHelper;
import com.dallanex.quickpay.util.ApnUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpClient2 {
    /**
     * Shared by every request; its ThreadSafeClientConnManager lets the pool threads use it at the
     * same time.
     */
    private final DefaultHttpClient httpClient;
    /**
     * One context for all requests; SyncBasicHttpContext synchronizes attribute access because
     * every pool thread shares it.
     */
    private final HttpContext httpContext;
    /**
     * A WeakHashMap keyed by the calling Context, so an entry goes away once its Context is no
     * longer strongly referenced.
     */
    private final Map<Context, Map<Integer, WeakReference<Future<?>>>> requestsByContext;
    final Map<Integer, WeakReference<Future<?>>> requestCache;
    /**
     * In milliseconds; it covers waiting for a pooled connection, connecting, and reading.
     */
    private static int TIMEOUT_MS;
    private static int MAX_CONNECTIONS_PER_ROUTE;
    private ThreadPoolExecutor executor;
    private static HttpClient2 instance;

    static {
        HttpClient2.TIMEOUT_MS = 60000;
        HttpClient2.MAX_CONNECTIONS_PER_ROUTE = 10;
    }

    private HttpClient2(final Context context) {
        super();
        final BasicHttpParams params = new BasicHttpParams();
        // 60000 ms is 60 seconds, and the same limit is applied below to the connect and to each
        // socket read.
        ConnManagerParams.setTimeout(params, HttpClient2.TIMEOUT_MS);
        ConnManagerParams.setMaxConnectionsPerRoute(params, new ConnPerRouteBean(HttpClient2.MAX_CONNECTIONS_PER_ROUTE));
        // With both limits at 10, at most 10 connections are open at once, and all of them may go
        // to one host.
        ConnManagerParams.setMaxTotalConnections(params, 10);
        HttpConnectionParams.setSoTimeout(params, HttpClient2.TIMEOUT_MS);
        HttpConnectionParams.setConnectionTimeout(params, HttpClient2.TIMEOUT_MS);
        HttpConnectionParams.setTcpNoDelay(params, true);
        HttpConnectionParams.setSocketBufferSize(params, 8192);
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setUserAgent(params, String.format("android-async-http/%s (http://loopj.com/android-async-http)", "1.4.1"));
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        final ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
        // The proxy is chosen once, when the singleton is built; a later switch between Wi-Fi and
        // mobile data does not change it.
        if (!ActivityHelper.isWifiNetwork(context) && !ActivityHelper.isNoNetwork(context)) {
            NetworkInfo mNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            String name = null;
            if (mNetworkInfo != null) {
                name = ApnUtil.normalize(mNetworkInfo.getExtraInfo());
            }
            if (!TextUtils.isEmpty(name)) {
                name = name.toLowerCase();
                // Names are compared after ApnUtil.normalize and lowercasing; "cmwap", "uniwap"
                // and "3gwap" get one proxy host, "ctwap:cdma" gets another, and any other name
                // connects directly.
                if (name.equals("cmwap") || name.equals("uniwap") || name.equals("3gwap")) {
                    final HttpHost proxy = new HttpHost("10.0.0.172", 80, "http");
                    params.setParameter("http.route.default-proxy", proxy);
                } else if (name.equals("ctwap:cdma")) {
                    final HttpHost proxy = new HttpHost("10.0.0.200", 80, "http");
                    params.setParameter("http.route.default-proxy", proxy);
                }
            }
        }
        this.httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        this.httpClient = new DefaultHttpClient(cm, params);
        this.httpClient.addRequestInterceptor(new RequestInterceptor(this));
        this.httpClient.addResponseInterceptor(new ResponseInterceptor(this));
        // Retry policy that RequestTask.executeWithRetry consults after each IOException.
        this.httpClient.setHttpRequestRetryHandler(new RetryHandler(0));
        // Cached pool: each submitted request runs on an idle thread or a new one, with no fixed
        // thread limit.
        this.executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        this.requestsByContext = new WeakHashMap<>();
        this.requestCache = new HashMap<>();
    }

    /**
     * The context matters only on the first call, when it is used to read network state; later
     * callers get the same client whatever context they pass.
     */
    public static synchronized HttpClient2 getInstance(final Context context) {
        if (HttpClient2.instance == null) {
            HttpClient2.instance = new HttpClient2(context);
        }
        return HttpClient2.instance;
    }

    private HttpEntity toEntity(final HttpRequest request) {
        return (request != null) ? request.getEntity() : null;
    }

    private HttpEntityEnclosingRequestBase withEntity(final HttpEntityEnclosingRequestBase request, final HttpEntity entity) {
        if (entity != null) {
            request.setEntity(entity);
        }
        return request;
    }

    private void sendRequest(final DefaultHttpClient client, final HttpContext context, final HttpUriRequest uriRequest, final String contentType, final ResponseListener responseHandler, final Context callingContext, final int requestId) {
        if (contentType != null) {
            uriRequest.addHeader("Content-Type", contentType);
        }
        // Returns at once; the request runs on a pool thread and its results arrive through
        // responseHandler.
        final Future<?> request = this.executor.submit(new RequestTask(client, context, uriRequest, responseHandler, requestId));
        if (callingContext != null) {
            // Requests made without a calling Context are not recorded.
            Map<Integer, WeakReference<Future<?>>> requestList = this.requestsByContext.get(callingContext);
            if (requestList == null) {
                requestList = new WeakHashMap<>();
                this.requestsByContext.put(callingContext, requestList);
            }
            requestList.put(requestId, new WeakReference<Future<?>>(request));
        }
    }

    public void request(final Context context, final String url, final HttpRequest payload, final ResponseListener responseHandler) {
        // Adds no Content-Type header and uses the payload's own request id for every message
        // about this request.
        this.post(context, url, this.toEntity(payload), null, responseHandler, payload.getRequestId());
    }

    public void post(final Context context, final String url, final HttpEntity entity, final String contentType, final ResponseListener responseHandler, final int requestId) {
        // The entity is attached only when non-null, so a null entity sends a POST without a body.
        this.sendRequest(this.httpClient, this.httpContext, this.withEntity(new HttpPost(url), entity), contentType, responseHandler, context, requestId);
    }

}
