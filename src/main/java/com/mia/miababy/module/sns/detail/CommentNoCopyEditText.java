package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The comment input: an EditText whose text menu offers no copy or cut.
 */
public class CommentNoCopyEditText extends CommentEditText {

    public CommentNoCopyEditText(Context context) {
        super(context);
    }

    public CommentNoCopyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.copy || id == android.R.id.cut) {
            return false;
        }
        return super.onTextContextMenuItem(id);
    }
}
