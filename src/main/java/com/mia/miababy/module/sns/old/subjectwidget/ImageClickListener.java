package com.mia.miababy.module.sns.old.subjectwidget;

/**
 * Told when the photo of a subject's picture widget is tapped.
 */
public interface ImageClickListener {
    void onImageClick();
}
