/*
 * Screen where the user fills in a return or exchange request for one order product. It reads the
 * product, the return type, the order code and an optional warning notice from the launching
 * Intent, then lets the user pick a reason from the type's reason list, type a description of up
 * to 500 characters and attach pictures. Picked pictures come back through onActivityResult into
 * selectedMedia, and the grid adapter is then told to refresh. On submit, onClick fills the shared
 * requestParams and either starts ReturnCheckTask when pictures exist or calls submitRequest at
 * once. The static helpers let companion classes build params, save and upload pictures, run the
 * before-pay check and show notices against this activity's fields, and the submitting flag guards
 * both network entry points against repeats.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.ItemReturnType;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnItemInfo;
import com.mia.miababy.model.ReturnReasonInfo;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.module.sns.publish.main.PublishMediaAdapter;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Swipe-back is turned off for this screen, so the back key goes through onBackPressed and from
 * there to confirmExit.
 */
@SwipeBackActivity.NoSwipeBack
public class ReturnApplyDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Taken from the "orderProductInfo" extra; its getReturnNumber value is shown on screen and
     * becomes item_num in the submitted request.
     */
    MYOrderProductInfo product;
    /**
     * Taken from the "itemReturnType" extra; it supplies the reason list, the type key sent as
     * returnTypeEnum, and the prefix text for the reason and instruction labels.
     */
    ItemReturnType returnType;
    TextView reasonDetail;
    TextView reasonSelect;
    TextView uploadCertificate;

    /**
     * Pictures the user picked; album results are appended and preview results replace the whole
     * list, so its size decides whether submit goes through picture handling first.
     */
    ArrayList<LocalMediaFile> selectedMedia = new ArrayList<>();
    /**
     * One params object reused across submit taps; each tap overwrites its fields, but despReason
     * is only written when the text is non-empty, so an earlier value stays otherwise.
     */
    ReturnProductApi.ReturnSubmitParams requestParams = new ReturnProductApi.ReturnSubmitParams();
    String orderCode;
    /**
     * Filled by savePictures with one saved JPEG path per selected picture, in the same order as
     * selectedMedia; created on first use and cleared on later runs.
     */
    ArrayList<String> picPaths;
    /**
     * Set to true before a submit or before-pay request is sent, so another tap while it is true
     * sends nothing.
     */
    boolean submitting;

    private TextView salesInstructions;
    private RefundProductItem returnProductItem;
    /**
     * Must be non-null with a non-empty reason_id before submit goes ahead; a set reason also
     * counts as unsaved input in confirmExit.
     */
    ReturnReasonInfo selectedReason;
    private EditText contentEdit;
    private TextView reasonName;
    private GridView picGridView;
    /**
     * Passed to the adapter as its second list; nothing in this class adds to it.
     */
    private ArrayList<LocalMediaFile> extraMedia = new ArrayList<>();
    private PublishMediaAdapter picAdapter;
    private TextView zhengzhouReturnTips; //郑州退货提示
    /**
     * Optional Intent extra; only a non-empty value makes the tips view visible and fills its
     * text.
     */
    private String warningNotice;
    /**
     * Together with checkBox this decides indemnity: 1 only when the layout is visible and the box
     * is checked, otherwise 0.
     */
    private View beforePayLayout;
    private CheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.return_apply_detail_activity);
        this.initTitleBar();
        Serializable product = this.getIntent().getSerializableExtra("orderProductInfo");
        Serializable documents = this.getIntent().getSerializableExtra("itemReturnType");
        // The instanceof checks also reject null, so a missing or wrong-typed extra leads to
        // finish().
        if (product == null || !(product instanceof MYOrderProductInfo)) {
            this.finish();
        }else if (documents == null || !(documents instanceof ItemReturnType)) {
            this.finish();
        }else {
            this.orderCode = this.getIntent().getStringExtra("orderCode");
            this.product = (MYOrderProductInfo)product;
            this.returnType = (ItemReturnType) documents;
            this.warningNotice = this.getIntent().getStringExtra("warning_notice");
        }
        this.zhengzhouReturnTips = (TextView) this.findViewById(R.id.zhengzhou_return_tips);
        // An empty or missing notice leaves the tips view with whatever visibility the layout
        // gives it.
        if (!TextUtils.isEmpty(this.warningNotice)) {
            this.zhengzhouReturnTips.setVisibility(View.VISIBLE);
            this.zhengzhouReturnTips.setText(this.warningNotice);
        }
        returnProductItem = this.findViewById(R.id.return_product);
        returnProductItem.applyPadding();
        returnProductItem.setProduct(this.product);
        returnProductItem.setRturnProductPrice(true);
        returnProductItem.setAllProductClickable(false);
        returnProductItem.hideAmount();
        // Shows the return count already stored on the product; submit reads the same
        // getReturnNumber value.
        returnProductItem.setNumberOfApplications(this.product.getReturnNumber());
        this.findViewById(R.id.return_reason_infos).setOnClickListener(this);
        this.reasonName = (TextView) this.findViewById(R.id.reason_name);
        this.reasonDetail = (TextView) this.findViewById(R.id.reason_detail);
        this.reasonSelect = (TextView) this.findViewById(R.id.reason_select);
        // The type's reason text is used as a prefix, for example a type reason "退货" gives the
        // label "退货原因".
        this.reasonName.setText(String.format("%s原因", this.returnType.getTypeReason()));
        this.contentEdit = (EditText) this.findViewById(R.id.publish_content);
        // Caps the description at 500 characters and shows a toast whenever input is cut off or
        // rejected.
        this.contentEdit.setFilters(new InputFilter[]{new ContentLengthFilter()});
        this.contentEdit.setOnTouchListener(new ContentTouchListener());
        this.salesInstructions = (TextView) this.findViewById(R.id.sales_instructions);
        this.salesInstructions.setText(String.format("%s说明", this.returnType.getTypeReason()));
        this.uploadCertificate = (TextView) this.findViewById(R.id.upload_certificate);
        this.picGridView = (GridView) this.findViewById(R.id.publish_pic_grid_view);
        this.picAdapter = new PublishMediaAdapter(this);
        picAdapter.limitMaxCount();
        picAdapter.disableAdd();
        picAdapter.hideCover();
        this.picGridView.setAdapter(this.picAdapter);
        // The adapter is given the activity's own selectedMedia list; onActivityResult later edits
        // that list and calls notifyDataSetChanged.
        picAdapter.setFiles(this.selectedMedia, this.extraMedia);
        this.beforePayLayout = this.findViewById(R.id.before_pay_layout);
        this.checkBox = this.findViewById(R.id.checkbox);
        this.findViewById(R.id.submint_apply).setOnClickListener(this);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getRightButton().setBackgroundDrawable(this.getResources().getDrawable(R.drawable.return_help_bg_selector));
        this.mHeader.getTitleTextView().setText(R.string.order_refund_request_back_goods);
        this.mHeader.getRightButton().setOnClickListener(new ReturnHelpClickListener2(this));
        this.mHeader.getLeftButton().setOnClickListener(new ReturnApplyClickListener2(this));
    }

    @Override
    public void onBackPressed() {
        this.confirmExit();
    }

    @Override
    public void onClick(View v) {
        // Only the reason row and the submit button use this listener; any other id does nothing.
        switch(v.getId()) {
            case R.id.return_reason_infos:
                ArrayList<ReturnReasonInfo> reasons = this.returnType.return_reason;
                if (reasons != null && !reasons.isEmpty()) {
                    // Names are copied in the same order as return_reason, so item i in the dialog
                    // matches reasons.get(i); a null or empty list shows no dialog.
                    String[] list = new String[reasons.size()];

                    for(int i = 0; i < list.length; ++i) {
                        list[i] = reasons.get(i).reason_name;
                    }

                    MYAlertDialog dialog = new MYAlertDialog(this, R.string.order_refund_return_apply_reason);
                    // Only the exact type "change" gets the exchange title; every other type keeps
                    // the return title.
                    if ("change".equals(this.returnType.type)) {
                        dialog.setTitle(R.string.order_refund_change_apply_reason);
                    } else {
                        dialog.setTitle(R.string.order_refund_return_apply_reason);
                    }

                    dialog.setHidePositiveButton().setItems(list, new ReturnReasonClickListener(this,list));
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                }
                break;
            case R.id.submint_apply:
                // Order of checks: a reason is required first, then reasons marked checkable also
                // require at least one picture.
                if (this.selectedReason != null && !TextUtils.isEmpty(this.selectedReason.reason_id)) {
                    if (this.selectedReason.isCheckable() && selectedMedia.isEmpty() ) {
                        AppUtils.showToast("上传凭证不能为空");
                        return;
                    }
                    MYOrderProductInfo orderProduct = this.product;
                    ArrayList<ReturnItemInfo> itemInfos = new ArrayList<>();
                    ReturnItemInfo itemInfo = new ReturnItemInfo();
                    itemInfo.item_unique_key = orderProduct.item_unique_key;
                    // Only this one product is sent, with the count stored on it rather than
                    // refundChooseCount.
                    itemInfo.item_num = orderProduct.getReturnNumber();
                    itemInfos.add(itemInfo);
                    this.requestParams.itemInfos = itemInfos;
                    this.requestParams.orderCode = this.orderCode;
                    if (this.selectedReason != null) {
                        // Integer.valueOf throws NumberFormatException unless reason_id is a
                        // decimal integer string.
                        this.requestParams.reasonId = Integer.valueOf(this.selectedReason.reason_id);
                    }

                    if (!TextUtils.isEmpty(this.getContent())) {
                        this.requestParams.despReason = this.getContent();
                    }
                    this.requestParams.returnTypeEnum = this.returnType.type;
                    // Reset to 0 on every tap so an earlier checked state is not carried over when
                    // the layout is hidden now.
                    this.requestParams.indemnity = 0;
                    if (beforePayLayout.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
                        this.requestParams.indemnity = 1;
                    }

                    // Loading is shown before branching because both paths finish asynchronously.
                    this.showProgressLoading(false);
                    if(selectedMedia.size() > 0) {
                        new ReturnCheckTask(this).execute(new Void[0]);
                    }else{
                        this.submitRequest(this.requestParams);
                    }
                } else {
                    AppUtils.showToast(R.string.order_refund_return_apply_reasonNotice_empty_tip);
                }

            default:
        }
    }

    /**
     * A showType of 1 shows the opt-in and pre-checks it; any other value hides and unchecks it,
     * which makes indemnity 0 at the next submit.
     */
    public final void setBeforePayVisible(int showType) {
        if(showType == 1) {
            beforePayLayout.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        }else{
            beforePayLayout.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    /**
     * Writes the bitmap as an 80-quality JPEG to a new file named by a random UUID and returns its
     * path; a write failure only prints the stack trace and the path is still returned.
     */
    private static String saveBitmap(Bitmap bitmap) {
        File file = FileUtils.getImageFile(UUID.randomUUID().toString());

        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return file.getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; for the two handled request codes the data Intent is
        // read without a null check.
        if (resultCode == RESULT_OK) {
            if (requestCode == 20001) {
                // 相册图片选择
                List<LocalMediaFile> pathList = (List<LocalMediaFile>) data.getSerializableExtra("output");
                if (pathList.size() > 0) {
                    // Album picks are appended, so picking twice keeps both batches.
                    selectedMedia.addAll(pathList);
                }
                this.picAdapter.notifyDataSetChanged();
            } else if (requestCode == 10020) {
                // 图片预览选择
                ArrayList<LocalMediaFile> pathList = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");
                ImagePreviewActivity.PreviewType previewType = (ImagePreviewActivity.PreviewType) data.getSerializableExtra("PreviewType");
                // The preview's list replaces the selection only for local photo previews, which
                // keeps removals made in the preview; other preview types leave selectedMedia as
                // it was.
                if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
                    selectedMedia.clear();
                    selectedMedia.addAll(pathList);
                }
                this.picAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    final void confirmExit() {
        // Any of a chosen reason, typed text or a picked picture counts as unsaved input; with
        // none of them the screen closes without asking.
        boolean flag = this.selectedReason != null && !TextUtils.isEmpty(this.selectedReason.reason_id) || !TextUtils.isEmpty(this.getContent()) || this.selectedMedia.size() > 0;
        if (!flag) {
            this.finish();
        } else {
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.publish_exit_title);
            dialog.setMessage(R.string.publish_exit_tip);
            dialog.setNegativeButton(this.getString(R.string.publish_no_exit), null);
            dialog.setPositiveButton(this.getString(R.string.publish_exit_button), new ExitDialogClickListener2(this));
            dialog.show();
        }

    }

    private String getContent() {
        return this.contentEdit.getText().toString();
    }

    void submitRequest(ReturnProductApi.ReturnSubmitParams params) {
        // Drops the call while a request is already in flight.
        if (this.submitting) return;
        this.submitting = true;
        ReturnProductApi.submitReturnApply(params, new SubmitReturnApplyCallback2(this));
    }

    // 按所选数量生成申请参数
    static ReturnProductApi.ReturnSubmitParams buildRequestParams(ReturnApplyDetailActivity activity, MYOrderProductInfo info) {
        // Unlike onClick, this builds a fresh params object with item_num taken from
        // refundChooseCount and leaves despReason and indemnity unset; activity.selectedReason
        // must be non-null and reason_id numeric.
        ReturnProductApi.ReturnSubmitParams params = new ReturnProductApi.ReturnSubmitParams();
        ArrayList<ReturnItemInfo> itemInfos = new ArrayList<>();
        ReturnItemInfo itemInfo = new ReturnItemInfo();
        itemInfo.item_unique_key = info.item_unique_key;
        itemInfo.item_num = info.refundChooseCount;
        itemInfos.add(itemInfo);
        params.itemInfos = itemInfos;
        params.orderCode = activity.orderCode;
        params.reasonId = Integer.valueOf(activity.selectedReason.reason_id);
        params.returnTypeEnum = activity.returnType.type;
        return params;
    }

    static void checkRequest(ReturnApplyDetailActivity activity, ReturnProductApi.ReturnSubmitParams params) {
        // Shares the submitting flag with submitRequest, so while it is true neither sends a
        // request.
        if (!activity.submitting) {
            activity.showProgressLoading();
            activity.submitting = true;
            ReturnProductApi.getIndemnityBeforePay(params, new ReturnBeforePayCallback2(activity));
        }
    }

    // 将所选图片处理后另存, 全部成功时返回true
    static boolean savePictures(ReturnApplyDetailActivity activity) {
        // Each picture is decoded at a sampled size, rotated by its EXIF degree and saved as a new
        // JPEG, for example three selected pictures give three new paths in the same order; an
        // empty or null selection returns true at once.
        ArrayList<LocalMediaFile> media = activity.selectedMedia;
        if (media != null && media.size() > 0) {
            ArrayList<String> paths = activity.picPaths;
            if (paths == null) {
                activity.picPaths = new ArrayList<>();
            } else {
                paths.clear();
            }
            for (int i = 0; i < activity.selectedMedia.size(); i++) {
                String path = activity.selectedMedia.get(i).path;
                activity.picPaths.add(saveBitmap(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(path), ExifUtils.getRotateDegree(path))));
            }
            // The saved path count must equal the selection count for the result to be true.
            if (activity.picPaths.size() != activity.selectedMedia.size()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uploads the given paths as user_returns pictures and hands the outcome to
     * ReturnPicUploadCallback.
     */
    static void uploadPictures(ReturnApplyDetailActivity activity, ArrayList list) {
        new ImageUploadHelper().upload(list, new ReturnPicUploadCallback(activity), UploadPicType.user_returns);
    }

    static void showNoticeDialog(ReturnApplyDetailActivity activity, int messageRes, int buttonRes, String message) {
        MYAlertDialog dialog = new MYAlertDialog(activity, null);
        // A non-empty message string wins over messageRes; messageRes is still given to the
        // button's listener either way.
        if (TextUtils.isEmpty(message)) {
            dialog.setMessage(activity.getString(messageRes));
        } else {
            dialog.setMessage(message);
        }
        dialog.setSingleButton(activity.getString(buttonRes), new ReturnDialogClickListener(activity, messageRes));
        dialog.show();
    }

    /**
     * Android's LengthFilter returns null when the input fits and the kept part otherwise, so a
     * non-null result means text was cut. Example: with 498 characters present, pasting 5 keeps
     * only the first 2 and shows the toast.
     */
    private static final class ContentLengthFilter extends InputFilter.LengthFilter {
        private int maxLength = 500;
        private int toastRes = R.string.order_refund_introduction_out_limit_toast;

        public ContentLengthFilter() {
            super(500);
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence catchText = super.filter(source, start, end, dest, dstart, dend);
            if (catchText != null) {
                AppUtils.showToast(this.toastRes);
            }

            return catchText;
        }
    }
}
