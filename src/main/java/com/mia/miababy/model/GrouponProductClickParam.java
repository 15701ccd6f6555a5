/*
 * Bundles the values sent with a group buy product click; it has no behaviour, only two
 * constructors for a short and a full set of fields.
 */
package com.mia.miababy.model;

public class GrouponProductClickParam {
    public int eventId;
    public String tabId;
    public String sku;
    public String categoryId;
    public String homeSecondaryTabName;
    public String grouonId;
    public int pageNum;
    public int position;

    /**
     * Leaves tabId, categoryId, homeSecondaryTabName and grouonId null; position comes before sku
     * here but after pageNum in the other constructor, so argument order differs between the two.
     */
    public GrouponProductClickParam(int eventId, int position, String sku, int pageNum){
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.pageNum = pageNum;
    }

    public GrouponProductClickParam(int eventId, String tabId, String categoryId, String homeSecondaryTabName, String grouonId, String sku, int pageNum, int position){
        this.eventId = eventId;
        this.tabId = tabId;
        this.categoryId = categoryId;
        this.homeSecondaryTabName = homeSecondaryTabName;
        this.grouonId = grouonId;
        this.sku = sku;
        this.pageNum = pageNum;
        this.position = position;
    }

}
