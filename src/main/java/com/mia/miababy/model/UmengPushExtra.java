/*
 * Push extra carrying only a URL string.
 */
package com.mia.miababy.model;

public class UmengPushExtra extends MYData {
    public String url;
}
