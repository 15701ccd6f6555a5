package com.mia.miababy.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** Brand and product names split into the words whose first letters make their initials (MYBoughtRecord). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until the app class is in the build
public class CartBuyAmountViewTest {

    @Test
    public void splitsLatinRunsAndGivesEachChineseCharacterItsPinyin() {
        List<CartBuyAmountView.WordSegment> words = CartBuyAmountView.getInstance().segment("Nike 耐克-2");
        assertEquals(5, words.size());
        assertWord(words.get(0), CartBuyAmountView.LATIN, "Nike");
        assertWord(words.get(1), CartBuyAmountView.PINYIN, "NAI");
        assertWord(words.get(2), CartBuyAmountView.PINYIN, "KE");
        assertWord(words.get(3), CartBuyAmountView.UNKNOWN, "-");
        assertWord(words.get(4), CartBuyAmountView.LATIN, "2");
    }

    private static void assertWord(CartBuyAmountView.WordSegment word, int type, String text) {
        assertEquals(type, word.type);
        assertEquals(text, word.text);
    }
}
