/*
 * Decides what the grid's add cell opens. When adding is enabled, the user may publish video and
 * no photos are picked, it shows the photo-or-video dialog with the adapter as listener. In every
 * other case it goes straight to photo picking.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.mia.miababy.api.UserSession;

final class PublishMediaAddClickListener implements View.OnClickListener {

    final PublishMediaAdapter adapter;

    PublishMediaAddClickListener(PublishMediaAdapter adapter) {

        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if(adapter.addEnabled){
            // Once a photo is picked, only more photos can be added, so the type dialog is
            // skipped.
            if (UserSession.getCurrentUser().isHavePublishVideoPermission() && adapter.photoFiles.size() <= 0) {
                PublishMediaTypeDialog dialog = new PublishMediaTypeDialog(adapter.context);
                dialog.setListener(adapter);
                dialog.show();
            } else {
                adapter.onImageSelected();
            }
        } else {
            adapter.onImageSelected();
        }
    }
}
