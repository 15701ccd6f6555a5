// Stand-in for the emojicon library's text view (com.rockerhieu.emojicon; not served by Maven Central): the served
// vanniktech emoji text view (com.vanniktech:emoji, a dependency) draws the emoji; setEmojiconSize sets their size.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiTextView;

public class EmojiconTextView extends EmojiTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiconSize(int pixels) {
        setEmojiSize(pixels);
    }
}
