/*
 * One page of the product image share dialog. It inflates a card holding a share view, two images
 * and a product detail share view, which is scaled down from its top-left corner. getPath renders
 * the share view into a JPEG file and returns its path. setOnGetPathListener instead relays the
 * path produced by the detail share view.
 */
package com.mia.miababy.module.sns.publish.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.module.product.detail.view.ProductDetailShareView;

import java.io.File;
import java.io.FileOutputStream;

public class ProductSharePagerItem extends LinearLayout {

    private View rootView;
    private View shareView;
    private SimpleDraweeView productImage;
    private SimpleDraweeView imageView;
    private ProductDetailShareView detailView;
    /**
     * Package-private so ProductSharePagerCloseClickListener can read it; null means the close
     * button does nothing.
     */
    OnCloseListener closeListener;

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnGetPathListener(OnPathListener callback) {
        // A null callback is ignored. Without a detail view, the callback gets an empty path at
        // once.
        if (callback == null) {
            return;
        }

        if (detailView == null) {
            callback.onPath("");
        } else {
            detailView.setOnGetPathListener(new ProductShareDetailPathCallback(this, callback));
        }
    }

    public ProductSharePagerItem(Context context) {
        super(context);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        rootView = View.inflate(getContext(), R.layout.product_detail_share_pager_item, this);
        shareView = rootView.findViewById(R.id.share_view);
        productImage = (SimpleDraweeView) rootView.findViewById(R.id.product_image);
        imageView = (SimpleDraweeView) rootView.findViewById(R.id.image);
        detailView = (ProductDetailShareView) rootView.findViewById(R.id.product_view);
        findViewById(R.id.close).setOnClickListener(new ProductSharePagerCloseClickListener(this));

        // A pivot of 0,0 keeps the scaled detail view anchored at its top-left instead of
        // shrinking toward its centre.
        detailView.setPivotX(0F);
        detailView.setPivotY(0F);
        detailView.setScaleX(0.63733333F);
        detailView.setScaleY(0.63733333F);
    }

    public ProductDetailShareView getProductDetailShareView() {
        return detailView;
    }

    public String getPath() {
        File file = FileUtils.newRandomDownloadFile(".jpg");
        // The share view must already be measured; with a width or height of 0,
        // Bitmap.createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(shareView.getMeasuredWidth(), shareView.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        shareView.draw(canvas);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // After a successful write the method returns here. Only after an exception does it
            // reach scanMediaFile below, and it then returns the same path. The finally block
            // recycles the bitmap in both cases.
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        BitmapUtils.scanMediaFile(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnPathListener {
        void onPath(String path);
    }
}
