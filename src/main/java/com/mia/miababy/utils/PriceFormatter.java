package com.mia.miababy.utils;

/**
 * The name price screens use for {@link NumberFormatter}: at most two decimals, no trailing zeros.
 */
public final class PriceFormatter extends NumberFormatter {
}
