package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Prices show at most two decimals with no trailing zeros, whichever name a screen calls the formatter by. */
public class PriceFormatterTest {

    @Test
    public void formatsPricesTheSameUnderEveryName() {
        assertEquals("12.5", PriceFormatter.format(12.50));
        assertEquals("3.46", PriceUtils.formatPrice("3.456"));
        assertEquals("2", NumberFormatter.format3(2.0f));
        assertEquals("99", NumberFormatter.formatPrice("99.00"));
    }

    @Test
    public void leavesTextThatIsNoNumberAsItIs() {
        assertEquals("free", PriceFormatter.format("free"));
        assertEquals(null, NumberFormatter.formatAmount(null));
    }
}
