/*
 * Pairs a back url with its title. It does not extend MYData and has a single constructor.
 */
package com.mia.miababy.model;

public class MYPromotionBackInfo {

    public String backUrl;
    public String backTitle;

    /**
     * Takes the title first and the url second, the reverse of the field order.
     */
    public MYPromotionBackInfo(String backTitle,String backUrl){
        this.backTitle = backTitle;
        this.backUrl = backUrl;
    }
}
