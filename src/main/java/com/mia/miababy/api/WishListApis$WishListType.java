package com.mia.miababy.api;

/**
 * Constant names are sent as the list type via toString.
 */
public enum WishListApis$WishListType {
    recommend,
    top,
    news,
}
