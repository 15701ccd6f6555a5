/*
 * Lets the user caption a picture, attach up to six labels, choose share targets and publish it.
 * onCreate reads the picture path, an optional merged image path, the point list and the joined
 * activity from the intent, wires the views, and requests both the caption hint and the
 * recommended labels. The static helpers are how the listener and callback classes reach this
 * activity's package-private fields. Publishing runs checkActiveAndPublish and then recordChannel,
 * which either uploads the picture first or goes straight to publishToGroup. On success,
 * onPublishSuccess hands the subject on to the share screen.
 */
package com.mia.miababy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.adapter.LabelAdapter;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.GroupPostRequest;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.dto.GroupDescDto;
import com.mia.miababy.imageloader.ImageLoader;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.uiwidget.CommentEditText;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.DialogUtils;
import com.mia.miababy.util.ImageLoadCallback;
import com.mia.miababy.utils.KeyboardUtils;

import java.util.ArrayList;

public class PublishPictureActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Group to post into. When it is empty, recordChannel uploads the picture instead of calling
	 * publishToGroup.
	 */
	String groupId;
	/**
	 * Activity this post joins, or null. It decides whether a status check runs before publishing,
	 * and which mode is passed to the share screen: 2 with an activity, 1 without.
	 */
	MYActive attendActive;
	/**
	 * Path of a merged image. When present it is previewed instead of picturePath, but picturePath
	 * is still the file that is uploaded and shared.
	 */
	public String mergePath;
	/**
	 * Passed unchanged into the group post request. It may be null when the intent has no points
	 * extra.
	 */
	private ArrayList<MYPoint> points;
    private CommentEditText commentEdit;
    private SimpleDraweeView previewView;
	private View tagContainer;
    private View tagHintView;
    View recommendPanel;
	private FlowLayout tagFlowLayout;
	private View addTagButton;
    private FlowLayout recommendFlowLayout;
	/**
	 * Labels the user has chosen. Its labels list is what publishToGroup sends, and onClick and
	 * onLabelClick cap it at six.
	 */
	LabelAdapter selectedAdapter;
    /**
     * Labels offered as suggestions. Picking one moves it into selectedAdapter.
     */
    LabelAdapter recommendAdapter;
    /**
     * Selected by default. Its selected state, like that of shareWeiXinView, is copied onto the
     * subject after a successful publish.
     */
    View shareMomentsView;
	View shareWeiXinView;
    String picturePath;
    Button publishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_publish_picture);

		this.attendActive = (MYActive)this.getIntent().getSerializableExtra("attendActive");
        this.picturePath = this.getIntent().getStringExtra("PicturePath");
        this.points = (ArrayList<MYPoint>) this.getIntent().getSerializableExtra("points");

		View view = this.findViewById(R.id.layout_content);
        view.setOnTouchListener(new HideKeyboardTouchListener(this));

        this.initHeader();

		this.mergePath=getIntent().getStringExtra("mergePath");
        this.previewView = (SimpleDraweeView) this.findViewById(R.id.previewImageView);
		if(mergePath!=null){
			ImageLoader.load("file://" + mergePath, this.previewView);
		}else{
			ImageLoader.load("file://" + this.picturePath, this.previewView);
		}
		this.commentEdit = (CommentEditText) this.findViewById(R.id.commentEditText);
        this.commentEdit.setMaxLines(Integer.MAX_VALUE);
        this.commentEdit.setFontNum(500);
        this.commentEdit.setEditBackListener(new CommentBackListener(this));

        this.publishButton = (Button) this.findViewById(R.id.publishButton);
        this.publishButton.setOnClickListener(new PublishClickListener(this));

        this.tagHintView = this.findViewById(R.id.tagHintView);
        this.tagContainer = this.findViewById(R.id.tagcontainer);
        this.recommendPanel = this.findViewById(R.id.tag_add_panel);
		this.addTagButton = this.findViewById(R.id.btn_add_tag);
        this.addTagButton.setOnClickListener(this);

		this.tagFlowLayout = (FlowLayout) this.findViewById(R.id.tag_flowlayout);
        this.recommendFlowLayout = (FlowLayout) this.findViewById(R.id.tag_add_flowlayout);
        this.selectedAdapter = new LabelAdapter(this, this.tagFlowLayout, R.layout.simple_tag_editable_item);
        this.recommendAdapter = new LabelAdapter(this, this.recommendFlowLayout, R.layout.simple_tag_addable_item);
        this.recommendAdapter.setOnSelectListener(new RecommendLabelClickListener(this));
        this.selectedAdapter.setOnSelectListener(new SelectedLabelClickListener(this));

        // Start with the hint hidden, the tag container shown, and the suggestion panel hidden
        // until labels arrive. updateTagViews(true) below sets the same first two states.
        this.tagHintView.setVisibility(View.GONE);
        this.tagContainer.setVisibility(View.VISIBLE);
        this.recommendPanel.setVisibility(View.GONE);


        this.shareMomentsView = this.findViewById(R.id.share_weixin_pyq_radio);
        this.shareMomentsView.setSelected(true);
        this.shareMomentsView.setOnClickListener(new ShareMomentsClickListener(this));
        this.shareWeiXinView = this.findViewById(R.id.share_weixin_radio);
        this.shareWeiXinView.setOnClickListener(new ShareWeiXinClickListener(this));

        this.updateTagViews(true);
        // Clear the hint until one is applied through applyEditHint.
        this.setEditHint("");
        GroupApi.request("https://api.shop.example/group/getSubjectDesc/", GroupDescDto.class, new GroupDescCallback(this));
        LabelApi.getLabels(LabelApi.labelUseType.recommend, new RecommendLabelCallback(this));
        // Warms the image cache for the file that will be uploaded, with no callback.
        ImageLoader.preload("file://" + this.picturePath, (ImageLoadCallback) null);
    }

    // 标签弹窗确认
    static void showLabelDialog(PublishPictureActivity activity, int index) {
        // The confirm listener receives the label index so it can act on that label.
        DialogUtils.showConfirmDialog(activity, new LabelDialogListener(activity, index),
                activity.getString(R.string.tag_dialog_message), activity.getString(R.string.tag_dialog_button));
    }

    // 发布成功后带上分享选项跳转
    static void onPublishSuccess(PublishPictureActivity activity, MYSubject subject) {
        // The joined activity is attached to the subject so the share screen receives it along
        // with the share choices.
        if (activity.attendActive != null) {
            subject.active_info = activity.attendActive;
        }
        subject.setShareMoments(activity.shareMomentsView.isSelected());
        subject.setShareWeiXin(activity.shareWeiXinView.isSelected());
        subject.setShareLocalPath(activity.picturePath);
        // Mode 2 is passed when an activity is attached, 1 otherwise.
        ActivityNavigator.openPublishShare(activity, subject, activity.attendActive, activity.attendActive != null ? 2 : 1);
    }

    static void applyEditHint(PublishPictureActivity activity, String hint) {
        activity.setEditHint(hint);
    }

    static void showRecommendLabels(PublishPictureActivity activity, ArrayList<MYLabel> list) {
        // A null or empty list hides the whole suggestion panel rather than showing it empty.
        if (list != null && !list.isEmpty()) {
            activity.recommendPanel.setVisibility(View.VISIBLE);
            activity.recommendAdapter.setLabels(list);
            activity.recommendAdapter.refresh();
        } else {
            activity.recommendPanel.setVisibility(View.GONE);
        }
    }

    static void applyTagViews(PublishPictureActivity activity, boolean displayHint) {
        activity.updateTagViews(displayHint);
    }

    // 已选标签弹窗确认，推荐标签移到已选标签中
    static void onLabelClick(PublishPictureActivity activity, boolean selected, View view, int index) {
        // Tapping an already selected label asks for confirmation first; the listener gets both
        // the index and the view.
        if (selected) {
            DialogUtils.showConfirmDialog(activity, new LabelViewDialogListener(activity, index, view),
                    activity.getString(R.string.tag_dialog_message), activity.getString(R.string.tag_dialog_button));
        } else if (activity.selectedAdapter.labels.size() >= 6) {
            DialogUtils.showMessage(activity, R.string.message_tag_max_limit);
        } else {
            // Otherwise the tapped suggestion moves into the selected set and the tag area
            // refreshes. With at least one label selected, updateTagViews(false) shows tagHintView
            // and hides tagContainer.
            activity.recommendAdapter.removeItemView(index, view);
            MYLabel label = activity.recommendAdapter.labels.get(index);
            activity.selectedAdapter.addItem(label);
            activity.updateTagViews(activity.selectedAdapter.labels.isEmpty());
            activity.selectedAdapter.refresh();
        }
    }

    private void setEditHint(String hint) {
        this.commentEdit.setHint(hint);
	}

    private void updateTagViews(boolean displayHint){
        // Passing true hides tagHintView and shows tagContainer, and false does the opposite.
        // Callers pass whether the selected list is empty.
        this.tagHintView.setVisibility(displayHint ? View.GONE : View.VISIBLE);
        this.tagContainer.setVisibility(displayHint ? View.VISIBLE : View.GONE);
    }

    // 参加的活动不在进行中时先弹窗提示，否则直接发布
    static void checkActiveAndPublish(PublishPictureActivity activity) {
        // Any status other than start, compared by ordinal, stops publishing and shows an alert.
        // With no joined activity the check is skipped.
        if (activity.attendActive != null && activity.attendActive.calcActiveStatus() != ActiveApi.ActiveStatusType.start.ordinal()) {
            DialogUtils.showAlertDialog(activity, new ActiveStatusDialogListener(activity), activity.getString(R.string.active_status_dialog_title),
                    ResourceStrings.getString(R.string.active_status_dialog_message, activity.attendActive.title));
            // Re-enable the publish button so it can be pressed again after the alert.
            activity.publishButton.setClickable(true);
        } else {
            activity.recordChannel();
        }
    }

    @Override
    public final void initHeader() {
        super.initHeader();
        // header may be null, so its setup is guarded.
        if (this.header != null) {
            this.header.getRightButton().setVisibility(View.GONE);
            this.header.getTitleTextView().setText(R.string.publish_active);
            this.header.getLeftButton().setOnClickListener(new PublishBackClickListener(this));
        }
    }

	final void hideKeyboard() {
		KeyboardUtils.hide(this, this.getCurrentFocus());
	}

    final void recordChannel() {
        // A non-cancelable progress dialog stays up while the upload or the post runs.
        this.showProgressDialog(this.getString(R.string.publishing), false);
		if (TextUtils.isEmpty(this.groupId)) {
			// With no group, the picture is first uploaded as an app_group upload. With neither a
			// group nor a picture path, no request is sent.
			if (!TextUtils.isEmpty(picturePath)) {
                PicUploadApi.upload(picturePath, new UploadPicCallback(this), UploadPicType.app_group);
            }
		} else {
			this.publishToGroup();
		}
	}

	final void publishToGroup() {
		GroupPostRequest postRequest = new GroupPostRequest();
        postRequest.groupId = this.groupId;
        postRequest.points = this.points;
        // The caption is trimmed, and posts built here are never private.
        postRequest.content = this.commentEdit.getText().toString().trim();
        postRequest.privateFlag = false;
        postRequest.labels = this.selectedAdapter.labels;
        if(this.attendActive != null)
            postRequest.activeId = this.attendActive.id;
        GroupApi.publish(postRequest, new GroupPostCallback(this));
	}

	@Override
	public void onClick(View v) {
		if(v == this.addTagButton) {
            this.hideKeyboard();
            // Same six-label cap as in onLabelClick, checked before the tag picker opens.
            if (this.selectedAdapter.labels.size() >= 6) {
                DialogUtils.showMessage(this, R.string.message_tag_max_limit);
                return;
            }
            ActivityNavigator.openTagPicker(this);
		}
	}

	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Restore touch focus on the caption after returning from another screen, whatever the
        // result was.
        this.commentEdit.setFocusableInTouchMode(true);
        // Only a RESULT_OK for request code 101 adds a label.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String tag = data.getStringExtra("tag");
            MYLabel newLabel = new MYLabel();
            newLabel.title = tag;
            // 推荐标签中已有同名标签时，使用并移除该推荐标签
            MYLabel mylabel = newLabel;
            // Look for a suggestion equal to the typed tag by MYLabel.equals. If one is found it
            // is removed from the suggestions and that object, not the title-only one, is
            // selected. For example, a match at index 2 removes index 2 and adds that item.
            for (int index = 0; index < recommendAdapter.labels.size(); index++) {
                MYLabel item = recommendAdapter.labels.get(index);
                if (item.equals(newLabel)) {
                    recommendAdapter.removeAt(index);
                    mylabel = item;
                    break;
                }
            }
            selectedAdapter.addItem(mylabel);
            // Same show and hide rule as in onLabelClick, applied after the add.
            this.updateTagViews(this.selectedAdapter.labels.isEmpty());
            selectedAdapter.refresh();
        }
    }

	@Override
	protected void onResume() {
		super.onResume();
		// 在onResume时重新获取焦点
		this.commentEdit.setFocusableInTouchMode(true);
		// Clear any non-clickable state left on the publish button.
		this.publishButton.setClickable(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Focusability dropped while paused is restored in onResume and onActivityResult.
		this.commentEdit.setFocusable(false);
	}
}
