/*
 * Builds the click-tracking parameters for a product. Every constructor sets eventId and sku, and
 * the longer overloads add list position, page number, ad and recommendation-type flags, or the
 * experiment and list ids taken from a recommendation response. Fields that a constructor doesn't
 * touch stay 0 or null, so senders must treat those values as absent.
 */
package com.mia.miababy.model;

public class ProductClickParam {
    public String srank;
    public String cvalue;//ctype>2时必须添加相应的cid值、imp_id值、rank_id值或keywords值
    public int ctype;//点击品牌推荐必填，其他的推荐方式可填，2=点击品牌推荐，4=点击gid推荐（需要填推荐单品的goods_id），7=点击相似单品推荐，8=点击关联单品推荐，9=点击除品牌以外的其他推荐位，11=滑动停留点击推荐（点击topic页wish推荐位必填ctype=11，当页卡推荐页wish滑动时上传）
    public int isad;//广告位必填,1=点击广告，0=点击非广告
    public String sku;
    public int position;
    public int eventId;

    public String expId; //实验id次参通常从推荐接口取得
    public String recsId; //列表id次参通常从推荐接口取得
    public String mainSku;
    public String modelId;
    public String ruuid;
    public int pageNo;

    public ProductClickParam(int eventId, String sku) {
        this.eventId = eventId;
        this.sku = sku;
    }

    /**
     * Sets position without a page, so pageNo stays 0.
     */
    public ProductClickParam(int eventId, int position, String sku) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
    }

    public ProductClickParam(int eventId, int position, String sku, int pageNo) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.pageNo = pageNo;
    }

    /**
     * This is the only overload that sets isad, ctype and cvalue; per ctype's note, cvalue must be
     * filled whenever ctype is greater than 2.
     */
    public ProductClickParam(int eventId, int position, String sku, int pageNo, int isad, int ctype, String cvalue) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.pageNo = pageNo;
        this.isad = isad;
        this.ctype = ctype;
        this.cvalue = cvalue;
    }

    /**
     * Carries the recommendation identifiers but leaves pageNo at 0; use the next overload when
     * the page number matters.
     */
    public ProductClickParam(int eventId, int position, String sku, String expId, String recsId, String mainSku, String modelId, String ruuid, String srank) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.expId = expId;
        this.recsId = recsId;
        this.mainSku = mainSku;
        this.modelId = modelId;
        this.ruuid = ruuid;
        this.srank = srank;
    }

    public ProductClickParam(int eventId, int position, String sku, String expId, String recsId, String mainSku, String modelId, String ruuid, String srank, int pageNo) {
        this.eventId = eventId;
        this.position = position;
        this.sku = sku;
        this.expId = expId;
        this.recsId = recsId;
        this.mainSku = mainSku;
        this.modelId = modelId;
        this.ruuid = ruuid;
        this.srank = srank;
        this.pageNo = pageNo;
    }

}
