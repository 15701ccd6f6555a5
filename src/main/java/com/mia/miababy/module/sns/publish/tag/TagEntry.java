package com.mia.miababy.module.sns.publish.tag;

import android.view.View;

import com.mia.miababy.model.MYPoint;

/**
 * A tag on the photo: its view and the point it stands for.
 */
final class TagEntry {
	View view;
	MYPoint point;
}
