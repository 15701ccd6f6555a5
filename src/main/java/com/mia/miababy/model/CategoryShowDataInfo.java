package com.mia.miababy.model;

public class CategoryShowDataInfo extends MYData {

    public int is_ad; // 数据位：0.正常显示 1.广告
    /**
     * type selects which one of the following objects holds the data for this row.
     */
    public int type;  // 0.商品 1.Rank 2.品牌展示 3.品闻 4.场必得
    public MYProductInfo item_info;
    public MYProductTopListInfo rank_info;
    public SearchTopBrandInfo brand_museum;
    /**
     * Has a value only when type is 4.
     */
    public SearchPackageModule pro_module;  //type设置为4的情况下，场必得字段有值
    public CategorySearchBannerInfo search_banner_info;

}
