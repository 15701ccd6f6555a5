/*
 * Volley HttpStack that sends requests through Apache HttpClient. performRequest first turns the
 * Volley request into an HttpGet, HttpPost, HttpPut or HttpDelete, attaching a byte or multipart
 * body. It then copies headers, applies timeouts, and builds a new scheme registry, thread-safe
 * connection manager and DefaultHttpClient for that one call before executing. Plain http uses
 * port 80, and https uses TlsSocketFactory on port 443.
 */
package com.mia.miababy.network;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Request.Method;
import com.android.volley.toolbox.HttpStack;

import java.io.File;
import java.io.IOException;
import java.net.ProxySelector;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

final class ApacheHttpStack implements HttpStack {
	/**
	 * Assigned false here and in the constructor and never changed in this class; it is handed to
	 * TlsSocketFactory each time the https scheme is registered.
	 */
	private boolean trustAllCerts = false;
	public ApacheHttpStack() {
		trustAllCerts = false;
	}
	
	/**
	 * Creates an HttpUriRequest matching the request's method.
	 */
	private static HttpUriRequest createHttpRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws AuthFailureError {
		// Any other method constant, such as HEAD, falls to the default branch and throws
		// IllegalStateException.
		switch (request.getMethod()) {
		case Method.DEPRECATED_GET_OR_POST: {
			// This is the deprecated way that needs to be handled for backwards compatibility.
			// If the request's post body is null, then the assumption is that the request is
			// GET.  Otherwise, it isassumed that the request is a POST.
			byte[] postBody = request.getPostBody();
			if (postBody != null) {
				HttpPost postRequest = new HttpPost(request.getUrl());
				postRequest.addHeader("Content-Type", request.getPostBodyContentType());
				HttpEntity entity = new ByteArrayEntity(postBody);
				postRequest.setEntity(entity);
				return postRequest;
			} else {
				return new HttpGet(request.getUrl());
			}
		}
		case Method.GET:
			return new HttpGet(request.getUrl());
		case Method.DELETE:
			return new HttpDelete(request.getUrl());
		case Method.POST: {
			HttpPost postRequest = new HttpPost(request.getUrl());
			postRequest.addHeader("Content-Type", request.getBodyContentType());
			// Order matters here. The multipart entity is set first, and addBody then replaces it
			// whenever getBody() is non-null, so the multipart parts are sent only when the body
			// is null. The multipart step also overwrites the Content-Type added just above.
			addMultipartBody(postRequest,request);
			addBody(postRequest, request);
			return postRequest;
		}
		case Method.PUT: {
			HttpPut putRequest = new HttpPut(request.getUrl());
			putRequest.addHeader("Content-Type", request.getBodyContentType());
			addMultipartBody(putRequest,request);
			addBody(putRequest, request);
			return putRequest;
		}
		default:
			throw new IllegalStateException("Unknown request method.");
		}
	}

	private static void addBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request)
			throws AuthFailureError {
		byte[] body = request.getBody();
		// With a null body the request keeps whatever entity it had, possibly none.
		if (body != null) {
			HttpEntity entity = new ByteArrayEntity(body);
			httpRequest.setEntity(entity);
		}
	}


    /**
     * Acts only on requests that also implement MultipartParams. It builds a browser-compatible
     * multipart entity with one file part per entry of getFiles() and one text part per entry of
     * getStringParams().
     */
    private static void addMultipartBody(HttpEntityEnclosingRequestBase httpRequest, Request<?> request) throws AuthFailureError {
       if(!(request instanceof MultipartParams)){
           return;
       }
        MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
        MultipartParams multipartParams=(MultipartParams)request;
        Map<String,File> files = multipartParams.getFiles();
        for(Map.Entry<String,File> entry : files.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            FileBody fileBody = new FileBody(entry.getValue());
            entity.addPart(entry.getKey(), fileBody);
        }
        Map<String,String> params = multipartParams.getStringParams();
        for(Map.Entry<String,String> entry : params.entrySet()) {
            System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            // If a StringBody cannot be built, the exception is printed and that part is skipped,
            // so the remaining parts are still sent.
            try{
                StringBody stringBody = new StringBody(entry.getValue());
                entity.addPart(entry.getKey(), stringBody);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        httpRequest.setEntity(entity);
        // setHeader replaces the earlier Content-Type with the entity's own, which carries the
        // multipart boundary.
        httpRequest.setHeader(entity.getContentType());
    }

	/**
	 * Adds headers to an HttpUriRequest before submitting.
	 */
	private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
		// setHeader replaces any earlier header of the same name, so the later value wins. Because
		// performRequest passes request.getHeaders() second, the request's value beats
		// additionalHeaders; if both set Accept, the request's Accept is kept.
		for (final String key : headers.keySet()) {
			httpRequest.setHeader(key, headers.get(key));
		}
	}

	/** 
	 * 发送HTTP请求到服务器.
	 */
	@Override
	public final HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
		HttpUriRequest httpUriRequest = createHttpRequest(request, additionalHeaders);
		// Add the additional headers, then the headers specified by the request.
		addHeaders(httpUriRequest, additionalHeaders);
		addHeaders(httpUriRequest, request.getHeaders());
		final HttpParams httpParams = httpUriRequest.getParams();  
        int timeoutSocket  = request.getTimeoutMs();  
        // The connection timeout is fixed at 5000 ms, while the read timeout follows
        // request.getTimeoutMs().
        HttpConnectionParams.setConnectionTimeout(httpParams, 5000);  
        HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);
        
        // A new registry, connection manager and client are built on every call, so connections
        // are not pooled across requests.
        final SchemeRegistry schemeRegistry = new SchemeRegistry();
           schemeRegistry.register(new Scheme("http", new PlainSocketFactory(), 80));
           schemeRegistry.register(
                   new Scheme("https", new TlsSocketFactory(this.trustAllCerts), 443));
        final ClientConnectionManager connectionManager = new ThreadSafeClientConnManager(httpParams, schemeRegistry);
        final DefaultHttpClient httpClient = new DefaultHttpClient(connectionManager, httpParams);
        // Goes through the JVM's proxy setting (http.proxyHost/http.proxyPort) when one is set.
        httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(schemeRegistry, ProxySelector.getDefault()));
        return httpClient.execute(httpUriRequest);
	}
}
