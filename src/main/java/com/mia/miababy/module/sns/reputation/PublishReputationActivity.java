/*
 * Lets a user publish a review of a purchased product (product_type 0) or a report on a trial item
 * (product_type 1), with text, a star rating, local pictures and labels. onCreate reads the intent
 * extras and shows the matching product header. It then requests init data and, for type 0,
 * recommended labels, passing callback objects that hold this activity. The publish button checks
 * the text length, the rating and the configured minimum word and picture counts, then calls
 * submit, which runs a sensitive-word check on the text and label titles. startPublish builds a
 * MaterialParams, compresses selected pictures through CompressImageTask when there are any, and
 * doSubmit sends the post to the endpoint for the product type.
 */
package com.mia.miababy.module.sns.reputation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.DeviceInfo;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.ReputationLableDto;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.PublishIssueInfo;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.main.PublishLabelView;
import com.mia.miababy.module.sns.publish.main.PublishMediaAdapter;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ImageUploadHelper;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.module.sns.reputation.ImageUploader;
import com.mia.miababy.utils.KeyboardUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Handles clicks on the header back button, the content area, the publish button and the guide
 * icon; the hardware back key goes to the same exit prompt as the header button.
 */
@SwipeBackActivity.NoSwipeBack
public class PublishReputationActivity extends BaseActivity implements View.OnClickListener {

    RelativeLayout       publishButton;
    private LinearLayout         publishContentLayout;
    EditText             contentEdit;
    private GridView             picGridView;
    PublishMediaAdapter  picAdapter;
    PublishLabelView     labelView;
    SimpleDraweeView     productPhoto;
    SimpleDraweeView     bannerView;

    /**
     * Local pictures the user picked; onCreate hands this list to picAdapter.setFiles, and each
     * change below is followed by notifyDataSetChanged. Its size is checked against minPicCount,
     * and compressImages writes compressedPath into each entry.
     */
    ArrayList<LocalMediaFile> selectedPics = new ArrayList<LocalMediaFile>();
    /**
     * Filled only from a preview result whose type is not LocalPhotoPreview; it replaces its whole
     * contents each time.
     */
    private ArrayList<LocalMediaFile> previewPics = new ArrayList<LocalMediaFile>();

    /**
     * Taken from the item_id extra, but for a trial item it is replaced by the trial item's id.
     */
    String itemId;
    String itemSize;
    /**
     * Sent to both init requests and as orderCode in the published material.
     */
    String codeNumber;

    /**
     * Sent as the score; 0 means no rating yet, and a type-0 review is refused while this is 0 or
     * below.
     */
    int starCount = 0;

    /**
     * 0 selects the cart product header, labels, the required star rating and the koubei
     * endpoints; 1 selects the trial header and the group post endpoint.
     */
    int productType = 0;

    private TrialItem trialItem;

    /**
     * When non-empty, updateContentHint shows this text as the hint and skips the generated one.
     */
    String hintText;

    /**
     * Minimum text length and picture count; 0 turns that check off in both the hints and the
     * publish button.
     */
    int minWordCount;
    int minPicCount;

    /**
     * Passed through unchanged as issueReward in the published material.
     */
    String extraInfo;

    private RatingBar ratingBar;
    private ImageView guideGetItIcon;
    private FrameLayout guideLayout;

    private LinearLayout  cartProductLayout;
    private RelativeLayout trialProductLayout;
    private SimpleDraweeView trialProductPhoto;
    private TextView trialProductTitle;

    /**
     * Once true, every later doSubmit call returns without sending anything.
     */
    boolean submitting;

