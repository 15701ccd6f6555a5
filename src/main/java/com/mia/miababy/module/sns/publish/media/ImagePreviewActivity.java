/*
 * Full-screen preview of images or a local video, chosen by the PreviewType extra, which also
 * picks the layout. Product rating images and PhotoPreview images page through a
 * PreviewPagerAdapter filled with MYImage items, local photos page through LocalMediaFile items
 * that can be deleted, and a local video hides the pager and plays the first file in MYVideoView.
 * When product detail and sale info arrive, a function button bar is inflated whose listener leads
 * to the static share-dialog helpers. For local previews, back and emptying the list return the
 * possibly shortened list to the caller under the same "mediaPathList" and "PreviewType" keys it
 * was opened with.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.uiwidget.video.MYVideoView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 图片预览页面
 * 包含：商品评价图预览页面、发帖选图预览页面
 *
 */
@SwipeBackActivity.NoSwipeBack
public class ImagePreviewActivity extends BaseActivity implements PreviewPagerAdapter.OnDismissListener {

	public static enum PreviewType {
		ProductRateImage,
		LocalPhotoPreview,    //本地
		LocalVideoPreview,    //本地
		PhotoPreview
	}

	ViewPager viewPager;

	/**图片列表*/
	ArrayList<MYImage> images;

	/**本地媒体路径*/
	ArrayList<LocalMediaFile> localMedia;

	/**适配器*/
	PreviewPagerAdapter adapter;

	/**视频预览*/
	private RelativeLayout videoContent;
	private MYVideoView videoView;

	private boolean showIndicator;

	MYProductDetail product;
	MYProductDetailSaleInfo saleInfo;
	private MYProductImageFunctionButton functionButton;
	ProductShareData detailData;
	int bgColor;
	PreviewType previewType;
	/** 当前图片在数组中位置 */
	int currentIndex;
	private boolean enableLongClickDownload = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Without a PreviewType there is no layout to choose, so the page closes at once.
		this.previewType = (PreviewType) getIntent().getSerializableExtra("PreviewType");
		if (this.previewType == null) {
			this.finish();
			return;
		}

		// Each of the four PreviewType constants maps to one of two layouts: rating images get the
		// product layout, the other three share the layout with a delete button.
		int layoutResID = -1;
		if (PreviewType.ProductRateImage == this.previewType) { //如果是商品评价图预览类型
			layoutResID = R.layout.product_image_preview;
		} else if (this.previewType == PreviewType.LocalPhotoPreview || this.previewType == PreviewType.LocalVideoPreview || this.previewType == PreviewType.PhotoPreview) {
			layoutResID = R.layout.delete_selected_local_photo;
		}
		setContentView(layoutResID);

		this.currentIndex = getIntent().getIntExtra("current", 0);
		this.showIndicator = getIntent().getBooleanExtra("showIndicator", true);
		this.enableLongClickDownload = getIntent().getBooleanExtra("enableLongClickDownload", false);
		// The list is required; the local types read it as LocalMediaFile items and the others as
		// MYImage items, so the caller must send the element type that matches the PreviewType.
		Serializable media = getIntent().getSerializableExtra("mediaPathList"); //获取当前预览图片的列表

		if (media == null) {
			this.finish();
			return ;
		}

		if (this.previewType == PreviewType.LocalPhotoPreview || this.previewType == PreviewType.LocalVideoPreview) {
			this.localMedia = (ArrayList<LocalMediaFile>) media;
		} else {
			this.images = (ArrayList<MYImage>) media;
		}

		//商品信息
		Serializable myProduct  = getIntent().getSerializableExtra("myProduct");
		// instanceof already excludes null; both product and saleInfo must be present to build the
		// share data below.
		if (myProduct != null && myProduct instanceof MYProductDetail) {
			this.product = (MYProductDetail)myProduct;
		}

		Serializable saleInfo =  getIntent().getSerializableExtra("saleInfo");
		if (saleInfo != null && saleInfo instanceof MYProductDetailSaleInfo){
			ImagePreviewActivity.this.saleInfo = (MYProductDetailSaleInfo)saleInfo;
		}

		if (this.product != null && ImagePreviewActivity.this.saleInfo != null) {
			this.detailData = ProductShareData.fromProductDetail(this.product, ImagePreviewActivity.this.saleInfo);
		}

		//初始化页面
		this.viewPager	= (ViewPager)   this.findViewById(R.id.view_pager);

