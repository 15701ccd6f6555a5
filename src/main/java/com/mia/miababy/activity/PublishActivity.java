/*
 * Collects a post made of a title, a body, photos or a video, labels and linked bought products,
 * then passes it to PublishPostTask. onCreate wires the views and adapters. onActivityResult
 * merges what the picker, preview, product and tag screens return into the list fields, and
 * refreshRelationProducts resizes the horizontal product strip after each change. The save button
 * checks the body and shows a dialog when a video is chosen on a mobile connection; otherwise
 * recordChannel builds the request. compressPhotos and saveBitmapToFile turn the chosen photos
 * into JPEG files for that request, and the instance-state methods carry the lists across
 * recreation.
 */
package com.mia.miababy.activity;

import com.mia.commons.util.UiUtils;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mia.commons.AppContext;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.adapter.PublishMediaAdapter;
import com.mia.miababy.api.GroupPostRequest;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.image.BitmapUtil;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.PublishLabelView;
import com.mia.miababy.uiwidget.PublishRelationProductView;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.ExifUtil;
import com.mia.miababy.utils.KeyboardUtils;
import com.mia.miababy.utils.ToastUtil;
import com.rockerhieu.emojicon.EmojiconEditText;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@ActivityMarker
public class PublishActivity extends BaseActivity implements View.OnClickListener, PublishRelationProductView.RelationProductChangeListener {

	private EmojiconEditText titleEdit;
	private EmojiconEditText contentEdit;
	private GridView photoGrid;
	private LinearLayout rootLayout;
	PublishLabelView labelView;
	private RelativeLayout emptyVideoLayout;
	private RecyclerView relationProductList;
	private Button addProductButton;

