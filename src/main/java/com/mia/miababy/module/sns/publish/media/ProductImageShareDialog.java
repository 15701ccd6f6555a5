/*
 * Full-screen dialog that pages through a product's images as shareable cards, with a horizontal
 * thumbnail strip below them and buttons to share to Wx or Moments, or to save. Callers set the
 * data through setProductData or setTopPickData before the dialog is first shown, because onCreate
 * reads it once to build the QR code. That QR code is drawn on every card. Both adapters, the
 * spacing decoration and getImageUrl read the same images list. The pager's current page is stored
 * so the Moments and save buttons can act on the card being shown.
 */
package com.mia.miababy.module.sns.publish.media;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.zxing.WriterException;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductShareInfo;
import com.mia.miababy.module.product.detail.view.ProductDetailShareView;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

public final class ProductImageShareDialog extends Dialog implements View.OnClickListener {
    ViewPager viewPager;
    RecyclerView recyclerView;
    /**
     * Null is treated as zero pages and zero thumbnails by both adapters.
     */
    ArrayList<MYImage> images;
    ShareActionListener listener;
    ShareThumbAdapter thumbAdapter;

    /**
     * Stays null until the pager has chosen a primary item, and the Moments and save branches
     * check for that case.
     */
    private ProductSharePagerItem currentPagerItem;

    private MYProductDetail productDetail;
    private MYProductDetailSaleInfo saleInfo;
    private ProductShareData topPickData;
    /**
     * Stays null when no share URL is found or encoding fails, and cards are then bound with a
     * null QR image.
     */
    private Bitmap qrBitmap = null;

    public ProductImageShareDialog(Context context) {
        super(context, R.style.ShareDialog);
    }

