/*
 * A plain frame that inflates the "more" title layout into itself; it has no data or listeners.
 */
package com.mia.miababy.module.plus.toplist;

import android.content.Context;
import android.widget.FrameLayout;

import com.mia.miababy.R;

public class PlusTopListMoreTitleView extends FrameLayout {
    public PlusTopListMoreTitleView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.plus_toplist_more_title, this);
    }
}
