/*
 * Runnable that re-enables the gallery button of the legacy-camera controller it holds whenever it
 * runs.
 */
package com.mia.miababy.module.sns.publish.other;

final class EnableGalleryRunnable implements Runnable {

    final CameraViewControler controller;

    EnableGalleryRunnable(CameraViewControler controler) {
        controller = controler;
    }

    @Override
    public final void run() {
        controller.galleryButton.setEnabled(true);
    }
}
