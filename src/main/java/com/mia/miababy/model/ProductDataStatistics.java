/*
 * Product sku, rank id and model id for a tracking event.
 */
package com.mia.miababy.model;

public class ProductDataStatistics {
    public String sku;//商品sku，若为点击非商品的埋点，则不必上传
    public String srank;//商品对应的rank_id
    public String model_id;
}
