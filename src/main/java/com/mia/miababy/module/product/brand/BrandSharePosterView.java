/*
 * Builds a share poster for a brand with its name, logo, two product cards and an optional QR
 * code, then renders itself into a PNG file. bindData records the brand picture and both product
 * pictures as pending URLs before starting any load. Each finished image load, from the logo
 * callback or either BrandShareProductView, reaches onImageLoaded, and once the pending set is
 * empty a delayed SharePosterRunnable is posted. getImage measures the view at a fixed size, saves
 * it and returns the path; OnDownloadListener takes such a path through onImageReady.
 */
package com.mia.miababy.module.product.brand;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.product.list.OutletProductView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashSet;
import java.util.Set;

public class BrandSharePosterView extends LinearLayout implements BrandShareProductView.LoadListener, OutletProductView.DownloadListener {

    private BrandShareProductView leftProduct;
    private BrandShareProductView rightProduct;
    ImageView logoView;
    private TextView brandNameView;
    private ImageView qrCodeView;

    public interface OnDownloadListener {
        void onImageReady(String path);
    }
    OnDownloadListener downloadListener;

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.downloadListener = listener;
    }

    public BrandSharePosterView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.brand_share_poster, this);
        this.setOrientation(LinearLayout.VERTICAL);

        this.leftProduct = (BrandShareProductView) this.findViewById(R.id.left_product);
        this.rightProduct = (BrandShareProductView) this.findViewById(R.id.right_product);

        this.logoView = (ImageView) this.findViewById(R.id.logo);
        this.brandNameView = (TextView) this.findViewById(R.id.brand_name);
        this.qrCodeView = (ImageView) this.findViewById(R.id.qrCode);
    }

    public final void bindData(MYBrand brand, MYProductInfo leftProductInfo, MYProductInfo rightProductInfo, final String qrCodeUrl) {
        this.brandNameView.setText(brand.name);

        // Pending URLs are all added before any load starts, so an early finishing load cannot
        // empty the set while other images are still missing.
        this.addPendingImage(brand.pic);
        this.addPendingImage(leftProductInfo.getFirstPic());
        this.addPendingImage(rightProductInfo.getFirstPic());

        this.leftProduct.setLoadListener(this);
        this.rightProduct.setLoadListener(this);

        // The logo is loaded through SharePosterImageCallback, which receives this view and the
        // brand.
        ImageHelper.loadBitmapWithCallback(brand.pic, new SharePosterImageCallback(this, brand));

        this.leftProduct.bindProduct(leftProductInfo);
        this.rightProduct.bindProduct(rightProductInfo);

        // With no QR URL the QR view is left as it is; otherwise the URL is signed with
        // CryptoUtils and encoded, and an encoding failure only prints the stack trace.
        if(TextUtils.isEmpty(qrCodeUrl)) {
            return;
        }

        try {
            Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(qrCodeUrl));
            this.qrCodeView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Image URLs not yet loaded. Empty URLs are never added, so a missing picture does not hold up
     * the poster, and duplicates collapse: if both products share one picture, a single load
     * clears it.
     */
    public Set<String> pendingImages = new HashSet<String>();
    private void addPendingImage(String url) {
        if(TextUtils.isEmpty(url)) {
            return;
        }
        pendingImages.add(url);
    }

    public final void onImageLoaded(String url) {
        // The emptiness check runs on every call, including calls for a URL that is not in the
        // set.
        if(this.pendingImages.contains(url)) {
            this.pendingImages.remove(url);
        }

        if(this.pendingImages.isEmpty()) {
            // A Handler made here binds to the calling thread's Looper, so this has to be called
            // on a thread that has one, such as the main thread.
            new Handler().postDelayed(new SharePosterRunnable(this), 200);
        }
    }

    public String getImage() {
        // Measures exactly 320 by 460 dp (301 + 19 wide, 432 + 28 high) before the view is saved
        // as an image.
        this.measure(MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(301f + 19f), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(UiUtils.dpToPx(432f + 28f), MeasureSpec.EXACTLY));
        return AppUtils.saveViewAsImage(this, 320, Bitmap.CompressFormat.PNG, FileUtils.newRandomDownloadFile(".png"));
    }

    @Override
    public final void onDownload(String imageUrl) {
        this.onImageLoaded(imageUrl);
    }

    @Override
    public final void onImageLoadFinished(String s) {
        this.onImageLoaded(s);
    }
}
