package com.mia.miababy.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mia.miababy.dto.BaseDTO;

import java.io.UnsupportedEncodingException;

/**
 * 请求一个地址，把返回的 JSON 转成 dtoClass 的对象
 */
public class GsonRequest<T extends BaseDTO> extends Request<T> {

    private static final Gson GSON = new Gson();

    private final Class<T> dtoClass;
    private final Response.Listener<T> listener;

    public GsonRequest(String url, Class<T> dtoClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, dtoClass, listener, errorListener);
    }

    protected GsonRequest(int method, String url, Class<T> dtoClass, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.dtoClass = dtoClass;
        this.listener = listener;
        setShouldCache(false);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            T result = GSON.fromJson(json, dtoClass);
            if (result != null) {
                result.updateData();
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }
}
