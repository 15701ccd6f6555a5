/*
 * Holds the host names and base URLs the app builds requests from, as mutable static fields that
 * start at built-in defaults. applyDomainInfo overwrites each field whose counterpart in a
 * DomainInfo is non-empty and leaves the others unchanged. isMiaHost checks a host against
 * whatever suffix is current, so callers see the values last applied.
 */
package com.mia.miababy.utils;

import android.text.TextUtils;

import com.mia.miababy.model.DomainInfo;

public final class DomainConfig {

    public static String apiDomain = "m.shop.example";
    public static String h5Domain = "h5.shop.example";
    public static String mlogUrl = "https://mlog.shop.example";
    public static String payDomain = "pay.shop.example";
    public static String ckresultDomain = "ckresult.shop.example";
    public static String wwwDomain = "www.shop.example";
    public static String sdataDomain = "sdata.shop.example";
    public static String datacollectDomain = "datacollect.shop.example";
    public static String miaSuffix = "shop.example";
    /**
     * Built once when the class initializes, from the default apiDomain, so a later
     * applyDomainInfo that changes apiDomain does not change this URL.
     */
    public static String helpUrl = "https://" + DomainConfig.apiDomain + "/help/cate_list?cate_id=729";

    /**
     * Whether host is the app's own domain or one of its subdomains.
     */
    public static boolean isMiaHost(String host) {
        // Null gives false; the required leading dot lets "m.shop.example" match while
        // "myshop.example" does not.
        return host != null && (host.equals(DomainConfig.miaSuffix) || host.endsWith("." + DomainConfig.miaSuffix));
    }

    /**
     * domainInfo must be non-null; null or empty fields are skipped, so a partial response keeps
     * current values.
     */
    public static void applyDomainInfo(DomainInfo domainInfo) {
        if (!TextUtils.isEmpty(domainInfo.m_domain)) {
            DomainConfig.apiDomain = domainInfo.m_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.h5_domain)) {
            DomainConfig.h5Domain = domainInfo.h5_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.mlog_domain)) {
            // Only this field gets the scheme prepended; the others are stored as bare hosts.
            DomainConfig.mlogUrl = "https://" + domainInfo.mlog_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.pay_domain)) {
            DomainConfig.payDomain = domainInfo.pay_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.ckresult_domain)) {
            DomainConfig.ckresultDomain = domainInfo.ckresult_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.mia_domain)) {
            DomainConfig.wwwDomain = domainInfo.mia_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.sdata_domain)) {
            DomainConfig.sdataDomain = domainInfo.sdata_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.datacollect_domain)) {
            DomainConfig.datacollectDomain = domainInfo.datacollect_domain;
        }
        if (!TextUtils.isEmpty(domainInfo.mia_suffix)) {
            // Changes which hosts isMiaHost accepts from now on.
            DomainConfig.miaSuffix = domainInfo.mia_suffix;
        }
    }
}
