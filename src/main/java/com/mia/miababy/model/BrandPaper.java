/*
 * Plain holder, not a MYData subclass, for one brand page URL.
 */
package com.mia.miababy.model;

public class BrandPaper {


    /**
     * 品牌报final url
     */
    public String wap_brand_url;
}
