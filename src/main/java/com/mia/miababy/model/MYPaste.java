/*
 * Holds a paste image either as a URL or as a local drawable; the type and drawable id are
 * transient, so only img_url is serialized.
 */
package com.mia.miababy.model;

public class MYPaste extends MYData {
	private static final long serialVersionUID = -6988336375869938145L;
	public static transient int DRAWABLE_TYPE = 1;
	public static transient int DEFAULT_TYPE = 0;

	public String img_url;

	public transient int type = DEFAULT_TYPE;
	public transient int drawableId = 0;

	/**
	 * True only after setDrawableType; setDrawableId alone does not change the type.
	 */
	public boolean isDrawable() {
		return type == DRAWABLE_TYPE;
	}

	public void setDrawableId(int id) {
		drawableId = id;
	}

	public void setDrawableType() {
		type = DRAWABLE_TYPE;
	}
}
