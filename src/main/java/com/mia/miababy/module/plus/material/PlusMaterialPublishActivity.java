/*
 * Builds a screen where the user writes text, reviews picked pictures and attaches one bought
 * product, then publishes them as material. onCreate wires the views and calls loadProduct, which
 * shows the form at once or, when the launching intent carries a product id, requests that product
 * first. Pictures and the chosen product arrive through onActivityResult into picList and
 * boughtRecord, and the publish click checks both before it creates and executes a
 * MaterialLoadTask. The static helpers pass data along in steps: compressPictures writes upright
 * JPEG copies, uploadPictures sends those paths with the selected cover, and submitMaterial posts
 * the text, image data, cover and product.
 */
package com.mia.miababy.module.plus.material;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.BitmapUtils;
import com.mia.commons.image.ExifUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.dto.PostSubject;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYBoughtRecord;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.model.UploadPicType;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.publish.main.PublishMediaAdapter;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ImageUploadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class PlusMaterialPublishActivity extends BaseActivity implements View.OnClickListener {

    private CommonHeader header;
    PageLoadingView pageLoadingView;

    /**
     * Shows picList in the picture grid and holds the user's cover choice, which uploadPictures
     * reads through getSelectedFile.
     */
    PublishMediaAdapter imageAdapter;
    /**
     * Only ever cleared and refilled, never reassigned, so the reference handed to the adapter's
     * setFiles in onCreate stays this field's list.
     */
    ArrayList<LocalMediaFile> picList = new ArrayList<LocalMediaFile>();

    private NestedScrollView scrollView;
    private LinearLayout contentLayout;
    EditText contentEdit;
    private SodukuGridView picGridView;
    FrameLayout relationProductLayout;

    Button addProductButton;
    private FrameLayout publishButton;
    /**
     * Fixed id given to the product view so its clicks reach the same onClick switch as the
     * buttons; it must not equal any other id that switch handles.
     */
    private static final int PRODUCT_VIEW_ID = 100;

    /**
     * Must be non-null before publishing; submitMaterial sends it as the one entry of the items
     * list.
     */
    MYUserBoughtRecord boughtRecord;
    TextView shareTitleText;

    /**
     * When non-empty, the product comes from the launching intent, and the product view gets no
     * click listener, so the removal dialog is never offered for it.
     */
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.plus_material_publish);
        this.header = (CommonHeader) this.findViewById(R.id.commonHeader);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.pageLoading);
        this.pageLoadingView.setContentView(this.findViewById(R.id.contentLayout));
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.scrollView = (NestedScrollView) this.findViewById(R.id.scroll_view);

        this.contentLayout = (LinearLayout) this.findViewById(R.id.publish_content_layout);
        ViewGroup.LayoutParams layoutParams = this.contentLayout.getLayoutParams();
        // Stretches the content area to the full physical display height.
        layoutParams.height = UiUtils.getRealDisplayHeight();

        this.contentEdit = (EditText) this.findViewById(R.id.publish_content);
        this.picGridView = (SodukuGridView) this.findViewById(R.id.picGridView);
        this.relationProductLayout = (FrameLayout) this.findViewById(R.id.relationProduct);
        this.shareTitleText = (TextView) this.findViewById(R.id.share_order_title);
        this.addProductButton = (Button) this.findViewById(R.id.publish_add_product_button);
        this.publishButton = (FrameLayout) this.findViewById(R.id.publish);
        this.publishButton.setOnClickListener(this);

        this.addProductButton.setOnClickListener(this);

        this.imageAdapter = new PublishMediaAdapter(this);
        this.imageAdapter.disableAdd();
        // Hands the adapter picList plus a separate empty list for its second argument.
        this.imageAdapter.setFiles(this.picList, new ArrayList<LocalMediaFile>());
        this.picGridView.setAdapter(this.imageAdapter);

        this.loadProduct();
    }

    /**
     * Also runs again from onEventErrorRefresh. With no intent nothing is shown or requested; with
     * an empty id the form appears without a product; otherwise the page shows loading until
     * ProductLoadCallback handles the reply.
     */
    private void loadProduct() {
        Intent intent = this.getIntent();
        if (intent != null) {
            this.productId = intent.getStringExtra("productID");
            if (TextUtils.isEmpty(this.productId)) {
                this.pageLoadingView.showContent();
                return;
            }

            this.pageLoadingView.showLoading();
            PlusApi.requestIssueInit(this.productId, new ProductLoadCallback(this));
        }
    }

    /**
     * Replaces any earlier product view rather than stacking a second one, and hides the share
     * title once a product is shown.
     */
    void showProduct(MYUserBoughtRecord record) {
        this.relationProductLayout.removeAllViews();
        PlusMaterialPublishProductView productView = new PlusMaterialPublishProductView(this);
        productView.setId(PRODUCT_VIEW_ID);
        productView.bind(record);
        if (TextUtils.isEmpty(this.productId)) {
            productView.setOnClickListener(this);
        }
        this.relationProductLayout.addView(productView);
        this.shareTitleText.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing; each handled code replaces the whole picture list
        // instead of appending to it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 20001) {

                List<LocalMediaFile> newPicList = (List<LocalMediaFile>) data.getSerializableExtra("output");

                this.picList.clear();
                this.picList.addAll(newPicList);
            } else if (requestCode == 10020) {
                ArrayList<LocalMediaFile> newPicList = (ArrayList<LocalMediaFile>) data.getSerializableExtra("mediaPathList");

                this.picList.clear();
                this.picList.addAll(newPicList);
            } else if (requestCode == ActivityLauncher.REQUEST_BUY_HISTORY) {
                // The purchase history returns a MYBoughtRecord under the "Brand" key, converted
                // here to the record type that showProduct and submitMaterial use.
                MYUserBoughtRecord r = ((MYBoughtRecord) data.getSerializableExtra("Brand")).convert();
                this.boughtRecord = r;
                this.showProduct(r);
            }

            // Runs after every OK result, including a product pick, so the adapter's selection is
            // rechecked against the current picList.
            this.imageAdapter.validateSelection();
            this.imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected boolean allowMultiTouch() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case PRODUCT_VIEW_ID:
                // A product fixed by the intent cannot be removed; for a picked one the user must
                // confirm before RestoreViewsClickListener acts.
                if (TextUtils.isEmpty(this.productId)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.plus_material_delete_product);
                    builder.setPositiveButton(R.string.confirm, new RestoreViewsClickListener(this));
                    builder.setNegativeButton(R.string.cancel, new DismissClickListener(this));
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                break;
            case R.id.publish_add_product_button:
                ActivityLauncher.openBuyHistory(this, null);
                break;
            case R.id.publish:
                // Disabled first to block repeated taps; every failed check below turns it back on
                // before returning, so the user can try again.
                this.publishButton.setEnabled(false);
                // Needs at least 10 characters: a 9-character text shows the text-limit toast, a
                // 10-character one passes. The checks run text, then pictures, then product, so
                // the user sees only the first failing rule.
                if (TextUtils.isEmpty(this.contentEdit.getText()) || this.contentEdit.getText().length() < 10) {
                    AppUtils.showToast(R.string.plus_material_text_limit);
                    this.publishButton.setEnabled(true);
                    return;
                }

                if (this.picList == null || this.picList.size() <= 0) {
                    AppUtils.showToast(R.string.plus_material_img_limit);
                    this.publishButton.setEnabled(true);
                    return;
                }

                if (this.boughtRecord == null) {
                    AppUtils.showToast(R.string.plus_material_product_limit);
                    this.publishButton.setEnabled(true);
                    return;
                }

                this.showProgressLoading(this.getString(R.string.plus_material_publish_message), false);
                MaterialLoadTask task = new MaterialLoadTask(this);
                task.execute();
                break;
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 80 to a file named by a random UUID. If writing throws,
     * the trace is printed and the path is still returned.
     */
    private static String saveBitmapToFile(Bitmap bitmap) {
        File result = FileUtils.getImageFile(UUID.randomUUID().toString());
        try {
            FileOutputStream fos = new FileOutputStream(result);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.getPath();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pictures are saved only when there are any, so restore has to allow for a missing entry.
        if (this.picList.size() > 0) {
            outState.putSerializable("PicUrls", this.picList);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        ArrayList<LocalMediaFile> urls = (ArrayList<LocalMediaFile>) savedInstanceState.getSerializable("PicUrls");
        // A missing or empty saved list leaves the current picList untouched.
        if (urls != null && urls.size() > 0) {
            this.picList.clear();
            this.picList.addAll(urls);
        }
    }

    /**
     * Called through the refresh subscription set up in onCreate, so an error screen retries the
     * product request.
     */
    public void onEventErrorRefresh() {
        this.loadProduct();
    }

    // Rotates every picked picture upright, saves it as JPEG and returns the new paths.
    static ArrayList<String> compressPictures(PlusMaterialPublishActivity activity) {
        ArrayList<String> paths = new ArrayList<String>();
        for (LocalMediaFile file : activity.picList) {
            String path = file.path;
            String compressedPath = saveBitmapToFile(BitmapUtils.rotateBitmap(BitmapUtils.decodeSampled(path), ExifUtils.getRotateDegree(path)));
            // Copies the original's EXIF metadata onto the new file after rotation and
            // compression.
            BitmapUtils.copyExif(path, compressedPath);
            // Stores the compressed path on the picked file itself, so each picList entry keeps
            // both its source and its upload copy.
            file.compressedPath = compressedPath;
            paths.add(compressedPath);
        }
        return paths;
    }

    /**
     * Does nothing for a null or empty path list. The adapter's selected file, if any, goes into
     * the request parameters as the cover, and ImageSelectCallback receives those same parameters
     * when the upload of type app_group reports back.
     */
    static void uploadPictures(PlusMaterialPublishActivity activity, ArrayList paths) {
        if (paths != null && !paths.isEmpty()) {
            PublishApi.MaterialParams params = new PublishApi.MaterialParams();
            LocalMediaFile coverFile = activity.imageAdapter.getSelectedFile();
            if (coverFile != null) {
                params.localMedia = coverFile;
            }
            new ImageUploadHelper().setRequest(params).upload(paths, new ImageSelectCallback(activity, params), UploadPicType.app_group);
        }
    }

    /**
     * Builds the request map: text is always sent, image_infos and cover_image only when present,
     * and items wraps boughtRecord in a one-element list. The result goes to
     * MaterialSubmitCallback, parsed as PostSubject.
     */
    static void submitMaterial(PlusMaterialPublishActivity activity, String text, ArrayList imageInfos, MYImage coverImage) {
        ArrayList<MYUserBoughtRecord> items = new ArrayList<MYUserBoughtRecord>();
        items.add(activity.boughtRecord);
        MaterialSubmitCallback callback = new MaterialSubmitCallback(activity);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("text", text);
        if (imageInfos != null && !imageInfos.isEmpty()) {
            params.put("image_infos", imageInfos);
        }
        if (coverImage != null) {
            params.put("cover_image", coverImage);
        }
        if (!items.isEmpty()) {
            params.put("items", items);
        }
        PlusApi.postHost("/memberplus/creatematerial/", PostSubject.class, callback, params);
    }
}
