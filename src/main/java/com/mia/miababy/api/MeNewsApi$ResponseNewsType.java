package com.mia.miababy.api;

/**
 * Constant names match news types received from the server; renaming one breaks matching those
 * responses.
 */
public enum MeNewsApi$ResponseNewsType {
    group,
    image,
    follow,
    order,//订单
    mibean,//米豆
    score,
    coupon,//优惠劵
    productDetail,
    freebuy,// 0元购
    special,
    outletsList,
    brand_info,
    super_wish_list,
    wish_list_category,

    redbag,
    collocation,
    collocation_detail,
    wish_list_detail_app,
    wish_list_detail,
    act_cute_detail,
    act_cute_detail_app,
    act_cute_record,
    wish_list_reward,
    wish_list_rebate,
    custom
}
