/*
 * Renders a product share poster and turns it into an image file. bindShareData fills the title,
 * prices, tags, QR code and logo, resets pathReady and starts a ShareImageLoadThread;
 * countDownReady lets concurrent loads report to a CountDownLatch. onImagesReady marks the poster
 * ready, saves it through getUrl for the bitmap listener, and delivers the path to any waiting
 * OnGetPathListener. A path request made before the poster is ready is parked and answered once;
 * later requests are answered at once.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.BitmapUtils;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.module.toppick.detail.data.ProductShareData;
import com.mia.miababy.module.toppick.detail.data.ThemeStyle;
import com.mia.miababy.utils.AppUtils;

import java.util.concurrent.CountDownLatch;

public class ProductDetailShareView extends FrameLayout {

    SimpleDraweeView productImage;

    private TextView productNameView;
    private TextView addedNameView;
    private View priceLayout;
    private TextView salePriceView;
    private TextView marketPriceView;
    private ImageView qrImageView;
    private ImageView logoView;
    SimpleDraweeView backgroundView;
    ProductShareData shareData;
    private TextView activityTagView;
    private TextView preSaleTagView;

    boolean pathReady;
    String path;
    String imageUrl;

    /**
     * When ready, the path is delivered immediately. It reuses the path getUrl stored for the
     * bitmap listener, or saves a fresh one if there is no bitmap listener. Otherwise the listener
     * is parked, replacing any earlier pending one.
     */
    public void setOnGetPathListener(OnGetPathListener pathListener) {
        if(pathReady){
            if(bitmapListener == null)
                path = getUrl();
            pathListener.onPathReady(path);
        } else {
            this.pathListener = pathListener;
        }
    }

    /**
     * Incremented only in countDownReady, under the view's lock.
     */
    int readyCount;
    OnGetPathListener pathListener;
    OnShareBitmapCreateListener bitmapListener;

    int targetWidth = 320;
    /**
     * Created in the constructor as a ShareHandler bound to this view.
     */
    Handler handler;

    public ProductDetailShareView(Context context) {
        this(context, null);
    }

    public ProductDetailShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        handler = new ShareHandler(this);
        setBackgroundResource(android.R.color.white);

        inflate(getContext(), R.layout.product_detail_share_image, this);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.productNameView =  (TextView) findViewById(R.id.product_product_name);
        this.addedNameView =  (TextView) findViewById(R.id.product_name_added);
        this.priceLayout = findViewById(R.id.product_price_layout);
        this.salePriceView =  (TextView) findViewById(R.id.product_sale_price);
        this.marketPriceView = (TextView) findViewById(R.id.product_share_market_price);
        this.qrImageView = (ImageView) findViewById(R.id.qrImage);
        this.logoView = (ImageView) findViewById(R.id.logo);
        this.backgroundView = (SimpleDraweeView) findViewById(R.id.share_bg);
        this.activityTagView = (TextView) findViewById(R.id.activity_tag);
        this.preSaleTagView = (TextView) findViewById(R.id.pre_sale_tag);
    }

    public void setImageUrl(String imageUrl){
        this.imageUrl = imageUrl;
    }

    /**
     * Resetting pathReady makes path requests made during a rebind wait for the new images; a null
     * shareData returns without changes.
     */
    public final void bindShareData(ProductShareData shareData, Bitmap bitmap) {
        if(shareData == null) return;

        this.pathReady = false;
        this.shareData = shareData;
        //预售
        this.preSaleTagView.setVisibility(this.shareData.depositPreSale ? VISIBLE : GONE);

        this.productNameView.setText(this.shareData.title);
        this.addedNameView.setVisibility(TextUtils.isEmpty(this.shareData.nameAdded) ? GONE : VISIBLE);
        this.addedNameView.setText(this.shareData.nameAdded);
        this.salePriceView.setText(getProductPrice());

        if(!TextUtils.isEmpty(shareData.marketPriceText)) {
            marketPriceView.setVisibility(View.VISIBLE);
            marketPriceView.setText(shareData.marketPriceText);
        } else {
            marketPriceView.setVisibility(GONE);
        }

        // 活动标签
        activityTagView.setVisibility(TextUtils.isEmpty(this.shareData.shareDesc) ? GONE : VISIBLE);
        // The theme decides the tag background and one color shared by the sale price and the
        // pre-sale tag. Craft is checked first, then normal theme, then super factory. Otherwise a
        // themeType equal to ThemeStyle.typeSuperFactory picks the sweet style, and the normal
        // style stays as the default.
        int bgRes = R.drawable.product_share_activity_tag_bg_normal;
        int textColor = 0xffe7418a;
        if(shareData.isCraft()){
            bgRes = R.drawable.product_share_activity_tag_bg_craft;
            textColor = 0xff976039;
        } else if(shareData.isNormalTheme()){
            bgRes = R.drawable.product_share_activity_tag_bg_toppick;
            textColor = 0xff0abebb;
        } else if(shareData.isSuperFactory()){
            bgRes = R.drawable.product_share_activity_tag_bg_super_factory;
            textColor = 0xffffce2a;
        } else {
            boolean isSecondKill = shareData.themeType == ThemeStyle.typeSuperFactory;
            if(isSecondKill){
                bgRes = R.drawable.product_share_activity_tag_bg_sweet;
                textColor = 0xff5aac0d;
            }
        }
        activityTagView.setBackgroundResource(bgRes);
        salePriceView.setTextColor(textColor);
        preSaleTagView.setTextColor(textColor);
        activityTagView.setText(this.shareData.shareDesc);

        // A null bitmap leaves whatever QR image is already displayed.
        if(bitmap != null)
            qrImageView.setImageBitmap(bitmap);

        // The logo is chosen in the same theme order and is shown only when there is no
        // momentsBgUrl.
        if(TextUtils.isEmpty(this.shareData.momentsBgUrl)) {
            int icon = R.drawable.product_share_title_icon_normal;
            if(shareData.isCraft())
                icon = R.drawable.product_share_title_icon_craft;
            else if(shareData.isNormalTheme())
                icon = R.drawable.product_share_title_icon_toppick;
            else if(shareData.isSuperFactory())
                icon = R.drawable.product_detail_super_share_logo;
            logoView.setImageResource(icon);
            logoView.setVisibility(VISIBLE);
        } else {
            logoView.setVisibility(GONE);
        }

        // The loader thread is started last, after every view has been filled from this shareData.
        new ShareImageLoadThread(this).start();
    }

    /**
     * synchronized serializes increments from several threads so no update of readyCount is lost,
     * and the latch is counted down in the same step.
     */
    final synchronized void countDownReady(CountDownLatch countDownLatch){
        this.readyCount ++;
        countDownLatch.countDown();
    }

    private SpannableString getProductPrice() {
        // In a priceText such as "99.5 起", the "99.5" run is set to 34sp converted to pixels;
        // other characters keep the view's size.
        String text = shareData.priceText;
        return new SpanUtils.SpannableBuilder(text,"\\d+\\.?\\d*").setAbsoluteSize(UiUtils.spToPx(34)).build();
    }

    /**
     * Each call saves the view again with 375, asks the media scanner to index the file and stores
     * the new path in path.
     */
    public String getUrl() {
        path = AppUtils.saveViewAsImage(this, 375);
        BitmapUtils.scanMediaFile(path);
        return path;
    }

    public void setOnBitmapCreateDoneListener(OnShareBitmapCreateListener bitmapListener){
       this.bitmapListener = bitmapListener;
    }

    // 图片全部就绪后生成分享图, 并回调给等待中的监听者
    static void onImagesReady(ProductDetailShareView view) {
        // pathReady is set first, so a path listener registered afterwards is answered
        // immediately.
        view.pathReady = true;
        OnShareBitmapCreateListener listener = view.bitmapListener;
        if (listener != null) {
            listener.onBitmapCreated(view.getUrl());
        }
        // With a bitmap listener, getUrl has already stored path above, so the image is saved only
        // once; otherwise it is saved here. The pending listener is cleared so it fires only once.
        if (view.pathListener != null) {
            if (view.bitmapListener == null) {
                view.path = view.getUrl();
            }
            view.pathListener.onPathReady(view.path);
            view.pathListener = null;
        }
    }

    public interface OnGetPathListener {
        void onPathReady(String path);
    }

    public interface OnShareBitmapCreateListener {
        void onBitmapCreated(String bitmapPath);
    }
}