		//初始化预览图页面的背景颜色
		bgColor = getIntent().getIntExtra("PreviewBgColor",  0);
		// 0 means no color was passed, leaving the pager's own background; a color also switches
		// the function buttons to their highlighted look further down.
		if (bgColor !=0 ){
			viewPager.setBackgroundColor(bgColor);
		}

		//初始化预览视图界面
		if (this.previewType == PreviewType.LocalPhotoPreview  || this.previewType == PreviewType.PhotoPreview) {
			initHeader();
		} else if(this.previewType == PreviewType.LocalVideoPreview) {
			initHeader();
			// Video mode swaps the pager for the video container; no adapter is created in this
			// mode because onCreate returns after starting playback.
			this.viewPager.setVisibility(View.GONE);;
			videoContent = (RelativeLayout)this.findViewById(R.id.videoView_content_relativelayout);
			videoContent.setVisibility(View.VISIBLE);
			videoView = (MYVideoView) findViewById(R.id.video_view);
		}

		//商品详情
		if (this.product != null && this.saleInfo != null || this.detailData != null) {
			ViewStub viewStub = (ViewStub) findViewById(R.id.preview_buttons);
			viewStub.inflate();
			functionButton = (MYProductImageFunctionButton) findViewById(R.id.function_button);
			// Users who are not Plus members get no QR code action.
			if (!UserSession.isPlusMember()) {
				functionButton.hideQrcode();
			}
			functionButton.setListenter(new PreviewFunctionListener(this));
			if (bgColor!=0) functionButton.setHighlighted();
		}

		//预览视频
		if (PreviewType.LocalVideoPreview== this.previewType) {
			DisplayMetrics dm = this.getResources().getDisplayMetrics();
			// Height is width times 16/9, e.g. a 1080 px wide screen gives a 1920 px tall player.
			videoView.getLayoutParams().height = (int)(dm.widthPixels * 16f/9f); //设置播放界面的高度
			// The list must hold at least one file; only the first is played.
			LocalMediaFile mediaFile = this.localMedia.get(0);
			videoView.setVideoPath(mediaFile.path);
			videoView.start();
			return ;
		}

		//预览图片
		this.adapter = new PreviewPagerAdapter();
		this.adapter.setPreviewType(this.previewType);
		this.adapter.setSaveEnabled(this.enableLongClickDownload);
		this.adapter.setListener(this);
		// Rating images get no page title; local photo and PhotoPreview lists show "n/total"
		// through updateTitle.
		if (PreviewType.ProductRateImage == this.previewType) {
			this.adapter.setItems(images);
		} else if (PreviewType.LocalPhotoPreview == this.previewType) {
			this.adapter.setLocalFiles(this.localMedia);
			this.updateTitle();
		} else if (PreviewType.PhotoPreview == this.previewType) {
			this.adapter.setItems(images);
			this.updateTitle();
		}

