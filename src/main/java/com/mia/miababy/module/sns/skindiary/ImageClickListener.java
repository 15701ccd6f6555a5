/*
 * Click handler for one photo in the user image strip. It reports the photo's id as a selection to
 * the strip's image listener, and does nothing when setImages has never supplied a listener.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;

import com.mia.miababy.model.SkinTestPhotoInfo;

final class ImageClickListener implements View.OnClickListener {
    final SkinUserImageListView.ImageAdapter adapter;
    final SkinTestPhotoInfo info;

    ImageClickListener(SkinUserImageListView.ImageAdapter imageAdapter, SkinTestPhotoInfo info) {
        this.adapter = imageAdapter;
        this.info = info;
    }

    public void onClick(View v){
        if (adapter.listView.imageListener != null) {
            adapter.listView.imageListener.onImageSelected(this.info.id);
        }
    }
}
