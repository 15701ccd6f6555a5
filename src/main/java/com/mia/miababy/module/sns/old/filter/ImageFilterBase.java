package com.mia.miababy.module.sns.old.filter;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Turns a photo with a chosen filter into the picture shown and saved; the filters to choose from
 * are offered in filterContainer.
 */
public abstract class ImageFilterBase {

    /**
     * Told where the filtered picture goes and when it is there.
     */
    public interface SaveCallback {
        String getOutputPath();

        void onSaved(String path);
    }

    public LinearLayout filterContainer;
    protected Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public abstract void selectFilter(String filterName);

    public abstract void load();

    public abstract void saveImage(SaveCallback callback);
}
