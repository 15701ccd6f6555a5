/*
 * Edits the signed-in user's profile: icon, nickname, status, due date and a list of babies.
 * onCreate wires the views, makes the activity the click handler for five rows, registers it on
 * the EventBus and requests the user's details with a callback that holds the activity.
 * showUserInfo then fills the screen from the loaded user. Loaded data lives in user, whose baby
 * list the result and delete handlers edit in place, while the changes to send collect in
 * editedUser. saveUserInfo validates, then either submits at once or first uploads a new icon, and
 * submitUserInfo sends only the non-empty fields of editedUser.
 */
package com.mia.miababy.module.account.edit;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TypeHolders.TextValue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModifyPersonInfoActivity extends BaseActivity implements View.OnClickListener, PageLoadingView.OnErrorRefreshClickListener, BabyInfoItemView.OnBabyInfoDeleteListener {

	PageLoadingView pageLoadingView;
	
	SimpleDraweeView userIconView;
	EditText userNameView;
	private View weChatCodeContainer;
	private TextView weChatCodeView;
	TextView userStateView;
	private View birthDateContainer;
	TextView birthDateView;
	LinearLayout babyContainer;
	private LinearLayout babyListContainer;
	private TextView babyAddButton;
	
	MYUser user;
	/**
	 * Starts empty and gains only the fields that saving should send; submitUserInfo reads nothing
	 * else.
	 */
	MYUser editedUser = new MYUser();

	/**
	 * Set only by a finished crop; while it is empty, saving skips the icon upload.
	 */
	String iconPath;
	private View userIconContainer;
    private View userStateContainer;

    String[] stateItems;
    String ownBabyState;
    String conceivingState;
    String prepareConceiveState;
    private String noPlanState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.account_modify_edit_personinfo_activity);
        this.mHeader = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.pageLoading);
        View view = this.findViewById(R.id.scroll_view);
        this.pageLoadingView.setContentView(view);
        this.pageLoadingView.showLoading();

        this.userIconContainer = findViewById(R.id.user_icon_container);
        this.userIconView = (SimpleDraweeView) this.findViewById(R.id.user_icon_view);

        this.userNameView = (EditText) this.findViewById(R.id.user_name_view);

        this.weChatCodeContainer = findViewById(R.id.weChat_code_container);
        this.weChatCodeView = (TextView) this.findViewById(R.id.user_weChat_code_view);

        this.userStateContainer=findViewById(R.id.user_state_container);
        this.userStateView = (TextView) this.findViewById(R.id.user_state_view);

        this.birthDateContainer = findViewById(R.id.user_birth_date_container);
        this.birthDateView = (TextView) this.findViewById(R.id.user_birth_date_view);

        this.babyContainer = (LinearLayout) this.findViewById(R.id.my_baby_container);
        this.babyListContainer = (LinearLayout) this.findViewById(R.id.my_baby_list_container);
        this.babyAddButton = (TextView) this.findViewById(R.id.my_baby_add_button);

        initTitleBar();

        this.pageLoadingView.setOnErrorRefreshClickListener(this);

        this.userIconContainer.setOnClickListener(this);

        this.userStateContainer.setOnClickListener(this);

        this.birthDateContainer.setOnClickListener(this);

        this.babyAddButton.setOnClickListener(this);

        this.weChatCodeContainer.setOnClickListener(this);

        org.greenrobot.eventbus.EventBus.getDefault().register(this);//注册订阅者


        this.loadUserInfo();
	}
	
	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(getString(R.string.modifyuserinfo));
		this.mHeader.getRightButton().setText(getString(R.string.save));
		this.mHeader.getRightButton().setEnabled(false);
		this.mHeader.getRightButton().setOnClickListener(new PersonInfoClickListener(this));
	}
	
	final void submitUserInfo() {
		MYUser user = editedUser;
		
		ModifyPersonInfoCallback callback = new ModifyPersonInfoCallback(this);
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Each field is added only when present: empty names, icons and due dates are left out, as
		// is a null or zero status. The keys differ from the field names; for example,
		// child_birth_day is sent as due_date.
		if(!TextUtils.isEmpty(user.getName())) {
			params.put("user_nickname", user.getName());
		}
		if(!TextUtils.isEmpty(user.icon)) {
			params.put("icon", user.icon);
		}
		if(user.user_status != null && user.user_status != 0) {
			params.put("user_status", user.user_status);
		}
		if(!TextUtils.isEmpty(user.child_birth_day)) {
			params.put("due_date", user.child_birth_day);
		}
        UserApi.getGroup("/home/update_user_info/", BaseDTO.class, callback, params);

	}

	@Override
	public void onErrorRefreshClick() {
		this.loadUserInfo();
	}
	
	/**
	 * Also reached from the error view's retry, so a failed load can be repeated.
	 */
	private void loadUserInfo() {
		String userId = UserSession.getUserId();
		UserApi.getHomeDetail(userId, new UserInfoLoadCallback(this));
	}

	private void refreshBabyList(Integer userStatus, ArrayList<BabyInfo> babyInfos) {
        // Status 6 hides both the add button and the baby section whatever the list holds.
        // Otherwise a null list hides the section but leaves the add button as it was. A list of
        // three or more hides the add button, and an empty list hides the section. For example,
        // two babies show the button and two rows.
        if (userStatus == 6) {
            this.babyAddButton.setVisibility(View.GONE);
            this.babyContainer.setVisibility(View.GONE);
        } else {
            if (babyInfos == null) {
                this.babyContainer.setVisibility(View.GONE);
            } else {
                this.babyAddButton.setVisibility(babyInfos.size() >= 3 ? View.GONE : View.VISIBLE);
                this.babyContainer.setVisibility(babyInfos.size() > 0 ? View.VISIBLE : View.GONE);
                // Whenever a list is shown, its rows are rebuilt from scratch, so repeated
                // refreshes do not duplicate them.
                this.babyListContainer.removeAllViews();
                for (BabyInfo item : babyInfos) {
                    BabyInfoItemView itemView = new BabyInfoItemView(this);
                    itemView.bind(item, this);
                    this.babyListContainer.addView(itemView);
                }
            }
        }
	}

	final void refreshUserState(Integer userStatus, String userStateName, String dueDate) {
		// The status is stored in editedUser even when it comes from the loaded user, so once
		// showUserInfo has run, a save sends the current status unless it is zero.
		this.editedUser.user_status = userStatus;
		this.userStateView.setText(userStateName);

		this.birthDateContainer.setVisibility(userStatus == 2 ? View.VISIBLE : View.GONE);
        if (userStatus == 2) {
            // An empty due date is replaced by the setting-button text, which both the date-row
            // click and saveUserInfo treat as no date.
            if (TextUtils.isEmpty(dueDate))
                dueDate = getString(R.string.modify_user_info_setting_button);

            this.birthDateView.setText(dueDate);
        }
        if (userStatus == 6) {
            this.babyAddButton.setVisibility(View.GONE);
            this.babyContainer.setVisibility(View.GONE);
        } else {
            // Here the counts come from the loaded user rather than from a passed list; with no
            // loaded user, both baby views are hidden.
            this.babyAddButton.setVisibility(user != null && user.getBabyInfoCount() < 3 ? View.VISIBLE : View.GONE);
            this.babyContainer.setVisibility(user != null && user.getBabyInfoCount() > 0 ? View.VISIBLE : View.GONE);
        }
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.my_baby_add_button:
				// Adding is refused only when group info exists and reports that adding is not
				// allowed; missing group info lets it through.
				if(user.group_user_info!=null&&!user.group_user_info.isAddBaby()){
					AppUtils.showToast(R.string.modify_user_info_add_baby_error);
				}else {
					ActivityLauncher.openAddBabyInfo(this,null);
				}
				break;
			case R.id.user_birth_date_container:
				// The placeholder text is passed as an empty string, so the date screen opens
				// without a date.
				ActivityLauncher.openSettingDueDateWithDate(this,birthDateView.getText().toString().equals(getString(R.string.modify_user_info_setting_button))?"":birthDateView.getText().toString());
				break;
			case R.id.user_icon_container:
				// Request code 1001 brings the picked images back to onActivityResult, which then
				// starts the crop.
				ActivityLauncher.openCamera(this, 1001, new CameraActivity.CameraOptions());
				break;
			case R.id.weChat_code_container:
				ActivityLauncher.openMyTeacher(this,1);
				break;
			case R.id.user_state_container:
                ownBabyState=getString(R.string.user_state_own_baby);
                conceivingState=getString(R.string.user_state_conceiving);
                prepareConceiveState=getString(R.string.user_state_prepare_conceive);
                noPlanState=getString(R.string.user_state_noplan);
                // With at least one baby the last option is dropped, so the dialog lists three
                // states instead of four; a missing user, group info or list counts as zero
                // babies.
                int babyCount =  (user != null && user.group_user_info != null && user.group_user_info.baby_list != null) ? user.group_user_info.baby_list.size() : 0;
                if (babyCount > 0) {
                    stateItems=new String[]{ownBabyState,conceivingState,prepareConceiveState};
                } else {
                    stateItems=new String[]{ownBabyState,conceivingState,prepareConceiveState,noPlanState};
                }
                MYAlertDialog dialog = new MYAlertDialog(this, R.string.my_status);
                // The positive button is hidden, so picking an item is the only way to choose; the
                // choice goes to a listener that holds the activity.
                dialog.setHidePositiveButton().setItems(stateItems, new UserStatusSelectListener(this));
                dialog.show();
				break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK)
			return;
		switch (requestCode) {
		case 1001: {
			@SuppressWarnings("unchecked")
			List<LocalMediaFile> images = (List<LocalMediaFile>) data.getSerializableExtra("output");
			// If no output file can be created, the crop is skipped and the icon stays unchanged.
			File outputFile = FileUtils.newRandomDownloadFile(".jpg");
			if (outputFile != null) {
				// Only the first picked image is cropped, and its result comes back under 1002.
				ActivityLauncher.openCrop(this, 1002, images.get(0).path, outputFile.getAbsolutePath());
			}
			break;
		}
		case 1002:
			// The cropped file is previewed at once through a file URI but is uploaded only on
			// save.
			this.iconPath = data.getStringExtra("output");
			this.userIconView.setImageURI(Uri.parse("file://" + this.iconPath));
			break;
			case 10028: {
				// A returned baby is merged into the loaded user's list only when group info
				// exists; otherwise it is dropped.
				BabyInfo babyInfo = (BabyInfo) data.getSerializableExtra("baby_info");
				if (user.group_user_info != null) {
					this.addOrUpdateBaby(user.group_user_info.baby_list, babyInfo);
				}
				break;
			}
            case 10029: {
                String due_date = data.getStringExtra("due_date");//宝宝预产期
                // Only the label changes here; saveUserInfo copies it into editedUser when the
                // status is 2.
                this.birthDateView.setText(due_date);
                break;
            }
		}
	}

	/**
	 * If the list is null, a new list is made here, stored on the user and shown on screen.
	 */
	private void addOrUpdateBaby(ArrayList<BabyInfo> babyList, BabyInfo newBaby) {
		if (babyList == null) {
			babyList = new ArrayList<BabyInfo>();
			user.group_user_info.baby_list = babyList;
		}

		// A baby the list already contains is updated in place on every entry with a matching id;
		// any other baby is appended.
		boolean isExist = babyList.contains(newBaby);

		if (isExist) {
			for (int i = 0; i < babyList.size(); i++) {
				BabyInfo babyInfo = babyList.get(i);
				if (newBaby.id.equals(babyInfo.id)) {
					babyInfo.upData(newBaby);
				}
			}
		} else {
			babyList.add(newBaby);
		}
        // A status picked on this screen but not yet saved takes precedence over the loaded one
        // when deciding what to show.
        MYUser workingUser = this.editedUser.user_status == null ? this.user : this.editedUser;
        this.refreshBabyList(workingUser.user_status, babyList);
	}

	@Override
	public final void onBabyInfoDelete(BabyInfo babyInfo) {
		if (babyInfo != null && user.getBabyInfoCount() > 0) {
			ArrayList<BabyInfo> babyList = user.group_user_info.baby_list;
			// Iterating backwards keeps the indexes valid while entries are removed, so every
			// entry carrying the baby's id is deleted.
			for (int i = babyList.size() - 1; i >= 0; i--) {
				BabyInfo item = babyList.get(i);
				if (babyInfo.id.equals(item.id)) {
					user.group_user_info.baby_list.remove(item);
				}
			}
			this.refreshBabyList(this.editedUser.user_status == null ? this.user.user_status : this.editedUser.user_status, user.group_user_info.baby_list);
		}
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);//解除订阅
    }

    @org.greenrobot.eventbus.Subscribe
    public void plusUserInfoChange(TextValue textValue){
        // Null events and empty text leave the shown code unchanged.
        if (textValue!=null&&!TextUtils.isEmpty(textValue.text)){
            weChatCodeView.setText(textValue.text);
        }
    }

    // Validates the edited fields, then uploads the new icon if any and saves the user info
    static void saveUserInfo(ModifyPersonInfoActivity activity) {
        // The labelled block lets the missing-due-date case leave early and skip the baby check
        // below it.
        boolean valid = true;
        validation: {
            // Checks run in order and stop at the first toast: missing user data, empty name,
            // empty status, then a real due date for status 2 and at least one baby for status 1.
            // For example, status 2 with the placeholder still shown fails on the due date.
            if (activity.user == null) {
                AppUtils.showToast("\u6570\u636e\u5f02\u5e38");
                valid = false;
            } else if (TextUtils.isEmpty(activity.userNameView.getText().toString())) {
                AppUtils.showToast(R.string.modify_user_info_name_empty_tip);
                valid = false;
            } else {
                // The nickname is copied into editedUser only when it differs from the loaded one.
                if (!activity.user.nickname.equals(activity.userNameView.getText().toString())) {
                    activity.editedUser.nickname = activity.userNameView.getText().toString();
                }
                if (TextUtils.isEmpty(activity.userStateView.getText())) {
                    AppUtils.showToast(R.string.modify_user_info_state_empty_tip);
                    valid = false;
                } else {
                    if (activity.editedUser.user_status != null && activity.editedUser.user_status == 2) {
                        if (TextUtils.isEmpty(activity.birthDateView.getText().toString())
                                || activity.getString(R.string.modify_user_info_setting_button)
                                .equals(activity.birthDateView.getText().toString())) {
                            AppUtils.showToast(R.string.modify_user_info_birth_date_empty_tip);
                            valid = false;
                            break validation;
                        }
                        // child_birth_day is filled only on this status-2 path.
                        activity.editedUser.child_birth_day = activity.birthDateView.getText().toString();
                    }
                    // The baby count is read from the loaded user's list, which additions and
                    // deletions on this screen have already changed.
                    if (activity.editedUser.user_status != null && activity.editedUser.user_status == 1
                            && activity.user.getBabyInfoCount() <= 0) {
                        AppUtils.showToast(R.string.modify_user_info_baby_info_empty);
                        valid = false;
                    }
                }
            }
        }
        if (valid) {
            // Save is disabled and progress is shown before either path, so a second tap cannot
            // start another save.
            activity.mHeader.getRightButton().setEnabled(false);
            activity.showProgressLoading();
            if (TextUtils.isEmpty(activity.iconPath)) {
                activity.submitUserInfo();
                return;
            }
            // With a new icon, the upload goes first, tagged as a user icon with the user's id;
            // the next step is left to the upload callback.
            PicUploadApi.uploadPic(activity.iconPath, new UserIconUploadCallback(activity), UploadPicType.user_icon, activity.user.id);
        }
    }

    /**
     * Fills the screen from the loaded user and does nothing when it is null; the name is appended
     * to the field's existing text.
     */
    static void showUserInfo(ModifyPersonInfoActivity activity) {
        MYUser user = activity.user;
        if (user != null) {
            ImageHelper.display(user.icon, activity.userIconView);
            activity.userNameView.append(activity.user.getName());
            // Besides setting the status label, this seeds editedUser's status with the loaded
            // one.
            activity.refreshUserState(activity.user.user_status, activity.user.getStatusString(), activity.user.getDueDate());
            if (activity.user.group_user_info != null) {
                activity.refreshBabyList(activity.user.user_status, activity.user.group_user_info.baby_list);
                return;
            }
            // Without group info the baby section is hidden, while the add button keeps whatever
            // refreshUserState set.
            activity.babyContainer.setVisibility(View.GONE);
        }
    }

}
