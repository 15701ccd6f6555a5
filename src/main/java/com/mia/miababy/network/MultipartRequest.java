package com.mia.miababy.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传文件的请求，返回原始字符串；multipart 请求体由 ApacheHttpStack 组装
 */
public class MultipartRequest extends Request<String> implements MultipartParams {

    private final Response.Listener<String> listener;
    private final Map<String, File> files = new HashMap<String, File>();
    private final Map<String, String> stringParams = new HashMap<String, String>();

    public MultipartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        setShouldCache(false);
    }

    public void addFile(String name, File file) {
        files.put(name, file);
    }

    public void addParam(String name, String value) {
        stringParams.put(name, value);
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }

    @Override
    public Map<String, String> getStringParams() {
        return stringParams;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String body;
        try {
            body = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            body = new String(response.data);
        }
        return Response.success(body, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
