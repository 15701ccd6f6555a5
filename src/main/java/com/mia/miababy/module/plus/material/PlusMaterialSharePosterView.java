/*
 * A vertical LinearLayout that builds the material share poster. The poster holds up to three
 * material images in one large cell plus two small cells, an optional product block with a QR
 * code, the sharer's round avatar and the share text. bindData sizes the grid from the number of
 * image urls, then starts asynchronous loads. Each load gets a listener that holds this view and
 * writes into the package-visible image fields. The static preloadImages uses BatchImageListener
 * to fetch a list of urls and report the outcome to a PosterLoadListener.
 */
package com.mia.miababy.module.plus.material;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUserBoughtRecord;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;

/**
 * 素材分享长图view
 */

public class PlusMaterialSharePosterView extends LinearLayout {

    /**
     * Receives the result of preloadImages: onAllLoaded after every url in the batch has
     * succeeded, and onLoadFailed for each url that failed.
     */
    public interface PosterLoadListener{

        /**
         * 所有素材图加载完成
         */
        void onAllLoaded();

        /**
         * 有图片加载失败
         */
        void onLoadFailed();

    }


    /**
     * Side length in pixels of one small grid cell, computed in the instance initializer.
     */
    private int itemSize;
    /**
     * Gap between grid cells. It is added once to the large image's side so that image spans two
     * cells plus the gap between them.
     */
    private int margin;
    /**
     * These fields are package-visible so the per-image listeners in this package can set their
     * bitmaps.
     */
    SimpleDraweeView firstImage;
    SimpleDraweeView secondImage;
    SimpleDraweeView thirdImage;
    private RelativeLayout productInfoLayout;
    private ImageView qrImage;

    private TextView title;

    private TextView price;

    private TextView discount;
    /**
     * Package-visible so PosterHeadImageListener can set the rounded avatar on it.
     */
    ImageView userHeadImage;
    private TextView content;


    static {

        // Runs once when the class loads, not once per view, and prefetches the avatar only if the
        // user is a plus member at that moment.
        if(UserSession.isPlusMember()){
            //用户分享者头像
            ImageHelper.prefetch(UserSession.getCurrentUser().user_plus_info.wechat_icon);
        }
    }

    public PlusMaterialSharePosterView(Context context) {
        this(context, null);
    }

