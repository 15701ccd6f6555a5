package com.mia.miababy.module.developer.model;

/**
 * 控制台日志信息项
 */
public final class DeveloperLogInfo {

    /**
     * 日志tag
     */
    public String tag;
    /**
     * 该tag的日志数
     */
    public int count;
    /**
     * 是否开启该tag的日志
     */
    public boolean opened;

}