	/**
	 * Package-private so the static compressPhotos can read it. It is changed in place with addAll
	 * and clear and never reassigned, and photoAdapter.notifyDataSetChanged follows each change.
	 */
	ArrayList<LocalMediaFile> photoList = new ArrayList<>();
	/**
	 * recordChannel sends only the first entry, and any change made here through
	 * updateVideoVisibility also empties relationProducts.
	 */
	private ArrayList<LocalMediaFile> videoList = new ArrayList<>();
	private MYLabel initialLabel;
	private PublishMediaAdapter photoAdapter;
	/**
	 * Pixel widths for the product strip, measured on first refresh; zero means not yet measured.
	 */
	private int maxRelationWidth;
	private int relationItemWidth;
	private RelationProductAdapter relationAdapter;
	/**
	 * Entries added from the selection screen are deduplicated by item_id, and the add button
	 * disappears once the list holds 10.
	 */
	ArrayList<MYBoughtRecord> relationProducts = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_miaobi);
        this.rootLayout = (LinearLayout)this.findViewById(R.id.rootLayout);
		this.titleEdit = (EmojiconEditText)this.findViewById(R.id.titleEdit);
		this.contentEdit = (EmojiconEditText)this.findViewById(R.id.contentEdit);
		this.photoGrid = (GridView)this.findViewById(R.id.photo_grid);
		this.photoAdapter = new PublishMediaAdapter(this);
		this.photoGrid.setAdapter(this.photoAdapter);

        labelView = (PublishLabelView) findViewById(R.id.label_view);
		emptyVideoLayout = (RelativeLayout)findViewById(R.id.emptyVideoLayout);
		relationProductList = (RecyclerView)findViewById(R.id.relation_product_list);
		addProductButton = (Button)findViewById(R.id.add_product_btn);
		// A horizontal strip whose width refreshRelationProducts sets explicitly instead of
		// leaving it to the layout.
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setAutoMeasureEnabled(true);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		relationProductList.setLayoutManager(layoutManager);
		relationAdapter = new RelationProductAdapter(this);
		relationProductList.setAdapter(relationAdapter);

		// Only on API 18 and lower, the scroll view takes focus ahead of its children and gets its
		// own touch listener.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollview);
			scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
			scrollView.setFocusable(true);
			scrollView.setFocusableInTouchMode(true);
			scrollView.setOnTouchListener(new PublishScrollTouchListener(this));
		}

		this.initHeader();
        rootLayout.setOnClickListener(this);
        // Title and content each get a single filter built with a length of 20 or 1000 and the
        // string resource used on overflow.
        this.titleEdit.setFilters(new InputFilter[]{new MaxLengthToastFilter(20, R.string.publish_title_error)});
        this.contentEdit.setFilters(new InputFilter[]{new MaxLengthToastFilter(1000, R.string.content_too_much)});
		addProductButton.setOnClickListener(this);
		// Passes the list fields themselves, which later code changes in place rather than
		// replacing.
		this.photoAdapter.setMediaFiles(this.photoList, this.videoList);
		this.photoAdapter.notifyDataSetChanged();

		labelView.setContext(this);
		// Optional label sent under "Label"; getSerializableExtra yields null when the caller
		// sends none.
		initialLabel = (MYLabel) getIntent().getSerializableExtra("Label");
		labelView.setAddLabel(initialLabel);
		LabelApi.requestLabels(LabelApi.labelUseType.recommend, 1, 10, new RecommendLabelCallback(this));
		// With no products yet this gives the strip a width of 0 and shows the add button.
		refreshRelationProducts();
	}

	@Override
	public final void initHeader() {
		super.initHeader();
		this.header.getTitleTextView().setText(R.string.publish);
		SpannableString save = new SpannableBuilder(this.getText(R.string.save), Typeface.NORMAL).setColor(this.getResources().getColor(R.color.red_light)).build();
		this.header.getRightButton().setText(save);
		// Both header buttons route to onClick, which dispatches on the view id.
		this.header.getRightButton().setOnClickListener(this);
		this.header.getLeftButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left_button:
			this.confirmExit();
			break;
		case R.id.rootLayout:
			KeyboardUtils.hideSoftInput(this, getCurrentFocus());
			break;
		case R.id.right_button:
			// Disabled before validation and re-enabled here only when the body check fails, so
			// after a valid tap it stays disabled.
			this.header.getRightButton().setEnabled(false);
			// The body needs at least 5 characters: "abcd" shows the toast, while "abcde" passes.
			if (TextUtils.isEmpty(this.contentEdit.getText()) || this.contentEdit.getText().length() < 5){
				ToastUtil.show(R.string.content_toast);
				this.header.getRightButton().setEnabled(true);
			}else {
				// A chosen video on a mobile connection shows a dialog instead of posting; the
				// dialog's listeners decide what follows.
				if (!videoList.isEmpty() && DeviceInfo.isMobileConnected()){
					MYAlertDialog dialog = new MYAlertDialog(this, 2131100827);
					dialog.setMessage(R.string.video_3g_wifi);
					dialog.setNegativeButton(getString(2131099884), new NetworkTipNegativeListener(this));
					dialog.setPositiveButton(getString(R.string.not_upload_now), new NetworkTipPositiveListener(this));
					dialog.setOnDismissListener(new NetworkTipDismissListener(this));
					dialog.show();
				}else {
					this.recordChannel();
				}
			}
			break;
		case R.id.add_product_btn:
			// Passes the current links with true; the chosen record returns through
			// onActivityResult.
			ActivityNavigator.startRelationProductSelect(this, relationProducts, true);
			break;
		}
	}

	@Override
	public void onBackPressed() {
		this.confirmExit();
	}

	private void confirmExit() {
		// Any typed title or body, or any photo, selected label, linked product or video, counts
		// as input that needs confirmation before leaving.
		boolean hasEdition = !TextUtils.isEmpty(this.titleEdit.getText()) || !TextUtils.isEmpty(this.contentEdit.getText()) || photoList.size() > 0
				|| labelView.getSelectedLabel().size() > 0 || relationProducts.size() > 0 || videoList.size() > 0;
		if(hasEdition) {
			final MYAlertDialog dialog = new MYAlertDialog(this, 2131100821);
			dialog.setMessage(R.string.publish_edit_tip);
			dialog.setNegativeButton(this.getString(R.string.confirm_exit), null);
			dialog.setPositiveButton(this.getString(2131100819), new ExitTipPositiveListener(this));
			dialog.show();
		}else {
			this.finish();
		}
	}

	final void recordChannel() {
		GroupPostRequest request = new GroupPostRequest();
		// The title is optional and is left unset when empty; labels and products are likewise set
		// only when non-empty.
		if(!TextUtils.isEmpty(this.titleEdit.getText())){
			request.title = this.titleEdit.getText().toString();
		}
		request.content = this.contentEdit.getText().toString();
		if(labelView.getSelectedLabel() != null && labelView.getSelectedLabel().size() > 0){
			request.labels = labelView.getSelectedLabel();
		}
		if (relationProducts != null && relationProducts.size() > 0) {
			request.relationProducts = relationProducts;
		}
		// A fresh UUID and timestamp are made on every call, so each save builds a distinct
		// request.
		request.uuid = UUID.randomUUID().toString();
		request.time = System.currentTimeMillis();
		request.userId = UserSession.getUserId();
		if (!videoList.isEmpty()) {
			// request.video is the same object as the list entry, so setting mThumb to its own
			// path also changes the LocalMediaFile in videoList.
			request.video = videoList.get(0);
			request.video.mThumb = videoList.get(0).path;
		}

		new PublishPostTask(this, request).execute();
	}

	/**
	 * Scales, rotates and saves every selected photo, collecting the saved paths in the request.
	 * Returns false when not every photo produced a path.
	 */
	static boolean compressPhotos(PublishActivity activity, GroupPostRequest request) {
		// With no photos, the request gets no imagePaths list and the method returns true.
		if (activity.photoList != null && activity.photoList.size() > 0) {
			for (int index = 0; index < activity.photoList.size(); index++) {
				String path = activity.photoList.get(index).path;
				// The list is created on the first photo, and later photos append to it.
				if (request.imagePaths == null) {
					request.imagePaths = new ArrayList<>();
				}
				ArrayList<String> imagePaths = request.imagePaths;
				Bitmap bitmap;
				// An empty path skips decoding and passes a null bitmap on.
				if (TextUtils.isEmpty(path)) {
					bitmap = null;
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					// This first pass fills only outWidth and outHeight, without allocating
					// pixels.
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path, options);
					int width = options.outWidth;
					int height = options.outHeight;
					options.inJustDecodeBounds = false;
					// sample down by a power of two when both sides exceed 1024
					options.inSampleSize = width > 1024 && height > 1024
							? (int) Math.pow(2.0,
							Math.ceil(Math.log(width >= height ? (double) (height / 1024) : width / 1024)
							/ Math.log(2.0))) : 1;
					// The sample size set above divides the shorter side by 1024 with integer
					// division and rounds its log2 up. For 4096 by 3000, 3000 / 1024 is 2, log2 of
					// 2 is 1 and 2^1 is 2, so this decode yields 2048 by 1500.
					bitmap = BitmapFactory.decodeFile(path, options);
				}
				// The bitmap is rotated by the EXIF angle read from the same path before it is
				// written as JPEG.
				String savedPath = saveBitmapToFile(BitmapUtil.rotate(bitmap, (float) ExifUtil.readPictureDegree(path)));
				// A failed save adds nothing, so the count check below then returns false.
				if (savedPath != null) {
					imagePaths.add(savedPath);
				}
			}
			if (request.imagePaths.size() != activity.photoList.size()) {
				return false;
			}
		}
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK is handled; a cancelled screen leaves every list unchanged.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ActivityNavigator.REQUEST_SELECT_MEDIA) {
				@SuppressWarnings("unchecked")
				List<LocalMediaFile> result = (List<LocalMediaFile>) data.getSerializableExtra("mediaPath");
				String type = data.getStringExtra("mediaType");
				// Picked photos are appended. Picked videos are appended too, and
				// updateVideoVisibility then clears every linked product.
				if (CameraActivity.SelectMediaType.Photo.toString().equals(type)) {
					if (result.size() > 0) {
						this.photoList.addAll(result);
					}
				}else if (CameraActivity.SelectMediaType.Video.toString().equals(type)) {
					if (result.size() > 0) {
						this.videoList.addAll(result);
					}
					updateVideoVisibility();
				}
				this.photoAdapter.notifyDataSetChanged();
			} else if (requestCode == ActivityNavigator.REQUEST_PREVIEW_MEDIA) {
				@SuppressWarnings("unchecked")
				ArrayList<LocalMediaFile> pathList = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
				ImagePreviewActivity.PreviewType previewType = (ImagePreviewActivity.PreviewType) data.getSerializableExtra("PreviewType");
				// A preview replaces the whole list, and any preview type other than
				// LocalPhotoPreview is treated as video.
				if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
					this.photoList.clear();
					this.photoList.addAll(pathList);
				}else {
					videoList.clear();
					videoList.addAll(pathList);
					updateVideoVisibility();
				}
				this.photoAdapter.notifyDataSetChanged();
			} else if (requestCode == 101) {
				// The returned record is added unless an existing entry has the same item_id, and
				// the strip is refreshed either way.
				MYBoughtRecord boughtRecord = (MYBoughtRecord) data.getSerializableExtra("Brand");
				if (boughtRecord != null) {
					boolean hasRelation = false;
					if (relationProducts.size() > 0) {
						for (MYBoughtRecord bp : relationProducts) {
							// An existing entry with an empty item_id never counts as a match.
							if (!TextUtils.isEmpty(bp.item_id) && bp.item_id.equals(boughtRecord.item_id)) {
								hasRelation = true;
								ToastUtil.show(R.string.group_relation_same);
								break;
							}
						}
					}
					if (!hasRelation) {
						relationProducts.add(boughtRecord);
					}
				}
				refreshRelationProducts();
			} else if (requestCode == ActivityNavigator.REQUEST_CUSTOM_TAG) {
				String inputLabelTitle = data.getStringExtra("tag");
				// A non-empty typed tag becomes a new MYLabel that holds only its title.
				if (!TextUtils.isEmpty(inputLabelTitle)) {
					MYLabel label = new MYLabel();
					label.title = inputLabelTitle;
					labelView.setCustomLabel(label);
				}
			}
		}
	}

	private void updateVideoVisibility() {
		// Every change to the videos discards all linked products, and the strip is redrawn empty.
		relationProducts.clear();
		refreshRelationProducts();
		if (videoList != null && !videoList.isEmpty()) {
			emptyVideoLayout.setVisibility(View.GONE);
		}else {
			emptyVideoLayout.setVisibility(View.VISIBLE);
		}
	}

	private void refreshRelationProducts() {
		relationProductList.setVisibility(View.VISIBLE);
		// Measured once: the add button's width and 40dp are taken off the screen width, and the
		// item width comes from measuring a fresh PublishRelationProductView.
		if (maxRelationWidth == 0 || relationItemWidth == 0) {
			maxRelationWidth = UiUtils.getScreenWidth() - UiUtils.measureWidth(addProductButton) - UiUtils.dpToPx(40.0f);
			relationItemWidth = UiUtils.measureWidth(new PublishRelationProductView(this));
		}
		// With an item width of 200 and a maximum of 800, 3 products give 600 and 5 give 1000,
		// which is clamped to 800; at 10 or more the strip fills its parent.
		int w = relationProducts.size() * relationItemWidth;
		if (relationProducts.size() < 10) {
			if (w > maxRelationWidth) {
				w = maxRelationWidth;
			}
		}else{
			w = LinearLayout.LayoutParams.MATCH_PARENT;
		}
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
		relationProductList.setLayoutParams(params);
		relationAdapter.notifyDataSetChanged();
		// Scrolls so the last product in the list is in view.
		relationProductList.scrollToPosition(relationProducts.size() - 1);
		// At 10 products the add button is hidden, and any delete brings it back.
		addProductButton.setVisibility(relationProducts.size() < 10 ? View.VISIBLE : View.GONE);
	}

	@Override
	public void deleteRelationProduct(MYBoughtRecord relationProduct) {
		if (relationProduct != null) {
			// List.remove drops the first element equal to the argument.
			relationProducts.remove(relationProduct);
			refreshRelationProducts();
		}
	}

	private static String saveBitmapToFile(Bitmap bitmap) {
		// Each call writes a new randomly named .jpg in the ShopGroupImage folder of the app files
		// directory and creates that folder when it is absent.
		String uuid = UUID.randomUUID().toString();
		File filesDir = AppContext.getContext().getFilesDir();
		File file;
		// With no files directory the file stays null; the FileOutputStream constructor then
		// throws, and the catch returns null.
		if (filesDir == null) {
			file = null;
		} else {
			File generatedImageDir = new File(filesDir, "ShopGroupImage");
			if (!generatedImageDir.exists()) {
				generatedImageDir.mkdirs();
			}
			String name = uuid + ".jpg";
			file = new File(generatedImageDir, name);
		}
		FileOutputStream out;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 80; when compress returns false the stream is still flushed and
			// closed, then null is returned.
			boolean compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
			out.flush();
			out.close();
			if (!compressed) {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Photos and videos are stored only when non-empty, so restore checks for null.
		if (this.photoList.size() > 0) {
			outState.putSerializable("PicUrls", this.photoList);
		}
		if (this.videoList.size() > 0) {
			outState.putSerializable("VideoUrls", this.videoList);
		}
		// Labels are stored as the single element of a raw list. The key is always written, and
		// restore relies on that when it reads element 0.
		ArrayList labels = new ArrayList();
		labels.add(labelView.getSelectedLabel());
		outState.putParcelableArrayList("LabelList", labels);

		// Products are wrapped the same way, but only when there are some.
		if (relationProducts.size() > 0) {
			ArrayList products = new ArrayList();
			products.add(relationProducts);
			outState.putParcelableArrayList("RelationProducts", products);
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		ArrayList<LocalMediaFile> picList = (ArrayList<LocalMediaFile>)savedInstanceState.getSerializable("PicUrls");
		if (picList != null && picList.size() > 0) {
			// Saved entries are inserted ahead of anything already in the list; subList(0, size)
			// is the whole saved list.
			photoList.addAll(0, picList.subList(0, picList.size()));
		}
		ArrayList<LocalMediaFile> savedVideos = (ArrayList<LocalMediaFile>)savedInstanceState.getSerializable("VideoUrls");
		if (savedVideos != null && savedVideos.size() > 0) {
			videoList.addAll(0, savedVideos);
			// Videos are restored before products because updateVideoVisibility empties
			// relationProducts.
			updateVideoVisibility();
			photoAdapter.notifyDataSetChanged();
		}
		ArrayList labels = savedInstanceState.getParcelableArrayList("LabelList");
		labelView.setAddLabels((ArrayList) labels.get(0));

		// Present only when products were saved. Adding them after the video step keeps that
		// step's clearing from discarding them.
		ArrayList products = savedInstanceState.getParcelableArrayList("RelationProducts");
		if (products != null) {
			relationProducts.addAll(0, (ArrayList) products.get(0));
			refreshRelationProducts();
		}
	}

}
