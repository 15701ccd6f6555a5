/*
 * Screen for publishing a priced actcute post with one image and optional short text. onCreate
 * asks the server for the price limit. The publish button validates price, text and image, then
 * hands off to a chain of callbacks: a sensitive-word check when there is text, then image
 * re-encoding and upload, then the post request. The callback classes in this package read and
 * write the package-private fields directly, and each failure branch or the final response
 * dismisses the progress dialog opened here. The image comes from the camera followed by a crop,
 * or is changed on the preview screen, and arrives through onActivityResult.
 */
package com.mia.miababy.module.sns.actcute.publish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.ActCuteApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.PicUploadApi;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.media.CameraActivity;
import com.mia.miababy.module.sns.publish.media.ImagePreviewActivity;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ActcutePublishActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    EditText moneyEdit;
    MYProgressDialog progressDialog;
    /**
     * Maximum price from the init response; it stays 0 until that response arrives, and 0 turns
     * off the upper-bound check.
     */
    float priceLimit;
    float price;
    private EditText contentEdit;
    String contentText;
    /**
     * Path of the cropped or previewed image; empty or null means no image is chosen yet, which
     * blocks publishing and decides what tapping the image does.
     */
    String imagePath;

    private SimpleDraweeView imageView;

    private TextView presetPriceView1;

    private TextView presetPriceView2;

    private TextView presetPriceView3;

    private View publishButton;

    /**
     * Static entry point that lets ActcutePublishSubmitCallback start the private upload once the
     * sensitive-word check passes.
     */
    static void startUpload(ActcutePublishActivity activity, String path) {
        activity.uploadImage(path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.actcute_publish_activity);
        this.mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        this.moneyEdit = (EditText) findViewById(R.id.actcute_publish_money_edit_text);
        this.moneyEdit.addTextChangedListener(this);
        this.presetPriceView1 = (TextView) findViewById(R.id.actcute_publish_money1);
        this.presetPriceView2 = (TextView) findViewById(R.id.actcute_publish_money2);
        this.presetPriceView3 = (TextView) findViewById(R.id.actcute_publish_money3);
        this.contentEdit = (EditText) findViewById(R.id.actcute_publish_content);
        this.imageView = (SimpleDraweeView) findViewById(R.id.actcute_publish_image);
        this.publishButton = findViewById(R.id.publish_button_view);
        initTitleBar();
        this.presetPriceView1.setOnClickListener(this);
        this.presetPriceView2.setOnClickListener(this);
        this.presetPriceView3.setOnClickListener(this);
        this.imageView.setOnClickListener(this);
        this.publishButton.setOnClickListener(this);
        ActcutePublishInitCallback actcutePublishInitCallback = new ActcutePublishInitCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("issue_type", "actcute");
        // ActcutePublishInitCallback handles the init response and fills priceLimit and the price
        // hint.
        ActCuteApi.getGroup("/koubei/issueinit", PublishInitInfoDTO.class, actcutePublishInitCallback, params);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.sna_actcute_publish_title);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.publish_button_view:
                String priceText = this.moneyEdit.getText().toString();
                // Checks run in this order: empty price, non-positive price, price over the limit,
                // text longer than 30 characters, missing image; the first failure shows a toast
                // and stops.
                if (TextUtils.isEmpty(priceText)) {
                    AppUtils.showToast(R.string.sns_actcute_publish_price_empty);
                    return;
                }
                try {
                    this.price = Float.parseFloat(priceText);
                } catch (NumberFormatException e) {
                    // Unparseable input such as a lone "." becomes 0, so it is caught by the
                    // non-positive check below instead of throwing.
                    this.price = 0.0f;
                }
                if (this.price <= 0.0f) {
                    AppUtils.showToast(R.string.sns_actcute_publish_price_zero);
                    return;
                } else if (this.priceLimit != 0.0f && this.price > this.priceLimit) {
                    AppUtils.showToast(getString(R.string.sns_actcute_publish_price_limit, Float.valueOf(this.priceLimit)));
                    return;
                } else {
                    this.contentText = this.contentEdit.getText().toString();
                    if (this.contentText.length() > 30) {
                        AppUtils.showToast(R.string.sns_actcute_publish_content_limit);
                        return;
                    }
                    if (TextUtils.isEmpty(this.imagePath)) {
                        AppUtils.showToast("卖萌图片不能为空");
                        return;
                    }
                    // The dialog cannot be cancelled, so it stays open until a callback or a save
                    // failure dismisses it.
                    this.progressDialog = new MYProgressDialog(this, true);
                    this.progressDialog.setCancelable(false);
                    this.progressDialog.setMessage(getString(R.string.sns_actcute_publishing));
                    this.progressDialog.show();
                    // With no text there is nothing to check, so the image is prepared and
                    // uploaded right away.
                    if (TextUtils.isEmpty(this.contentText)) {
                        uploadImage(prepareImage());
                        return;
                    }
                    // The text is checked first; the image is uploaded once the check passes
                    ArrayList<String> texts = new ArrayList<>();
                    texts.add(this.contentText);
                    GroupApi.checkSensitiveWords(texts, new ActcutePublishSubmitCallback(this));
                    return;
                }
            case R.id.actcute_publish_image:
                // With no image yet, the tap opens the camera for a single shot under request 1;
                // otherwise it opens a preview of the current image.
                if (TextUtils.isEmpty(this.imagePath)) {
                    CameraActivity.CameraOptions cameraOptions = new CameraActivity.CameraOptions();
                    cameraOptions.flagE = true;
                    cameraOptions.count = 1;
                    ActivityLauncher.openCamera(this, 1, cameraOptions);
                    return;
                } else {
                    ArrayList previewFiles = new ArrayList<>();
                    LocalMediaFile localMediaFile = new LocalMediaFile();
                    localMediaFile.path = this.imagePath;
                    previewFiles.add(localMediaFile);
                    ActivityLauncher.openImagePreviewDefault(this, previewFiles, 0, ImagePreviewActivity.PreviewType.LocalPhotoPreview);
                    return;
                }
            case R.id.actcute_publish_money1:
                // Clearing the field and then appending leaves exactly the preset value, which
                // still passes through onTextChanged.
                this.moneyEdit.setText("");
                this.moneyEdit.append("1.88");
                return;
            case R.id.actcute_publish_money2:
                this.moneyEdit.setText("");
                this.moneyEdit.append("6.66");
                return;
            case R.id.actcute_publish_money3:
                this.moneyEdit.setText("");
                this.moneyEdit.append("8.88");
                return;
            default:
                return;
        }
    }

    private void uploadImage(String path) {
        PicUploadApi.uploadPic(path, new ActcutePublishUploadCallback(this), UploadPicType.app_group);
    }

    /**
     * Decodes a downsampled copy of imagePath, rotates it by its EXIF angle, saves it as a new
     * JPEG and copies the EXIF data over, then returns the new path that gets uploaded; imagePath
     * itself stays unchanged.
     */
    final String prepareImage() {
        Bitmap rotated = BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(this.imagePath), ExifUtils.getRotateDegree(this.imagePath));
        String savedPath = saveBitmap(rotated);
        BitmapUtils.copyExif(this.imagePath, savedPath);
        return savedPath;
    }

    private String saveBitmap(Bitmap bitmap) {
        // Each call asks for a file under a fresh random UUID name.
        File imageFile = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            // Saves as JPEG at quality 80; if this fails, the progress dialog is dismissed, and
            // the path is returned either way.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            this.progressDialog.dismiss();
            e.printStackTrace();
        }
        return imageFile.getPath();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled camera, crop or preview leaves the current image as it is.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 1 is the camera result: its first captured file is sent to cropping into a new
        // random .jpg under request 2, but only when both that file and the result list exist.
        if (requestCode == 1) {
            List list = (List) intent.getSerializableExtra("output");
            File cropFile = FileUtils.newRandomDownloadFile(".jpg");
            if (!(cropFile == null || list == null)) {
                ActivityLauncher.openCrop(this, 2, ((LocalMediaFile) list.get(0)).path, cropFile.getAbsolutePath());
            }
        } else if (requestCode == 2) {
            // The crop result becomes the image; an empty result resets the view to the bundled
            // resource image.
            this.imagePath = intent.getStringExtra("output");
            if (TextUtils.isEmpty(this.imagePath)) {
                ImageHelper.display("res:///2131233427", this.imageView);
                return;
            }
            ImageHelper.displayThumbnail("file://" + this.imagePath, this.imageView);
        } else if (requestCode == 10020) {
            ImagePreviewActivity.PreviewType previewType = (ImagePreviewActivity.PreviewType) intent.getSerializableExtra("PreviewType");
            ArrayList mediaList = (ArrayList) intent.getSerializableExtra("mediaPathList");
            // Only a local-photo preview result is applied: an emptied list clears the image,
            // otherwise the first remaining entry replaces it.
            if (previewType == ImagePreviewActivity.PreviewType.LocalPhotoPreview) {
                if (mediaList == null || mediaList.isEmpty()) {
                    this.imagePath = "";
                    ImageHelper.display("res:///2131233427", this.imageView);
                    return;
                }
                this.imagePath = ((LocalMediaFile) mediaList.get(0)).path;
                ImageHelper.displayThumbnail("file://" + this.imagePath, this.imageView);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String text = s.toString();
        // Keep at most two digits after the decimal point
        if (text.contains(".")) {
            // Example: for "12.345" the cut point is 2 + 3 = 5, which is below the length of 6, so
            // the text becomes "12.34"; "12.34" has length 5 and is left alone, so the setText
            // call below causes no further trimming.
            int decimalsEnd = text.indexOf(".") + 3;
            if (decimalsEnd < text.length()) {
                String trimmed = text.substring(0, decimalsEnd);
                this.moneyEdit.setText(trimmed);
                // Puts the cursor back at the end of the trimmed text.
                this.moneyEdit.setSelection(trimmed.length());
            }
        }
    }

    // Posts the subject once the image has been uploaded to the given url
    static void publishSubject(ActcutePublishActivity activity, String url) {
        // These values come from the fields filled during validation and by the crop or preview
        // result.
        float price = activity.price;
        String content = activity.contentText;
        String path = activity.imagePath;
        MYImage image = null;
        // An image entry is built only when both the local path and the uploaded url are
        // non-empty; its width and height come from the file header alone, through
        // inJustDecodeBounds.
        if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(url)) {
            image = new MYImage();
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            image.width = opts.outWidth;
            image.height = opts.outHeight;
            image.url = url;
        }
        PublishResultCallback publishResultCallback = new PublishResultCallback(activity);
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Each key is added only when its value is present, so the request map holds just the
        // fields that were filled.
        if (price > 0.0f) {
            map.put("actcute_price", price);
        }
        if (!TextUtils.isEmpty(content)) {
            map.put("text", content);
        }
        if (image != null) {
            ArrayList images = new ArrayList<>();
            images.add(image);
            map.put("image_infos", images);
        }
        // PublishResultCallback receives the post response, closes the dialog and leaves the
        // screen.
        ActCuteApi.getGroup("/group/issue/", PostSubject.class, publishResultCallback, map);
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