    Handler handler = new PublishHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_reputation);

        // Missing string extras leave these fields null, and those nulls are passed on to the API
        // calls below.
        this.itemId = this.getIntent().getStringExtra("item_id");
        this.itemSize = this.getIntent().getStringExtra("item_size");
        this.codeNumber = this.getIntent().getStringExtra("code_number");
        this.productType = this.getIntent().getIntExtra("product_type", 0);
        // A trial report needs a TrialItem extra; without one the activity finishes before any
        // view is looked up, so none of the code below runs.
        if(this.productType == 1) {
            this.trialItem = (TrialItem) this.getIntent().getSerializableExtra("trial_item");

            if(this.trialItem == null) {
                this.finish();
                return;
            }
            this.itemId = this.trialItem.id;
        }

        this.cartProductLayout = (LinearLayout) this.findViewById(R.id.cart_list_item_product_contenter);
        this.trialProductLayout = (RelativeLayout) this.findViewById(R.id.trial_item_product_contenter);
        // Exactly one of the two product headers is visible, chosen by productType.
        this.cartProductLayout.setVisibility(this.productType == 0 ? View.VISIBLE : View.GONE);
        this.trialProductLayout.setVisibility(this.productType == 1 ? View.VISIBLE : View.GONE);

        if(this.productType == 1) {
            this.trialProductPhoto = (SimpleDraweeView) this.findViewById(R.id.trial_item_product_photo);
            this.trialProductTitle = (TextView) this.findViewById(R.id.trial_item_product_title);

            if (this.trialItem.list_img != null) {
                ImageHelper.display(this.trialItem.list_img.getUrl(), this.trialProductPhoto);
            }

            this.trialProductTitle.setText(this.trialItem.title);
        }

        // guide overlay
        guideLayout = (FrameLayout) findViewById(R.id.guideImage);
        guideGetItIcon = (ImageView) findViewById(R.id.getIt);
        // The overlay appears only for type 0, and only until the getIt icon is tapped, which
        // records it as shown.
        if (GeneralCache.isShareFriendsGuideShown() || this.productType == 1) {
            guideLayout.setVisibility(View.GONE);
        } else {
            guideLayout.setVisibility(View.VISIBLE);
            guideGetItIcon.setOnClickListener(this);
        }

        ratingBar = (RatingBar) findViewById(R.id.ratingbar_Indicator);
        ratingBar.setOnRatingBarChangeListener(new PublishRatingChangeListener(this));

        publishContentLayout = (LinearLayout) findViewById(R.id.publish_content_layout);
        contentEdit = (EditText)findViewById(R.id.publish_content);
        productPhoto = (SimpleDraweeView) findViewById(R.id.cart_list_item_product_photo);
        picGridView = (GridView)findViewById(R.id.publish_pic_grid_view);
        picAdapter = new PublishMediaAdapter(PublishReputationActivity.this);
        picGridView.setAdapter(picAdapter);
        picAdapter.disableAdd();

        labelView = (PublishLabelView)findViewById(R.id.publish_label_view);
        bannerView = (SimpleDraweeView)findViewById(R.id.banner);
        publishButton = (RelativeLayout) findViewById(R.id.publish_button);
        publishButton.setOnClickListener(this);

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {// on older versions the scroll view takes focus before its children
            NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scroll_view);
            scrollView.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
            scrollView.setFocusable(true);
            scrollView.setFocusableInTouchMode(true);
            scrollView.setOnTouchListener(new FocusOnTouchListener(this));
        }

        this.initTitleBar();
        // Caps the text at 1000 characters and shows a toast whenever typed or pasted input gets
        // cut.
        contentEdit.setFilters(new InputFilter[]{new LengthLimitFilter()});

        bannerView.setOnClickListener(new TagLinkClickListener(this));

        // These are the same lists that onActivityResult and onRestoreInstanceState fill later.
        picAdapter.setFiles(selectedPics, previewPics);
        picAdapter.notifyDataSetChanged();

        // Trial reports hide labels and request only trial init data; regular reviews load
        // recommended labels and koubei init data.
        if(this.productType == 1) {
            PublishApi.getTrialPublishInit(this.codeNumber, this.itemId, new PublishInitTipCallback(this));
            this.labelView.setVisibility(View.GONE);

        } else {
            labelView.setContext(this);
            this.getLabelData(this.itemId, this.itemSize);
            PublishApi.getKoubeiPublishInit(this.codeNumber, this.itemId, new PublishInitInfoCallback(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Pictures are saved only when there are some, so on restore the key may be missing and
        // read back as null.
        if (selectedPics.size() > 0) {
            outState.putSerializable("PicUrls", selectedPics);
        }
        List<MYLabel> labels = labelView.getSelectedLabel();
        // The selected labels are wrapped as the single element of an outer list;
        // onRestoreInstanceState reads element 0 to unwrap them.
        ArrayList labelList = new ArrayList();
        labelList.add(labels);
        outState.putParcelableArrayList("LabelList", labelList);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        ArrayList<LocalMediaFile> picUrls = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
        if (picUrls != null && picUrls.size() > 0 ) {
            // Restored pictures go in at the front, ahead of any already in the list; the subList
            // covers the whole restored list.
            selectedPics.addAll(0, picUrls.subList(0, picUrls.size()));
        }

        ArrayList labelList = savedInstanceState.getParcelableArrayList("LabelList");
        // Relies on the wrapping done in onSaveInstanceState, where element 0 is the saved label
        // list.
        ArrayList<MYLabel> labels = (ArrayList<MYLabel>) labelList.get(0);
        labelView.setAddLabels(labels);
    }

    /**
     * Lists every configured minimum, whether met or not. Example: minWordCount 50 and minPicCount
     * 3 give "文字50字、图片3张以上"; with minWordCount 0 only "图片3张以上" is left; with both 0 the builder is
     * empty. The builder is returned so callers can append a suffix.
     */
    final StringBuilder buildRequirementHint() {
        StringBuilder builder = new StringBuilder();

        int minWordLength = this.minWordCount;
        if (minWordLength > 0) {
            builder.append(String.format("文字%d字", minWordLength));
        }

        int minImgCount = this.minPicCount;
        if (minImgCount > 0) {
            if (builder.length() > 0) {
                builder.append("、");
            }
            builder.append(String.format("图片%d张以上", minImgCount));
        }

        return builder;
    }

    /**
     * Names only the minimums not yet met. Example: minPicCount 3 with 1 picture and minWordCount
     * 100 with 20 characters gives "请提交不少于3张实拍图，100字的试用体验报告，必须原创哦！"; with 3 pictures it drops the
     * picture part and the comma.
     */
    final StringBuilder buildSubmitHint() {
        StringBuilder submitHint = new StringBuilder();
        submitHint.append("请提交不少于");
        if (this.minPicCount > 0 && this.minPicCount > selectedPics.size()) {
            submitHint.append(this.minPicCount).append("张实拍图");
        }
        if (this.minWordCount > 0 && this.minWordCount > contentEdit.getText().length()) {
            // The comma goes in only when the picture part was appended, which shows up as the
            // builder being longer than the fixed prefix.
            if(submitHint.length() > "请提交不少于".length()) {
               submitHint.append("，");
            }
            submitHint.append(this.minWordCount).append("字");
        }
        submitHint.append("的试用体验报告，必须原创哦！");
        return submitHint;
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();

        mHeader.getTitleTextView().setText(R.string.publish_content);
        mHeader.getLeftButton().setOnClickListener(this);
    }

    private void confirmExit() {
        // Prompts only when something would be lost: text, pictures or selected labels; with
        // nothing entered the activity finishes at once.
        boolean confirm = !(TextUtils.isEmpty(contentEdit.getText()) && selectedPics.size() <= 0 && labelView.getSelectedLabel().size() <= 0);
        if (confirm) {
            MYAlertDialog dialog = new MYAlertDialog(PublishReputationActivity.this, R.string.publish_exit_title);
            dialog.setMessage(R.string.publish_exit_tip);
            dialog.setNegativeButton(getString(R.string.publish_no_exit), null);
            dialog.setPositiveButton(getString(R.string.publish_exit_button), new DialogFinishClickListener(this));
            dialog.show();
        } else {
            finish();
        }
    }

    private void getLabelData(String itemId, String itemSize) {

        LabelDataCallback callback = new LabelDataCallback(this);

        // Null item id or size values go into the map as they are.
        HashMap<String, Object> param = new HashMap<String, Object>();
        param.put("item_id", itemId);
        param.put("item_size", itemSize);

        PublishApi.getHost("/item/getrecommendLabelLists/", ReputationLableDto.class, callback, param);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_left_btn:
                confirmExit();
                break;
            case R.id.publish_content_layout:
                KeyboardUtils.hideKeyboard(PublishReputationActivity.this, getCurrentFocus());
                break;
            case R.id.publish_button:
                // The button is disabled before the checks so repeated taps cannot start more
                // submits; each early return below enables it again, but when submit goes ahead it
                // stays disabled here.
                publishButton.setEnabled(false);
                // A fixed minimum of 5 characters applies on top of any configured minWordCount.
                if (TextUtils.isEmpty(contentEdit.getText()) || contentEdit.getText().length() < 5) {
                    AppUtils.showToast(R.string.publish_content_commit_tip);
                    publishButton.setEnabled(true);
                    return;
                }

                // A star rating is required only for regular product reviews.
                if (this.starCount <= 0 && this.productType == 0) {
                    AppUtils.showToast(R.string.publish_content_star_commit_tip);
                    publishButton.setEnabled(true);
                    return;
                }

                // When a configured minimum is not met, a trial report gets a single-button dialog
                // listing what is missing. A regular review gets a dialog saying the minimums are
                // needed for the review coupon event, with a button to go back and one to continue
                // through ConfirmSubmitListener.
                if ((this.minWordCount > 0 && contentEdit.getText().length() < this.minWordCount) || (this.minPicCount > 0 && selectedPics.size() < this.minPicCount)) {
                    publishButton.setEnabled(true);
                    MYAlertDialog dialog = new MYAlertDialog(this);
                    if(this.productType == 1) {
                        dialog.setMessage(this.buildSubmitHint().toString());
                        dialog.setSingleButton("知道了", new DialogDismissClickListener(this));
                    } else {
                        dialog.setMessage(this.buildRequirementHint().append("才可参加评价领券活动哟！").toString());
                        dialog.setNegativeButton(R.string.back, new DismissClickListener(this));
                        dialog.setPositiveButton(R.string.publish_continue, new ConfirmSubmitListener(this));
                    }
                    dialog.show();
                } else {
                    submit();
                }
                break;
            // This case falls through into default, which only breaks.
            case R.id.getIt:
                guideLayout.setVisibility(View.GONE);
                GeneralCache.markShareFriendsGuideShown();
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Results from request 20001 carry the picked pictures under "output", and they are
        // appended to the current selection.
        if(requestCode == 20001) {
            List<LocalMediaFile> list = (List<LocalMediaFile>)data.getSerializableExtra("output");
            if(list.size() > 0) {
                this.selectedPics.addAll(list);
                this.picAdapter.validateSelection();
            }

            this.picAdapter.notifyDataSetChanged();
        } else if (requestCode == 10020) {

            ArrayList<LocalMediaFile> pictures = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
            ImagePreviewActivity.PreviewType previewType = (ImagePreviewActivity.PreviewType)data.getSerializableExtra("PreviewType");

            // A local photo preview returns the full list after the user's edits, so it replaces
            // the selection instead of adding to it.
            if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
                selectedPics.clear();
                this.selectedPics.addAll(pictures);
                this.picAdapter.validateSelection();

            } else {
                this.previewPics.clear();
                this.previewPics.addAll(pictures);
            }

            this.picAdapter.notifyDataSetChanged();

        } else if (requestCode == ActivityLauncher.REQUEST_CUSTOM_LABEL) {

            // A non-empty custom tag becomes a label with only its title set.
            String tag = data.getStringExtra("tag");
            if (!TextUtils.isEmpty(tag)) {
                MYLabel label = new MYLabel();
                label.title = tag;
                labelView.setCustomLabel(label);
            }
        }
    }

    final void submit() {

        // Checks the network first, because with no connection nothing is sent and only the
        // no-network dialog is shown.
        if(DeviceInfo.isNetworkConnected()) {
            MYProgressDialog progressDialog = new MYProgressDialog(this, true);
            progressDialog.setMessage(this.getString(R.string.none));
            progressDialog.show();

            // Sends the content text and label titles from collectSubmitParams; the progress
            // dialog goes to the callback together with this activity.
            GroupApi.checkSensitiveWords(this.collectSubmitParams(), new PublishCallback(this, progressDialog));

        } else {
            this.showNoNetworkDialog();
        }
    }

    void doSubmit(PublishApi.MaterialParams materialParams) {

        if(this.submitting) return;

        submitting = true;
        // Type 0 creates a koubei review; any other type is sent as a group post.
        if (this.productType == 0) {
            PublishApi.createKoubei(materialParams, new PublishReputationCallback(this));

        } else {
            GroupApi.issueGroupPost(materialParams, new PublishSubjectCallback(this));
        }
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * 没有网络提示框
     */
    private void showNoNetworkDialog() {
        MYAlertDialog alertDialog = new MYAlertDialog(this, getString(R.string.publish_no_network_tip_title));
        alertDialog.setMessage(getString(R.string.publish_no_network_tip_content));
        // Both the button and the dismiss listener are handed this activity.
        alertDialog.setSingleButton(getString(R.string.publish_no_network_yes), new DialogEnableClickListener(this));
        alertDialog.show().setOnDismissListener(new DialogEnableDismissListener(this));
    }

    private ArrayList<String> collectSubmitParams() {
        // Element 0 is always the content text, followed by each selected label title in order.
        // Example: text "好用" with labels A and B gives ["好用", "A", "B"].
        ArrayList<String> params = new ArrayList<>();
        params.add(this.contentEdit.getText().toString());

        if (this.labelView.getSelectedLabel() != null && this.labelView.getSelectedLabel().size() > 0) {
            for (MYLabel label: labelView.getSelectedLabel()) {
                params.add(label.title);
            }
        }
        return params;
    }

    private static String saveBitmapToFile(Bitmap bitmap) {
        // A random UUID names the file, so each call writes a new JPEG at quality 80. An exception
        // is only printed, and the path is returned in either case.
        File bitmapFile = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream out = new FileOutputStream(bitmapFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmapFile.getPath();
    }

    void updateContentHint() {
        // A server-provided hint takes priority; otherwise a hint is built only when some minimum
        // is non-zero, and both branches use the same hint colour.
        if (!TextUtils.isEmpty(this.hintText)) {
            contentEdit.setHint(this.hintText);
            contentEdit.setHintTextColor(-220473);
            return;
        }
        if (this.minWordCount != 0 || this.minPicCount != 0) {
            StringBuilder builder;
            // Trial reports show only the unmet requirements; regular reviews show all the
            // requirements plus a line about the coupon event.
            if (this.productType == 1) {
                builder = this.buildSubmitHint();
            } else {
                builder = this.buildRequirementHint();
                builder.append("即可参与评价领券活动");
            }
            contentEdit.setHint(builder.toString());
            contentEdit.setHintTextColor(-220473);
        }
    }

    void startPublish() {
        PublishApi.MaterialParams materialParams = new PublishApi.MaterialParams();
        materialParams.orderCode = this.codeNumber;
        materialParams.itemId = this.itemId;
        materialParams.itemSize = this.itemSize;
        materialParams.text = this.contentEdit.getText().toString();
        materialParams.score = this.starCount;
        materialParams.issueReward = this.extraInfo;
        // The adapter's selected file is attached only when there is one, and labels only when at
        // least one is selected; otherwise those fields keep the MaterialParams defaults.
        LocalMediaFile mediaFile = this.picAdapter.getSelectedFile();
        if (mediaFile != null) {
            materialParams.localMedia = mediaFile;
        }
        if (this.labelView.getSelectedLabel() != null && this.labelView.getSelectedLabel().size() > 0) {
            materialParams.labels = this.labelView.getSelectedLabel();
        }
        this.showProgressLoading(false);
        // With pictures, compression and sending are left to CompressImageTask, which receives the
        // same params; without pictures the post is sent right away.
        if (this.selectedPics.size() > 0) {
            new CompressImageTask(this, materialParams).execute(new Void[0]);
            return;
        }
        this.doSubmit(materialParams);
    }

    // returns false if not every selected picture got a compressed copy
    boolean compressImages(PublishApi.MaterialParams materialParams) {
        // Clearing an existing list means a repeated run does not add the same paths twice.
        if (materialParams.imagePaths == null) {
            materialParams.imagePaths = new ArrayList<>();
        } else {
            materialParams.imagePaths.clear();
        }
        ArrayList<LocalMediaFile> pics = this.selectedPics;
        if (pics != null && pics.size() > 0) {
            for (int i = 0; i < this.selectedPics.size(); i++) {
                String path = this.selectedPics.get(i).path;
                // Each picture is decoded at reduced size, rotated by its EXIF angle and saved as
                // a new JPEG. Its EXIF data is then copied over, so the copy keeps the source
                // metadata.
                String compressedPath = saveBitmapToFile(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(path), ExifUtils.getRotateDegree(path)));
                BitmapUtils.copyExif(path, compressedPath);
                // The compressed path is stored on the picture and in imagePaths, in the same
                // order as selectedPics.
                this.selectedPics.get(i).compressedPath = compressedPath;
                materialParams.imagePaths.add(compressedPath);
            }
            if (materialParams.imagePaths.size() != this.selectedPics.size()) {
                return false;
            }
        }
        return true;
    }

    void uploadImages(PublishApi.MaterialParams materialParams) {
        // Uploads only when compression produced paths, using the app_group picture type; the
        // callback gets the same params.
        if (materialParams.imagePaths != null && materialParams.imagePaths.size() > 0) {
            new ImageUploadHelper().setRequest(materialParams).upload(materialParams.imagePaths, new UploadImageCallback(this, materialParams), UploadPicType.app_group);
        }
    }

    void showPublishSuccessDialog(PublishIssueInfo info) {
        PublishSuccessDialog successDialog = new PublishSuccessDialog(this);
        // The dismiss listener is set before the dialog is shown, and the issue info is filled in
        // after it is shown.
        successDialog.setOnDismissListener(new SuccessDialogDismissListener(this));
        successDialog.show();
        successDialog.showIssue(info);
    }

    /**
     * The base LengthFilter returns null when the whole input fits within 1000 characters and a
     * cut or empty sequence when it does not, so a non-null result means input was dropped and the
     * toast tells the user.
     */
    private static final class LengthLimitFilter extends InputFilter.LengthFilter {

        private int maxLength = 1000;
        private int tipResId = R.string.publish_content_tip;

        public LengthLimitFilter() {
            super(1000);
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            CharSequence input = super.filter(source,start, end, dest, dstart, dend);
            if (input != null) {
                AppUtils.showToast(tipResId);
            }
            return input;
        }
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

}
