package com.mia.miababy.module.setting;

import android.text.format.Formatter;
import android.view.View;

import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.utils.AppUtils;

import java.io.File;

final class ClearCacheLongClickListener implements View.OnLongClickListener {

    final SettingActivity activity;

    ClearCacheLongClickListener(final SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        try{
            File cacheDir = this.activity.getCacheDir();
            AppUtils.showToast(Formatter.formatFileSize(AppInitializer.getApplication(), AppUtils.getFolderSize(cacheDir)));
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return true;
    }
}
