/*
 * Hosts the post composer: it reads its starting values from a link's query parameters or from
 * intent extras, then fills the form once the user is logged in and asks the server for campaign
 * and label data. Images go to picUrls and video-type media to mediaList, both shown by
 * picAdapter. Bought products go to relationProducts, shown in a horizontal list whose width this
 * class sizes itself. Publishing runs in stages: validation in onClick, a sensitive-word check in
 * submitPublish, an optional mobile-network prompt, then doPublish, which builds a
 * GroupApi.PublishDraft and hands it to PublishCommitTask. compressMediaFiles fills the draft's
 * tags list, which doPublish creates empty just before the task starts.
 */
package com.mia.miababy.module.sns.publish.main;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYActive;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.KeyboardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Besides clicks, this activity receives campaign selection from PublishActiveListView and product
 * removal from each PublishRelationProductView.
 */
@SwipeBackActivity.NoSwipeBack
public class PublishActivity extends BaseActivity implements View.OnClickListener, PublishActiveListView.OnActiveSelectedListener,
        PublishRelationProductView.OnRelationProductRemoveListener{
	private static final String textLimitFormat = "文字%d字";
	private static final String imageLimitFormat = "图片%d张及以上";
	private static final String activeHintSuffix = "才能参与活动呦~";
	/**
	 * When this value is 9, initData prefills the title, the content and a downloaded cover from
	 * title, content and coverImage; it is also sent as the draft's count.
	 */
	public int source;
	public String title;
	public String content;
	public String coverImage;
	/**
	 * Comes from the link's "active_id" or the "activeId" extra; onActiveSelected overwrites it
	 * only with a non-null campaign.
	 */
	String activeId;
	/**
	 * Images are kept apart from mediaList: only this list counts toward a campaign's image limit
	 * and gets compressed into draft.tags.
	 */
	ArrayList<LocalMediaFile> picUrls = new ArrayList<LocalMediaFile>();
	ArrayList<LocalMediaFile> mediaList = new ArrayList<>();
	/**
	 * Never grows past 10 through the UI, because refreshRelationList hides the add button at that
	 * count.
	 */
	ArrayList<MYBoughtRecord> relationProducts = new ArrayList<MYBoughtRecord>();

	SimpleDraweeView banner;
	private LinearLayout contentLayout;
	private EditText titleEdit;
	EditText contentEdit;
	/**
	 * The content field's original hint colours, restored when a selected campaign has no limits.
	 */
	ColorStateList hintColors;
	private GridView picGridView;
	PublishMediaAdapter picAdapter;
    PublishActiveListView activeListView;
    /**
     * When true, product rows can't be removed; a tap on a row opens itemId's product page
     * instead, and the add button is hidden.
     */
    boolean relationReadOnly;
	PublishLabelViewNew labelView;
	FrameLayout publishButton;
	private RelativeLayout relationLayout;
	private RecyclerView relationRecyclerView;
	private Button addProductButton;
	private ImageView shareToWechat;
	private ImageView shareToMoments;
	private String itemId;
	/**
	 * Both widths stay 0 until updateRelationListWidth first measures them, then they are cached.
	 */
	private int maxListWidth;
	private int relationItemWidth;
    MYProgressDialog progressDialog;
	MYActive active;
	private RelationProductAdapter relationAdapter;
	boolean back;
	/**
	 * If non-empty, publishing first shows this text in a confirm dialog and goes on only through
	 * its continue button.
	 */
	String confirmTip;
	String openUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_publish);
		EventDispatcher.setShareTarget(this);

		banner = (SimpleDraweeView) this.findViewById(R.id.banner);
		contentLayout = (LinearLayout) this.findViewById(R.id.publish_content_layout);

		titleEdit = (EditText) this.findViewById(R.id.publish_title);
		contentEdit = (EditText) this.findViewById(R.id.publish_content);
		hintColors = contentEdit.getHintTextColors();
		picGridView = (GridView) this.findViewById(R.id.publish_pic_grid_view);
		picAdapter = new PublishMediaAdapter(this);
		picGridView.setAdapter(picAdapter);

		activeListView = (PublishActiveListView) findViewById(R.id.publish_active_list);
		activeListView.setActiveSelected(this);

		labelView = (PublishLabelViewNew) this.findViewById(R.id.publish_label_view);

		relationLayout = (RelativeLayout) this.findViewById(R.id.relation_product_layout);
		relationRecyclerView = (RecyclerView)this.findViewById(R.id.relation_recycler_view);
		addProductButton = (Button) this.findViewById(R.id.publish_add_product_button);

		publishButton = (FrameLayout) this.findViewById(R.id.publish);
		publishButton.setOnClickListener(this);

		shareToMoments = (ImageView) findViewById(R.id.share_to_moments);
		shareToMoments.setOnClickListener(this);
		shareToMoments.setSelected(GeneralCache.isShareFriendsEnabled());

		shareToWechat = (ImageView) findViewById(R.id.share_to_wechat);
		shareToWechat.setOnClickListener(this);
		shareToWechat.setSelected(GeneralCache.isShareWechatEnabled());

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setAutoMeasureEnabled(true);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		relationRecyclerView.setLayoutManager(linearLayoutManager);
		relationAdapter = new RelationProductAdapter();
		relationRecyclerView.setAdapter(relationAdapter);

		// On API 18 and below the scroll view takes focus before its children and gets its own
		// touch listener; newer versions skip this.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			NestedScrollView scrollView = (NestedScrollView) this.findViewById(R.id.scroll_view);
			scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);
			scrollView.setOnTouchListener(new ScrollTouchListener(this));
		}

		this.initTitleBar();
		contentLayout.setOnClickListener(this);
		banner.setOnClickListener(this);
		// A title is capped at 20 characters and content at 1000; each filter toasts its tip when
		// input is cut.
		titleEdit.setFilters(new InputFilter[]{new LengthLimitFilter(20, R.string.publish_title_tip)});
		contentEdit.setFilters(new InputFilter[]{new LengthLimitFilter(1000, R.string.publish_content_tip)});

		addProductButton.setOnClickListener(this);
		Uri uri = getIntent().getData();
		// A link carries its values as query parameters; otherwise the same values come from
		// extras, where the campaign key is "activeId" rather than "active_id".
		if (uri != null){
			activeId = uri.getQueryParameter("active_id");
			itemId = uri.getQueryParameter("item_id");
			openUrl = uri.getQueryParameter("open_url");
			back = "true".equals(uri.getQueryParameter("back"));
			// From a link, a missing or non-numeric source falls back to 0, the same default as
			// from extras.
			try {
				source = Integer.parseInt(uri.getQueryParameter("source"));
			} catch (NumberFormatException e) {
				source = 0;
			}
			title = uri.getQueryParameter("title");
			content = uri.getQueryParameter("content");
			coverImage = uri.getQueryParameter("cover_image");

		} else {
			itemId = this.getIntent().getStringExtra("item_id");
			back = this.getIntent().getBooleanExtra("back", false);
			activeId = this.getIntent().getStringExtra("activeId");
			source = getIntent().getIntExtra("source", 0);
			title = getIntent().getStringExtra("title");
			content = getIntent().getStringExtra("content");
			coverImage = getIntent().getStringExtra("cover_image");
		}

		// Runs last, so the fields parsed above are set before initData reads source, title,
		// content and coverImage.
		this.initData();
	}

	@Override
	protected boolean allowMultiTouch() {
		return true;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
			//保存上次选择的图片列表到bundle里面
			if (picUrls.size() > 0) {
				outState.putSerializable("PicUrls", picUrls);
			}
		if (mediaList.size() > 0) {
			outState.putSerializable("VideoUrls", mediaList);
		}
		// Labels are wrapped as the only element of a one-item list so they can go through
		// putParcelableArrayList; onRestoreInstanceState unwraps element 0.
		ArrayList labels = new ArrayList();
		labels.add(labelView.getSelectedLabel());

		outState.putParcelableArrayList("LabelList", labels);

		// The products are likewise stored as element 0 of a wrapper list, and only when there are
		// any.
		if (relationProducts.size() > 0) {
			ArrayList relations = new ArrayList();
			relations.add(relationProducts);
			outState.putParcelableArrayList("RelationProducts", relations);
		}

		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		ArrayList<LocalMediaFile> picList = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
		if (picList != null && picList.size() > 0) {
			picUrls.addAll(0, picList.subList(0, picList.size()));
		}
		ArrayList<LocalMediaFile> savedMedia = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("VideoUrls");
		if (savedMedia != null && savedMedia.size() > 0) {
			// Media is restored before products: updateMediaState clears relationProducts, and the
			// products added back below would otherwise be lost.
			mediaList.addAll(0, savedMedia);
			updateMediaState();
			picAdapter.notifyDataSetChanged();
		}
		ArrayList labels = savedInstanceState.getParcelableArrayList("LabelList");
		ArrayList<MYLabel> searchWordList = (ArrayList<MYLabel>) labels.get(0);
		labelView.selectLabels(searchWordList);

		ArrayList relations = savedInstanceState.getParcelableArrayList("RelationProducts");
		if (relations != null){
			ArrayList<MYBoughtRecord> records = (ArrayList<MYBoughtRecord>) relations.get(0);
			relationProducts.addAll(0, records);
			refreshRelationList();
		}

	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.publish_content);
		mHeader.getLeftButton().setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		confirmExit();
	}

	/**
	 * When no user is logged in, this registers for login events and opens the login page;
	 * onEventLogin runs it again and onEventLoginCancel closes the screen.
	 */
	private void initData() {
		if(!UserSession.isLoggedIn()) {
			EventDispatcher.registerLoginTarget(this);
			ActivityLauncher.openLoginWithoutWeChat(this);
			return;
		}

		if (source == 9){
			if (!TextUtils.isEmpty(title)){
				titleEdit.setText(title);
			}
			if (!TextUtils.isEmpty(content)){
				contentEdit.setText(content);
			}
			if (!TextUtils.isEmpty(coverImage)){
				// The cover is downloaded to a new random .jpg file, and CoverDownloadCallback
				// gets the result.
				BitmapUtils.saveToFile(coverImage, FileUtils.newRandomDownloadFile(".jpg"), new CoverDownloadCallback(this));
			}
		}

		picAdapter.setFiles(picUrls, mediaList);
		picAdapter.notifyDataSetChanged();
		refreshRelationList();
		this.loadActiveAndLabels();
	}

	public void onEventLogin() {
		this.initData();
	}

	public void onEventLoginCancel() {
		this.finish();
	}

	private void loadActiveAndLabels() {
		ArrayList<MYLabel> labels = (ArrayList<MYLabel>)getIntent().getSerializableExtra("Labels");
		// Topic labels passed in are preselected only when no campaign id is set, since a campaign
		// brings its own selection from the init request.
		if (labels != null && TextUtils.isEmpty(activeId)) { // 选中了话题，还有活动id为空时，选中话题
			labelView.selectLabels(labels);
		}

		PublishApi.getSubjectPublishInit(itemId, activeId, new LoadActiveCallback(this));
	}

	@Override
	public void onClick(View view) {
		// Product rows get this activity as click listener only in read-only mode, so such a click
		// always opens the product page.
		if (relationReadOnly && view instanceof PublishRelationProductView) {
			ActivityLauncher.openProductDetail(this, itemId);
			return;
		}

		switch(view.getId()){
		case R.id.header_left_btn:
			this.confirmExit();
			break;

		case R.id.header_right_btn:
		case R.id.publish:
			// The button stays disabled while publishing goes on; each validation failure below
			// turns it back on before returning.
			publishButton.setEnabled(false);

			//必须有标题
			if (TextUtils.isEmpty(titleEdit.getText())){
				AppUtils.showToast("标题不能为空~");
				publishButton.setEnabled(true);
				return;

			} else if(TextUtils.isEmpty(contentEdit.getText()) || contentEdit.getText().length() < 5){//至少5个字
				AppUtils.showToast(R.string.publish_content_commit_tip);
				publishButton.setEnabled(true);
				return;
			}

			// A campaign's limits count only when above zero; with a text limit of 50 and an image
			// limit of 3, 40 characters or 2 images both stop the post and show the hint as a long
			// toast.
			if (active != null){
				if ((active.text_lenth_limit > 0 && (TextUtils.isEmpty(contentEdit.getText()) || contentEdit.getText().length() < active.text_lenth_limit))
						|| (active.image_count_limit > 0 && picUrls.size() < active.image_count_limit)){
					Toast.makeText(this, buildActiveLimitHint(active), Toast.LENGTH_LONG).show();
					publishButton.setEnabled(true);
					return;
				}
			}

			// With no network, a dialog offers a retry; its listeners decide what happens next.
			if (DeviceInfo.isNetworkConnected()){
				if (!TextUtils.isEmpty(confirmTip)) {
					MYAlertDialog dialog = new MYAlertDialog(this);
					dialog.setMessage(confirmTip);
					dialog.setNegativeButton("取消", null);
					dialog.setPositiveButton("继续发布", new ContinuePublishListener(this));
					dialog.show();
				} else {
					this.submitPublish();
				}

			} else {
				MYAlertDialog alertDialog = new MYAlertDialog(this, this.getString(R.string.publish_no_network_tip_title));
				alertDialog.setMessage(this.getString(R.string.publish_no_network_tip_content));
				alertDialog.setSingleButton(this.getString(R.string.publish_no_network_yes), new NetworkRetryListener(this));

				alertDialog.show().setOnDismissListener(new NetworkDialogDismissListener(this));
			}
			break;

		case R.id.publish_content_layout:
			KeyboardUtils.hideKeyboard(this, this.getCurrentFocus());
			break;

		case R.id.share_to_wechat:
		case R.id.share_to_moments:
			view.setSelected(!view.isSelected());
			break;

		case R.id.publish_add_product_button:
			ActivityLauncher.openBuyHistory(this, relationProducts);
			break;

		case R.id.banner:
			// The banner's tag holds its link, and String.valueOf turns a missing tag into "null",
			// which is skipped like an empty one.
			String url = String.valueOf(view.getTag());
			if (!TextUtils.isEmpty(url) && !"null".equals(url)) {
				ActivityLauncher.openUrl(this, url);
			}
			break;
		}
	}

    /**
     * The progress dialog goes to SensitiveWordsCallback, which must close it once the check
     * answers.
     */
    final void submitPublish() {
        MYProgressDialog dialog = new MYProgressDialog(this, true);
        dialog.setMessage(this.getString(R.string.none));
        dialog.show();

        GroupApi.checkSensitiveWords(buildPublishTexts(), new SensitiveWordsCallback(this, dialog));
    }

    /**
     * Collects every piece of user text for the check: the title if present, the content always,
     * then each selected label's title.
     */
    private ArrayList<String> buildPublishTexts() {
        ArrayList<String> params = new ArrayList<String>();
	    if (!TextUtils.isEmpty(titleEdit.getText())){
		    params.add(titleEdit.getText().toString());
	    }
        params.add(contentEdit.getText().toString());

        if (labelView.getSelectedLabel() != null && labelView.getSelectedLabel().size() > 0){
            for(MYLabel label : labelView.getSelectedLabel()){
                params.add(label.title);
            }
        }
        return params;
    }

    /**
     * Draft fields left unset keep their defaults: media only when picAdapter has a selected file,
     * labels and products only when non-empty.
     */
    final void doPublish() {
		GeneralCache.setShareFriendsEnabled(shareToMoments.isSelected());
		GeneralCache.setShareFriendsOn(shareToWechat.isSelected());
		GroupApi.PublishDraft draft = new GroupApi.PublishDraft();

		LocalMediaFile photoPath = picAdapter.getSelectedFile();
		if (photoPath != null){
			draft.mediaFile = photoPath;
		}

		if (!TextUtils.isEmpty(titleEdit.getText())){
			draft.title = titleEdit.getText().toString();
		}
		draft.text = contentEdit.getText().toString();
		draft.trialId = activeId;

		if (labelView.getSelectedLabel() != null && labelView.getSelectedLabel().size() > 0){
			draft.labels = labelView.getSelectedLabel();
		}

		if (relationProducts != null && relationProducts.size() > 0){
			draft.boughtRecords = relationProducts;
		}

		// Each draft gets a fresh random group id and the current time; topicName holds the user
		// id and count holds source.
		draft.groupId = UUID.randomUUID().toString();
		draft.timestamp = System.currentTimeMillis();
		draft.topicName = UserSession.getUserId();
		draft.count = source;
		// Only the first entry of mediaList is sent, and its path is used as its thumbnail.
		if (!mediaList.isEmpty()) {
			draft.videoFile = mediaList.get(0);
			draft.videoFile.mThumb = mediaList.get(0).path;
		}

		ArrayList<MYShareContent.SharePlatform> shareTargets = new ArrayList<MYShareContent.SharePlatform>();
		if (shareToWechat.isSelected()) {
			shareTargets.add(MYShareContent.SharePlatform.weixin);
		}
		if (shareToMoments.isSelected()){
			shareTargets.add(MYShareContent.SharePlatform.friends);
		}

		if (shareTargets.size() > 0){
			draft.sharePlatforms = shareTargets;
		}

		// Starts empty and is filled by compressMediaFiles with one compressed path per image.
		draft.tags = new ArrayList<>();
		new PublishCommitTask(this, draft).execute();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every branch below reads data, so results that are cancelled or otherwise not OK are
		// dropped first.
		if (resultCode != RESULT_OK) {
			return;
		}

		// Request 20001 appends picked images from the "output" extra.
		if (requestCode == 20001) {
			List<LocalMediaFile> mediaFiles = (List<LocalMediaFile>) data.getSerializableExtra("output");
			this.addPickedImages(mediaFiles);
			picAdapter.notifyDataSetChanged();
		} else if (requestCode == 20002) {
			List<LocalMediaFile> mediaFiles = (List<LocalMediaFile>) data.getSerializableExtra("output");
			if (mediaFiles != null && !mediaFiles.isEmpty()) {
				ActivityLauncher.openPublishPickPic(this, mediaFiles.get(0));
				return;
			}
			if (mediaFiles.size() > 0) {
				mediaList.addAll(mediaFiles);
			}
			updateMediaState();
			picAdapter.notifyDataSetChanged();
		} else if (requestCode == 10020) {
			ArrayList<LocalMediaFile> paths = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
			ImagePreviewActivity.PreviewType type = (ImagePreviewActivity.PreviewType) data.getSerializableExtra("PreviewType");
			if (type == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
				picUrls.clear();
				picUrls.addAll(paths);
				picAdapter.validateSelection();
			} else {
				mediaList.clear();
				mediaList.addAll(paths);
				updateMediaState();
			}
			picAdapter.notifyDataSetChanged();
		} else if (requestCode == ActivityLauncher.REQUEST_BUY_HISTORY) {
			MYBoughtRecord record = (MYBoughtRecord) data.getSerializableExtra("Brand");
			if (record != null) {
				// A product is a duplicate only if a stored record has a non-empty item_id equal
				// to the new one; duplicates are not added and a repeat toast is shown.
				if (relationProducts.size() > 0) {
					boolean found = false;
					for (MYBoughtRecord boughtRecord : relationProducts) {
						if (!TextUtils.isEmpty(boughtRecord.item_id) && boughtRecord.item_id.equals(record.item_id)) {
							found = true;
							break;
						}
					}
					if (!found) {
						relationProducts.add(record);
					} else {
						AppUtils.showToast(R.string.publish_relation_product_repeat);
					}
				} else {
					relationProducts.add(record);
				}
			}

			// The brand is added as a label even when the product was a duplicate.
			String brand = record.getBrandName();
			if (!TextUtils.isEmpty(brand)) {
				MYLabel label = new MYLabel();
				label.title = brand;
				labelView.addLabel(label);
			}

			this.refreshRelationList();
		} else if (requestCode == ActivityLauncher.REQUEST_CUSTOM_LABEL) {
			String title = data.getStringExtra("tag");
			if (!TextUtils.isEmpty(title)) {
				MYLabel label = new MYLabel();
				label.title = title;
				labelView.selectLabel(label);
			}
		} else if (requestCode == 10036) {
			LocalMediaFile pic = (LocalMediaFile) data.getSerializableExtra("select_pic");
			if (pic != null) {
				mediaList.add(pic);
			}
			updateMediaState();
			picAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * An empty list changes nothing; otherwise the images are appended and the adapter checks its
	 * selection again.
	 */
	void addPickedImages(List<LocalMediaFile> photoPaths) {
		if (photoPaths.size() > 0) {
			picUrls.addAll(photoPaths);
			picAdapter.validateSelection();
		}
	}
	
	/**
	 * Called after any change to relationProducts; it sizes the list, redraws it and shows the add
	 * button only when editing is allowed and fewer than 10 products exist.
	 */
	final void refreshRelationList(){
		relationRecyclerView.setVisibility(View.VISIBLE);
		this.updateRelationListWidth();
		relationAdapter.notifyDataSetChanged();
		// Scrolls to the last item so a newly added product is in view when the list is full.
		relationRecyclerView.scrollToPosition(relationProducts.size() - 1);//如果开始在最左，关联商品过多，最右边一直显示不出来
		addProductButton.setVisibility(relationReadOnly || relationProducts.size() >= 10 ? View.GONE : View.VISIBLE);
	}

	private void updateRelationListWidth(){
		if (maxListWidth == 0 || relationItemWidth == 0){
			// On a screen 1080 pixels wide, with a 200-pixel button and 40dp equal to 120 pixels,
			// the cap is 760 pixels.
			maxListWidth = UiUtils.getScreenWidth() - UiUtils.measureWidth(addProductButton) - UiUtils.dpToPx(40.0F);
			relationItemWidth = UiUtils.measureWidth(new PublishRelationProductView(this));
		}

		// With 200-pixel items, 3 products take 600 pixels and 4 are capped at 760; at 10 or more
		// the list fills its parent.
		int itemTotalWidth = relationProducts.size() * relationItemWidth;
		if (relationProducts.size() < 10){
			itemTotalWidth = itemTotalWidth > maxListWidth ? maxListWidth : itemTotalWidth;
		} else {
			itemTotalWidth = ViewGroup.LayoutParams.MATCH_PARENT;
		}

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemTotalWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
		relationRecyclerView.setLayoutParams(params);
	}

	/**
	 * The brand name of the removed product is deselected as a label, undoing what adding it did.
	 */
	@Override
	public final void onRemove(MYBoughtRecord removed){
		if (removed != null){
			relationProducts.remove(removed);
			this.refreshRelationList();
			MYLabel label = new MYLabel();
			label.title = removed.getBrandName();
			labelView.deselectLabel(label);
		}
	}

	/**
	 * Keeps LengthFilter's cutting and adds a toast: the parent returns null when input fits, so
	 * any non-null result means text was cut or refused.
	 */
	private static final class LengthLimitFilter extends InputFilter.LengthFilter {
		private int maxLength;
		private int tipResId;
		public LengthLimitFilter(int max, int tipResId) {
			super(max);
			this.maxLength = max;
			this.tipResId = tipResId;
		}

		@Override
		public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			CharSequence result = super.filter(source, start, end, dest, dstart, dend);
			if (result != null) {
				AppUtils.showToast(tipResId);
			}
			return result;
		}
	}

	@Override
	public final  void onActiveSelected(MYActive active) {
		this.active = active;
		String hint;
		// The campaign's limit hint is shown in pink when it has limits; a null or limit-free
		// campaign restores the default hint and colours.
		if (active != null && !TextUtils.isEmpty(hint = buildActiveLimitHint(active))){
			contentEdit.setHint(hint);
			contentEdit.setHintTextColor(0xfffa4b9b);
		} else {
			contentEdit.setHint(R.string.publish_content_hint);
			contentEdit.setHintTextColor(hintColors);
		}
		// A null campaign leaves activeId as it was, so the last id chosen is still sent as
		// draft.trialId.
		if (this.active != null) activeId = this.active.getId();
	}

	/**
	 * Returns null when both limits are 0; for a text limit of 50 and an image limit of 3 it
	 * returns "文字50字,图片3张及以上才能参与活动呦~".
	 */
	static String buildActiveLimitHint(MYActive active){
		StringBuilder hint = new StringBuilder();
		if (active.text_lenth_limit == 0 && active.image_count_limit == 0) {
			return null;
		}
		if (active.text_lenth_limit > 0){
			String textLimit = String.format(textLimitFormat, active.text_lenth_limit);
			hint.append(textLimit);
		}
		if (active.image_count_limit > 0){
			if (hint.length() > 0) {
				hint.append(",");
			}
			hint.append(String.format(imageLimitFormat, active.image_count_limit));
		}
		hint.append(activeHintSuffix);
		return hint.toString();
	}
	private void confirmExit() {
		// The exit dialog is shown only if something has been entered or picked; an empty form
		// closes at once.
		boolean needTip = !TextUtils.isEmpty(titleEdit.getText()) || !TextUtils.isEmpty(contentEdit.getText()) || picUrls.size() > 0 || labelView.getSelectedLabel().size() > 0
				|| relationProducts.size() > 0 || mediaList.size() > 0;
		if (!needTip){
			this.finish();
			return;
		}

		MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
		dialog.setMessage(R.string.publish_exit_tip);
		dialog.setNegativeButton(this.getString(R.string.publish_no_exit), null);
        dialog.setPositiveButton(this.getString(R.string.publish_exit_button), new PublishFinishDialogListener(this));
		dialog.show();
	}

	/**
	 * Every change to the media list drops all related products, and the product section is hidden
	 * while any media is present.
	 */
	void updateMediaState() {
		relationProducts.clear();
		refreshRelationList();
		if (mediaList != null && !mediaList.isEmpty()) {
			relationLayout.setVisibility(View.GONE);
		} else {
			relationLayout.setVisibility(View.VISIBLE);
		}

	}

	private static String compressImage(String filePath) {
		File file = new File(filePath);
		// An existing file of 250 KiB or less is uploaded as is; a 300 KiB file, or a path that is
		// not an existing file, goes through compression.
		if (file.exists() && file.isFile() && file.length() <= 250 * 1024) { //不大于250k，则直接上传
			return filePath;
		}

		//图片压缩
		Bitmap map = BitmapUtils.decodeSampled(filePath);
		// The bitmap is turned upright by the photo's EXIF orientation; the other EXIF tags are
		// then copied onto the written file, so the compressed copy keeps the original's metadata.
		map = BitmapUtils.rotateBitmap(map, ExifUtils.getRotateDegree(filePath));
		String compressFile = PublishActivity.saveBitmapToFile(map);
		BitmapUtils.copyExif(filePath, compressFile);
		return compressFile;
	}

	/**
	 * The file gets a random UUID name and is written as JPEG at quality 80; the path is returned
	 * even if writing throws.
	 */
	private static String saveBitmapToFile(Bitmap bitmap) {
        File file = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
		return file.getPath();
	}

	//有视频且处于移动网络时先提示，否则直接发布
	final void confirmMobileNetworkAndPublish() {
		// The prompt appears only when media is attached and the device is on mobile data; its
		// listeners take over from there.
		if (!mediaList.isEmpty() && DeviceInfo.isMobileConnected()) {
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_network_tip_title);
			dialog.setMessage(R.string.publish_network_tip_content);
			dialog.setNegativeButton(this.getString(R.string.cancel), new MobileNetworkCancelListener(this));
			dialog.setPositiveButton(this.getString(R.string.confirm), new MobileNetworkConfirmListener(this));
			dialog.show().setOnDismissListener(new MobileNetworkDismissListener(this));
			return;
		}
		this.doPublish();
	}

	//压缩待上传的图片和视频封面
	final boolean compressMediaFiles(GroupApi.PublishDraft draft) {
		// Each image's compressed path is stored on the file and appended to draft.tags in picUrls
		// order.
		for (LocalMediaFile file : picUrls) {
			String compressFile = file.compressedPath = compressImage(file.path);
			draft.tags.add(compressFile);
		}
		// A video cover is compressed only when the first media entry has a non-empty coverImg.
		if (draft.videoFile != null && !TextUtils.isEmpty(draft.videoFile.coverImg)) {
			String compressFile = compressImage(draft.videoFile.coverImg);
			draft.videoFile.compressedPath = compressFile;
		}
		return true;
	}

	/**
	 * Draws one PublishRelationProductView per entry of relationProducts, reading the list on each
	 * bind.
	 */
	public final class RelationProductAdapter extends RecyclerView.Adapter {
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
			return new PublishItemViewHolder(this, new PublishRelationProductView(PublishActivity.this));
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PublishRelationProductView item = (PublishRelationProductView) holder.itemView;
			// In edit mode a row reports removal to onRemove; in read-only mode its click reaches
			// onClick, which opens the product page.
			if (!relationReadOnly) {
				item.setListener(PublishActivity.this);
			} else {
				item.setOnClickListener(PublishActivity.this);
			}
			MYBoughtRecord boughtRecord = relationProducts.get(position);
			item.setData(boughtRecord);
		}

		@Override
		public final int getItemCount() {
			return relationProducts.size();
		}
	}
}
