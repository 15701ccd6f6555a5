/*
 * Runs a profile-completion screen. The session user's status picks one of four steps, and each
 * step prefills its own form from that user. Steps 1 and 2 show editable child or adult fields,
 * while steps 3 and 4 show only a tip. The field currentStatus ties these together: showStep sets
 * it, the top tabs and step buttons change it, and submit copies it into the user_status sent.
 * Submit validates the step's form, uploads a newly picked avatar if there is one, and then sends
 * the edited fields. A picked avatar shows at once, and an embossed, blurred strip of it becomes
 * the header background.
 */
package com.mia.miababy.module.account.edit;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.EmbossMaskFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.FastBlur;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.account.register.DatePickerHelper;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ToastUtils;
import com.mia.miababy.utils.UserInfoChangedEvent;
import com.mia.miababy.utils.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Acts as the click listener for every tappable view it binds. In onClick, each view id maps to
 * one action, and the shared picture request code links both avatar clicks to onActivityResult.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class CompleteUserIndoActivity extends BaseActivity implements View.OnClickListener {
    private RoundedImageView avatarImage;
    private ImageButton avatarButton;
    private TextView closeButton;
    private TextView tabChildInfo;
    private TextView tabAdultInfo;
    private TextView tabStep3;
    private TextView tabStep4;
    private TextView stepIndicator;
    private FrameLayout contentFrame;
    private RelativeLayout bottomLayout;
    private RelativeLayout avatarLayout;
    private RelativeLayout coverLayout;
    private RelativeLayout headerLayout;
    private LinearLayout stepBackground;
    private LinearLayout childInfoLayout;
    private LinearLayout adultInfoLayout;
    private TextView tipView;
    TextView submitButton;
    TextView sexValueView;
    TextView childBirthdayView;
    TextView adultBirthdayView;
    private EditText childNicknameInput;
    private EditText nicknameInput;
    private TextView resetTipView;
    private TextView stepButton1;
    private TextView stepButton2;
    private TextView stepButton3;

    /**
     * These are the codes kept in child_sex for the male and female choices. The visible labels
     * come from string resources, and onSexSelected maps them back to these codes.
     */
    private final String sexCodeMale = "1";
    private final String sexCodeFemale = "2";

    /**
     * Holds the step on screen: 1 to 4, or 0 while the cover is still shown. Submit sends it as
     * user_status.
     */
    private int currentStatus;
    /**
     * Holds the child sex code, either picked in the dialog or preloaded in step 1. It stays null
     * until one of those happens, which fails step-1 validation.
     */
    String childSex;
    /**
     * Only the fields that submit sets get filled. The object lives as long as the activity, so a
     * later submit overwrites or clears what an earlier attempt left.
     */
    MYUser editedUser;
    private MYUser userInfo;
    String femaleLabel;
    String maleLabel;
    /**
     * Local path of a newly picked avatar. Empty means none was picked, and submit then skips the
     * upload.
     */
    private String picturePath;

    public CompleteUserIndoActivity() {
        editedUser = new MYUser();
        picturePath = "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_complete_user_info);

        avatarImage = (RoundedImageView) findViewById(R.id.avatar_image);
        avatarButton = (ImageButton) findViewById(R.id.avatar_button3);
        closeButton = (TextView) findViewById(R.id.top_close_btn);
        tabChildInfo = (TextView) findViewById(R.id.top_menu1);
        tabAdultInfo = (TextView) findViewById(R.id.top_menu2);
        tabStep3 = (TextView) findViewById(R.id.top_menu3);
        tabStep4 = (TextView) findViewById(R.id.top_menu4);
        stepIndicator = (TextView) findViewById(R.id.step_indicator);
        contentFrame = (FrameLayout) findViewById(R.id.content_layou);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_layout);
        avatarLayout = (RelativeLayout) findViewById(R.id.avatar_layout);
        coverLayout = (RelativeLayout) findViewById(R.id.cover_layout);
        headerLayout = (RelativeLayout) findViewById(R.id.header_layout);
        stepBackground = (LinearLayout) findViewById(R.id.step_bg_layout);
        childInfoLayout = (LinearLayout) findViewById(R.id.info_layout_1);
        adultInfoLayout = (LinearLayout) findViewById(R.id.info_layout_2);
        tipView = (TextView) findViewById(R.id.tip_2);
        submitButton = (TextView) findViewById(R.id.btn_submit_user_info);
        sexValueView = (TextView) findViewById(R.id.sex_text1);
        childBirthdayView = (TextView) findViewById(R.id.birthday_text1);
        childNicknameInput = (EditText) findViewById(R.id.nickname_edit1);
        nicknameInput = (EditText) findViewById(R.id.nickname_edit2);
        adultBirthdayView = (TextView) findViewById(R.id.birthday_text2);
        resetTipView = (TextView) findViewById(R.id.reset_tip_1);
        stepButton1 = (TextView) findViewById(R.id.step_btn_1);
        stepButton2 = (TextView) findViewById(R.id.step_btn_2);
        stepButton3= (TextView) findViewById(R.id.step_btn_3);

        tabChildInfo.setOnClickListener(this);
        tabAdultInfo.setOnClickListener(this);
        tabStep3.setOnClickListener(this);
        tabStep4.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        avatarImage.setOnClickListener(this);
        avatarButton.setOnClickListener(this);
        sexValueView.setOnClickListener(this);
        stepButton1.setOnClickListener(this);
        childBirthdayView.setOnClickListener(this);
        stepButton2.setOnClickListener(this);
        stepButton3.setOnClickListener(this);
        resetTipView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        adultBirthdayView.setOnClickListener(this);

        // Every prefill in showStep and in the birthday clicks reads this session user.
        userInfo = UserSession.getCurrentUser();
        femaleLabel = getResources().getString(R.string.sex_code_female);
        maleLabel = getResources().getString(R.string.sex_code_male);

        // A null status counts as 0, which keeps the cover and avatar layout instead of opening a
        // step. showStep treats status 5 as step 4.
        currentStatus = userInfo.user_status != null ? userInfo.user_status : 0;
        if (currentStatus != 0) {
            showStep(currentStatus);
        }

        // The avatar is drawn directly into the view and also loaded as a bitmap through a
        // listener that holds this activity, for the header background.
        ImageLoader.displayImage(userInfo.icon, avatarImage);
        ImageHelper.loadBitmapWithCallback(userInfo.icon, new AvatarLoadListener(this));
    }

    /**
     * Returns null when the image can't be read or decoded; the exception is only printed. The
     * caller skips the blur on null.
     */
    private Bitmap loadBitmap(Uri imageUri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Called from onClick when no new avatar needs uploading.
     */
    final void submitUserInfo(){
        UserApi.updateUserInfo(editedUser, new UserInfoCallback(this));
    }

    /**
     * Only code 200 counts as success. It shows a toast, posts UserInfoChangedEvent to EventBus
     * subscribers and closes the screen; any other code leaves the screen open.
     */
    final void onSubmitResult(int code) {
        if (code == 200) {
            ToastUtils.show(R.string.complete_info_success);
            EventBus.getDefault().post(new UserInfoChangedEvent());
            finish();
        }
    }

    /**
     * Turns a loaded avatar bitmap into the blurred header background.
     */
    final void onAvatarLoaded(Bitmap bitmap) {
        setBlurredBackground(bitmap);
    }

    /**
     * Maps a dialog label back to its code, and a label that matches neither localized string
     * changes nothing. Both branches also switch the text from hint gray to the filled-in color.
     */
    final void onSexSelected(String label) {
        if (femaleLabel.equals(label)) {
            sexValueView.setText(label);
            sexValueView.setTextColor(getResources().getColor(R.color.my_text_color_33));
            childSex = sexCodeFemale;
        }
        if (maleLabel.equals(label)) {
            sexValueView.setText(label);
            sexValueView.setTextColor(getResources().getColor(R.color.my_text_color_33));
            childSex = sexCodeMale;
        }
    }

    /**
     * Every step first leaves the cover and avatar layout for the form area. The switch then picks
     * which form or tip shows, the indicator art, and each step button's tag. A tag is the step
     * that button opens, so the three buttons always lead to the other three steps; for example,
     * in step 2 they hold 1, 3 and 4.
     */
    private void showStep(int index) {
        coverLayout.setVisibility(View.GONE);
        avatarLayout.setVisibility(View.GONE);
        contentFrame.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);

        switch (index) {
            case 1:
                currentStatus = 1;
                childInfoLayout.setVisibility(View.VISIBLE);
                adultInfoLayout.setVisibility(View.GONE);
                tipView.setVisibility(View.GONE);
                if (userInfo != null && userInfo.child_sex != null) {
                    if (userInfo.child_sex.equals(sexCodeMale)) {
                        sexValueView.setText(getResources().getString(R.string.sex_code_male));
                        childSex = sexCodeMale;
                    } else if (userInfo.child_sex.equals(sexCodeFemale)) {
                        sexValueView.setText(getResources().getString(R.string.sex_code_female));
                        childSex = sexCodeFemale;
                    }
                    sexValueView.setTextColor(getResources().getColor(R.color.my_text_color_33));
                }

                if (userInfo != null && userInfo.child_birth_day != null) {
                    String birthday = userInfo.child_birth_day;
                    // "0000-00-00" counts as an unset date, so the hint shows instead of it.
                    if("0000-00-00".equals(userInfo.child_birth_day)){
                        birthday = "";
                    }

                    if(TextUtils.isEmpty(birthday)){
                        childBirthdayView.setHintTextColor(getResources().getColor(R.color.my_text_color_a8));
                        childBirthdayView.setHint(R.string.text_birthday);
                    }else{
                        childBirthdayView.setTextColor(getResources().getColor(R.color.my_text_color_33));
                        childBirthdayView.setText(userInfo.child_birth_day);
                    }
                }

                if (userInfo != null && userInfo.child_nickname != null) {
                    childNicknameInput.setTextColor(getResources().getColor(R.color.my_text_color_33));
                    childNicknameInput.setText(userInfo.child_nickname);
                }

                stepIndicator.setBackgroundResource(R.drawable.bg_step_indicator_1);
                stepBackground.setBackgroundResource(R.drawable.bg_step_layout_1);
                stepButton1.setBackgroundResource(R.drawable.btn_step_active_1);
                stepButton1.setTag(2);
                stepButton2.setBackgroundResource(R.drawable.btn_step_enable_2);
                stepButton2.setTag(3);
                stepButton3.setBackgroundResource(R.drawable.btn_step_enable_4);
                stepButton3.setTag(4);
                break;
            case 2:
                currentStatus = 2;
                childInfoLayout.setVisibility(View.GONE);
                adultInfoLayout.setVisibility(View.VISIBLE);
                tipView.setVisibility(View.GONE);

                // Step 2 asks for the first baby's birthday, which lives in the same
                // child_birth_day field as step 1's.
                String birthday = userInfo.child_birth_day;
                if("0000-00-00".equals(userInfo.child_birth_day)){
                    birthday = "";
                }

                if (userInfo != null && userInfo.child_birth_day != null) {
                    if (TextUtils.isEmpty(birthday)) {
                        adultBirthdayView.setHintTextColor(getResources().getColor(R.color.my_text_color_a8));
                        adultBirthdayView.setHint(R.string.birth_of_first_baby);
                    } else {
                        adultBirthdayView.setText(userInfo.child_birth_day);
                        adultBirthdayView.setTextColor(getResources().getColor(R.color.my_text_color_33));
                    }
                }

                if (userInfo != null && userInfo.nickname != null) {
                    nicknameInput.setText(userInfo.nickname);
                }

                stepBackground.setBackgroundResource(R.drawable.bg_step_layout_2);
                stepIndicator.setBackgroundResource(R.drawable.bg_step_indicator_2);
                stepButton1.setBackgroundResource(R.drawable.btn_step_active_2);
                stepButton1.setTag(1);
                stepButton2.setBackgroundResource(R.drawable.btn_step_enable_2);
                stepButton3.setBackgroundResource(R.drawable.btn_step_enable_4);
                stepButton2.setTag(3);
                stepButton3.setTag(4);
                break;
            // Steps 3 and 4 collect no input and only show a tip; submit clears the child and
            // nickname fields for them.
            case 3:
                currentStatus = 3;
                childInfoLayout.setVisibility(View.GONE);
                adultInfoLayout.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(getResources().getString(R.string.no_baby_tip_1));

                stepBackground.setBackgroundResource(R.drawable.bg_step_layout_3);
                stepIndicator.setBackgroundResource(R.drawable.bg_step_indicator_3);
                stepButton1.setBackgroundResource(R.drawable.btn_step_active_2);
                stepButton2.setBackgroundResource(R.drawable.btn_step_active_1);
                stepButton3.setBackgroundResource(R.drawable.btn_step_enable_4);
                stepButton1.setTag(1);
                stepButton2.setTag(2);
                stepButton3.setTag(4);
                break;
            // Status 5 shows the same screen as 4 and sets currentStatus to 4, so a submit from
            // here sends 4.
            case 5:
            case 4:
                currentStatus = 4;
                childInfoLayout.setVisibility(View.GONE);
                adultInfoLayout.setVisibility(View.GONE);
                tipView.setVisibility(View.VISIBLE);
                tipView.setText(getResources().getString(R.string.no_baby_tip_2));

                stepBackground.setBackgroundResource(R.drawable.bg_step_layout_3);
                stepIndicator.setBackgroundResource(R.drawable.bg_step_indicator_4);
                stepButton1.setBackgroundResource(R.drawable.btn_step_active_2);
                stepButton2.setBackgroundResource(R.drawable.btn_step_active_1);
                stepButton3.setBackgroundResource(R.drawable.btn_step_enable_2);
                stepButton1.setTag(1);
                stepButton3.setTag(3);
                stepButton2.setTag(2);
                break;
        }
    }

    /**
     * The strip height is the source height times 316/720, truncated. For example, a
     * 1000-pixel-high avatar gives (int) 438.9, which is 438.
     */
    private void setBlurredBackground(Bitmap mResultBitmap){
        // 截取图片中间部分，加浮雕效果并模糊后作为头部背景
        int dstHeight = (int) (mResultBitmap.getHeight()  * 316.0 / 720);
        Bitmap dstBitmap = Bitmap.createBitmap(mResultBitmap.getWidth(), dstHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);

        // Shifting the canvas up by half the leftover height centers the strip. For a
        // 720-pixel-high image, dstHeight is 316 and offY is -(404) / 2 = -202, so source rows 202
        // to 517 are drawn.
        int offY = -(mResultBitmap.getHeight() - dstBitmap.getHeight()) / 2;
        canvas.translate(0, offY );
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // The mask filter shades the drawn bitmap as if lit from this direction vector, which
        // gives the raised look before the blur.
        float[] direction = new float[]{ 10, 10, 10 };
        float light = 0.2f;
        float specularFactor = 3f;
        float ambientFactor = 3f;
        EmbossMaskFilter embossFilter = new EmbossMaskFilter(direction,
                light, specularFactor, ambientFactor);
        // 设置Mask
        paint.setMaskFilter(embossFilter);
        // The bitmap is drawn at 0,0 on the shifted canvas, so rows above and below the strip fall
        // outside dstBitmap and are dropped.
        canvas.drawBitmap(mResultBitmap, 0, 0, paint);

        // Only the cropped, embossed strip is blurred, not the full source image.
        Bitmap bitmapBlurred = FastBlur.blur(dstBitmap);
        headerLayout.setBackgroundDrawable(new BitmapDrawable(getResources(), bitmapBlurred));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            // The picker returns the picked files in the "output" extra. The first one's path is
            // both shown and kept for upload on submit.
            if (requestCode == ActivityNavigator.REQUEST_CODE_PICK_PICTURE) {
                picturePath = ((List<LocalMediaFile>) data.getSerializableExtra("output")).get(0).path;
                avatarImage.setImageURI(Uri.parse("file://" + picturePath));
                Bitmap mResultBitmap = loadBitmap(Uri.parse("file://" + picturePath));
                // A decode failure still shows the new avatar but leaves the header background as
                // it was.
                if (mResultBitmap != null) {
                    setBlurredBackground(mResultBitmap);
                }
            }
        }
        // This sits outside the RESULT_OK check so that a cancelled pick also re-enables the
        // avatar controls, which onClick disabled before opening the camera.
        if (requestCode == ActivityNavigator.REQUEST_CODE_PICK_PICTURE) {
            avatarImage.setEnabled(true);
            avatarButton.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_close_btn:
                finish();
                break;
            case R.id.top_menu1:
                showStep(1);
                break;
            case R.id.top_menu2:
                showStep(2);
                break;
            case R.id.sex_text1:
                // The labels are the localized strings that onSexSelected maps back to codes.
                String[] items = {femaleLabel, maleLabel};
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.choose_gender);
                dialog.setBlueLine(R.color.dialog_blue_line);
                dialog.setHidePositiveButton().setItems(items, new SexItemClickListener(this, items));
                dialog.show();
                break;
            case R.id.birthday_text1:
                // Picks the value that seeds the date picker. A stored "0000-00-00" with a blank
                // field is passed unchanged; otherwise the field's trimmed text is passed. For
                // example, a field showing "2015-03-02" passes that date, and a blank field with a
                // real stored date passes "".
                String birthday1 = userInfo.child_birth_day;
                if("0000-00-00".equals(userInfo.child_birth_day) && "".equals(childBirthdayView.getText().toString().trim())){
                    birthday1 = userInfo.child_birth_day;
                }else{
                    birthday1 = childBirthdayView.getText().toString().trim();
                }
                DatePickerHelper.show(this, new ChildBirthdayCallback(this), birthday1);
                break;
            case R.id.step_btn_1:
                // The tag that showStep set is the target step, so the same three buttons move
                // between steps without a fixed target.
                showStep((Integer) stepButton1.getTag());
                break;
            case R.id.step_btn_2:
                showStep((Integer) stepButton2.getTag());
                break;
            case R.id.step_btn_3:
                showStep((Integer) stepButton3.getTag());
                break;
            case R.id.birthday_text2:
                // Same seeding rule as birthday_text1, applied to the adult form's birthday field.
                String birthday2 = userInfo.child_birth_day;
                if("0000-00-00".equals(userInfo.child_birth_day) && "".equals(adultBirthdayView.getText().toString().trim())){
                    birthday2 = userInfo.child_birth_day;
                }else{
                    birthday2 = adultBirthdayView.getText().toString().trim();
                }
                DatePickerHelper.show(this, new AdultBirthdayCallback(this), birthday2);
                break;
            case R.id.reset_tip_1:
                // Only the tip's text changes; the step and form stay as they are.
                resetTipView.setText(getResources().getString(R.string.text_reset_tip));
                break;
            case R.id.top_menu3:
                showStep(3);
                break;
            case R.id.top_menu4:
                showStep(4);
                break;
            case R.id.btn_submit_user_info:
                // Disabled at once to block a second tap. Each validation failure below re-enables
                // it before leaving the switch with break.
                submitButton.setEnabled(false);
                // The form that is read depends on the step on screen, not on the status stored
                // for the user.
                editedUser.user_status = currentStatus;
                if (currentStatus == 1) {
                    editedUser.child_sex = childSex;
                    editedUser.child_birth_day = childBirthdayView.getText().toString().trim();
                    editedUser.child_nickname = childNicknameInput.getText().toString().trim();
                }
                if (currentStatus == 2) {
                    editedUser.nickname = nicknameInput.getText().toString().trim();
                    editedUser.child_birth_day = adultBirthdayView.getText().toString().trim();
                }
                // Steps 3 and 4 send no child or nickname data. Nulling here also drops values
                // that an earlier failed attempt from step 1 or 2 left in editedUser.
                if (currentStatus == 3 || currentStatus == 4) {
                    editedUser.nickname = null;
                    editedUser.child_birth_day = null;
                    editedUser.child_sex = null;
                    editedUser.child_birth_day = null;
                    editedUser.child_nickname = null;
                }

                // Step 1 requires sex, birthday and child nickname, checked in that order, so only
                // the first missing one is toasted.
                if(editedUser.user_status == 1){
                    if (TextUtils.isEmpty(editedUser.child_sex)) {
                        ToastUtils.show(R.string.text_toast_choose_sex);
                        submitButton.setEnabled(true);
                        break;
                    }

                    if (TextUtils.isEmpty(editedUser.child_birth_day)) {
                        ToastUtils.show(R.string.text_toast_child_birthday);
                        submitButton.setEnabled(true);
                        break;
                    }

                    if (TextUtils.isEmpty(editedUser.child_nickname)) {
                        ToastUtils.show(R.string.text_toast_baby_nick);
                        submitButton.setEnabled(true);
                        break;
                    }
                }

                // Step 2 requires the user's own nickname and the first baby's birthday; steps 3
                // and 4 skip validation entirely.
                if(editedUser.user_status == 2){
                    if (TextUtils.isEmpty(editedUser.nickname)) {
                        ToastUtils.show(R.string.text_toast_user_nick);
                        submitButton.setEnabled(true);
                        break;
                    }
                    if (TextUtils.isEmpty(editedUser.child_birth_day)) {
                        ToastUtils.show(R.string.toast_birth_of_baby);
                        submitButton.setEnabled(true);
                        break;
                    }
                }

                // The loading indicator appears only after validation has passed.
                showProgressLoading();

                // With a new avatar, the upload runs first through a callback that holds this
                // activity, tagged as a user icon for this user's id. Without one, the profile is
                // sent directly.
                if (!TextUtils.isEmpty(picturePath)) {
                    PicUploadApi.uploadPic(picturePath, new AvatarUploadCallback(this), UploadPicType.user_icon, userInfo.id);
                } else {
                    submitUserInfo();
                }
                break;
            case R.id.avatar_image:
                // Stays disabled until onActivityResult handles the picture request, so a second
                // tap can't open the camera twice; avatar_button3 below does the same.
                avatarImage.setEnabled(false);
                ActivityLauncher.openCamera(this, ActivityNavigator.REQUEST_CODE_PICK_PICTURE, new CameraActivity.CameraOptions());
                break;
            case R.id.avatar_button3:
                avatarButton.setEnabled(false);
                ActivityLauncher.openCamera(this, ActivityNavigator.REQUEST_CODE_PICK_PICTURE, new CameraActivity.CameraOptions());
                break;
            default:
                break;
        }
    }
}