    public final void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_product_preview_image_share);
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);

        findViewById(R.id.gotoWx).setOnClickListener(this);
        findViewById(R.id.save_local).setOnClickListener(this);
        findViewById(R.id.gotoMoments).setOnClickListener(this);
        // The background layout dismisses the dialog, but only once a listener is set, because
        // onClick returns early without one.
        findViewById(R.id.main_layout).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        viewPager.setAdapter(new SharePagerAdapter());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        thumbAdapter = new ShareThumbAdapter();
        recyclerView.setAdapter(thumbAdapter);

        // Gives 23dp at the strip's outer ends and 8dp per side between items, so neighbouring
        // thumbnails sit 16dp apart.
        int spaceEdge = UiUtils.dpToPx(23.0F);
        int spaceMid = UiUtils.dpToPx(8.0F);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, spaceEdge, spaceMid));

        thumbAdapter.setOnThumbSelectListener(new ProductShareSelectListener(this));
        viewPager.addOnPageChangeListener(new ProductSharePageChangeListener(this));

        String url = null;
        // The product path needs detail, sale info and item_share_info all set. A detail without
        // item_share_info falls through to the top-pick branch.
        if (this.productDetail != null && this.saleInfo != null && this.productDetail.item_share_info != null) {
            MYProductShareInfo shareInfo = this.productDetail.item_share_info;
            // Applet shares try the groupon URL first, then the seckill URL, then the common one.
            // A seckill product with no seckill_applet therefore uses common_applet.applet_url.
            // Non-applet shares use wap_url.
            if (shareInfo.isShareApplet()) {
                if (this.saleInfo.isGrouponProduct() && shareInfo.groupon_applet != null) {
                    url = shareInfo.groupon_applet.applet_url;
                } else if (saleInfo.isSecondKillProduct() && shareInfo.seckill_applet != null) {
                    url = shareInfo.seckill_applet.applet_url;
                } else {
                    url = shareInfo.common_applet.applet_url;
                }
            } else {
                url = shareInfo.wap_url;
            }
        } else if (this.topPickData != null) {
            ProductShareData shareData = this.topPickData;
            if (shareData.isShareApplet()) {
                if (shareData.hasGrouponPrice() && shareData.shareInfo.groupon_applet != null) {
                    url = shareData.shareInfo.groupon_applet.applet_url;
                } else if (shareData.hasSecondKillPrice() && shareData.shareInfo.seckill_applet != null) {
                    url = shareData.shareInfo.seckill_applet.applet_url;
                } else {
                    url = shareData.shareInfo.common_applet.applet_url;
                }
            } else {
                url = shareData.shareInfo.wap_url;
            }
        }
        try {
            // A null or empty URL returns before encoding, leaving qrBitmap null. All view setup
            // above has already run.
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // The URL is signed before encoding, so the QR carries the signed form.
            this.qrBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(url));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.gotoWx: {
                // Wx shares the image at the static selectedColorIndex from the thumbnail item
                // class, not the pager's current page.
                int colorIndex = ProductShareRecycleItem.selectedColorIndex;
                this.listener.onShareToWx(getImageUrl(colorIndex));
                return;
            }
            case R.id.gotoMoments: {
                // With no current card, the listener is told directly with a null value. Otherwise
                // a callback built on this dialog is handed to the card, and the share is left to
                // that callback.
                if (currentPagerItem == null) {
                    listener.onShareToMoments(null);
                    return;
                }
                currentPagerItem.setOnGetPathListener(new ProductShareSendCallback(this));
                return;
            }
            case R.id.save_local:
                if (currentPagerItem == null) {
                    listener.onSaveImage();
                    return;
                }
                currentPagerItem.setOnGetPathListener(new ProductShareSaveLocalCallback(this));
                return;
            case R.id.main_layout:
                dismiss();
                return;
            default:
                return;
        }

    }

    /**
     * When detail and sale info are both non-null, they take priority over any top-pick data, both
     * for the QR URL and for card content.
     */
    public final void setProductData(MYProductDetail detail, MYProductDetailSaleInfo saleInfo, ArrayList<MYImage> images) {
        this.productDetail = detail;
        this.saleInfo = saleInfo;
        this.images = images;
    }

    /**
     * Returns the large URL, falling back to getUrl() when large is null or empty. The images list
     * must be set and position must be in range.
     */
    public final String getImageUrl(int position) {
        if (TextUtils.isEmpty(this.images.get(position).large)) {
            return this.images.get(position).getUrl();
        }
        return this.images.get(position).large;
    }

    /**
     * Used only when no product detail and sale info are set.
     */
    public final void setTopPickData(ProductShareData topPickData, ArrayList<MYImage> images) {
        this.topPickData = topPickData;
        this.images = images;
    }

    public interface OnThumbSelectListener {
        void onThumbSelected(int position);
    }

    public interface ShareActionListener {
        void onSaveImage();

        void onShareToMoments(String str);

        void onShareToWx(String str);
    }

    public final class SharePagerAdapter extends PagerAdapter {
        final ProductImageShareDialog dialog = ProductImageShareDialog.this;
        @Override
        public final int getCount() {
            if (images != null) {
                return images.size();
            }
            return 0;
        }

        @Override
        public final void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The object is the card view returned by instantiateItem, so it can be cast back and
            // kept for the share buttons.
            currentPagerItem = (ProductSharePagerItem) object;
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // A new card is built for each page, and the share data is rebuilt from the product
            // detail every time.
            final ProductSharePagerItem itemView = new ProductSharePagerItem(getContext());
            itemView.setOnCloseListener(new ProductSharePagerCloseListener(this));
            ProductDetailShareView shareView = itemView.getProductDetailShareView();
            shareView.setImageUrl(getImageUrl(position));
            if (productDetail != null && saleInfo != null) {
                ProductShareData shareData = ProductShareData.fromProductDetail(productDetail, saleInfo);
                shareView.bindShareData(shareData, qrBitmap);
            } else if (topPickData != null) {
                shareView.bindShareData(topPickData, qrBitmap);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each card view is its own key, so identity comparison is enough.
            return view == object;
        }
    }

    public final class ShareThumbAdapter extends RecyclerView.Adapter {
        OnThumbSelectListener listener;

        public final void setOnThumbSelectListener(OnThumbSelectListener listener) {
            this.listener = listener;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ProductShareRecycleItem view = new ProductShareRecycleItem(getContext());
            // Thumbnails are fixed 75dp squares.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UiUtils.dpToPx(75.0F), UiUtils.dpToPx(75.0F));
            view.setLayoutParams(layoutParams);

            view.setOnClickListener(new ProductRecycleClickListener(this));
            return new ProductRecycleViewHolder(this, view);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProductShareRecycleItem itemView = (ProductShareRecycleItem) holder.itemView;
            // The item receives both the URL and its adapter position, and the position is also
            // kept on the view as its tag.
            itemView.bind(getImageUrl(position), position);
            itemView.setTag(position);
        }

        @Override
        public final int getItemCount() {
            if (images != null) {
                return images.size();
            }
            return 0;
        }
    }

}
