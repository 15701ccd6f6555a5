package com.mia.miababy.utils;

/**
 * The name some screens use for {@link ToastUtils}.
 */
public final class ToastUtil extends ToastUtils {
}
