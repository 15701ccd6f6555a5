package com.mia.miababy.utils;

/**
 * Another name price screens use for {@link NumberFormatter}.
 */
public final class PriceUtils extends NumberFormatter {
}
