/*
 * Kinds of media the picker accepts: still photos or video clips.
 */
package com.mia.miababy.activity;

public enum CameraActivity$SelectMediaType {
	Photo,
	Video
}
