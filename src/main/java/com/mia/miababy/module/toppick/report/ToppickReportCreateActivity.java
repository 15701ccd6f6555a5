/*
 * Screen for writing a product report for the order and product named in the launching intent. It
 * loads init data, then shows an editor header and one row per label group. Submit checks 50–1000
 * characters of text, at least three images and a tag in every group. It then chains a
 * sensitive-word check, background compression, image upload and the create request through
 * separate callback classes. The static helpers take the activity as an argument so those classes
 * can drive each step. editView and labelGroups stay null until init data arrives.
 */
package com.mia.miababy.module.toppick.report;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYTagInfo;
import com.mia.miababy.model.ToppickReportLabelGroup;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.toppick.report.view.ToppickReportCreateEditView;
import com.mia.miababy.module.toppick.report.view.ToppickReportCreateLabelGroupView;
import com.mia.miababy.module.toppick.report.view.ToppickReportCreateLabelSectionView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
Description: APP精选 creat活动报告页面
*/
public class ToppickReportCreateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    private CommonHeader header;
    /**
     * Package-private so PublishInitCallback can switch between loading, content, empty and error
     * states.
     */
    PageLoadingView loadingView;
    ListView listView;
    /**
     * orderId, productId and productSize come from intent extras. The first two drive the init
     * request, and all three are copied into the submitted request.
     */
    String orderId;
    /**
     * Null until bindInitInfo runs, which is why confirmExit and the submit branch check for it
     * first.
     */
    ToppickReportCreateEditView editView;
    /**
     * The server's label groups with null entries removed. The adapter, validation,
     * hasSelectedLabel and submitReport all read this same list, and it stays null when the server
     * sends none.
     */
    List<ToppickReportLabelGroup> labelGroups;
    String productId;
    String productSize;
    private FrameLayout guideLayout;
    private ImageView guideButton;

    /**
     * Submit is disabled when validation passes and re-enabled by CreateRequestCallback.onStart,
     * which blocks a second tap while the check is pending.
     */
    void setSubmitEnabled(boolean enabled) {
        this.header.getRightButton().setEnabled(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toppick_report_create);
        this.header = (CommonHeader) findViewById(R.id.toppick_report_common_header);
        this.loadingView = (PageLoadingView) findViewById(R.id.toppick_report_loading);
        this.listView = (ListView) findViewById(R.id.toppick_report_list);
        this.guideLayout = (FrameLayout) findViewById(R.id.guideImage);
        this.guideButton = (ImageView) findViewById(R.id.getIt);
        // The guide overlay appears until the user taps its button once; the click listener is
        // only attached while it is visible.
        if (GeneralCache.isShareWechatGuideShown()) {
            this.guideLayout.setVisibility(View.GONE);
        } else {
            this.guideLayout.setVisibility(View.VISIBLE);
            this.guideButton.setOnClickListener(this);
        }
        this.loadingView.setContentView(this.listView);
        // Refresh from the error state arrives at onEventErrorRefresh.
        this.loadingView.subscribeRefreshEvent(this);
        this.header.getTitleTextView().setText(R.string.toppick_report_create_title);
        this.header.getRightButton().setText(R.string.toppick_report_create_submit_button);
        this.header.getRightButton().setTextColor(-16405849);
        this.header.getRightButton().setOnClickListener(this);
        this.header.getLeftButton().setOnClickListener(this);
        // Loading stays visible until PublishInitCallback reports data, an alert or an error.
        this.loadingView.showLoading();
        Intent intent = getIntent();
        this.orderId = intent.getStringExtra("order_id");
        this.productId = intent.getStringExtra("product_id");
        this.productSize = intent.getStringExtra("product_size");
        loadInitInfo();
    }

    /**
     * Re-sends the init request after a failed load.
     */
    public void onEventErrorRefresh() {
        loadInitInfo();
    }

    private void loadInitInfo() {
        PublishApi.getKoubeiPublishInit(this.orderId, this.productId, new PublishInitCallback(this));
    }

    @Override
    public void onClick(View view) {
        // The header's right (submit) button has no case of its own and falls through to default.
        switch (view.getId()) {
            case R.id.getIt:
                this.guideLayout.setVisibility(View.GONE);
                GeneralCache.markShareWechatGuideShown();
                return;
            case R.id.header_left_btn:
                confirmExit();
                return;
            default:
                // Ignores taps until init data is shown, so editView is guaranteed to exist below.
                if (this.loadingView.isContentShow()) {
                    boolean validateEffect;
                    int reportContentLength = this.editView.getReportContentLength();
                    // For example, 49 characters is rejected, and 50 through 1000 pass.
                    if (reportContentLength < 50) {
                        AppUtils.showToast(R.string.toppick_report_create_validate_content_less_min);
                        validateEffect = false;
                    } else if (reportContentLength > 1000) {
                        AppUtils.showToast(R.string.toppick_report_create_validate_content_over_max);
                        validateEffect = false;
                    } else {
                        // Rules are checked in order (length, images, labels), and only the first
                        // failing one shows a toast.
                        if (this.editView.getReportImageCount() >= 3) {
                            validateEffect = true;
                            // every label group needs at least one selected tag
                            if (this.labelGroups != null) {
                                for (ToppickReportLabelGroup group : this.labelGroups) {
                                    if (!group.isAtLeastOneTagSelected()) {
                                        AppUtils.showToast(R.string.toppick_report_create_validate_label_not_select);
                                        validateEffect = false;
                                        break;
                                    }
                                }
                            }
                        } else {
                            AppUtils.showToast(R.string.toppick_report_create_validate_image_less_min);
                            validateEffect = false;
                        }
                    }
                    // The dialog is shown and submit is disabled before the async check, so a
                    // second tap cannot start another chain.
                    if (validateEffect) {
                        MYProgressDialog progress = new MYProgressDialog(this);
                        progress.show();
                        setSubmitEnabled(false);
                        List<String> arrayList = new ArrayList<>();
                        // Only the report text goes to the sensitive-word check.
                        arrayList.add(this.editView.getReportContent());
                        GroupApi.checkSensitiveWords(arrayList, new CreateRequestCallback(this, progress));
                    }
                }
                return;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to a new UUID-named image file. An exception is only
     * printed, and the path is returned either way.
     */
    private static String saveBitmapToFile(Bitmap bitmap) {
        File file = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return file.getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to editView, which decides by requestCode whether it applies.
        this.editView.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Without init data there is nothing to lose, so the screen closes at once. Otherwise it asks
     * first, but only if text, an image or a selected tag exists.
     */
    private void confirmExit() {
        if (this.editView == null) {
            finish();
            return;
        }
        boolean showDialog;
        String reportContent = this.editView.getReportContent();
        if (TextUtils.isEmpty(reportContent) && this.editView.getReportImageCount() <= 0 && !hasSelectedLabel()) {
            showDialog = false;
        } else {
            showDialog = true;
        }
        if (showDialog) {
            MYAlertDialog dlg = new MYAlertDialog(this, R.string.publish_exit_title);
            dlg.setMessage(R.string.publish_exit_tip);
            dlg.setNegativeButton(getString(R.string.publish_no_exit), null);
            dlg.setPositiveButton(getString(R.string.publish_exit_button), new ExitConfirmListener(this));
            // -1 is DialogInterface.BUTTON_POSITIVE, so this recolors the exit button after the
            // dialog is shown.
            dlg.show().getButton(-1).setTextColor(-16007236);
            return;
        }
        finish();
    }

    /**
     * Returns true as soon as any group has a selected tag, and false when there are no groups.
     */
    private boolean hasSelectedLabel() {
        if (this.labelGroups == null) {
            return false;
        }
        for (ToppickReportLabelGroup isAtLeastOneTagSelected : this.labelGroups) {
            if (isAtLeastOneTagSelected.isAtLeastOneTagSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the header stack in this order: editor, 10dp spacer, label section title, then a 30dp
     * footer spacer. All of these are added before setAdapter, as older ListView versions require.
     */
    static void bindInitInfo(ToppickReportCreateActivity activity, PublishInitInfoDTO.PublishInitInfo publishInitInfo) {
        activity.editView = new ToppickReportCreateEditView(activity);
        if (publishInitInfo.item_info != null) {
            activity.editView.setProduct(publishInitInfo.item_info.item_img, publishInitInfo.item_info.item_name);
        }
        View emptyView = new Space(activity);
        emptyView.setLayoutParams(new AbsListView.LayoutParams(-1, UiUtils.dpToPx(10.0F)));
        ToppickReportCreateLabelSectionView sectionView = new ToppickReportCreateLabelSectionView(activity);
        View footView = new Space(activity);
        footView.setLayoutParams(new AbsListView.LayoutParams(-1, UiUtils.dpToPx(30.0F)));
        activity.listView.addHeaderView(activity.editView);
        activity.listView.addHeaderView(emptyView);
        activity.listView.addHeaderView(sectionView);
        activity.listView.addFooterView(footView);
        if (publishInitInfo.selection_labels != null) {
            activity.labelGroups = publishInitInfo.selection_labels;
            // Walking backwards keeps removal from shifting unvisited indices. For example, [A,
            // null, B] keeps B at index 2, drops index 1 and keeps A, giving [A, B]. This edits
            // the server's list in place.
            for (int i = activity.labelGroups.size() - 1; i >= 0; i--) {
                if (activity.labelGroups.get(i) == null) {
                    activity.labelGroups.remove(i);
                }
            }
        }
        // The adapter reads labelGroups at display time, so it must be set after the filtering
        // above.
        activity.listView.setAdapter(activity.new LabelGroupAdapter());
    }

    /**
     * Called once the sensitive-word check returns data. It takes the editor's current images and
     * starts compression behind a dialog the user cannot cancel.
     */
    static void startCompress(ToppickReportCreateActivity activity) {
        List<LocalMediaFile> imageList = activity.editView.getReportImageList();
        MYProgressDialog progressDialog = new MYProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(activity.getString(R.string.pubish_commit_tip));
        // The list is wrapped in a one-element List array to match the cast in
        // ImageCompressTask.doInBackground.
        new ImageCompressTask(activity, progressDialog).execute(new List[]{imageList});
    }

    static boolean compressImageFiles(List imageList, PublishApi.MaterialParams request) {
        // With no images this returns true, leaving imagePaths null.
        if (imageList == null || imageList.size() <= 0) {
            return true;
        }
        // Each image is decoded at a sampled size, rotated by its EXIF angle and saved as a new
        // JPEG. The EXIF data is then copied over. The new path is stored on the LocalMediaFile
        // and appended to the request.
        for (int i = 0; i < imageList.size(); i++) {
            String path = ((LocalMediaFile) imageList.get(i)).path;
            // The path list is created lazily on the first image, so it stays null when no image
            // is processed.
            if (request.imagePaths == null) {
                request.imagePaths = new ArrayList<>();
            }
            String compressPath = saveBitmapToFile(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(path), ExifUtils.getRotateDegree(path)));
            BitmapUtils.copyExif(path, compressPath);
            ((LocalMediaFile) imageList.get(i)).compressedPath = compressPath;
            request.imagePaths.add(compressPath);
        }
        if (request.imagePaths.size() != imageList.size()) {
            return false;
        }
        return true;
    }

    /**
     * Runs on the main thread after compression. It attaches the editor's selected media and
     * uploads the compressed paths. The same request goes to UploadResultCallback so the uploaded
     * image data can be added before submitting.
     */
    static void uploadImages(ToppickReportCreateActivity activity, PublishApi.MaterialParams request) {
        MYProgressDialog progressDialog = new MYProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
        request.localMedia = activity.editView.getSelectedMediaFile();
        new ImageUploadHelper().setRequest(request).upload(request.imagePaths, new UploadResultCallback(activity, progressDialog, request), UploadPicType.app_group);
    }

    /**
     * Collects every selected tag across all groups into one flat list; type 5 marks the request
     * as this kind of report.
     */
    static void submitReport(ToppickReportCreateActivity activity, PublishApi.MaterialParams request) {
        // The identifiers come from the intent extras read in onCreate, and the text comes from
        // the editor at submit time.
        request.orderCode = activity.orderId;
        request.itemId = activity.productId;
        request.itemSize = activity.productSize;
        request.text = activity.editView.getReportContent();
        List<MYTagInfo> arrayList = new ArrayList<>();
        if (activity.labelGroups != null) {
            for (ToppickReportLabelGroup group : activity.labelGroups) {
                for (MYTagInfo tagInfo : group.tags) {
                    if (tagInfo.isSelected) {
                        arrayList.add(tagInfo);
                    }
                }
            }
        }
        request.selectionLabels = arrayList;
        request.type = "5";
        // This third dialog is closed by SubmitReportCallback.onStart.
        MYProgressDialog progressDialog = new MYProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
        PublishApi.createKoubei(request, new SubmitReportCallback(activity, progressDialog));
    }

    /**
     * Supplies one row per label group. ListView places these rows after the header views, so
     * position indexes labelGroups directly.
     */
    private final class LabelGroupAdapter extends BaseAdapter {
        private LabelGroupAdapter() {
        }

        @Override
        public final int getCount() {
            // With no groups, the list shows only the headers and the footer.
            if (ToppickReportCreateActivity.this.labelGroups != null) {
                return ToppickReportCreateActivity.this.labelGroups.size();
            }
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            return null;
        }

        @Override
        public final long getItemId(int position) {
            return 0;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            // Views are recycled, and setData rebinds on every call, so a reused row always shows
            // its own group.
            if (convertView == null) {
                convertView = new ToppickReportCreateLabelGroupView(parent.getContext());
            }
            ((ToppickReportCreateLabelGroupView) convertView).setData(ToppickReportCreateActivity.this.labelGroups.get(position));
            return convertView;
        }
    }
}
