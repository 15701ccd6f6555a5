/*
 * Form screen that collects a baby's nickname, sex, birthday and an optional avatar, then saves
 * them with UserApi.addBaby. The intent extras "baby_info" (prefills the form) and "source_type"
 * (changes the layout and what happens after saving) are read once in onCreate. onClick checks the
 * fields in order and writes them into babyInfo. If an avatar was picked through the camera
 * (request 1001) and crop (request 1002) steps, it is uploaded first, and UserIconUploadCallback
 * calls submitBabyInfo. SaveBabyInfoCallback then handles the result. The package-private fields
 * are shared with these callbacks and with BirthdayPickerListener.
 */
package com.mia.miababy.module.account.baby;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.io.File;
import java.util.Calendar;
import java.util.List;

public class AddBabyInfoActivity extends BaseActivity implements View.OnClickListener {
    private View babyIconContainer;
    private SimpleDraweeView babyIconView;
    private EditText babyNameView;
    private TextView boyView;
    private TextView girlView;
    TextView birthdayView;
    TextView saveView;
    private View growthRecordContainer;
    /**
     * 1 shows the growth record section and a "next" button, 2 hides the avatar picker, and any
     * other value hides the growth record section; SaveBabyInfoCallback also branches on it.
     */
    int sourceType;

    /**
     * 2 means boy and 1 means girl, matching the views' selection; 0 fails validation on save.
     */
    private int selectedSex;
    /**
     * Formatted date string, set by BirthdayPickerListener or copied from a passed baby_info;
     * TimeUtils.parseDate reads it back when the picker reopens.
     */
    String birthday;
    /**
     * The record being saved; it is created on the first save if none was passed in, and the
     * callbacks later write its id and avatar URL into it.
     */
    BabyInfo babyInfo;

