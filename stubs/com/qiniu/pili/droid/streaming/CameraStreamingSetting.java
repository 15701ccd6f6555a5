// Stand-in for the Qiniu PLDroid media streaming SDK (com.qiniu.pili.droid.streaming; not served by Maven Central): the camera settings the app makes, kept as set.
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {
    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_BEAUTY }

    public enum PREVIEW_SIZE_LEVEL { MEDIUM }

    public enum PREVIEW_SIZE_RATIO { RATIO_16_9 }

    public static class FaceBeautySetting {
        final float beautyLevel, whiten, redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    int cameraId;
    boolean continuousFocus;
    boolean faceBeauty;
    FaceBeautySetting faceBeautySetting;
    VIDEO_FILTER_TYPE videoFilter;
    PREVIEW_SIZE_LEVEL sizeLevel;
    PREVIEW_SIZE_RATIO sizeRatio;

    public CameraStreamingSetting setCameraId(int id) {
        cameraId = id;
        return this;
    }

    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean enabled) {
        continuousFocus = enabled;
        return this;
    }

    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean enabled) {
        faceBeauty = enabled;
        return this;
    }

    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting setting) {
        faceBeautySetting = setting;
        return this;
    }

    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE filter) {
        videoFilter = filter;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeLevel(PREVIEW_SIZE_LEVEL level) {
        sizeLevel = level;
        return this;
    }

    public CameraStreamingSetting setCameraPrvSizeRatio(PREVIEW_SIZE_RATIO ratio) {
        sizeRatio = ratio;
        return this;
    }
}
