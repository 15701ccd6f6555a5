/*
 * Long-pressing a photo in the image strip opens a confirmation dialog. Its positive button hands
 * the photo id to ConfirmDeleteClickListener, and its negative button only dismisses the dialog.
 */
package com.mia.miababy.module.sns.skindiary;

import android.view.View;

import com.mia.miababy.model.SkinTestPhotoInfo;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ImageLongClickListener implements View.OnLongClickListener {
    final SkinUserImageListView.ImageAdapter adapter;
    final SkinTestPhotoInfo info;

    ImageLongClickListener(SkinUserImageListView.ImageAdapter imageAdapter, SkinTestPhotoInfo info) {
        this.adapter = imageAdapter;
        this.info = info;
    }

    public boolean onLongClick(View v){
        new MYAlertDialog(adapter.listView.getContext()).setMessage("是否确定删除此次记录？").setPositiveButton("确定", new ConfirmDeleteClickListener(adapter.listView, this.info.id)).setNegativeButton("取消", new CancelDeleteClickListener(adapter.listView)).show();
        // Returning true consumes the long press, so the view's click listener does not also fire
        // a selection.
        return true;
    }
}
