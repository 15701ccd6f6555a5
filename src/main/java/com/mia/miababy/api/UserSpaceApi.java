package com.mia.miababy.api;

/**
 * 个人空间接口
 */
public final class UserSpaceApi extends BaseApi {
}
