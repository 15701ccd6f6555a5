/*
 * Screen for adding or editing one baby growth record: date, height, weight, an optional head
 * circumference and a required photo. onCreate reads the baby, an optional existing record, the
 * record count and the born/step flags from the intent. refreshPage then fills default values,
 * shows or hides the head field by age, and requests growth standards; GrowthStandardListener
 * writes the returned values back into the fields as hints. On submit the input is validated, then
 * either saved directly with the existing picture or sent after a new photo upload, and the
 * callback receives the progress dialog. Camera, crop and preview results return through
 * onActivityResult, and both back paths go through confirmExit.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class YuerGrowthAddRecordInfoActivity extends BaseActivity implements View.OnClickListener {
    BabyInfo babyInfo;
    /**
     * Set by GrowthStandardListener and opened when the head circumference description is tapped,
     * but only if it is non-empty.
     */
    String guideUrl;
    private SimpleDraweeView babyPicView;
    private LinearLayout heightItem;
    TextView headCircumferenceDes;
    /**
     * Head circumference text, copied from headlineEdit together with heightInput and weightInput
     * in onSubmitClicked and confirmExit.
     */
    String headlineInput;
    private LinearLayout headlineItem;
    TextView dateText;
    private View dateArrowView;
    TextView dayDateText;
    YuerUnitEditView heightEdit;
    String heightInput;
    /**
     * Set to true when a cropped photo arrives in onActivityResult.
     */
    boolean photoChanged;
    /**
     * Number of existing records from the "size" extra, or 0 for a birth record. For a new record
     * the submit button shows recordCount + 1.
     */
    private int recordCount;
    /**
     * Record date in yyyy-MM-dd form; spaces are removed before it is sent. If it is empty,
     * refreshPage fills in today's date.
     */
    String recordDate = "";
    private LinearLayout weightItem;
    YuerUnitEditView weightEdit;
    String weightInput;
    private TextView addRecordView;
    TextView startRecordButton;
    /**
     * Non-null when an existing record is being edited; its values prefill the fields and its date
     * replaces recordDate.
     */
    private BabyRecord babyRecord;
    /**
     * Local path of the cropped new photo; empty or null means no new photo has been chosen.
     */
    String photoPath;
    /**
     * True while the existing record's picture is in use. Submit then saves that picture instead
     * of uploading, and tapping the photo previews it. Only an empty preview result clears it.
     */
    private boolean hasRecordPic = false;
    YuerUnitEditView headlineEdit;
    private String typeCode = "108";
    /**
     * From the "show_step" extra. It chooses between the step description layout and the
     * add-record view, and it also picks the title.
     */
    private boolean showStep = false;
    private FrameLayout step2DesLayout;
    /**
     * From the "isBorn" extra. When set, the record date is fixed to the birthday, the count is
     * reset to 0 and the date picker is disabled.
     */
    private boolean bornFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuer_growth_add_recordinfo_activity);
        Serializable baby_info = getIntent().getSerializableExtra("baby_info");
        // The intent is expected to carry baby_info, because babyInfo is dereferenced later in
        // onCreate and in refreshPage.
        if (baby_info != null) {
            this.babyInfo = (BabyInfo) baby_info;
            this.showStep = getIntent().getBooleanExtra("show_step", false);
            Serializable record_serializable = getIntent().getSerializableExtra("baby_record");
            this.recordCount = getIntent().getIntExtra("size", 0);
            // For a birth record the passed size is replaced with 0, so the button reads record
            // number 1.
            if (getIntent().getBooleanExtra("isBorn", false)) {
                this.recordCount = 0;
                this.bornFlag = true;
            }
            if (record_serializable != null) {
                this.babyRecord = (BabyRecord) record_serializable;
                if (!TextUtils.isEmpty(this.babyRecord.record_pic)) {
                    this.hasRecordPic = true;
                }
            }
        }
        this.addRecordView = (TextView) findViewById(R.id.add_record_view);
        this.dateArrowView = findViewById(R.id.date_arrow);
        this.babyPicView = (SimpleDraweeView) findViewById(R.id.yuer_selected_bady_pic);
        // When editing a record that already has a picture, that picture is shown in place of an
        // empty photo slot.
        if (this.hasRecordPic) {
            ImageHelper.display(this.babyRecord.record_pic, this.babyPicView);
        }
        this.heightItem = (LinearLayout) findViewById(R.id.yuer_height_item);
        this.weightItem = (LinearLayout) findViewById(R.id.yuer_weight_item);
        this.headlineItem = (LinearLayout) findViewById(R.id.yuer_headline_item);
        this.step2DesLayout = (FrameLayout) findViewById(R.id.yuer_growth_add_record_step2_des);
        if (this.showStep) {
            this.step2DesLayout.setVisibility(View.VISIBLE);
            this.addRecordView.setVisibility(View.GONE);
        } else {
            this.addRecordView.setVisibility(View.VISIBLE);
            this.step2DesLayout.setVisibility(View.GONE);
        }
        this.dateText = (TextView) findViewById(R.id.yuer_edit_date_tv);
        this.heightEdit = findUnitEditView(this.heightItem, getString(R.string.yuer_growth_baby_height));
        this.weightEdit = findUnitEditView(this.weightItem, getString(R.string.yuer_growth_baby_weight));
        this.headlineEdit = findUnitEditView(this.headlineItem, getString(R.string.yuer_growth_baby_headline));
        this.headCircumferenceDes = (TextView) findViewById(R.id.yuer_growth_des_head_circumference);
        this.startRecordButton = (TextView) findViewById(R.id.yuer_growth_start_record);
        // A new record's button shows the number of the record being added; for example, a size of
        // 3 shows 4. Editing shows a plain finish label.
        if (this.babyRecord == null) {
            this.startRecordButton.setText(String.format(getString(R.string.yuer_growth_finish_number_record), new Object[]{Integer.valueOf(this.recordCount + 1)}));
        } else {
            this.startRecordButton.setText(R.string.finish);
        }
        // initTitleBar reads showStep, so it must run after the intent extras have been parsed.
        initTitleBar();
        this.dayDateText = (TextView) findViewById(R.id.yuer_day_date_tv);
        this.babyPicView.setOnClickListener(this);
        this.startRecordButton.setOnClickListener(this);
        this.dateText.setOnClickListener(this);
        this.headCircumferenceDes.setOnClickListener(this);
        this.weightEdit.setUnit("kg");
        // A birth record uses the birthday as its date and hides the arrow, because tapping the
        // date does nothing in that case.
        if (this.bornFlag) {
            this.recordDate = this.babyInfo.baby_birthday;
            this.dateText.setText(this.recordDate);
            this.dateArrowView.setVisibility(View.GONE);
        } else {
            this.dateArrowView.setVisibility(View.VISIBLE);
        }
        // An existing record's date replaces the birthday set just above, so the order of these
        // two blocks matters.
        if (this.babyRecord != null) {
            this.recordDate = this.babyRecord.date;
            this.dateText.setText(this.recordDate);
        }
        // This is the initial label only; GrowthStandardListener overwrites it once the standards
        // arrive.
        if (TextUtils.isEmpty(this.babyInfo.born_days_text)) {
            this.dayDateText.setText("诞生日");
        } else {
            this.dayDateText.setText(this.babyInfo.born_days_text);
        }
        // Runs last because it needs recordDate, dateText and all three edits to be ready.
        refreshPage();
    }

    /**
     * Sets the title according to showStep, and connects the header's back button to confirmExit.
     */
    @Override
    public void initTitleBar() {
        super.initTitleBar();
        if (this.showStep) {
            this.mHeader.getTitleTextView().setText(R.string.yuer_growth_add_baby_record);
        } else {
            this.mHeader.getTitleTextView().setText("记录日记");
        }
        this.mHeader.setBottomLineVisible(false);
        this.mHeader.getLeftButton().setOnClickListener(new BackClickListener(this));
    }

    /**
     * Each item layout holds a header and a value view that reuse the same ids, so the lookup is
     * limited to the given parent.
     */
    private static YuerUnitEditView findUnitEditView(View parent, String title) {
        ((TextView) parent.findViewById(R.id.yuer_info_header)).setText(title);
        return (YuerUnitEditView) parent.findViewById(R.id.yuer_info_value);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.yuer_edit_date_tv:
                // For a birth record the date stays fixed to the birthday, so tapping it does
                // nothing.
                if (!this.bornFlag) {
                    MYDatePickerDialog datePickerDialog = new MYDatePickerDialog(this);
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    // Dates can be chosen from the baby's birthday up to the current time.
                    datePicker.setMaxDate(System.currentTimeMillis());
                    Date birthday = parseDate(this.babyInfo.baby_birthday);
                    datePicker.setMinDate(birthday.getTime());
                    // The picker opens on the date currently shown, when there is one.
                    String selectedDate = this.dateText.getText().toString();
                    if (!TextUtils.isEmpty(selectedDate)) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(TimeUtils.parseDate(selectedDate));
                        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    }
                    if (this.bornFlag) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(birthday);
                        datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                    }
                    datePickerDialog.setTitle(getString(R.string.yuer_growth_only_supported));
                    datePickerDialog.setNegativeButton(R.string.cancel, null);
                    // Only the positive button applies the chosen date, through DatePickListener;
                    // cancel just closes the picker.
                    datePickerDialog.setPositiveButton(R.string.finish, new DatePickListener(this, datePicker));
                    datePickerDialog.show();
                }
                break;
            case R.id.yuer_growth_des_head_circumference:
                // guideUrl stays empty until the growth standards have loaded, and until then
                // tapping does nothing.
                if (!TextUtils.isEmpty(this.guideUrl)) {
                    ActivityLauncher.openUrl(view.getContext(), this.guideUrl);
                }
                break;
            case R.id.yuer_growth_start_record:
                onSubmitClicked();
                break;
            case R.id.yuer_selected_bady_pic:
                // With neither a new photo nor an existing picture, tapping opens the camera with
                // request 1003. Otherwise it previews the existing picture if there is one, or
                // else the new crop.
                if (TextUtils.isEmpty(this.photoPath) && !this.hasRecordPic) {
                    ActivityLauncher.openCamera(this, 1003, new CameraActivity.CameraOptions());
                    return;
                }
                ArrayList<LocalMediaFile> previewList = new ArrayList<>();
                LocalMediaFile previewFile = new LocalMediaFile();
                if (this.hasRecordPic) {
                    previewFile.path = this.babyRecord.record_pic;
                } else {
                    previewFile.path = this.photoPath;
                }
                previewList.add(previewFile);
                ActivityLauncher.openImagePreview(this, previewList, 0, ImagePreviewActivity.PreviewType.LocalPhotoPreview, false);
                break;
            default:
                break;
        }
    }

    private void onSubmitClicked() {
        // Takes a snapshot of the three inputs into the same fields that confirmExit fills.
        this.heightInput = this.heightEdit.getText().toString();
        this.weightInput = this.weightEdit.getText().toString();
        this.headlineInput = this.headlineEdit.getText().toString();
        // Each non-empty value must parse as a float no greater than 200. For example, "201" or
        // "1.2.3" shows the format error and stops. Empty values pass this check.
        try {
            if (!TextUtils.isEmpty(this.heightInput) && Float.parseFloat(this.heightInput) > 200.0f) {
                AppUtils.showToast(R.string.yuer_growth_format_error);
                return;
            } else if (!TextUtils.isEmpty(this.weightInput) && Float.parseFloat(this.weightInput) > 200.0f) {
                AppUtils.showToast(R.string.yuer_growth_format_error);
                return;
            } else if (!TextUtils.isEmpty(this.headlineInput) && Float.parseFloat(this.headlineInput) > 200.0f) {
                AppUtils.showToast(R.string.yuer_growth_format_error);
                return;
            }
        } catch (Exception e) {
            AppUtils.showToast(R.string.yuer_growth_format_error);
            return;
        }
        // A photo is required: either the existing record picture or a new crop.
        if (this.hasRecordPic || !TextUtils.isEmpty(this.photoPath)) {
            // Height is checked first, then weight; both are required, but head circumference may
            // be left empty.
            if (TextUtils.isEmpty(this.heightInput)) {
                new MYAlertDialog(this).setMessage(getString(R.string.yuer_growth_record_info_height)).setSingleButton(getString(R.string.yuer_growth_close), new HeightTipDismissListener(this)).show();
            } else if (TextUtils.isEmpty(this.weightInput)) {
                new MYAlertDialog(this).setMessage(getString(R.string.yuer_growth_record_info_weight)).setSingleButton(getString(R.string.yuer_growth_close), new WeightTipDismissListener(this)).show();
            } else if (!checkDateWithinAge(5, true)) {
                EventTracker.onEventBabyRecordDataNextClick();
                // The button is disabled to prevent a second submit, and the progress dialog is
                // passed to whichever callback handles the request.
                this.startRecordButton.setEnabled(false);
                MYProgressDialog progressDialog = new MYProgressDialog(this);
                progressDialog.show();
                // An existing picture is saved straight away with the record. A new photo is
                // uploaded first, and UploadImageCallback receives the progress dialog.
                if (this.hasRecordPic) {
                    BabyFoodApi.setBabyRecord(this.babyInfo.id, this.recordDate.replace(" ", ""), this.heightInput, this.weightInput, this.headlineInput, this.babyRecord.record_pic, new SaveBabyRecordCallback(this, progressDialog));
                } else {
                    PicUploadApi.uploadPic(this.photoPath, new UploadImageCallback(this, progressDialog), UploadPicType.app_group);
                }
            }
        } else {
            new MYAlertDialog(this).setMessage("请上传宝宝照片").setSingleButton(getString(R.string.yuer_growth_close), new PhotoTipDismissListener(this)).show();
        }
    }

    final void refreshPage() {
        // An empty date is set to today in yyyy-MM-dd and shown.
        if (TextUtils.isEmpty(this.recordDate)) {
            this.recordDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
            this.dateText.setText(this.recordDate);
        }
        // Head circumference is shown only before the second birthday; for example, a date two
        // years and one day after birth hides both the field and its description.
        if (checkDateWithinAge(2, false)) {
            this.headlineItem.setVisibility(View.GONE);
            this.headCircumferenceDes.setVisibility(View.GONE);
        } else {
            this.headlineItem.setVisibility(View.VISIBLE);
            this.headCircumferenceDes.setVisibility(View.VISIBLE);
        }
        // Standards are requested on every refresh, so each date change fetches fresh hints for
        // that date, birthday and sex.
        BabyFoodApi.getGrowthStandard(this.recordDate.replace(" ", ""), this.babyInfo.baby_birthday, this.babyInfo.baby_sex, new GrowthStandardListener(this));
        // Prefills from an existing record, skipping empty or zero values. Because this runs on
        // each refresh, a date change writes these values into the fields again.
        if (this.babyRecord != null) {
            if (!(TextUtils.isEmpty(this.babyRecord.getHeight()) || this.babyRecord.height == 0.0f)) {
                this.heightEdit.setText(this.babyRecord.getHeight());
            }
            if (!(TextUtils.isEmpty(this.babyRecord.getWeight()) || this.babyRecord.weight == 0.0f)) {
                this.weightEdit.setText(this.babyRecord.getWeight());
            }
            if (!(TextUtils.isEmpty(this.babyRecord.gethead()) || this.babyRecord.head_circumference == 0.0f)) {
                this.headlineEdit.setText(this.babyRecord.gethead());
            }
        }
    }

    // Returns true when the record date is not before the baby's birthday plus the given number of years.
    private boolean checkDateWithinAge(int years, boolean showTip) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date selectDate = simpleDateFormat.parse(this.recordDate);
            String date = this.babyInfo.baby_birthday;
            // The birthday may carry a time part, so only the first ten characters, yyyy-MM-dd,
            // are kept.
            if (date.length() > 10) {
                date = date.substring(0, 10);
            }
            String[] time = date.split("-");
            // Only the year part is increased; for example, adding 5 to year Y gives year Y+5 with
            // the same month and day.
            time[0] = String.valueOf(Integer.parseInt(time[0]) + years);
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < time.length; i++) {
                stringBuilder.append(time[i]);
                if (i != time.length - 1) {
                    stringBuilder.append("-");
                }
            }
            if (selectDate.before(simpleDateFormat.parse(stringBuilder.toString()))) {
                return false;
            }
            // The tip is shown only when requested, so refreshPage can run this check silently.
            if (!showTip) {
                return true;
            }
            new MYAlertDialog(this).setMessage(getString(R.string.yuer_growth_addrecord_info_tips)).setSingleButton(getString(R.string.yuer_growth_close), new DismissDialogListener(this)).show();
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns null when the text cannot be parsed as yyyy-MM-dd.
     */
    private static Date parseDate(String source) {
        Date result = null;
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(source);
        } catch (ParseException e) {
            e.printStackTrace();
            return result;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request 1003 is the camera result. Its first file is cropped into a new random
                // .jpg file, and the result comes back as 1004. If that file cannot be created,
                // nothing happens.
                case 1003:
                    List<LocalMediaFile> mediaFileList = (List) data.getSerializableExtra("output");
                    File image = FileUtils.newRandomDownloadFile(".jpg");
                    if (image != null) {
                        ActivityLauncher.openCrop(this, 1004, mediaFileList.get(0).path, image.getAbsolutePath());
                        return;
                    }
                    return;
                case 1004:
                    this.photoPath = data.getStringExtra("output");
                    ImageHelper.display("file://" + this.photoPath, this.babyPicView);
                    this.photoChanged = true;
                    return;
                // Request 10020 is the preview result. A missing or empty list is treated as
                // removal of the photo, so both the new path and the existing-picture flag are
                // cleared.
                case 10020:
                    ArrayList<LocalMediaFile> mediaPathList = (ArrayList) data.getSerializableExtra("mediaPathList");
                    if (mediaPathList == null || mediaPathList.isEmpty()) {
                        this.photoPath = "";
                        this.babyPicView.setImageURI("");
                        this.hasRecordPic = false;
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It is consumed and handled through confirmExit; every other
        // key goes to the default handling.
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        confirmExit();
        return true;
    }

    final void confirmExit() {
        this.heightInput = this.heightEdit.getText().toString();
        this.weightInput = this.weightEdit.getText().toString();
        this.headlineInput = this.headlineEdit.getText().toString();
        // When all three fields are empty the screen closes without asking. A chosen photo or date
        // on its own does not bring up the prompt.
        if (TextUtils.isEmpty(this.heightInput) && TextUtils.isEmpty(this.weightInput) && TextUtils.isEmpty(this.headlineInput)) {
            finish();
            return;
        }
        MYAlertDialog alertDialog = new MYAlertDialog(this, "退出此次记录?");
        alertDialog.setNegativeButton((CharSequence) "取消", new ExitCancelClickListener(this));
        alertDialog.setPositiveButton((CharSequence) "退出", new ExitConfirmClickListener(this));
        alertDialog.show();
    }
}
