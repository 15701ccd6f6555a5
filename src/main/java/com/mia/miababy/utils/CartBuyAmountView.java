package com.mia.miababy.utils;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Splits a name into words for initials search: runs of latin letters and digits stay one word (type 1),
 * each Chinese character becomes its pinyin, upper case (type 2), and any other character is a word of
 * its own (type 3); spaces are dropped. "Nike 耐克" gives "Nike", "NAI", "KE".
 */
public final class CartBuyAmountView {

    public static final int LATIN = 1;
    public static final int PINYIN = 2;
    public static final int UNKNOWN = 3;

    private static CartBuyAmountView instance;

    private final Transliterator toPinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    private CartBuyAmountView() {
    }

    public static synchronized CartBuyAmountView getInstance() {
        if (instance == null) {
            instance = new CartBuyAmountView();
        }
        return instance;
    }

    public List<WordSegment> segment(String input) {
        List<WordSegment> segments = new ArrayList<WordSegment>();
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); ) {
            int codePoint = input.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);

            if (codePoint < 128 && Character.isLetterOrDigit(codePoint)) {
                latin.append(character);
                continue;
            }
            addLatin(segments, latin);
            if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                segments.add(new WordSegment(PINYIN, toPinyin.transliterate(character).toUpperCase(Locale.US)));
            } else if (!Character.isWhitespace(codePoint)) {
                segments.add(new WordSegment(UNKNOWN, character));
            }
        }
        addLatin(segments, latin);
        return segments;
    }

    private static void addLatin(List<WordSegment> segments, StringBuilder latin) {
        if (latin.length() > 0) {
            segments.add(new WordSegment(LATIN, latin.toString()));
            latin.setLength(0);
        }
    }

    public static final class WordSegment {
        public int type;
        public String text;

        WordSegment(int type, String text) {
            this.type = type;
            this.text = text;
        }
    }
}
