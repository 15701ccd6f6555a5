/*
 * Model with a picture and an info text; isEmpty is true whenever info is null or empty, whatever
 * pic holds.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class MYPointView extends MYData {

	private static final long serialVersionUID = -3841040787213900691L;
	public String  pic;
	public String  info;

	public boolean isEmpty() {
		return TextUtils.isEmpty(info);
	}
}
