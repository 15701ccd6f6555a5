package com.dallanex.agent.core;

import android.util.Log;

import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import com.dallanex.agent.model.HttpResult;

public class HttpUtil {

    public static long defaultBufferSize = 256;
    public static String charset = " HTTP.UTF_8";

    public static HttpResult post(String urlString, String data) {

        return dispatch(urlString, data, null);
    }

    public static HttpResult post(String urlString, String data, ResultCallback callback) {
        return dispatch(urlString, data, callback);
    }

    // Posts synchronously without a callback, otherwise on a new thread
    private static HttpResult dispatch(String url, String data, ResultCallback callback) {

        if (callback == null) {
            AgentHelper.log("", "同步返回结果");
            return doPost(url, data);
        } else {
            new Thread(new PostTask(url, data, callback)).start();
        }
        return null;
    }

    static HttpResult doPost(String url, String data) {

        AgentHelper.log("ump", "上传线程编号： " + Thread.currentThread().getId() + "   " + url);
        HttpResult result = new HttpResult();

        DefaultHttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpClient.getParams().setParameter("http.connection.timeout",
                60000);
        httpClient.getParams().setParameter("http.socket.timeout",
                60000);

        HttpResponse response;
        try {

            String content = "content=" + data;
            AgentHelper.log("postdata", content);
            String con = "rpid=A" + System.currentTimeMillis() + "&content="
                    + URLEncoder.encode(data, "UTF-8");
            StringEntity reqEntity = new StringEntity(con);
            AgentHelper.log("postdata", "内容：rpid=" + System.currentTimeMillis() + "&content="
                    + URLEncoder.encode(data, "UTF-8"));
            reqEntity.setContentType("application/x-www-form-urlencoded");
            httpPost.setEntity(reqEntity);

            response = httpClient.execute(httpPost);

            int resCode = response.getStatusLine().getStatusCode();

            AgentHelper.log("ump", String.valueOf(resCode));

            String decode = EntityUtils.toString(response.getEntity());
            String backStr = URLDecoder.decode(decode);

            if (resCode != HttpStatus.SC_OK) {
                Log.e("error", String.valueOf(resCode) + backStr);
                result.setSuccess(false);
            } else {
                result.setSuccess(true);
            }
            result.setMessage(backStr);

        } catch (Exception e) {
            JSONObject wrongBack = new JSONObject();
            try {
                wrongBack.put("err", e.toString());
                String erMessage = wrongBack.toString();
                result.setSuccess(false);
                result.setMessage(erMessage);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

        }
        AgentHelper.log("UmpAGENT",
                "网络服务端返回" + result.getMessage());
        return result;

    }

}
