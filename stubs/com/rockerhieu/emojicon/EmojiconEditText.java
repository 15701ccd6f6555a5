// Stand-in for the emojicon library's edit text (com.rockerhieu.emojicon; not served by Maven Central): the served
// vanniktech emoji edit text (com.vanniktech:emoji, a dependency) does the emoji input and drawing.
package com.rockerhieu.emojicon;

import android.content.Context;
import android.util.AttributeSet;

import com.vanniktech.emoji.EmojiEditText;

public class EmojiconEditText extends EmojiEditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
