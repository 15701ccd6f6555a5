/*
 * Lets the user publish a picture post: it shows the picture, a comment box, the selected and
 * recommended tag lists and two share toggles. Listener and callback objects are built with this
 * activity and call back into its package-private methods. Publishing runs checkActiveAndSubmit,
 * then submit, then publishSubject. If uploadId is still empty, submit uploads picturePath first.
 * onPublishSuccess returns the resulting subject to the caller and finishes. The selected tags,
 * uploadId, points and the share toggles are shared state, and they are read only when the request
 * or the result is built.
 */
package com.mia.miababy.module.sns.old;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.PublishRequest;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYPoint;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.detail.CommentEditText;
import com.mia.miababy.module.sns.publish.other.DialogUtils;
import com.mia.miababy.module.sns.publish.tag.TagListAdapter;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.utils.image.ImageLoader;

import java.util.ArrayList;

public class PublishPictureActivity extends BaseActivity implements View.OnClickListener {

	Button publishButton;
	String picturePath;
	/**
	 * Server id of the uploaded picture; while it is empty, submit uploads picturePath before
	 * anything is published.
	 */
	String uploadId;
	/**
	 * When non-null, only the displayed image comes from this path; the upload, the prefetch and
	 * the share path all still use picturePath.
	 */
	public String mergePath;
	private SimpleDraweeView pictureView;

	TagListAdapter selectedTagList,recommendTagList;
	MYActive active;

	private View addTagButton,selectedTagPlaceholder,addTagHint;
	View recommendTagContainer;
	private CommentEditText commentEdit;
	private FlowLayout selectedTagLayout,recommendTagLayout;

	/**
	 * Passed unchanged into the publish request.
	 */
	private ArrayList<MYPoint> points;

