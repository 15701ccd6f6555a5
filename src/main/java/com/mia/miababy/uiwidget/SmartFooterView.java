/*
 * A frame layout whose setHeight reserves vertical space by applying the given height as top
 * padding.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.widget.FrameLayout;

public class SmartFooterView extends FrameLayout {

	public SmartFooterView(Context context) {
		super(context);
	}

	public void setHeight(int height) {
		setPadding(0, height, 0, 0);
	}

}
