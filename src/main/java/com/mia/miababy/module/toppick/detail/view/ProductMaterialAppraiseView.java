/*
 * Shows one product review or material entry in the product detail list. onDataBound fills the
 * header, author line, text, property line, and either a horizontal thumbnail strip or a video
 * cover from ProductRateData. For image entries the share button copies the text and opens
 * MaterialShareDialog, first preloading poster images when item_info is missing and resuming
 * through onAllLoaded or onLoadFailed; for video entries it downloads the MP4 through
 * FileDownloader instead. getSubject packs the review into a MYSubject for both routes. Header
 * taps open the review list, and taps anywhere else, thumbnails included, open the subject detail.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.plus.material.MaterialShareDialog;
import com.mia.miababy.module.plus.material.PlusMaterialSharePosterView;
import com.mia.miababy.module.toppick.detail.data.ProductRateData;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.FileDownloader;
import com.mia.miababy.utils.PermissionUtils;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class ProductMaterialAppraiseView extends NewProductItemBaseView implements View.OnClickListener, PlusMaterialSharePosterView.PosterLoadListener {

    View mTitleContainer;
    TextView mTitleView;
    TextView mTitleLabelView;
    SimpleDraweeView mUserIconView;
    TextView mUserNameView;
    TextView mBabyInfoTextView;
    TextView mShareView;
    TextView mContentView;
    RecyclerView mImageListView;
    TextView mProductAttribute;
    View mVideoContainer;
    SimpleDraweeView mVideoCoverImageView;

    private ImageAdapter imageAdapter;
    private ArrayList<MYImage> imageList;
    /**
     * Set on each bind that has a productRate, true when a video cover exists; the share click
     * reads it to choose download or copy-and-share, and it keeps its last value when productRate
     * is null.
     */
    boolean isVideo;

    private ProductRateData appraiseData;

    public ProductMaterialAppraiseView(Context context) {
        super(context);

        // Fills the m-prefixed fields from the inflated layout through the generated binding; it
        // must run before any of them is used below.
        ButterKnife.bind(this);
        this.mShareView.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mImageListView.setLayoutManager(manager);

        imageAdapter = new ImageAdapter();
        mImageListView.setAdapter(imageAdapter);
        // Adds 10 dp of spacing before every thumbnail except the first.
        mImageListView.addItemDecoration(new ItemSpaceDecoration(UiUtils.dpToPx(10)));

        // The header goes to its own case in onClick, while the strip, the whole view and each
        // thumbnail all fall to the default case.
        mTitleContainer.setOnClickListener(this);
        mImageListView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.product_detail_material_appraise_view;
    }

    @Override
    protected final void onDataBound() {
        this.appraiseData = (ProductRateData) this.itemData;

        // hasDiscount is the flag that shows or hides the header row.
        mTitleContainer.setVisibility(this.appraiseData.hasDiscount ? View.VISIBLE : View.GONE);

        // A positive type is appended as a count; for example, title "Reviews" with type 12
        // becomes "Reviews (12)".
        String title = this.appraiseData.type > 0 ? this.appraiseData.title + " (" + this.appraiseData.type + ")" : this.appraiseData.title;
        mTitleView.setText(title);

        // An empty desc shows a fixed label; otherwise rate_feedback_rate is formatted with desc
        // and colored with titleColor from index 0.
        if(TextUtils.isEmpty(this.appraiseData.desc)){
            mTitleLabelView.setText("查看全部");
        }else{
            String labeltext = ResourceStrings.getString(R.string.rate_feedback_rate, this.appraiseData.desc);
            SpannableString spannableString = new SpanUtils.SpannableBuilder(labeltext, 0).setColor(this.config.titleColor).build();
            mTitleLabelView.setText(spannableString);
        }

        // Without a user, the avatar, name and baby info keep whatever an earlier bind put there.
        if (this.appraiseData.productRate != null && this.appraiseData.productRate.user_info != null) {
            MYUser userInfo = this.appraiseData.productRate.user_info;
            ImageHelper.display(userInfo.icon, mUserIconView);
            mUserNameView.setText(userInfo.nickname);

            // Baby info is shown only when both the sex and the age strings are non-empty, but the
            // space-joined text is set either way.
            mBabyInfoTextView.setVisibility(TextUtils.isEmpty(userInfo.getChildSexString()) || TextUtils.isEmpty(userInfo.getChildAge()) ? View.GONE : View.VISIBLE);
            String text = userInfo.getChildSexString() + " " + userInfo.getChildAge();
            mBabyInfoTextView.setText(text);
        }
        mShareView.setVisibility(this.appraiseData.showRate ? View.VISIBLE : View.GONE);
        mContentView.setText(this.appraiseData.productRate != null ? this.appraiseData.productRate.content : null);

        if(this.appraiseData.productRate != null){
            // A non-empty video cover marks the entry as video: the cover replaces the thumbnail
            // strip and the share button switches to the download label.
            isVideo = !TextUtils.isEmpty(this.appraiseData.productRate.getVideoCoverImage());
            mShareView.setText(isVideo ? R.string.product_detail_koubei_download : R.string.product_detail_koubei_share);
            if(isVideo){
                mImageListView.setVisibility(View.GONE);
                mVideoContainer.setVisibility(View.VISIBLE);
                ImageHelper.display(this.appraiseData.productRate.getVideoCoverImage(), mVideoCoverImageView);
            }else{
                if(this.appraiseData.productRate.pic != null && !this.appraiseData.productRate.pic.isEmpty()){
                    mImageListView.setVisibility(View.VISIBLE);
                    mVideoContainer.setVisibility(View.GONE);
                    // The adapter reads imageList directly, so notifyDataSetChanged must follow
                    // the assignment; when the strip is hidden, imageList keeps the old list.
                    imageList = this.appraiseData.productRate.pic;
                    imageAdapter.notifyDataSetChanged();
                }else{
                    mImageListView.setVisibility(View.GONE);
                    mVideoContainer.setVisibility(View.GONE);
                }
            }
        }else{
            mImageListView.setVisibility(View.GONE);
            mVideoContainer.setVisibility(View.GONE);
        }

        mProductAttribute.setVisibility(this.appraiseData.productRate == null || TextUtils.isEmpty(this.appraiseData.productRate.property) ? View.GONE : View.VISIBLE);
        mProductAttribute.setText(this.appraiseData.productRate != null ? this.appraiseData.productRate.property : null);

    }

    @Override
    protected final void updateConfig() {
        super.updateConfig();
        ProductRateData data = (ProductRateData)this.itemData;
        // The share button is styled only when showRate is set; mutate keeps the stroke change on
        // this view's own copy of the background.
        if (data.showRate) {
            this.mShareView.setTextColor(this.config.titleColor);
            GradientDrawable gradientDrawable = (GradientDrawable)this.mShareView.getBackground().mutate();
            gradientDrawable.setStroke(UiUtils.dpToPx(0.5f), this.config.lineColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_view:
                // isEmpty ends up false when there are no pictures, in which case the toast shows
                // and the share stops; video entries without pictures stop here too.
                boolean isEmpty = true;
                if (this.appraiseData.productRate == null || this.appraiseData.productRate.pic == null || this.appraiseData.productRate.pic.isEmpty()) {
                    Toast.makeText(getContext(), "消息不全无法进行分享", Toast.LENGTH_LONG).show();
                    isEmpty = false;
                }

                if (!isEmpty) return;
                // Without storage permission the request is made and this tap ends, so the user
                // has to tap again after granting.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (!PermissionUtils.hasStoragePermission()) {
                        PermissionUtils.requestStoragePermission(activity);
                        return;
                    }
                }

                // Any exception in either share route is caught and ignored, so no error message
                // follows.
                try {
                    if(isVideo){
                        EventTracker.onEventMaterialFunctionClick(4);
                        // The progress dialog is passed to DownloadUtilsHolder along with the
                        // subject, and touching outside it can cancel it.
                        final MYProgressDialog progressLoading = new MYProgressDialog(getContext());
                        progressLoading.show();
                        progressLoading.setCanceledOnTouchOutside(true);
                        MYSubject subject = this.getSubject();
                        String videoDownloadUrl = subject.video_info.video_mp4_url;
                        // The video URL comes from getSubject, which copies productRate's MP4 URL,
                        // and the download goes into a new random .mp4 file from FileUtils.
                        FileDownloader.downloadFileWithOptions(videoDownloadUrl, FileUtils.newRandomDownloadFile(".mp4"), true, new DownloadUtilsHolder(this, progressLoading, subject));
                    }else{
                        String content = this.appraiseData.productRate.content;
                        ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        // The text goes to the clipboard before either share route, so it is
                        // available whichever path follows.
                        ClipData clipData = ClipData.newPlainText(null, content);
                        cm.setPrimaryClip(clipData);
                        AppUtils.showToast(R.string.sns_text_toast_copy);
                        // With item_info the dialog opens at once; without it the poster images
                        // are preloaded behind a loading indicator, and onAllLoaded or
                        // onLoadFailed continues from there.
                        if (this.appraiseData.productRate.item_info != null) {
                            this.showMaterialShareDialog();
                        } else {
                            ((BaseActivity) getContext()).showProgressLoading(getContext().getString(R.string.downloading), false);
                            PlusMaterialSharePosterView.preloadImages(this.getSubject().image_url, this);
                        }
                    }
                } catch (Exception e) {}
                break;

            case R.id.title_container: {
                EventTracker.onEventProductDetailMYGroupClick(null);
                // Opens the review list at appraiseData.link, passing 1 for plus members and 0
                // otherwise.
                ActivityLauncher.openReputationListAt(this.getContext(), this.appraiseData.link, UserSession.isPlusMember() ? 1 : 0);
                break;
            }
            default: {
                if (this.appraiseData != null && this.appraiseData.productRate != null) {
                    String subjectId = null;
                    // showRate picks which id is opened, productRate.id when true and subject_id
                    // otherwise, and the same id goes to tracking together with rank.
                    if (this.appraiseData.showRate) {
                        subjectId = this.appraiseData.productRate.id;
                    } else {
                        subjectId = this.appraiseData.productRate.subject_id;
                    }

                    EventTracker.onEventProductDetailSubjectClick(subjectId, this.appraiseData.rank);
                    ActivityLauncher.openSubjectDetailNoShare(this.getContext(), subjectId);
                }
            }
        }
    }

    private void showMaterialShareDialog() {
        // Checks the network, then storage permission when hosted in an Activity; either failure
        // ends with a toast or a permission request and no dialog.
        if (!DeviceInfo.isNetworkConnected()) {
            AppUtils.showToast(R.string.sns_no_network);
            return;

        } else if (!PermissionUtils.hasStoragePermission() && this.getContext() instanceof Activity) {
            PermissionUtils.requestStoragePermission((Activity) this.getContext());
            return;
        }

        MaterialShareDialog materialShareDialog = new MaterialShareDialog(getContext());
        materialShareDialog.show();
        // On the preload route item_info is null, so the flag passed here is false.
        materialShareDialog.bindSubject(this.getSubject(), this.appraiseData.productRate.item_info, this.appraiseData.productRate.item_info != null);
    }

    /**
     * Builds a fresh MYSubject on each call from the text, the large URL of every picture for both
     * image lists, and the video MP4 URL. It walks productRate.pic, which the share click has
     * already checked to be non-null and non-empty.
     */
    private MYSubject getSubject(){
        MYSubject subject = new MYSubject();
        subject.text = this.appraiseData.productRate.content;
        ArrayList<String> image_url = new ArrayList<String>();
        for(MYImage image : this.appraiseData.productRate.pic){
            image_url.add(image.large);
        }
        subject.image_url = image_url;
        subject.small_image_url = image_url;
        subject.video_info = new MYVideoInfo();
        subject.video_info.video_mp4_url = this.appraiseData.productRate.getVideoMp4Url();
        return subject;
    }

    /**
     * Called once preloadImages has every poster image; it hides the loading indicator started in
     * onClick and opens the share dialog.
     */
    @Override
    public final void onAllLoaded() {
        ((BaseActivity) getContext()).dismissProgressLoading();
        showMaterialShareDialog();
    }

    /**
     * Called when the preload fails; it hides the loading indicator and shows a download-failed
     * toast, and no dialog opens.
     */
    @Override
    public final void onLoadFailed() {
        ((BaseActivity) getContext()).dismissProgressLoading();
        AppUtils.showToast(R.string.sns_share_download_failed);
    }

    /**
     * Feeds imageList into the strip as drawee views that show each image's small URL over a
     * placeholder and send taps to the outer onClick.
     */
    final class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            SimpleDraweeView view = new SimpleDraweeView(ProductMaterialAppraiseView.this.getContext());
            view.getHierarchy().setPlaceholderImage(R.drawable.place_holder);
            view.setAspectRatio(1.0f);
            view.setOnClickListener(ProductMaterialAppraiseView.this);
            return new MaterialViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SimpleDraweeView view = (SimpleDraweeView) holder.itemView;
            // Each bind sets a fixed 78 dp width, and with the 1.0 aspect ratio from
            // onCreateViewHolder every thumbnail comes out 78 dp square.
            view.setLayoutParams(new AbsListView.LayoutParams(UiUtils.dpToPx(78), ViewGroup.LayoutParams.WRAP_CONTENT));
            MYImage imgBean = imageList.get(position);
            ImageHelper.display(imgBean.small, view);
        }

        @Override
        public final int getItemCount() {
            // A strip that has never had pictures bound reports zero items.
            return imageList != null ? imageList.size() : 0;
        }
    }

    final class ItemSpaceDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public ItemSpaceDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            if (parent.getChildPosition(view) == 0) {
                outRect.left = 0;
            }
        }
    }
}
