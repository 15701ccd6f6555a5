/*
 * Collects a gender and birthday before a skin test and, once the guide has been marked shown,
 * sends the user on to the skin camera. onCreate binds the views and wires one click handler for
 * all four controls. It then either goes to startSkinTest or calls submitBirthday with the fields
 * as they stand. The click handler keeps gender and birthday in fields, and the confirm button
 * submits them again. showUserInfo writes the fields back into the views. startSkinTest marks the
 * guide shown only after the camera permission check passes.
 */
package com.mia.miababy.module.sns.skindiary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.cache.UserCache;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.TimeUtils;

import java.util.Calendar;

public class SkinDiaryGuideActivity extends BaseActivity implements View.OnClickListener {

    SimpleDraweeView mImageView;
    TextView mSkinDiaryBoyView;
    TextView mSkinDiaryGirlView;
    TextView mSkinDiaryBirthdayView;
    TextView mSureButtonView;

    /**
     * Null until a gender view is clicked or showUserInfo sets it; 1 stands for the boy view and 2
     * for the girl view.
     */
    Integer gender;
    /**
     * Kept as text and parsed back with TimeUtils.parseDate when the picker opens, so it must stay
     * in a form that parser accepts.
     */
    String birthday;
    boolean submitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.skin_diary_guide_activity);
        ButterKnife.bind(this);

        ImageHelper.display("res://drawable/2131233736", mImageView);

        initTitleBar();

        mSkinDiaryBoyView.setOnClickListener(this);
        mSkinDiaryGirlView.setOnClickListener(this);
        mSkinDiaryBirthdayView.setOnClickListener(this);
        mSureButtonView.setOnClickListener(this);

        // Users already past the guide go straight to the camera check; everyone else triggers
        // submitBirthday with the current field values.
        if (UserCache.isSkinDiaryGuideShown()) {
            startSkinTest();
        } else {
            submitBirthday();
        }
    }

    private void submitBirthday() {
        // The progress loader is shown before the request, and the reply goes to a
        // GuideUserInfoCallback that holds this activity.
        this.showProgressLoading();
        GroupApi.updateSkinUserInfo(gender, birthday, new GuideUserInfoCallback(this));
    }

    final void startSkinTest() {
        // Without camera permission it shows the rationale dialog with request code 1 and returns
        // before the guide is marked shown, so the guide still applies next time.
        if (PermissionUtils.hasCameraPermission() == false) {
            PermissionUtils.showPermissionRationaleDialog(SkinDiaryGuideActivity.this, "android.permission.CAMERA", 1);
            return;
        }

        ActivityLauncher.openSkinCamera(this);
        // The guide is marked shown only after the camera is launched, and finish removes this
        // screen so going back from the camera does not return here.
        UserCache.markSkinDiaryGuideShown();
        this.finish();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("AI测肤");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skin_diary_boy_view:
                // The boy and girl views act as a two-way toggle: the chosen view is selected and
                // the other is cleared.
                gender = 1;
                mSkinDiaryBoyView.setSelected(true);
                mSkinDiaryGirlView.setSelected(false);
                break;
            case R.id.skin_diary_girl_view:
                gender = 2;
                mSkinDiaryBoyView.setSelected(false);
                mSkinDiaryGirlView.setSelected(true);
                break;
            case R.id.skin_diary_birthday_view:
                MYDatePickerDialog dlg = new MYDatePickerDialog(this);
                DatePicker datePicker = dlg.getDatePicker();
                // Setting the max date to now keeps future birthdays out of the picker.
                datePicker.setMaxDate(System.currentTimeMillis());

                // Reopens the picker at the stored birthday; Calendar.MONTH is zero-based like
                // DatePicker's month, so 1990-01-01 gives updateDate(1990, 0, 1) with no
                // adjustment.
                if (!TextUtils.isEmpty(birthday)) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(TimeUtils.parseDate(birthday));
                    datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                }

                dlg.setTitle(R.string.account_baby_info_date_picker_title);
                dlg.setNegativeButton(R.string.cancel, null);
                // The listener receives the picker itself so it can read the chosen date when the
                // positive button is pressed.
                dlg.setPositiveButton(R.string.finish, new BirthdayPickClickListener(this, datePicker));
                dlg.show();
                break;
            case R.id.sure_button_view:
                // Only the birthday is required before confirming; gender is sent as it stands.
                if (TextUtils.isEmpty(birthday)) {
                    AppUtils.showToast("选择您的出生日期");
                    return;
                }

                submitBirthday();
                submitted = true;
                break;
            default:
                break;
        }
    }

    // Fills the gender and birthday views from the current values, defaulting to girl and 1990-01-01
    static void showUserInfo(SkinDiaryGuideActivity activity) {
        if (activity.gender.intValue() == 1) {
            activity.mSkinDiaryBoyView.setSelected(true);
            activity.mSkinDiaryGirlView.setSelected(false);
        } else {
            activity.gender = 2;
            activity.mSkinDiaryBoyView.setSelected(false);
            activity.mSkinDiaryGirlView.setSelected(true);
        }
        if (TextUtils.isEmpty(activity.birthday)) {
            activity.birthday = "1990-01-01";
        }
        activity.mSkinDiaryBirthdayView.setText(activity.birthday);
    }

}
