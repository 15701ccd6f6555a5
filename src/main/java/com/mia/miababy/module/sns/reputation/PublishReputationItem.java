/*
 * Builds one editable review entry for a product: a rating bar, a text box with a length filter, a
 * media grid and a label picker, under either the cart-product header or the trial-product header
 * chosen by the type given at construction. bindData loads a ReputationCreateKoubei record into
 * the views, and the grid and handleActivityResult both work on that record's image list.
 * applyInitInfo then supplies the text and image minimums, which drive the hint text, checkLimits
 * and the trial requirement sentence. getTrailSubmitData packs the text, trial id and image list
 * for submission.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.ItemInfoListsStruct;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.ReputationCreateKoubei;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.sns.publish.main.PublishMediaAdapter;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class PublishReputationItem extends LinearLayout {
	private RatingBar ratingBar;
	private EditText contentEdit;
	private SimpleDraweeView cartPhoto, trialPhoto;
	private TextView trialTitle, firstComment;
	// 0：购物车的商品 1：有试用的商品
	private int itemType = 0;
	OnPickListener pickListener;
	private int charLimit; //文字字数限制
	private int imageLimit;//图片数量限制
	private int saveTag;

	private NewPublishLabelView labelView;
	private GridView picGrid;
	private PublishMediaAdapter picAdapter;

	public int getSaveTag() {
		return saveTag;
	}

	public void setSaveTag(int saveTag) {
		this.saveTag = saveTag;
	}

	public interface OnPickListener {
		void onPick(PublishReputationItem item);
	}

	public void setOnPickListenter(OnPickListener pickListener) {
		this.pickListener = pickListener;
	}

	/**
	 * The context is cast to Activity for the media adapter and the label view, so it must be an
	 * Activity. Type 0 shows only the cart header and type 1 only the trial header; any other
	 * value hides both.
	 */
	public PublishReputationItem(Context context, int type) {
		super(context);
		itemType = type;
		inflate(getContext(), R.layout.publish_reputation_item_view, this);
		RelativeLayout productLayout = (RelativeLayout) findViewById(R.id.cart_list_item_product_contenter);
		RelativeLayout trialLayout = (RelativeLayout) findViewById(R.id.trial_item_product_contenter);

		productLayout.setVisibility(itemType == 0 ? VISIBLE : GONE);
		trialLayout.setVisibility(itemType == 1 ? VISIBLE : GONE);
		if (itemType == 1) {
			trialPhoto = (SimpleDraweeView) findViewById(R.id.trial_item_product_photo);
			trialTitle = (TextView) findViewById(R.id.trial_item_product_title);
			if (this.trialItem.list_img != null) {
				ImageHelper.display(this.trialItem.list_img.getUrl(), this.trialPhoto);
			}
			this.trialTitle.setText(this.trialItem.title);
		}
		firstComment = (TextView) findViewById(R.id.first_comment);

		ratingBar = (RatingBar) findViewById(R.id.ratingbar_Indicator);
		ratingBar.setOnRatingBarChangeListener(new ItemRatingChangeListener(this));

		contentEdit = (EditText) findViewById(R.id.publish_content);
		cartPhoto = (SimpleDraweeView) findViewById(R.id.cart_list_item_product_photo);

		picGrid = (GridView) findViewById(R.id.publish_pic_grid_view);
		picAdapter = new PublishMediaAdapter((Activity) getContext());
		picGrid.setAdapter(picAdapter);
		picAdapter.disableAdd();

		labelView = (NewPublishLabelView) findViewById(R.id.publish_label_view);
		picAdapter.setAddListener(new ItemChangeListener(this));

		// Content is capped at 1000 characters, and a tip toast appears whenever input has to be
		// cut.
		contentEdit.setFilters(new InputFilter[] { new ContentLengthFilter() });
		contentEdit.addTextChangedListener(new ItemTextWatcher(this));

		labelView.setContext((Activity) getContext());
	}

	private static final class ContentLengthFilter extends InputFilter.LengthFilter {

		private int maxLength = 1000;
		private int tipResId = R.string.publish_content_tip;

		public ContentLengthFilter() {
			super(1000);
		}

		@Override
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// LengthFilter.filter returns null when the edit fits, so a non-null result means the
			// input was trimmed or dropped to stay within 1000 characters, and only then is the
			// tip shown.
			CharSequence result = super.filter(source, start, end, dest, dstart, dend);
			if (result != null) {
				AppUtils.showToast(tipResId);
			}
			return result;
		}

	}

	/**
	 * 匹配购物车/试用数据
	 */
	ReputationCreateKoubei reputationData;
	/**
	 * 所属试用对象
	 */
	private TrialItem trialItem;

	/**
	 * Puts the record's media into the grid, its score into the rating bar and its text into the
	 * editor. When the record has no labels, infoStruct's labels are copied into the record's own
	 * list before the label view is refreshed with it and the required labels. The first picture
	 * of infoStruct's item info, if there is one, becomes the product photo.
	 */
	public final void bindData(final ReputationCreateKoubei data, final ItemInfoListsStruct infoStruct, ArrayList<MYLabel> mustLabels) {
		this.reputationData = data;
		this.picAdapter.setFiles(reputationData.image_paths, reputationData.video_paths);
		this.picAdapter.notifyDataSetChanged();
		if ((reputationData.labels == null || reputationData.labels.size() <= 0) && infoStruct.labels != null && infoStruct.labels.size() > 0) {
			reputationData.labels.addAll(infoStruct.labels);
		}
		this.labelView.refreshLabels(reputationData.labels, mustLabels);
		if (infoStruct.iteminfo != null && infoStruct.iteminfo.pic != null && infoStruct.iteminfo.pic.size() > 0) {
			ImageHelper.display(infoStruct.iteminfo.pic.get(0), this.cartPhoto);
		}
		this.ratingBar.setRating(data.score);
		this.contentEdit.setText(data.text);
		labelView.setChangeListener(new ItemLabelChangeListener(this));
	}

	public Editable getSubmitContent() {
		return this.contentEdit.getText();
	}

	public NewPublishLabelView getPublishLabelView() {
		return labelView;
	}

	/**
	 * Returns true when a positive limit is not yet met, e.g. charLimit 50 with 30 characters
	 * typed, or imageLimit 3 with 2 images; a limit of zero is skipped. In that case a dialog is
	 * built with the trial requirement text and a single "知道了" button; false means every set limit
	 * is met.
	 */
	public final boolean checkLimits() {
		if ((this.charLimit > 0 && this.getSubmitContent().length() < this.charLimit) ||
				(this.imageLimit > 0 && this.reputationData.image_paths.size() < this.imageLimit)) {
			MYAlertDialog alert = new MYAlertDialog(this.getContext());
			alert.setMessage(this.getTrialLimitString().toString());
			alert.setSingleButton("知道了", new ItemDialogDismissClickListener(this));
			return true;
		}
		return false;
	}

	/**
	 * Dispatches by request code. For 20001 the "output" list is appended to the record's images,
	 * with the selection rechecked only when something came back; for 10020 the "mediaPathList"
	 * list replaces all images, with the selection rechecked only for a local photo preview; for
	 * the custom-label code a non-empty "tag" string becomes a new label. Both media branches then
	 * refresh the grid.
	 */
	public final void handleActivityResult(int requestCode, Intent data) {
		if (requestCode == 20001) {
			List<LocalMediaFile> paths = (List<LocalMediaFile>) data.getSerializableExtra("output");
			if (paths.size() > 0) {
				this.reputationData.image_paths.addAll(paths);
				this.picAdapter.validateSelection();
			}
			this.picAdapter.notifyDataSetChanged();
		} else if (requestCode == 10020) {
			final ArrayList<LocalMediaFile> paths = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
			final ImagePreviewActivity.PreviewType type = (ImagePreviewActivity.PreviewType) data.getSerializableExtra("PreviewType");
			if (type == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
				this.reputationData.image_paths.clear();
				this.reputationData.image_paths.addAll(paths);
				this.picAdapter.validateSelection();
			} else {
				this.reputationData.image_paths.clear();
				this.reputationData.image_paths.addAll(paths);
			}
			this.picAdapter.notifyDataSetChanged();
		} else if (requestCode == ActivityLauncher.REQUEST_CUSTOM_LABEL) {
			String content = data.getStringExtra("tag");
			if (!TextUtils.isEmpty(content)) {
				MYLabel label = new MYLabel();
				label.title = content;
				labelView.setCustomLabel(label);
			}
		}
	}

	/**
	 * Hint priority: a non-empty publish_text is shown as is; otherwise, if either limit is
	 * non-zero, trial items show the requirement sentence and cart items show the limit summary
	 * plus the review-coupon suffix. Both hints use the opaque pink 0xFFFCA2C7. With no text and
	 * both limits zero, the hint is left unchanged.
	 */
	public final void applyInitInfo(PublishInitInfoDTO.PublishInitInfo initInfo) {
		this.picAdapter.notifyDataSetChanged();
		this.charLimit = initInfo.char_count;
		this.imageLimit = initInfo.image_count;
		this.publishText = initInfo.publish_text;
		if (!TextUtils.isEmpty(this.publishText)) {
			contentEdit.setHint(this.publishText);
			contentEdit.setHintTextColor(0xFFFCA2C7);
		} else if (this.charLimit != 0 || this.imageLimit != 0) {
			StringBuilder sb = this.itemType == 1 ? this.getTrialLimitString() : this.getLimitString().append("即可参与评价领券活动");
			contentEdit.setHint(sb.toString());
			contentEdit.setHintTextColor(0xFFFCA2C7);
		}
	}

	/**
	 * Shows the first-comment line as "name:text".
	 */
	public final void showFirstComment(String userName, String firstCommentText) {
		this.firstComment.setVisibility(VISIBLE);
		firstComment.setText(String.format("%s:%s", userName, firstCommentText));
	}

	private String publishText;

	private ArrayList<MYImage> submitImages;

	/**
	 * 封装的试用提交对象
	 */
	public PublishApi.MaterialParams getTrailSubmitData() {
		// The cover is the first image in the list whose local_url matches the adapter's selected
		// file's compressedPath, ignoring case; with no selection, no compressed path or no match,
		// coverImage is left unset. imageInfos is filled only when the list is non-empty.
		PublishApi.MaterialParams param = new PublishApi.MaterialParams();
		param.text = this.contentEdit.getText().toString();
		param.trialId = this.trialItem.id;
		LocalMediaFile sFile = this.picAdapter.getSelectedFile();
		if (sFile != null && !TextUtils.isEmpty(sFile.compressedPath)) {
			if (submitImages != null && !submitImages.isEmpty()) {
				for (MYImage image : submitImages) {
					if (sFile.compressedPath.equalsIgnoreCase(image.local_url)) {
						param.coverImage = image;
						break;
					}
				}
			}
		}
		if (submitImages != null && !submitImages.isEmpty()) {
			param.imageInfos = submitImages;
		}
		return param;
	}

	/**
	 * Joins the positive limits with "、"; e.g. charLimit 50 and imageLimit 3 give "文字50字、图片3张以上",
	 * and charLimit 50 alone gives "文字50字". With both limits at zero the builder stays empty.
	 */
	private StringBuilder getLimitString() {
		StringBuilder sb = new StringBuilder();
		if (this.charLimit > 0) {
			sb.append(String.format("文字%d字", charLimit));
		}
		if (this.imageLimit > 0) {
			if (sb.length() > 0) {
				sb.append("、");
			}
			sb.append(String.format("图片%d张以上", imageLimit));
		}
		return sb;
	}

	/**
	 * Lists only the limits still unmet by the current images and typed text. The prefix "请提交不少于"
	 * is six characters long, so a length above six means the image part was added and a "，"
	 * separator is needed. E.g. imageLimit 3 with 1 image and charLimit 100 with 20 characters
	 * give "请提交不少于3张实拍图，100字的试用体验报告，必须原创哦！".
	 */
	private StringBuilder getTrialLimitString() {
		StringBuilder builder = new StringBuilder();
		builder.append("请提交不少于");
		if (imageLimit > 0 && imageLimit > reputationData.image_paths.size()) {
			builder.append(imageLimit);
			builder.append("张实拍图");
		}
		if (charLimit > 0 && charLimit > contentEdit.getText().length()) {
			if (builder.length() > 6) {
				builder.append("，");
			}
			builder.append(charLimit);
			builder.append("字");
		}
		return builder.append("的试用体验报告，必须原创哦！");
	}

	public List<MYImage> getSubmitNetUrlList() {
		return submitImages;
	}
}
