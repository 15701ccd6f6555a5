/*
 * Handles the addBaby response for AddBabyInfoActivity. On success it always flags the growth
 * record screen for reload. With source type 1, it stores the new id and either opens the growth
 * record step or, for a baby five or older, shows a tip. Otherwise it posts an event, returns the
 * saved baby as the activity result and finishes. onStart re-enables the save button and hides the
 * loading indicator.
 */
package com.mia.miababy.module.account.baby;

import android.app.Activity;
import android.content.Intent;

import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BabyInfoDTO;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthRecordActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.TypeHolders;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

final class SaveBabyInfoCallback extends ApiCallbacks.ResponseCallback {
    final AddBabyInfoActivity activity;

    SaveBabyInfoCallback(AddBabyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        BabyInfoDTO babyInfoDTO = (BabyInfoDTO) baseDTO;
        // Passes the response to the base callback before any screen-specific handling.
        super.onSuccess(babyInfoDTO);
        BabyInfoDTO.BabyInfoData babyInfoData = babyInfoDTO.content;
        // Set before the content check, so the growth record screen reloads even when no baby
        // comes back.
        YuerGrowthRecordActivity.needReload = true;
        // Without content or baby_info nothing more happens and the form stays open.
        if(babyInfoData != null && babyInfoData.baby_info != null) {
            if(this.activity.sourceType == 1) {
                this.activity.babyInfo.id = babyInfoData.baby_info.id;
                AddBabyInfoActivity activitiy = this.activity;
                BabyInfo temp = babyInfoData.baby_info;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(TimeUtils.parseDate(temp.baby_birthday));
                // Cutoff is the birthday plus five years; e.g. a three-year-old's cutoff is two
                // years ahead, so the growth record step opens.
                calendar.add(Calendar.YEAR, 5);
                long nowTimeInMills = System.currentTimeMillis();
                if(nowTimeInMills < calendar.getTimeInMillis()) {
                    ActivityLauncher.openGrowthAddRecordForStep(temp, activitiy);
                } else {
                    MYAlertDialog alertDialog = new MYAlertDialog(activitiy, R.string.tips);
                    alertDialog.setMessage(R.string.account_baby_info_growth_record_error_tip);
                    alertDialog.setNegativeButton(R.string.sure, new DismissDialogListener(activitiy));
                    alertDialog.show();
                }
                // Source type 1 returns here, so the activity stays open behind the next step or
                // the tip.
                return;
            }

            EventBus.getDefault().post(new TypeHolders.EmptyMarkerD());
            // Reuses the launching intent, so the caller gets its original extras plus the saved
            // baby_info.
            Intent intent = this.activity.getIntent();
            intent.putExtra("baby_info", babyInfoData.baby_info);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Undoes the disabling done in AddBabyInfoActivity's save click and hides its loading
        // indicator.
        this.activity.saveView.setEnabled(true);
        activity.dismissProgressLoading();
    }
}
