package com.mia.miababy.api;

/**
 * Constant names are the source values; order is kept as declared.
 */
public enum CommentSourceType {
    other, // 其他
    weixin, // 微信
    web, // 网页
    app // APP
}
