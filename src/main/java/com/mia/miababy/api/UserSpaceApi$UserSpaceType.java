package com.mia.miababy.api;

/**
 * Constant names identify the kinds of content in a user space.
 */
public enum UserSpaceApi$UserSpaceType {
    subject, // 文章
    wishList, // 心愿单
    actCute, // 晒可爱
    columnAlbum //溜娃
}
