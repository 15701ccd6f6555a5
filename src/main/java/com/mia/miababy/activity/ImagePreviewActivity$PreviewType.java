/*
 * Modes that choose the preview screen's layout, list type and whether a pager or a video view is
 * shown.
 */
package com.mia.miababy.activity;

public enum ImagePreviewActivity$PreviewType {
    ProductRateImage,   // 用户评测的预览图
    LocalPhotoSelect,   // 选取用户的本地图片做预览
    LocalPhotoPreview,  // 预览已经选取好的本地图片
    LocalVideoPreview   // 预览本地视频
}
