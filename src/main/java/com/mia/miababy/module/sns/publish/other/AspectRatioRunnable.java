/*
 * Runnable that sizes the Camera2 controller's aspect-ratio view from its texture view, swapping
 * width and height unless the app's current configuration is landscape.
 */
package com.mia.miababy.module.sns.publish.other;

import android.content.res.Configuration;

import com.mia.miababy.application.AppInitializer;

final class AspectRatioRunnable implements Runnable {

    final Camera2ViewControler controller;

    AspectRatioRunnable(Camera2ViewControler controler) {
        controller = controler;
    }

    @Override
    public final void run() {
        try {
            Configuration configuration = AppInitializer.getApplication().getResources().getConfiguration();
            if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                controller.aspectRatioView.setAspectRatio(controller.textureView.getWidth(), controller.textureView.getHeight());
            } else {
                // In portrait the texture view's height is passed as the ratio width, e.g. a
                // 1080x1920 texture view gives setAspectRatio(1920, 1080).
                controller.aspectRatioView.setAspectRatio(controller.textureView.getHeight(), controller.textureView.getWidth());
            }
        } catch (Exception ignore) { }
    }
}
