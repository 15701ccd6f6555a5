/*
 * Builds a product share card off-screen from prices, names, brand, a QR bitmap, the product
 * picture, an optional custom mark and the brand logo. Three flags track those images, and every
 * load callback sets its flag on success or failure and then calls invokeListener. invokeListener
 * does nothing until all three flags are true. At that point it lays the view out 360dp wide,
 * saves a snapshot and hands the file name to the listener, if one is set by then.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.snapshot.util.ViewSnapshot;
import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.util.ImageLoadCallback;
import com.mia.miababy.utils.PriceFormatter;

public class ProductDetailShareView extends FrameLayout {

    SimpleDraweeView mProductImageView;
    ImageView mCustomizedMark;
    private TextView mProductSalePrice;
    private DeleteLineTextView mProductMarketPrice;
    ImageView mBannerLogo;
    private TextView mBannerName;
    private TextView mProductName;
    private TextView mProductDesc;
    private ImageView mQRImage;

    /**
     * Each flag becomes true once its image has either loaded or failed, so a failed image never
     * blocks the snapshot.
     */
    boolean mProductImageLoaded;
    boolean mMarkImageLoaded;
    boolean mBrandImageLoaded;

    private OnBitmapCreateDoneListener mListener;
    int mDensity = 320; // density set on the loaded mark and logo bitmaps

    public interface OnBitmapCreateDoneListener {
        void onBitmapCreateDone(final String filename);
    }

    public ProductDetailShareView(Context context) {
        this(context, null);
    }

    public ProductDetailShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setBackgroundResource(android.R.color.white);
        inflate(getContext(), R.layout.product_detail_share_view, this);
        mProductImageView = (SimpleDraweeView) this.findViewById(R.id.product_image);
        mCustomizedMark = (ImageView) this.findViewById(R.id.customized_mark);

        mProductSalePrice = (TextView) this.findViewById(R.id.sale_price);
        mProductMarketPrice = (DeleteLineTextView) this.findViewById(R.id.market_price);

        mBannerLogo = (ImageView) this.findViewById(R.id.banner_logo);
        mBannerName = (TextView) this.findViewById(R.id.banner_name);

        mProductName = (TextView) this.findViewById(R.id.product_name);
        mProductDesc = (TextView) this.findViewById(R.id.product_desc);

        mQRImage = (ImageView) this.findViewById(R.id.qr_code_image);
    }

    /**
     * The currency label from resources is prepended to the PriceFormatter output.
     */
    private String getPrice(double value) {
        return ResourceStrings.getString(R.string.cny_label) + PriceFormatter.format(value);
    }

    public void setData(final MYProductInfo info, Bitmap QR) {
        mProductSalePrice.setText(getPrice(info.sale_price));
        mProductMarketPrice.setText(getPrice(info.market_price));

        mProductName.setText(info.name);
        mProductDesc.setText(info.name_added);

        if (QR != null) {
            mQRImage.setImageBitmap(QR);
        }

        // With a brand present, the logo and the name are each shown only when their own field is
        // non-empty; without a brand, both are hidden.
        if (info.brand != null) {
            mBannerName.setText(info.brand.name);
            mBannerLogo.setVisibility(TextUtils.isEmpty(info.brand.pic) ? View.GONE : View.VISIBLE);
            mBannerName.setVisibility(TextUtils.isEmpty(info.brand.name) ? View.GONE : View.VISIBLE);
        } else {
            mBannerLogo.setVisibility(View.GONE);
            mBannerName.setVisibility(View.GONE);
        }

        // When there is no mark, or no brand picture, the flag is preset to true, so the snapshot
        // does not wait on an image that will never be shown.
        mMarkImageLoaded = TextUtils.isEmpty(info.customMark);
        mBrandImageLoaded = info.brand == null || TextUtils.isEmpty(info.brand.pic);

        ImageLoader.loadImage(info.getFirstPic(), new ImageLoadCallback() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                mProductImageView.setImageBitmap(bitmap);
                mProductImageLoaded = true;
                invokeListener();
            }

            @Override
            public void onLoadingFailed() {
                mProductImageLoaded = true;
                invokeListener();
            }
        });
        // The success path sets the density, then delegates to onLoadingFailed so both outcomes
        // share the same flag update and listener call. The brand logo callback below works the
        // same way.
        ImageLoader.loadImage(info.customMark, new ImageLoadCallback() {
            @Override
            public void onLoadingSuccess(Bitmap bitmap) {
                bitmap.setDensity(mDensity);
                mCustomizedMark.setImageBitmap(bitmap);
                onLoadingFailed();
            }

            @Override
            public void onLoadingFailed() {
                mMarkImageLoaded = true;
                invokeListener();
            }
        });
        if (info.brand != null) {
            ImageLoader.loadImage(info.brand.pic, new ImageLoadCallback() {
                @Override
                public void onLoadingSuccess(Bitmap bitmap) {
                    bitmap.setDensity(mDensity);
                    mBannerLogo.setImageBitmap(bitmap);
                    onLoadingFailed();
                }

                @Override
                public void onLoadingFailed() {
                    mBrandImageLoaded = true;
                    invokeListener();
                }
            });
        }

    }

    public void setOnBitmapCreateDoneListener(OnBitmapCreateDoneListener listener) {
        this.mListener = listener;
    }

    /**
     * The width is fixed at 360dp converted to pixels, and MATCH_PARENT is passed as the height.
     * The file name comes from ViewSnapshot.saveBitmap after layout. If no listener is set, the
     * snapshot is still saved.
     */
    final void invokeListener() {
        if (mProductImageLoaded && mMarkImageLoaded && mBrandImageLoaded) {
            int width = UiUtils.dpToPx(360);
            int height = LayoutParams.MATCH_PARENT;
            ViewSnapshot.measureAndLayout(this, width, height);
            String filename = ViewSnapshot.saveBitmap(this);

            if (mListener != null) {
                mListener.onBitmapCreateDone(filename);
            }
        }
    }
}