		this.viewPager.setAdapter(adapter);
		// The "current" extra picks the starting page, default 0.
		this.viewPager.setCurrentItem(currentIndex);
		this.viewPager.addOnPageChangeListener(new ImagePreviewPageListener(this));
	}

	/**
	 * The delete button stays hidden for PhotoPreview; for local photos and videos it is wired to
	 * ImagePreviewClickListener.
	 */
	private void initHeader() {
		mHeader = (CommonHeader) findViewById(R.id.commonHeader);
		mHeader.getLeftButton().setOnClickListener(new PreviewBackClickListener(this));
		mHeader.getWholeView().setBackgroundResource(android.R.color.transparent);
		mHeader.setBottomLineVisible(false);
		ImageView mDeleteBtn = (ImageView)findViewById(R.id.deletePhoto_imageView);
		if (previewType == PreviewType.PhotoPreview) {
			mDeleteBtn.setVisibility(View.GONE);
		} else {
			mDeleteBtn.setOnClickListener(new ImagePreviewClickListener(this));
		}
	}

	/**
	 * 复位界面的头部显示内容
	 * */
	final void updateTitle() {
		// With showIndicator false the title is left untouched.
		if (!this.showIndicator) return;
		if ((this.previewType == PreviewType.LocalPhotoPreview || this.previewType == PreviewType.PhotoPreview) && mHeader != null) {
			// Index 2 of a five-item list shows "3/5".
			mHeader.getTitleTextView().setText(String.valueOf(currentIndex + 1).concat("/").concat(String.valueOf(this.getMediaCount())));;
			mHeader.getTitleTextView().setTextColor(this.getResources().getColor(R.color.white));
		}
	}

	/**
	 * 获取媒体的数量
	 * */
	private int getMediaCount() {
		// Other types count as 0; updateTitle only calls this for the two types handled here.
		if (this.previewType == PreviewType.LocalPhotoPreview) {
			return this.localMedia.size();
		} else if (this.previewType == PreviewType.PhotoPreview) {
			return this.images.size();
		}
		return 0;
	}

	/**
	 * 如果是大图预览，点击大图关闭页面
	 */
	@Override
	public final void onDismiss() {
		// Tapping a page closes only rating and PhotoPreview views; local previews are left by
		// back or by deleting every item.
		if (this.previewType == PreviewType.ProductRateImage  || this.previewType == PreviewType.PhotoPreview) {
			this.finish();
		}
	}

	@Override
	public void onBackPressed() {
		this.finishWithResult();
	}

	/**
	 * 用于本地图片的预览，用于更新图片的选择显示
	 */
	final void finishWithResult() {
		Intent intent = null;
		// Local photos return the current list, which may have shrunk through deletions, on the
		// original intent.
		if (this.previewType == PreviewType.LocalPhotoPreview) {
			intent = this.getIntent();
			intent.putExtra("mediaPathList", this.localMedia);
			intent.putExtra("PreviewType", this.previewType);
			this.setResult(RESULT_OK, intent);
		} else if (this.previewType == PreviewType.LocalVideoPreview) {
			// In video mode back first leaves full screen and keeps the page open; the next back
			// finishes with the result.
			if (this.videoView.isFullScreenState()) {
				this.videoView.exitFullScreen();
				return ;
			}
			intent = this.getIntent();
			intent.putExtra("mediaPathList", this.localMedia);
			intent.putExtra("PreviewType", this.previewType);
			this.setResult(RESULT_OK, intent);
		}
		// ProductRateImage and PhotoPreview finish without setting a result.
		this.finish();
	}

	@Override
    protected void onPause() {
        super.onPause();
        // videoView is only assigned in video mode, so other modes skip pause and resume.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

	/**
	 * 以商品详情及售卖信息弹出分享框
	 */
	static void showProductShareDialog(ImagePreviewActivity activity) {
		ProductImageShareDialog dialog = new ProductImageShareDialog(activity);
		// The dialog is built from the product, its sale info and the previewed images.
		dialog.setProductData(activity.product, activity.saleInfo, activity.images);
		dialog.setListener(new ProductShareListener(activity));
		dialog.show();
	}

	/**
	 * 以分享数据弹出分享框
	 */
	static void showShareDataDialog(ImagePreviewActivity activity) {
		ProductImageShareDialog dialog = new ProductImageShareDialog(activity);
		// Used when share data is present; it carries detailData instead of the raw product and
		// sale info.
		dialog.setTopPickData(activity.detailData, activity.images);
		dialog.setListener(new DetailShareListener(activity));
		dialog.show();
	}

	/**
	 * 删除当前预览的本地媒体，全部删除后关闭页面
	 */
	static void deleteCurrentMedia(ImagePreviewActivity activity) {
		// Removes the item at currentIndex only while that index is inside the list; once the last
		// photo is gone the page finishes and returns the empty list, otherwise the title count is
		// refreshed.
		if (activity.previewType == PreviewType.LocalPhotoPreview) {
			if (activity.currentIndex < activity.localMedia.size()) {
				activity.localMedia.remove(activity.currentIndex);
				activity.adapter.notifyDataSetChanged();
				if (activity.localMedia.size() <= 0) {
					activity.finishWithResult();
					return;
				}
				activity.updateTitle();
				return;
			}
		} else if (activity.previewType == PreviewType.LocalVideoPreview && activity.currentIndex < activity.localMedia.size()) {
			activity.localMedia.remove(activity.currentIndex);
			if (activity.localMedia.size() <= 0) {
				activity.finishWithResult();
			}
		}
	}

	@Override
	protected boolean allowMultiTouch() {
		return true;
	}

	@Override
	public int preferredStatusBarBackgroundColor() {
		// Opaque black status bar.
		return 0xFF000000;
	}

	@Override
	public int preferredStatusBarStyle() {
		return 1;
	}

}
