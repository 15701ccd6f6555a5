/*
 * Records the timings of one API call: URL, result code, request time, thread-pool wait, JSON
 * parsing and UI-thread handling, each as a long.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class MYResponseAnalytics implements Serializable{

    public String url;

    /**
     * 接口请求时间
     */
    public long requestTime;
    /**
     * 请求的code
     */
    public long code;
    /**
     * 在线程池等待时间
     */
    public long poolTime;
    /**
     * 解析json时间
     */
    public long jsonTime;
    /**
     * ui线程处理时间
     */
    public long uiTime;
}
