/*
 * Lets the user edit their profile (avatar, nickname, child birthday, child sex and a user status)
 * and save only what changed. onCreate fills the form from the MYUser passed under "USER", and
 * makes the birthday, sex and status fields clickable rather than typeable so separate listener
 * classes can open pickers; those classes reach back in through the package-level static helpers.
 * On save, onSaveClick either hands a newly picked avatar to UploadApi, or calls collectEditedUser
 * to turn the shown texts back into codes in editedUser, validates them, and calls saveUserInfo,
 * whose response lands in onUpdateResult.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.FollowApi;
import com.mia.miababy.api.UploadApi;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.storage.UserStorage;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.uiwidget.RoundedImageView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DatePickerUtil;
import com.mia.miababy.utils.ToastUtil;

public class ModifyUserInfoActivity extends BaseActivity implements View.OnClickListener {
	
	 /**
	  * Empty means no new avatar was picked. onActivityResult sets it, and onSaveClick uses its
	  * emptiness to choose between uploading and saving the text fields.
	  */
	 String picturePath = "";
     private RoundedImageView avatarImage;
     private ImageButton cameraButton;
     private MYDeleteEditText nicknameEdit;
     MYDeleteEditText birthdayEdit;
     private MYDeleteEditText sexEdit;
     MYDeleteEditText statusEdit;
     
     private Drawable sexDrawable;
     
     /**
      * Status option texts. collectEditedUser maps option1 to option5 to status codes 1 to 5, and
      * updateStatusView shows the birthday and sex fields only for option1 and option2.
      */
     String statusOption1;
     String statusOption2;
     private String statusOption3;
     private String statusOption4;
     private String statusOption5;
     String[] statusOptions;
     
     CommonHeader header;
     
     /**
      * The original profile read from the intent, which may be null. onSaveClick and
      * showBirthdayPicker read it without a null check, so they rely on the intent having carried
      * it.
      */
     MYUser user;
     /**
      * Filled by collectEditedUser. saveUserInfo then sets each field that equals the one in user
      * to null, so the request carries only changed fields.
      */
     MYUser editedUser = new MYUser();
     
     /**
      * Codes stored in child_sex. getSexTextByCode compares against the same literal values when
      * turning a code into display text.
      */
     private final String codeUnknown = "0";
     private final String codeBoy = "1";
     private final String codeGirl = "2";
     private final String codeOther ="3";
     /**
      * The sex display texts connect codes and UI. updateSexIcon, getSexTextByCode and
      * collectEditedUser all match them by string equality, so the field must hold exactly one of
      * these texts.
      */
     String girlText;
     String boyText;
     private String unsetText;
     String unknownSexText;
     
     /**
      * Passed to DatePickerUtil in showBirthdayPicker to receive the chosen date.
      */
     OnDatePickedListener datePickedListener = new ModifyUserDatePickedListener(this);
     
     @Override
     protected void onCreate(Bundle savedInstanceState) {
    	 super.onCreate(savedInstanceState);
    	 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    	 setContentView(2130903096);
    	 
    	 this.statusOption1 = getString(2131101327);
    	 this.statusOption2 = getString(2131101325);
    	 this.statusOption3 = getString(2131101328);
    	 this.statusOption4 = getString(2131101326);
    	 this.statusOption5 = getString(2131101324);
    	 // Index i in this array corresponds to status code i + 1 in collectEditedUser.
    	 this.statusOptions = new String[]{this.statusOption1, this.statusOption2, this.statusOption3, this.statusOption4, this.statusOption5};
    	 
           // When this is null, the prefill block below is skipped and the form starts empty.
           user = (MYUser) getIntent().getSerializableExtra("USER");

           header= (CommonHeader) findViewById(R.id.header);
           this.initHeader();
           
           avatarImage = (RoundedImageView) findViewById(R.id.modify_userinfo_avatar);
           cameraButton = (ImageButton) findViewById(R.id.modify_user_info_camera_btn);
           nicknameEdit = (MYDeleteEditText) findViewById(R.id.modify_user_info_nickname);
           birthdayEdit = (MYDeleteEditText) findViewById(R.id.modify_user_info_birthday);
           sexEdit = (MYDeleteEditText) findViewById(R.id.modify_user_info_babysex);
           statusEdit = (MYDeleteEditText) findViewById(R.id.modify_user_info_babystatus);
           
           this.nicknameEdit.setHideText(2131100527);
           this.nicknameEdit.setLabelName(2131100525);
           this.nicknameEdit.showNewClearButton();
           // Nicknames are capped at 16 characters as they are typed.
           this.nicknameEdit.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
           this.nicknameEdit.getLabeName().setTextColor(getResources().getColor(2131361826));
           
           this.birthdayEdit.setLabelName(2131100469);
           this.birthdayEdit.setHideText(2131100002);
           this.birthdayEdit.getLabeName().setTextColor(getResources().getColor(2131361826));
           this.birthdayEdit.getEditText().setHintTextColor(getResources().getColor(2131361853));
           
           this.sexEdit.setLabelName(2131099811);
           this.sexEdit.setHideText(2131100002);
           this.sexEdit.getLabeName().setTextColor(getResources().getColor(2131361826));
           this.sexEdit.getEditText().setHintTextColor(getResources().getColor(2131361853));
           
           this.statusEdit.setLabelName(2131100501);
           this.statusEdit.setHideText(2131100002);
           this.statusEdit.getLabeName().setTextColor(getResources().getColor(2131361826));
           this.statusEdit.getEditText().setTextColor(getResources().getColor(2131362228));
           this.statusEdit.getEditText().setHintTextColor(getResources().getColor(2131361853));
           this.statusEdit.showEditButton();
           
           this.girlText = getResources().getString(2131099831);
           this.boyText = getResources().getString(2131100213);
           this.unsetText = getResources().getString(2131100002);
           this.unknownSexText = getResources().getString(2131101025);
           
           /**
            * 回填原有信息
            */
           if (null != this.user) {
				ImageLoader.displayImage(this.user.icon, avatarImage);
           	nicknameEdit.getEditText().append(TextUtils.isEmpty(this.user.nickname) ? "":this.user.nickname);
           	// The placeholder "0000-00-00" counts as no birthday. Then parseMonthDay("") gives -1,
           	// getConstellationName(-1) gives "", and the field shows only the date or nothing. For
           	// "2015-04-10" the month-day is 410, which falls in 401..419, so the field reads
           	// "2015-04-10 | " followed by that sign's name.
           	String childBirthday = "0000-00-00".equals(this.user.child_birth_day) ? "" : this.user.child_birth_day;
			String constellation = getConstellationName(parseMonthDay(childBirthday));
			String childBirthdayInfo = TextUtils.isEmpty(constellation) ? childBirthday : (childBirthday + " | " + constellation);
	       birthdayEdit.getEditText().setText(childBirthdayInfo);
           // The stored code is turned into display text, and updateSexIcon then sets both the
           // icon and the text.
           String sexText = this.getSexTextByCode();
           this.updateSexIcon(sexText);
           String statusString = user.getStatusString();
           statusEdit.setEditTextContent(statusString);
           // Runs after the birthday and sex fields are filled, because a status other than
           // option1 or option2 clears and hides them.
           this.updateStatusView(statusString);
           }
           
           avatarImage.setOnClickListener(this);
           cameraButton.setOnClickListener(this);
           
           // Birthday and sex cannot take focus, so a tap runs the click listener that opens a
           // picker instead of showing the keyboard.
           this.birthdayEdit.getEditText().setClickable(true);
           this.birthdayEdit.setEditFocusable(false);
           this.birthdayEdit.getEditText().setOnClickListener(new ModifyUserBirthdayClickListener(this));
           this.sexEdit.getEditText().setClickable(true);
           this.sexEdit.setEditFocusable(false);
           this.sexEdit.getEditText().setOnClickListener(new ModifyUserSexClickListener(this));
           // The status text and its edit button each get their own listener, and the field itself
           // is made non-focusable.
           this.statusEdit.getEditText().setOnClickListener(new ModifyUserStatusClickListener(this));
           this.statusEdit.getEditButton().setOnClickListener(new ModifyUserStatusEditClickListener(this));
           this.statusEdit.setEditFocusable(false);
           
     }
     
     @Override
     public final void initHeader() {
    	 super.initHeader();
    	 this.header.getTitleTextView().setText(2131100475);
    	 this.header.getRightButton().setText(2131100982);
    	 // The right header button starts the save flow in onSaveClick.
    	 this.header.getRightButton().setOnClickListener(new ModifyUserSaveClickListener(this));
     }
     
     @Override
     protected void onResume() {
		super.onResume();
		// Re-enables the avatar controls that onClick disabled before opening the picture picker,
		// once this screen is back in front.
		this.avatarImage.setEnabled(true);
		this.cameraButton.setEnabled(true);
     }

     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	 // Only a successful picture-pick result is used. The path is kept for upload on save and
    	 // previewed right away through a file URI.
    	 if(resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_CODE_PICK_PICTURE){
                 this.picturePath = data.getStringExtra("PicturePath");
                 avatarImage.setImageURI(Uri.parse("file://" + picturePath));
    	 }
    	 super.onActivityResult(requestCode, resultCode, data);
     }
     
     /**
      * monthDay is month * 100 + day. Each sign covers the tail of one month and the head of the
      * next. For example, 1225 falls in 1222..1231 and 105 falls in 101..119, and both return the
      * same sign. Any value matching no range, such as -1 from a failed parse, returns "".
      */
     private String getConstellationName(int monthDay) {
    	 
    	int start = 321;
		int end = 331;
    	
		if (monthDay >= start && monthDay <= end || monthDay >= 401 && monthDay <= 419) {
			return getString(2131099791);
		}	
    	start = 420;
		end = 430;
		if (monthDay >= start && monthDay <= end || monthDay >= 501 && monthDay <= 520) {
			return getString(2131101261);
		}
		start = 521;
		end = 531;
		if (monthDay >= start && monthDay <= end || monthDay >= 601 && monthDay <= 621) {
			return getString(2131100201);
		}
		start = 622;
		end = 630;
		if (monthDay >= start && monthDay <= end || monthDay >= 701 && monthDay <= 722) {
			return getString(2131099893);
		}
		start = 723;
		end = 731;
		if (monthDay >= start && monthDay <= end || monthDay >= 801 && monthDay <= 822) {
			return getString(2131100383);
		}
		start = 823;
		end = 831;
		if (monthDay >= start && monthDay <= end || monthDay >= 901 && monthDay <= 922) {
			return getString(2131101372);
		}
		start = 923;
		end = 930;
		if (monthDay >= start && monthDay <= end || monthDay >= 1001 && monthDay <= 1023) {
			return getString(2131100386);
		}
		start = 1024;
		end = 1031;
		if (monthDay >= start && monthDay <= end || monthDay >= 1101 && monthDay <= 1122) {
			return getString(2131100993);
		}
		start = 1123;
		end = 1131;
		if (monthDay >= start && monthDay <= end || monthDay >= 1201 && monthDay <= 1221) {
			return getString(2131100956);
		}
		start = 1222;
		end = 1231;
		if (monthDay >= start && monthDay <= end || monthDay >= 101 && monthDay <= 119) {
			return getString(2131099896);
		}
		start = 120;
		end = 131;
		if (monthDay >= start && monthDay <= end || monthDay >= 201 && monthDay <= 218) {
			return getString(2131099790);
		}
		start = 219;
		end = 229;
		if (monthDay >= start && monthDay <= end || monthDay >= 301 && monthDay <= 320) {
			return getString(2131100726);
		}
		
		return "";
     }
     
     /**
      * Lets the package's listener classes reach the private lookup.
      */
     static String constellationOf(ModifyUserInfoActivity activity, int monthDay) {
    	 return activity.getConstellationName(monthDay);
     }
     
     /**
      * Shows the birthday and sex fields again after updateStatusView may have hidden them.
      */
     private void recordChannel() {
    	 this.birthdayEdit.setVisibility(View.VISIBLE);
    	 this.sexEdit.setVisibility(View.VISIBLE);
     }
     
     /**
      * Builds a list dialog with no positive button. titleRes and options are handed to the item
      * listener so one listener class can tell which picker fired and which text was chosen.
      */
     static void showOptionDialog(ModifyUserInfoActivity activity, int titleRes, String[] options) {
    	 MYAlertDialog dialog = new MYAlertDialog(activity, titleRes);
    	 dialog.setBlueLine(2131361836);
    	 dialog.setHidePositiveButton().setItems(options, new ModifyUserOptionItemClickListener(activity, titleRes, options));
    	 dialog.show();
     }
     
     /**
      * The save button is disabled and loading is shown before any branch runs. Each branch that
      * does not lead to a request enables the button again and dismisses loading.
      */
     static void onSaveClick(ModifyUserInfoActivity activity) {
    	 activity.header.getRightButton().setEnabled(false);
    	 activity.showProgressLoading();
    	 // With a new avatar, only the upload starts here, keyed by the user's id. The text fields
    	 // are not collected in this branch.
    	 if (!TextUtils.isEmpty(activity.picturePath)) {
    		 UploadApi.uploadPicture(activity.picturePath, new ModifyUserAvatarUploadCallback(activity), UploadPicType.user_icon, activity.user.id);
    	 } else {
    		 activity.collectEditedUser();
    		 // Nothing changed, so the screen closes without a request. collectEditedUser leaves
    		 // all four edited fields non-null, so these equals calls on editedUser are safe.
    		 if (activity.editedUser.nickname.equals(activity.user.nickname)
    				 && activity.editedUser.child_birth_day.equals(activity.user.child_birth_day)
    				 && activity.editedUser.child_sex.equals(activity.user.child_sex)
    				 && isSameStatus(activity.editedUser.user_status, activity.user.user_status)) {
    			 activity.finish();
    		 } else if (TextUtils.isEmpty(activity.editedUser.nickname.trim())) {
    			 ToastUtil.show(2131100526);
    			 activity.header.getRightButton().setEnabled(true);
    			 activity.dismissProgressLoading();
    		 } else if (activity.editedUser.user_status.intValue() != 1 && activity.editedUser.user_status.intValue() != 2
    				 || !TextUtils.isEmpty(activity.editedUser.child_birth_day) && !TextUtils.isEmpty(activity.editedUser.child_sex)
    				 && !"0".equals(activity.editedUser.child_sex)) {
    			 activity.saveUserInfo();
    		 } else {
    			 ToastUtil.show(2131099807);
    			 activity.dismissProgressLoading();
    			 activity.header.getRightButton().setEnabled(true);
    		 }
    	 }
     }
     
     // Status values are boxed and may come from a deserialized user, so compare by value
     private static boolean isSameStatus(Integer status, Integer other) {
    	 return status == null ? other == null : status.equals(other);
     }
     
     static void onUpdateResult(ModifyUserInfoActivity activity, int code) {
    	 // Only code 200 counts as success. On any other code the button is enabled again and the
    	 // loading state is dismissed.
    	 if (code == 200) {
    		 ToastUtil.show(2131100477);
    		 UserStorage.setUserInfoUpdated(1);
    		 ActivityNavigator.handleResultIntent(activity, activity.getIntent());
    	 } else {
    		 activity.dismissProgressLoading();
    		 activity.header.getRightButton().setEnabled(true);
    	 }
     }
     
     /**
      * The picker starts from the placeholder only when the stored birthday is "0000-00-00" and
      * the field is empty. Otherwise it gets the field text as shown, which may include the " |
      * sign" suffix.
      */
     static void showBirthdayPicker(ModifyUserInfoActivity activity) {
    	 DatePickerUtil.showDatePicker(activity, activity.datePickedListener,
    			 "0000-00-00".equals(activity.user.child_birth_day) && "".equals(activity.birthdayEdit.getContent())
    			 ? activity.user.child_birth_day : activity.birthdayEdit.getContent());
     }
     
     /**
      * Only the girl and boy texts get an icon. The unknown text, the unset text, empty input and
      * anything else clear it. The text is then written to the field in every case.
      */
     final void updateSexIcon(String sexText) {
    	 if (!TextUtils.isEmpty(sexText) && !this.unsetText.equals(sexText)) {
				if (this.girlText.equals(sexText)) {
					this.sexDrawable = this.getResources().getDrawable(2130837532);
				} else if (this.boyText.equals(sexText)) {
					this.sexDrawable = this.getResources().getDrawable(2130837533);
				} else if (this.unknownSexText.equals(sexText)) {
					this.sexDrawable = null;
				} else {
					this.sexDrawable = null;
				}
			} else {
				this.sexDrawable = null;
			}

			this.sexEdit.getEditText().setCompoundDrawablesWithIntrinsicBounds(this.sexDrawable, null, null, null);
			this.sexEdit.setEditTextContent(sexText);
     }

	/**
	 * "2" maps to girlText, "1" to boyText and "3" to unknownSexText. "0", empty, any other code,
	 * or a null user give "".
	 */
	private String getSexTextByCode() {
		String sexText = "";
		if (null != this.user) {
			if (!TextUtils.isEmpty(user.child_sex) && !"0".equals(user.child_sex)) {
				if ("2".equals(user.child_sex)) {
					sexText = this.girlText;
				} else if ("1".equals(user.child_sex)){
					sexText = this.boyText;
				} else if ("3".equals(user.child_sex)){
					sexText = this.unknownSexText;
				} else {
					sexText = "";
				}
			} else {
				sexText = "";
			}
		}
		return sexText;
	}
	
	/**
	 * Option1 shows the birthday and sex fields and drops the unknown-sex text. Option2 only shows
	 * them. Any other status empties, un-icons and hides both, so a later save collects "" for the
	 * birthday and "0" for sex.
	 */
	final void updateStatusView(String statusText) {
		if (this.statusOption1.equals(statusText)) {
			this.recordChannel();
			if (this.unknownSexText.equals(this.sexEdit.getContent())) {
				this.sexEdit.setEditTextContent("");
			}
		} else if (this.statusOption2.equals(statusText)){
			this.recordChannel();
		} else {
			this.birthdayEdit.setEditTextContent("");
			this.sexEdit.setEditTextContent("");
			this.sexEdit.getEditText().setCompoundDrawables(null, null, null, null);
			this.birthdayEdit.setVisibility(View.GONE);
			this.sexEdit.setVisibility(View.GONE);
		}
		this.statusEdit.setEditTextContent(statusText);
	}
	
	/**
	 * Requires collectEditedUser to have run, since fields are compared with equals. Unchanged
	 * fields become null so the update sends only changes. If user is null, every field is sent.
	 */
	final void saveUserInfo() {
		if (null != this.editedUser && null != user) {
			if (this.editedUser.nickname.equals(this.user.nickname)) {
				this.editedUser.nickname = null;
			}
			if (this.editedUser.child_birth_day.equals(this.user.child_birth_day)) {
				this.editedUser.child_birth_day = null;
			}
			if (this.editedUser.child_sex.equals(this.user.child_sex)) {
				this.editedUser.child_sex = null;
			}
			if (isSameStatus(this.editedUser.user_status, this.user.user_status)) {
				this.editedUser.user_status = null;
			}
		}
		FollowApi.updateUserInfo(this.editedUser, new ModifyUserUpdateCallback(this));
	}
     
     private String getBirthdayText() {
		try {
			// The argument is a regex whose two alternatives are each a single space, so the
			// content is split at every space. "2015-04-10 | X" gives ["2015-04-10", "|", "X"],
			// and element 0 is the date. Empty content gives [""], so the result is "".
			String[] birthdayText = this.birthdayEdit.getContent().split(" | ");
			if (null != birthdayText && birthdayText.length > 0) {
				return birthdayText[0];
			}
		} catch (Exception e) {}
		return "";
	}
     
     /**
      * Maps display texts back to codes. Sex becomes girl "2", boy "1" or unknown "3", and
      * anything else, including empty or unset, becomes "0". Status option1 to option5 become 1 to
      * 5, and anything else becomes 0.
      */
     final void collectEditedUser() {
		this.editedUser.nickname = this.nicknameEdit.getContent().trim();
		this.editedUser.child_birth_day = this.getBirthdayText();
		String sex = this.sexEdit.getContent().trim();
		if (!TextUtils.isEmpty(sex) && !this.unsetText.equals(sex)) {
			if (this.girlText.equals(sex)) {
				this.editedUser.child_sex = codeGirl;
			} else if (this.boyText.equals(sex)){
				this.editedUser.child_sex = codeBoy;
			} else if (this.unknownSexText.equals(sex)){
				this.editedUser.child_sex = codeOther;
			} else {
				this.editedUser.child_sex = codeUnknown;
			}
		} else {
			this.editedUser.child_sex = codeUnknown;
		}
		
		String statusString = this.statusEdit.getContent().trim();
		if (!TextUtils.isEmpty(statusString) && !this.unsetText.equals(statusString)) {
			if (this.statusOption1.equals(statusString)) {
				this.editedUser.user_status = 1;
			} else if (this.statusOption2.equals(statusString)) {
				this.editedUser.user_status = 2;
			} else if (this.statusOption3.equals(statusString)){
				this.editedUser.user_status = 3;
			} else if (this.statusOption4.equals(statusString)){
				this.editedUser.user_status = 4;
			} else if (this.statusOption5.equals(statusString)){
				this.editedUser.user_status = 5;
			} else  {
				this.editedUser.user_status = 0;
			}
		} else {
			this.editedUser.user_status = 0;
		}
	}
     
     /**
      * "2015-04-10" becomes "04" + "10" = "0410", which is 410. An empty string, missing parts or
      * null throw inside the try and give -1.
      */
     static int parseMonthDay(String birthDay) {
		try {
			String[] brithday = birthDay.split("-");
			return Integer.parseInt(brithday[1]+brithday[2]);
		} catch (Exception e) {
		}
		return -1;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.modify_userinfo_avatar:
			// The view is disabled so a second tap cannot open another picker. onResume enables it
			// again.
			v.setEnabled(false);
            ActivityNavigator.pickPicture(this);
			break;
		case R.id.modify_user_info_camera_btn:
			v.setEnabled(false);
			ActivityNavigator.pickPicture(this);
			break;
		}
	}


}