    View shareWeiXinButton, shareMomentsButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_picture);

		active = (MYActive) this.getIntent().getSerializableExtra("attendActive");
		picturePath = this.getIntent().getStringExtra("PicturePath");
		points = (ArrayList<MYPoint>) this.getIntent().getSerializableExtra("points");

		findViewById(R.id.outer_view).setOnTouchListener(new ImageTouchListener(this));
		initTitleBar();
		
		mergePath = this.getIntent().getStringExtra("mergePath");
		pictureView = (SimpleDraweeView) this.findViewById(R.id.auto_picture);
		if (mergePath != null){
			ImageLoader.displayImage("file://" + mergePath, pictureView);
		}else{
			ImageLoader.displayImage("file://" + picturePath, pictureView);
		}
		commentEdit = (CommentEditText) this.findViewById(R.id.comment_edit);
		commentEdit.setMaxLines(Integer.MAX_VALUE);
		commentEdit.setFontNum(500);
		commentEdit.setEditBackListener(new EditBackListener(this));
		 
		publishButton = (Button) this.findViewById(R.id.publish_button);
		publishButton.setOnClickListener(new PublishClickListener(this));

		selectedTagPlaceholder = findViewById(R.id.selected_tag_placeholder);
		addTagHint = findViewById(R.id.add_tag_hint);
		recommendTagContainer = findViewById(R.id.recommend_tag_container);
		addTagButton = findViewById(R.id.add_tag);
		addTagButton.setOnClickListener(this);


		selectedTagLayout = (FlowLayout)findViewById(R.id.selected_tag_list);
		recommendTagLayout = (FlowLayout)findViewById(R.id.recommend_tag_list);

		selectedTagList = new TagListAdapter(this,selectedTagLayout,R.layout.grid_selected_tag);
		recommendTagList = new TagListAdapter(this,recommendTagLayout,R.layout.grid_recommend_tag);

		recommendTagList.setOnTagClickListener(new RecommendTagClickListener(this));
		selectedTagList.setOnTagClickListener(new SelectedTagClickListener(this));
		// Initial tag area: no selected-tag placeholder, the add-tag hint shown, and
		// recommendations hidden until labels arrive.
		selectedTagPlaceholder.setVisibility(View.GONE);
		addTagHint.setVisibility(View.VISIBLE);
		recommendTagContainer.setVisibility(View.GONE);

        shareMomentsButton = findViewById(R.id.share_moments);
        // Moments sharing starts selected and WeiXin starts unselected; both flags are read only
        // in onPublishSuccess.
        shareMomentsButton.setSelected(true);
        shareMomentsButton.setOnClickListener(new ShareMomentsClickListener(this));
        shareWeiXinButton = findViewById(R.id.share_weixin);
        shareWeiXinButton.setOnClickListener(new ShareWeiXinClickListener(this));

		// True means "no tags selected", matching the later calls that pass
		// selectedTagList.tags.isEmpty().
		updateTagPlaceholder(true);
		setEditHint("");
		GroupApi.getPublishInit(new GroupLoadCallback(this));
		LabelApi.getLabels(LabelApi.labelUseType.recommend, 1, 20, new RecommendLabelCallback(this));

		// Prefetches the original picture, not mergePath.
		ImageHelper.prefetch("file://" + picturePath);
	}

	/**
	 * Shows the progress loading, then uploads the picture if no uploadId exists yet; otherwise it
	 * publishes straight away with the stored id.
	 */
	final void submit() {
		this.showProgressLoading(this.getString(R.string.publish_uploading) , false);
		if (TextUtils.isEmpty(uploadId)) {
			if(!TextUtils.isEmpty(picturePath)){
				PicUploadApi.uploadPic(picturePath, new PublishUploadCallback(this), UploadPicType.app_group);
			}
		} else {
			publishSubject();
		}
	}

	void showRemoveTagDialog(int position) {
		DialogUtils.showConfirmDialog(this, new RemoveTagDialogListener(this, position),
				getString(R.string.publish_tag_dialog_title), getString(R.string.publish_tag_dialog_message));
	}

	void onPublishSuccess(MYSubject subject) {
		if (active != null) subject.active_info = active;
		subject.setShareMoments(shareMomentsButton.isSelected());
		subject.setShareWeiXin(shareWeiXinButton.isSelected());
		subject.setShareLocalPath(picturePath);
		// Result code 2 marks a post made for an attended activity and 1 a plain post; the subject
		// travels under the "subject" extra.
		setResult(active != null ? 2 : 1, new Intent().putExtra("subject", subject));
		finish();
	}

	void showRecommendTags(ArrayList<MYLabel> labels) {
		if (labels != null && !labels.isEmpty()) {
			recommendTagContainer.setVisibility(View.VISIBLE);
			recommendTagList.setTags(labels);
			recommendTagList.refresh();
		} else {
			recommendTagContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * needConfirm routes the click to a confirmation dialog. Otherwise the tag moves from the
	 * recommended list to the selected list, unless 6 tags are already selected.
	 */
	void onRecommendTagClick(boolean needConfirm, View view, int position) {
		if (needConfirm) {
			DialogUtils.showConfirmDialog(this, new RemoveRecommendTagDialogListener(this, position, view),
					getString(R.string.publish_tag_dialog_title), getString(R.string.publish_tag_dialog_message));
		} else if (selectedTagList.tags.size() >= 6) {
			DialogUtils.showMessage(this, R.string.publish_tag_more_than_6);
		} else {
			recommendTagList.removeTagView(position, view);
			MYLabel label = recommendTagList.tags.get(position);
			selectedTagList.addTag(label);
			updateTagPlaceholder(selectedTagList.tags.isEmpty());
			selectedTagList.refresh();
		}
	}
	
	final void setEditHint(String hint){
		commentEdit.setHint(hint);
	}
	
	/**
	 * With true (no tags selected), the placeholder is hidden and the add-tag hint is shown; with
	 * false it is the other way round.
	 */
	final void updateTagPlaceholder(boolean isPlaceholderShow){
		selectedTagPlaceholder.setVisibility(isPlaceholderShow?View.GONE:View.VISIBLE);
		addTagHint.setVisibility(isPlaceholderShow?View.VISIBLE:View.GONE);
	}

	final void publishSubject() {
		PublishRequest request = new PublishRequest();
		request.imageId = uploadId;
		request.points = points;
		// Surrounding whitespace is trimmed, so a comment made only of spaces is sent as an empty
		// string.
		request.content = commentEdit.getText().toString().trim();
		request.isEdit = false;
		// The adapter's own list is handed over, so the request carries exactly the tags on screen
		// at submit time.
		request.labels = selectedTagList.tags;
		if(active!=null)request.activeId = active.id;

		GroupApi.publishSubject(request, new PublishResultCallback(this));
	}

	final void hideKeyboard(){
		KeyboardUtils.hideKeyboard(this,this.getCurrentFocus());
	}

	// Asks before publishing when the attended activity is not running
	void checkActiveAndSubmit() {
		// Anything other than the start status of an attended activity opens a warning dialog
		// instead of submitting; with no activity it submits directly.
		if (active != null && active.calcActiveStatus() != ActiveApi.ActiveStatusType.start.ordinal()) {
			DialogUtils.showAlertDialog(this, new ActiveStatusDialogListener(this), getString(R.string.active_status_dialog_title),
					ResourceStrings.getString(R.string.active_status_dialog_message, active.title));
			// Makes the publish button clickable again so it can be pressed after the dialog.
			publishButton.setClickable(true);
		} else {
			submit();
		}
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		// super.initTitleBar may leave mHeader null, and then the header is left untouched.
		if (mHeader == null) return;
		mHeader.getRightButton().setVisibility(View.GONE);
		mHeader.getTitleTextView().setText(R.string.publish_title);
		mHeader.getLeftButton().setOnClickListener(new PublishBackListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Restores focusability that onPause removed, since a returning result can arrive before
		// onResume.
		commentEdit.setFocusableInTouchMode(true);
		// The tag editor (CustomLabelActivity) answers under its request code. A typed tag that equals a
		// recommended one reuses that label and removes it from the recommendations, so the same
		// tag never appears in both lists.
		if(requestCode == ActivityLauncher.REQUEST_CUSTOM_LABEL && resultCode == Activity.RESULT_OK){
			MYLabel label = new MYLabel();
			label.title = data.getStringExtra("tag");
			MYLabel selectedLabel = label;
			// Example: recommended tags ["a","b"] and a typed "b". At i=1 the existing label
			// object is reused and removed from the recommendations, and then it is added to the
			// selected list. Matching relies on MYLabel.equals.
			for (int i = 0; i < recommendTagList.tags.size(); i++) {
				MYLabel recommendLabel = recommendTagList.tags.get(i);
				if (recommendLabel.equals(label)) {
					selectedLabel = recommendLabel;
					recommendTagList.removeTagAt(i);
					break;
				}
			}
			selectedTagList.addTag(selectedLabel);
			updateTagPlaceholder(selectedTagList.tags.isEmpty());
			selectedTagList.refresh();
			return;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		commentEdit.setFocusableInTouchMode(true);
		// Re-enables publishing each time the screen comes back.
		publishButton.setClickable(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the comment box from holding focus while paused; it is restored in onResume or
		// onActivityResult.
		commentEdit.setFocusable(false);
	}

	@Override
	public void onClick(View v) {
		if (v == addTagButton){
			// The keyboard is hidden before the limit check, so it closes even when the limit
			// message is shown.
			hideKeyboard();
			if(selectedTagList.tags.size() >= 6){
				DialogUtils.showMessage(this, R.string.publish_tag_more_than_6);
				return;
			}
			ActivityLauncher.openCustomLabel(this);
			return;
		}
	}
}