    public PlusMaterialSharePosterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusMaterialSharePosterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    {
        // The instance initializer runs after super() in every constructor, so every constructor
        // path inflates the layout and looks up the child views.
        inflate(getContext(), R.layout.plus_material_share_poster, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(R.color.white);
        margin=UiUtils.dpToPx(5);
        // Display width minus 15dp, split three ways. For example, on a 1080px display where 15dp
        // is 45px, this gives (1080-45)/3 = 345.
        itemSize=(UiUtils.getDisplayWidth()-UiUtils.dpToPx(15))/3;

        firstImage=(SimpleDraweeView) findViewById(R.id.one);
        secondImage=(SimpleDraweeView) findViewById(R.id.two);
        thirdImage=(SimpleDraweeView) findViewById(R.id.three);
        productInfoLayout= (RelativeLayout) findViewById(R.id.productInfoLayout);
        title= (TextView) findViewById(R.id.title);
        price= (TextView) findViewById(R.id.price);
        discount= (TextView) findViewById(R.id.discount);
        userHeadImage= (ImageView) findViewById(R.id.userHeadImage);
        content= (TextView) findViewById(R.id.content);
        qrImage= (ImageView) findViewById(R.id.qrImage);

    }

    public final void bindData(MYSubject data, MYUserBoughtRecord userBoughtRecord){
        if(data==null){
            return;
        }
        // small_image_url must be non-null. Exactly one url gives the single full-width layout;
        // any other size, zero included, gives the grid. With zero urls, get(0) below throws
        // inside the try, so the product block stays unbound while the avatar and text are still
        // set.
        int imageSize = data.small_image_url.size();
        RelativeLayout.LayoutParams p1 = (RelativeLayout.LayoutParams) firstImage.getLayoutParams();
        RelativeLayout.LayoutParams p2 = (RelativeLayout.LayoutParams) secondImage.getLayoutParams();
        RelativeLayout.LayoutParams p3 = (RelativeLayout.LayoutParams) thirdImage.getLayoutParams();

        // The first image is always two cells plus the gap tall. For example, with a 345px cell
        // and a 15px margin it is 2*345+15 = 705px.
        p1.height = itemSize * 2 + margin;
        if(imageSize == 1) {
            // With a single url the first image spans the full width, and the two small cells are
            // hidden so they take no space.
            p1.width = ViewGroup.LayoutParams.MATCH_PARENT;
            secondImage.setVisibility(View.GONE);
            thirdImage.setVisibility(View.GONE);
        }else {
            // With two or more urls the first image is a square of two cells plus the gap, and the
            // other two are single square cells.
            p1.width = itemSize * 2 + margin;

            p2.height = itemSize;
            p2.width = itemSize;

            p3.height = itemSize;
            p3.width = itemSize;

            secondImage.setVisibility(View.VISIBLE);
            thirdImage.setVisibility(View.VISIBLE);
        }

        try {

            ImageHelper.loadBitmapWithCallback(data.small_image_url.get(0),new PosterBitmapCallback(this));
            // Loads depend on the visibility set above rather than on the url count, so the grid
            // branch always requests a second image.
            if(secondImage.getVisibility()==View.VISIBLE){
                ImageHelper.loadBitmapWithCallback(data.small_image_url.get(1), new PosterSecondImageListener(this));
            }
            if(thirdImage.getVisibility()==View.VISIBLE){
                //外链长图没有 3 张 素材时直接用商品底图
                String imageUrl = data.small_image_url.size() < 3?(userBoughtRecord!=null?userBoughtRecord.item_img : null):data.small_image_url.get(2);
                ImageHelper.loadBitmapWithCallback(imageUrl, new PosterThirdImageListener(this));
            }

            if (userBoughtRecord != null) {
                productInfoLayout.setVisibility(View.VISIBLE);
                // The QR code encodes the signed item_url. If any step here throws, the
                // surrounding catch skips the remaining product fields.
                Bitmap qrBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(userBoughtRecord.item_url));
                qrImage.setImageBitmap(qrBitmap);
                title.setText(userBoughtRecord.item_name);
                price.setText(NumberFormatter.format2(userBoughtRecord.sale_price));
                if(TextUtils.isEmpty(userBoughtRecord.promotion_range)){
                    discount.setVisibility(GONE);
                }else{
                    discount.setVisibility(VISIBLE);
                    discount.setText(userBoughtRecord.promotion_range);
                }
            } else {
                productInfoLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {

        }

        //用户分享者头像
        ImageHelper.loadBitmapWithCallback(UserSession.getCurrentUser().user_plus_info.wechat_icon, new PosterHeadImageListener(this));
        // The avatar load and the share text sit outside the try, so they still run when an image
        // or QR step has thrown.
        content.setText(data.getContentDesc());
    }

    /**
     * 批量加载图片，全部加载成功或有图片失败时回调
     */
    public static void preloadImages(ArrayList<String> images, PosterLoadListener callback){
        // A null or empty list returns without calling back, so the caller hears neither
        // onAllLoaded nor onLoadFailed.
        if(images==null||images.isEmpty()){
            return;
        }
        // One listener is shared by the whole batch, sized to the list length, so duplicate urls
        // are counted once for each appearance.
        BatchImageListener listener=new BatchImageListener(images.size(),callback);
        for(String key:images){
            ImageHelper.loadBitmapWithCallback(key,listener);
        }
    }

    /**
     * Counts the successes of one preloadImages batch against the number of urls requested.
     */
    private final static class BatchImageListener implements ImageHelper.Callback{
        private int loadedCount;
        private int totalCount;
        private PosterLoadListener callback;

        public BatchImageListener(int count,PosterLoadListener callback) {
            this.totalCount=count;
            this.callback=callback;
        }

        @Override
        public final void onSuccess(final Bitmap bitmap) {
            ++loadedCount;
            // The equality check fires onAllLoaded once, when the last success arrives; for
            // example, three urls fire on the third success. Failures are not counted, so after
            // any failure the total is never reached.
            if(loadedCount==totalCount&&callback!=null){
                callback.onAllLoaded();
            }
        }

        @Override
        public final void onFailure() {
            // This is called for every failed url, so a batch with two failures reports
            // onLoadFailed twice.
            if(callback!=null){
                callback.onLoadFailed();
            }

        }
    }
}