    /**
     * Local path of the cropped image; while it is empty, saving skips the upload step.
     */
    private String avatarPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_baby_add_info);

        // Null when the caller passed no baby, which leads to the defaults in the else branch
        // below.
        this.babyInfo = (BabyInfo) this.getIntent().getSerializableExtra("baby_info");
        this.sourceType = this.getIntent().getIntExtra("source_type", 0);

        mHeader = findViewById(R.id.commonHeader);
        this.growthRecordContainer = this.findViewById(R.id.baby_growth_record_container);
        this.babyIconContainer = this.findViewById(R.id.baby_icon_container);
        this.babyIconView = this.findViewById(R.id.baby_icon_view);
        this.babyNameView = this.findViewById(R.id.baby_name);
        this.boyView = this.findViewById(R.id.boy_baby_view);
        this.girlView = this.findViewById(R.id.girl_baby_view);
        this.birthdayView = this.findViewById(R.id.baby_birthday_view);
        this.saveView = this.findViewById(R.id.save_baby_info_view);

        this.initTitleBar();

        this.babyIconContainer.setOnClickListener(this);
        this.birthdayView.setOnClickListener(this);
        this.saveView.setOnClickListener(this);
        this.boyView.setOnClickListener(this);
        this.girlView.setOnClickListener(this);

        switch (this.sourceType) {
            case 2:
                this.babyIconContainer.setVisibility(View.GONE);
                break;
            case 1:
                // This runs after initTitleBar, so for source 1 this title replaces the default
                // one.
                this.mHeader.getTitleTextView().setText(R.string.account_baby_info_add_baby);
                this.babyIconContainer.setVisibility(View.VISIBLE);
                this.growthRecordContainer.setVisibility(View.VISIBLE);
                this.saveView.setBackgroundResource(R.drawable.yuer_growth_record_diary_text_bg);
                this.saveView.setText(R.string.next_up);
                break;
            default:
                this.growthRecordContainer.setVisibility(View.GONE);
                break;
        }

        if (this.babyInfo != null) {
            loadAvatar(babyInfo.baby_sex);
            this.babyNameView.append(babyInfo.baby_nickname);
            // Only 2 selects boy and only 1 selects girl; any other stored value leaves both
            // unselected but is still copied into selectedSex.
            this.boyView.setSelected(babyInfo.baby_sex == 2);
            this.girlView.setSelected(babyInfo.baby_sex == 1);
            this.selectedSex = babyInfo.baby_sex;
            this.birthday = babyInfo.baby_birthday;
            this.birthdayView.setText(babyInfo.getBabyBirthday());
        } else {
            // A new baby defaults to boy, so the sex check on save passes unless the user starts
            // from a record with sex 0.
            this.selectedSex = 2;
            this.boyView.setSelected(true);
            this.girlView.setSelected(false);
            loadAvatar(selectedSex);
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.account_baby_info_add_baby_title);
    }

    @Override
    public int preferredStatusBarBackgroundColor() {
        return super.preferredStatusBarBackgroundColor();
    }

    private void loadAvatar(int sex){
        if(this.babyInfo != null && !TextUtils.isEmpty(this.babyInfo.baby_avatar)) {
            ImageHelper.display(this.babyInfo.baby_avatar, this.babyIconView);
        } else {
            String uri = "res:///" + (sex == 2 ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar);
            ImageHelper.display(uri, this.babyIconView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.boy_baby_view:
                this.selectedSex = 2;
                this.boyView.setSelected(true);
                this.girlView.setSelected(false);
                loadAvatar(this.selectedSex);
                break;
            case R.id.girl_baby_view:
                this.selectedSex = 1;
                this.girlView.setSelected(true);
                this.boyView.setSelected(false);
                loadAvatar(this.selectedSex);
                break;
            case R.id.baby_birthday_view:
                MYDatePickerDialog datePicker = new MYDatePickerDialog(this);
                DatePicker textDatePicker = datePicker.getDatePicker();
                // Caps the picker at today, so a birthday cannot be in the future.
                textDatePicker.setMaxDate(System.currentTimeMillis());
                String birthdayDefaultDate = this.birthday;
                // Opens the picker at the current birthday; Calendar.MONTH and DatePicker both
                // count months from 0, so no adjustment is needed here.
                if (!TextUtils.isEmpty(birthdayDefaultDate)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(TimeUtils.parseDate(birthdayDefaultDate));
                    textDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }
                datePicker.setTitle(R.string.account_baby_info_date_picker_title);
                datePicker.setNegativeButton(R.string.cancel, null);
                datePicker.setPositiveButton(R.string.finish, new BirthdayPickerListener(this, textDatePicker));
                datePicker.show();
                break;
            case R.id.baby_icon_container:
                // The result comes back in onActivityResult under request code 1001, which starts
                // the crop step.
                ActivityLauncher.openCamera(this, 1001, new CameraActivity.CameraOptions());
                break;

            case R.id.save_baby_info_view:
                EventTracker.onEventBabyRecordNameNextClick();
                // Disabled at once so repeated taps cannot start a second save; it is enabled
                // again when validation fails, when the upload fails, or in
                // SaveBabyInfoCallback.onStart.
                this.saveView.setEnabled(false);
                // Creating the record here lets a new baby be filled and sent the same way as an
                // edited one.
                if(this.babyInfo == null) {
                    this.babyInfo = new BabyInfo();
                }
                BabyInfo babyInfo = this.babyInfo;
                // validation stops at the first missing field
                boolean valid;
                // Example: with an empty name and no birthday, only the name toast appears, and
                // babyInfo keeps its earlier values.
                String text = this.babyNameView.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    AppUtils.showToast(R.string.account_baby_info_baby_name_empty);
                    valid = false;
                } else {
                    babyInfo.baby_nickname = this.babyNameView.getText().toString();
                    int sex = this.selectedSex;
                    if (sex == 0) {
                        AppUtils.showToast(R.string.account_baby_info_baby_sex_empty);
                        valid = false;
                    } else {
                        babyInfo.baby_sex = sex;
                        if (!TextUtils.isEmpty(this.birthday)) {
                            babyInfo.baby_birthday = this.birthday;
                            valid = true;
                        } else {
                            AppUtils.showToast(R.string.account_baby_info_baby_birthday_empty);
                            valid = false;
                        }
                    }
                }

                if (!valid) {
                    this.saveView.setEnabled(true);
                    return;
                }

                // Re-enabled by UserIconUploadCallback if the upload fails.
                this.mHeader.getRightButton().setEnabled(false);
                this.showProgressLoading();

                // With no new avatar the baby is sent directly; otherwise the upload runs first,
                // tagged with the baby's id (unset for a new baby), and its callback stores the
                // URL before submitting.
                if(TextUtils.isEmpty(this.avatarPath)) {
                    this.submitBabyInfo();
                } else {
                    BabyInfo temp = babyInfo;
                    PicUploadApi.uploadPic(this.avatarPath, new UserIconUploadCallback(this), UploadPicType.user_icon, temp.id);
                }

                break;
        }
    }

    /**
     * Sends the current babyInfo; reached either straight from the save click or after a
     * successful avatar upload.
     */
    final void submitBabyInfo() {
        UserApi.addBaby(this.babyInfo, new SaveBabyInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or crop step changes nothing, and the later code relies on data being
        // present for RESULT_OK.
        if(resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001:
                // Only the first captured file is passed on as the crop source.
                @SuppressWarnings("unchecked") List<LocalMediaFile> result = (List<LocalMediaFile>) data.getSerializableExtra("output");
                // A fresh random .jpg file becomes the crop output; if none can be made, the crop
                // step is skipped and no avatar is set.
                File file = FileUtils.newRandomDownloadFile(".jpg");
                if (file != null) {
                    ActivityLauncher.openCrop(this, 1002, result.get(0).path, file.getAbsolutePath());
                    return;
                }
                break;
            case 1002:
                this.avatarPath = data.getStringExtra("output");
                this.babyIconView.setImageURI(Uri.parse("file://" + this.avatarPath));
                break;
        }
    }
}
