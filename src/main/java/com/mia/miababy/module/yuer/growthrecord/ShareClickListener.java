/*
 * Opens the publish screen to share the loaded day's record, using its share title, description
 * and picture; it does nothing unless the detail and its record are loaded.
 */
package com.mia.miababy.module.yuer.growthrecord;

import android.view.View;

import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.utils.ActivityLauncher;

final class ShareClickListener implements View.OnClickListener {

    final YuerGrowthRecordActivity activity;

    ShareClickListener(YuerGrowthRecordActivity context) {
        this.activity = context;
    }

    @Override
    public final void onClick(View v) {
        if(activity.detailDto != null && activity.detailDto.content != null && activity.detailDto.content.baby_record != null){
            BabyRecord record = activity.detailDto.content.baby_record;
            ActivityLauncher.openPublish(activity, 9, record.getShareTitle(), record.getShareDesc(), record.record_pic);
        }
    }
}
