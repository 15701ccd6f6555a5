package com.mia.miababy.api;

/**
 * 个人空间接口
 */
public final class UserSpaceApi extends BaseApi {
    /**
     * Constant names identify the kinds of content in a user space.
     */
    public enum UserSpaceType {
        subject, // 文章
        wishList, // 心愿单
        actCute, // 晒可爱
        columnAlbum //溜娃
    }
}
