/*
 * Lets the user edit their profile and saves it to the server: avatar, nickname, child nickname,
 * child birthday, child sex and status. onCreate loads the user, either from the session or from
 * the "USER" extra. It then turns the stored codes into display labels in the input rows.
 * setSexValue and setStatusValue put a chosen label into its row and adjust the icon and which
 * child rows are visible. saveUserInfo uploads a newly picked picture first if there is one.
 * Otherwise fillUserFromInputs turns the labels back into codes in editedUser, which is checked
 * against the loaded user before updateUserInfo sends it.
 */
package com.mia.miababy.module.account.edit;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.CommonHeader;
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
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.ToastUtil;

import java.util.List;

public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener{
    CommonHeader header;
    private MYDeleteEditText nicknameEdit;
    MYDeleteEditText birthdayEdit;
    private RoundedImageView avatarImage;
    private ImageButton backgroundButton;
    private MYDeleteEditText childNicknameEdit;
    private MYDeleteEditText sexEdit;
    MYDeleteEditText statusEdit;
    /**
     * Path of the picture picked in onActivityResult. When it is non-empty, saveUserInfo uploads
     * it instead of running the field checks.
     */
    String pendingPicturePath = "";

    /**
     * Scratch user filled by fillUserFromInputs and sent by updateUserInfo, while user keeps the
     * values loaded at start so saveUserInfo can detect whether anything changed.
     */
    MYUser editedUser = new MYUser();
    
    String girlLabel;
    String boyLabel;
    private String hintText;
    private Drawable sexIconDrawable;


    /**
     * Codes stored in child_sex. "0" is written whenever the sex row is empty, shows the hint, or
     * holds text that matches no label.
     */
    private final String unknownSexCode = "0";
    private final String boySexCode = "1";
    private final String girlSexCode = "2";
    private final String secretSexCode = "3";

    /**
     * Profile being edited, taken from the session or the "USER" extra. When it is null, onCreate
     * leaves every row unfilled.
     */
    MYUser user;

    String secretSexLabel;

    /**
     * 根据用户选择的日期星座
     */
    private String getConstellation(int birth) {
        // Ranges use the month*100+day number from birthdayToInt. For example, 1225 falls in
        // 1222–1231 and gives R.string.capricron, and 219–229 includes a leap day. Any value
        // outside every range, including -1 from an unreadable date, returns the empty string, so
        // onCreate shows the date with no suffix.
        String constellation = "";
        if ((birth >= 321 && birth <= 331) || (birth >= 401 && birth <= 419)) {
            constellation = getString(R.string.Aries);
        } else if ((birth >= 420 && birth <= 430) || (birth >= 501 && birth <= 520)) {
            constellation = getString(R.string.taurus);
        } else if ((birth >= 521 && birth <= 531)
                || (birth >= 601 && birth <= 621)) {
            constellation = getString(R.string.gemini);
        } else if ((birth >= 622 && birth <= 630)
                || (birth >= 701 && birth <= 722)) {
            constellation = getString(R.string.sartan);
        } else if ((birth >= 723 && birth <= 731)
                || (birth >= 801 && birth <= 822)) {
            constellation = getString(R.string.leo);
        } else if ((birth >= 823 && birth <= 831)
                || (birth >= 901 && birth <= 922)) {
            constellation = getString(R.string.virgo);
        } else if ((birth >= 923 && birth <= 930)
                || (birth >= 1001 && birth <= 1023)) {
            constellation = getString(R.string.libra);
        } else if ((birth >= 1024 && birth <= 1031)
                || (birth >= 1101 && birth <= 1122)) {
            constellation = getString(R.string.scorpio);
        } else if ((birth >= 1123 && birth <= 1131)
                || (birth >= 1201 && birth <= 1221)) {
            constellation = getString(R.string.sagittarius);
        } else if ((birth >= 1222 && birth <= 1231)
                || (birth >= 101 && birth <= 119)) {
            constellation = getString(R.string.capricron);
        } else if ((birth >= 120 && birth <= 131)
                || (birth >= 201 && birth <= 218)) {
            constellation = getString(R.string.acquarius);
        } else if ((birth >= 219 && birth <= 229)
                || (birth >= 301 && birth <= 320)) {
            constellation = getString(R.string.pisces);
        }
        return constellation;
    }
    
    /**
     * Sends editedUser exactly as it stands, so fillUserFromInputs must have run first. The reply
     * goes to an UpdateUserCallback that holds this activity.
     */
    final void updateUserInfo() {
        UserApi.updateUserInfo(editedUser, new UpdateUserCallback(this));
    }

    final void showOptionDialog(int titleRes, String[] items) {
        // List dialog with no positive button. A tap is handled by OptionItemClickListener, which
        // receives the same titleRes and items array that built the list.
        MYAlertDialog dialog = new MYAlertDialog(this, titleRes);
        dialog.setBlueLine(2131492917);
        dialog.setHidePositiveButton().setItems(items, new OptionItemClickListener(this, titleRes, items));
        dialog.show();
    }

    private void setChildFieldsVisible(boolean visible) {
        // The birthday row is shown whatever the argument is, and only the child nickname and sex
        // rows follow visible. So statusOptionTwo, which passes false, leaves the birthday as the
        // only child row.
        birthdayEdit.setVisibility(View.VISIBLE);
        if (visible) {
            childNicknameEdit.setVisibility(View.VISIBLE);
            sexEdit.setVisibility(View.VISIBLE);
        } else {
            childNicknameEdit.setVisibility(View.GONE);
            sexEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 生日数据转为数字
     */
    static int birthdayToInt(String birthday) {
        int result = -1;
        try {
            // Joins the month and day parts: "2015-03-21" gives parseInt("03"+"21") = 321. A null
            // input, fewer than three parts or non-digits are caught and give -1, which matches no
            // constellation range.
            final String[] split = birthday.split("-");
            result = Integer.parseInt(split[1] + split[2]);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Callback handed to DatePickerHelper by showBirthdayPicker. It is built at field
     * initialisation with this activity.
     */
    DateCallback registerCallback = new DateCallbackImpl(this);

    private String getBirthdayText() {
        try {
            final String content = birthdayEdit.getContent();
            // split takes a regex, and " | " is an alternation of two single spaces, so it splits
            // on each space. The row text "2015-03-21 | X" written by onCreate becomes
            // ["2015-03-21", "|", "X"], and element 0 is the bare date. Any exception falls
            // through to "".
            String[] array = content.split(" | ");
            if (array != null && array.length > 0) {
                return array[0];
            } else {
                return "";
            }
        } catch (Exception e) {}

        return "";

    }

    final void saveUserInfo() {
        // The save button is disabled and the loading shown before any branch. Every branch that
        // stops without a request re-enables the button and dismisses the loading. finish() and
        // the network paths do not.
        header.getRightButton().setEnabled(false);
        showProgressLoading();
        if (!TextUtils.isEmpty(pendingPicturePath)) {
            // A freshly picked picture is uploaded as the user_icon for user.id. The field checks
            // below are not run on this path, and AvatarUploadCallback receives this activity.
            PicUploadApi.uploadPic(pendingPicturePath, new AvatarUploadCallback(this), UploadPicType.user_icon, user.id);
        } else {
            fillUserFromInputs();
            // Nothing differs from the loaded user, so the screen closes without a request.
            // fillUserFromInputs always sets these editedUser fields to non-null strings, so
            // equals is safe to call on them. A null field on user simply counts as changed.
            if (editedUser.nickname.equals(user.nickname)
                    && editedUser.child_nickname.equals(user.child_nickname)
                    && editedUser.child_birth_day.equals(user.child_birth_day)
                    && editedUser.child_sex.equals(user.child_sex)
                    && editedUser.user_status == user.user_status) {
                finish();
            } else if (TextUtils.isEmpty(editedUser.nickname.trim())) {
                ToastUtil.show(2131165878);
                header.getRightButton().setEnabled(true);
                dismissProgressLoading();
            } else if (editedUser.user_status.intValue() == 1 && (TextUtils.isEmpty(editedUser.child_birth_day)
                    || TextUtils.isEmpty(editedUser.child_sex) || unknownSexCode.equals(editedUser.child_sex))) {
                ToastUtil.show(2131165332);
                dismissProgressLoading();
                header.getRightButton().setEnabled(true);
            } else if (editedUser.user_status.intValue() == 2 && TextUtils.isEmpty(editedUser.child_birth_day)) {
                ToastUtil.show(2131165332);
                dismissProgressLoading();
                header.getRightButton().setEnabled(true);
            } else {
                updateUserInfo();
            }
        }
    }

    final void onModifyResult(int code) {
        // Only code 200 shows the success toast and returns the launching intent as the result.
        // Any other code leaves the screen open.
        if (code == 200) {
            ToastUtil.show(2131165844);
            ActivityLauncher.finishWithResult(this, getIntent());
        }
    }
    
    final void fillUserFromInputs() {
        // Both names are trimmed, so a nickname of spaces becomes empty and is rejected by
        // saveUserInfo.
        editedUser.nickname = nicknameEdit.getContent().trim();
        editedUser.child_nickname = childNicknameEdit.getContent().trim();
        editedUser.child_birth_day = getBirthdayText();

        final String sexString = sexEdit.getContent().trim();



        // The hint string is compared too, because a row can hold the hint text as content. Labels
        // map girl→"2", boy→"1" and secret→"3", and anything else gives "0".
        if(TextUtils.isEmpty(sexString) || hintText.equals(sexString)){
            editedUser.child_sex = unknownSexCode;
        }
        else if (girlLabel.equals(sexString)) {
            editedUser.child_sex = girlSexCode;
        } else if (boyLabel.equals(sexString)) {
            editedUser.child_sex = boySexCode;
        } else if(secretSexLabel.equals(sexString)){
            editedUser.child_sex = secretSexCode;
        } else{
            editedUser.child_sex = unknownSexCode;
        }


        final String status = statusEdit.getContent().trim();

        // The current labels map to 1–4 in the same order as statusOptions, and both retired
        // labels are stored as 4. An empty row, the hint or any unmatched text gives 0.
        if(TextUtils.isEmpty(status) || hintText.equals(status)){
            editedUser.user_status = 0;
        }
        else if(statusOptionOne.equals(status)){
            editedUser.user_status = 1;
        }
        else if(statusOptionTwo.equals(status)){
            editedUser.user_status = 2;
        }
        else if(statusOptionThree.equals(status)){
            editedUser.user_status= 3;
        }
        else if(statusOptionFour.equals(status)){
            editedUser.user_status = 4;
        }
        else if(statusOptionFive.equals(status)){ // Deprecated
            editedUser.user_status = 4;
        }
        else if(statusOptionSix.equals(status)){ // Deprecated
            editedUser.user_status = 4;
        }
        else{
            editedUser.user_status = 0;
        }
    }

    final void showBirthdayPicker() {
        // Seeds the picker with the row text, which may still carry the " | constellation" suffix.
        // The stored "0000-00-00" is passed only when it is the saved date and the row is empty.
        DatePickerHelper.show(this, registerCallback,
                "0000-00-00".equals(user.child_birth_day) && "".equals(birthdayEdit.getContent())
                ? user.child_birth_day : birthdayEdit.getContent());
    }

    final void setSexValue(String sex) {

        // Only the girl and boy labels get a left icon. Secret, empty and hint all clear it. The
        // text is set after the icon.
        if(TextUtils.isEmpty(sex) || hintText.equals(sex)){
            sexIconDrawable = null;
        }
        else if (girlLabel.equals(sex)) {
            sexIconDrawable = getResources().getDrawable(
                    R.drawable.reg_sex_icon_female);
        } else if (boyLabel.equals(sex)) {
            sexIconDrawable = getResources().getDrawable(
                    R.drawable.reg_sex_icon_male);
        } else {
            sexIconDrawable = null;
        }
        sexEdit.getEditText().setCompoundDrawablesWithIntrinsicBounds(sexIconDrawable, null, null, null);
        sexEdit.setEditTextContent(sex);
    }

    final void setStatusValue(String status){
        if(statusOptionOne.equals(status)){
            setChildFieldsVisible(true);
            // Clearing a secret sex here makes fillUserFromInputs store "0", so saveUserInfo will
            // demand a real sex before saving under this status.
            if(secretSexLabel.equals(sexEdit.getContent())) {
                sexEdit.setEditTextContent("");
            }
        }
        else if(statusOptionTwo.equals(status)){
            setChildFieldsVisible(false);
        }
        else {
            // Any other status empties the birthday and sex and hides all three child rows. The
            // child nickname text is kept, so it is still saved.
            birthdayEdit.setEditTextContent("");
            sexEdit.setEditTextContent("");
            sexEdit.getEditText().setCompoundDrawables(null, null, null, null);
            birthdayEdit.setVisibility(View.GONE);
            sexEdit.setVisibility(View.GONE);
            childNicknameEdit.setVisibility(View.GONE);
        }
        this.statusEdit.setEditTextContent(status);
    }
    /**
     * Status labels loaded in onCreate. The retired fifth and sixth labels are kept only so old
     * stored statuses can still be recognised.
     */
    String statusOptionOne, statusOptionTwo;
    private String statusOptionThree, statusOptionFour, statusOptionFive, statusOptionSix;
    String[] statusOptions;//宝宝状态选项，依次对应 user_status 1~4
    @Override
    public void initTitleBar() {
        // Must run after header is found in onCreate. The save button's click goes to a
        // TitleRightClickListener holding this activity.
        super.initTitleBar();
        header.getTitleTextView().setText(R.string.modify_settings_btn);
        header.getRightButton().setText(R.string.save_button);
        header.getRightButton().setOnClickListener(new TitleRightClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_PICK_PICTURE){
            pendingPicturePath = ((List<LocalMediaFile>) data.getSerializableExtra("output")).get(0).path;
            avatarImage.setImageURI(Uri.parse("file://" + pendingPicturePath));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The avatar and the background button open the same picker with the same request
            // code, so either one ends up replacing the avatar picture. Each disables itself
            // against a double launch, and onResume re-enables both.
            case R.id.user_info_modify_avatar:
                avatarImage.setEnabled(false);
                ActivityLauncher.openCamera(this, ActivityNavigator.REQUEST_CODE_PICK_PICTURE, new CameraActivity.CameraOptions());
                break;
            case R.id.user_info_modify_edit_background:
                backgroundButton.setEnabled(false);
                ActivityLauncher.openCamera(this, ActivityNavigator.REQUEST_CODE_PICK_PICTURE, new CameraActivity.CameraOptions());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        
        this.setContentView(R.layout.activity_modify_userinfo);
        //init status options
        statusOptionOne = getString(R.string.user_status_pregnant);
        statusOptionTwo = getString(R.string.user_status_toddler);
        statusOptionThree = getString(R.string.user_status_breastfeeding);
        statusOptionFour = getString(R.string.user_status_active);
        statusOptionFive = getString(R.string.user_status_preparing_pregnant_deprecated);
        statusOptionSix = getString(R.string.user_status_in_labor_deprecated);
        // Only the four current labels are offered for picking.
        statusOptions = new String[]{statusOptionOne, statusOptionTwo, statusOptionThree, statusOptionFour};
        //init status options end.
        if(getIntent().getData() != null) {
            user = UserSession.getCurrentUser();
        }else {
            user = (MYUser) getIntent().getSerializableExtra("USER");
        }
        header = (CommonHeader) findViewById(R.id.header);
        initTitleBar();
        avatarImage = (RoundedImageView) findViewById(R.id.user_info_modify_avatar);
        backgroundButton = (ImageButton) findViewById(R.id.user_info_modify_edit_background);
        nicknameEdit = (MYDeleteEditText) findViewById(R.id.user_info_modify_nickname);
        childNicknameEdit = (MYDeleteEditText) findViewById(R.id.user_info_modify_child_nickname);
        birthdayEdit = (MYDeleteEditText) findViewById(R.id.user_info_modify_birthday);
        sexEdit = (MYDeleteEditText) findViewById(R.id.user_info_modify_child_sex);
        statusEdit = (MYDeleteEditText) findViewById(R.id.user_info_modify_state);
        nicknameEdit.setHideText(R.string.input_nickname_hint);
        nicknameEdit.setLabelName(R.string.user_setting_nickname);
        nicknameEdit.showNewClearButton();
        // Nickname and child nickname are capped at 16 characters by a LengthFilter.
        nicknameEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        nicknameEdit.getLabeName().setTextColor(getResources().getColor(R.color.text_color_normal));
        childNicknameEdit.setHideText(R.string.apply_activity_inchan_hint);
        childNicknameEdit.setLabelName(R.string.apply_activity_inchan);
        childNicknameEdit.showNewClearButton();
        childNicknameEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        childNicknameEdit.getLabeName().setTextColor(getResources().getColor(R.color.text_color_normal));
        birthdayEdit.setLabelName(R.string.modify_user_info_birthday);
        birthdayEdit.setHideText(R.string.Hint_to_user);
        birthdayEdit.getLabeName().setTextColor(getResources().getColor(R.color.text_color_normal));
        birthdayEdit.getEditText().setHintTextColor(getResources().getColor(R.color.my_account_edittext_hint));
        sexEdit.setLabelName(R.string.apply_activity_childsex);
        sexEdit.setHideText(R.string.Hint_to_user);
        sexEdit.getLabeName().setTextColor(getResources().getColor(R.color.text_color_normal));
        sexEdit.getEditText().setHintTextColor(getResources().getColor(R.color.my_account_edittext_hint));
        statusEdit.setLabelName(R.string.user_status_title);
        statusEdit.setHideText(R.string.Hint_to_user);
        statusEdit.getLabeName().setTextColor(getResources().getColor(R.color.text_color_normal));
        statusEdit.getEditText().setTextColor(getResources().getColor(R.color.miababy_red));
        statusEdit.getEditText().setHintTextColor(getResources().getColor(R.color.my_account_edittext_hint));
        statusEdit.showEditButton();
        girlLabel = getResources().getString(R.string.userinfo_female);
        boyLabel = getResources().getString(R.string.userinfo_male);
        // The same string used as the hint of the birthday, sex and status rows. The mapping code
        // treats it like an empty row.
        hintText = getResources().getString(R.string.Hint_to_user);
        
        secretSexLabel = getResources().getString(R.string.apply_activity_secret);
        
        if (user != null) {
            ImageHelper.display(user.icon, avatarImage);
            nicknameEdit.getEditText().append(TextUtils.isEmpty(user.nickname) ?
                    "" : user.nickname);
            childNicknameEdit.getEditText().append(TextUtils.isEmpty(user.child_nickname) ? "" : user.child_nickname);
            
            // "0000-00-00" means no birthday and is shown empty; birthdayToInt("") is -1, so no
            // constellation is added. "2015-03-21" shows as "2015-03-21 | " plus the constellation
            // text for 321.
            String birthday = "0000-00-00".equals(user.child_birth_day) ?
                    ""
                    : user.child_birth_day;

            String constellation = getConstellation(birthdayToInt(birthday));
            birthdayEdit.getEditText().setText(!TextUtils.isEmpty(constellation) ?
                birthday + " | " + constellation
                : birthday);
            String sex = "";
            // Reverse of fillUserFromInputs: an empty code, "0" or any unlisted code leaves the
            // row empty with no icon.
            if (TextUtils.isEmpty(user.child_sex) || unknownSexCode.equals(user.child_sex)) {
            } else if (girlSexCode.equals(user.child_sex)) {
                sex = girlLabel;
            } else if (boySexCode.equals(user.child_sex)) {
                sex = boyLabel;
            } else if (secretSexCode.equals(user.child_sex)) {
                sex = secretSexLabel;
            }
            setSexValue(sex);

            String status = user.getStatusString();
            //已废弃的两种状态在这里改为第四种状态显示
            if(statusOptionFive.equals(status) || statusOptionSix.equals(status)){
               status = getResources().getString(R.string.user_status_active);
            }
            statusEdit.setEditTextContent(status);
            // Runs after birthday and sex are filled, so its clearing and hiding for non-child
            // statuses takes effect over that prefill.
            setStatusValue(status);
        }
        avatarImage.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);
        birthdayEdit.getEditText().setClickable(true);
        // The birthday and sex rows are not focusable, so taps go to DateClickListener and
        // SexClickListener instead of the keyboard. The status text and its edit button both use
        // StatusClickListener.
        birthdayEdit.setEditFocusable(false);
        birthdayEdit.getEditText().setOnClickListener(new DateClickListener(this));
        sexEdit.getEditText().setClickable(true);
        sexEdit.setEditFocusable(false);
        sexEdit.getEditText().setOnClickListener(new SexClickListener(this));
        statusEdit.getEditText().setOnClickListener(new StatusClickListener(this));
        statusEdit.getEditButton().setOnClickListener(new StatusClickListener(this));
        statusEdit.setEditFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the picker triggers disabled in onClick, whether or not a picture came back.
        avatarImage.setEnabled(true);
        backgroundButton.setEnabled(true);
    }
}
