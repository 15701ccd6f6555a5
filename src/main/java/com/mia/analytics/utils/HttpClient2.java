package com.mia.analytics.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * Form-encoded POST used by the uploader.
 */
public final class HttpClient2 {

    public static final class NameValuePair {
        final String name;
        final String value;

        public NameValuePair(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Returns the reply body, or null when the request fails or the status is not 200.
     */
    public static String post(String url, NameValuePair... params) {
        HttpURLConnection connection = null;
        try {
            StringBuilder body = new StringBuilder();
            for (NameValuePair param : params) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(param.name, "UTF-8")).append('=')
                        .append(URLEncoder.encode(param.value == null ? "" : param.value, "UTF-8"));
            }

            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection instanceof HttpsURLConnection) {
                SSLSocketFactory factory = TlsSocketFactories.createSocketFactory();
                if (factory != null) ((HttpsURLConnection) connection).setSSLSocketFactory(factory);
            }
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");

            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                reply.write(buffer, 0, n);
            }
            in.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
