/*
 * Builds an off-screen share poster. The constructor inflates the layout without a parent.
 * bindData fills the user, product, price, red bag texts and QR code, then starts the icon and
 * product image loads. loadedImageUrls holds the URLs still pending, and each successful
 * PosterImageCallback removes its own. When the set empties, a PosterReadyRunnable is posted 200
 * ms later to measure the view, save it as PNG and pass the path on. Any failed load clears the
 * set and reports onPosterFailed instead. Set the listener before bindData, because the image
 * callbacks call it.
 */
package com.mia.miababy.module.order.selectorder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.OrderSensitiveWordsFilterDto;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ProductOrderInfo;
import com.mia.miababy.model.UserWeichatInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.HashSet;
import java.util.Set;

public final class RedBagSharePoster {

    private View posterView;
    private ImageView productImage;
    private ImageView userIcon;
    private ImageView qrCodeView;

    private TextView userDesc;
    private TextView userName;
    private TextView evaluationView;
    private TextView redBagDesc;
    private TextView redBagTag;

    private TextView productName;
    private TextView priceView;

    /**
     * URLs for the current bindData call that have not loaded yet. This set becoming empty is the
     * signal that all images are in place.
     */
    public Set<String> loadedImageUrls = new HashSet<String>();

    PosterListener listener;

    public RedBagSharePoster(Context context) {
        // A null parent means the view is not attached to any window here. renderPoster measures
        // it explicitly before saving.
        posterView = View.inflate(context, R.layout.order_redbag_share_poster, null);
        qrCodeView = (ImageView) posterView.findViewById(R.id.qrCode);
        redBagDesc = (TextView) posterView.findViewById(R.id.red_bag_des);
        redBagTag = (TextView) posterView.findViewById(R.id.red_bag_tag);

        priceView = (TextView) posterView.findViewById(R.id.product_price);
        productName = (TextView) posterView.findViewById(R.id.product_name);
        productImage = (ImageView) posterView.findViewById(R.id.product_img);

        evaluationView = (TextView) posterView.findViewById(R.id.evaluation);

        userDesc = (TextView) posterView.findViewById(R.id.user_desc);
        userIcon = (ImageView) posterView.findViewById(R.id.user_icon);
        userName = (TextView) posterView.findViewById(R.id.name);
    }

    public final RedBagSharePoster bindData(OrderSensitiveWordsFilterDto dto, ProductOrderInfo orderInfo, String shareContent) {

        // Drops URLs left over from an earlier bindData call.
        loadedImageUrls.clear();

        String userIconUrl = null;
        // The WeChat profile takes priority over the logged-in account. When neither exists, no
        // icon is requested and the name view keeps its layout text.
        UserWeichatInfo wxInfo = dto.content.user_wx_info;
        if (wxInfo != null) {
            userIconUrl = wxInfo.icon;
            userName.setText(wxInfo.nickname);
        } else if (UserSession.isLoggedIn()) {
            MYUser userInfo = UserSession.getCurrentUser();
            if (!TextUtils.isEmpty(userInfo.icon)) {
                userIconUrl = userInfo.icon;
            }
            userName.setText(userInfo.username);
        }

        // Both URLs are added before either load starts. This way, a fast callback for the first
        // image cannot find the set empty and render early.
        if (!TextUtils.isEmpty(orderInfo.itemPic)) {
            loadedImageUrls.add(orderInfo.itemPic);
        }
        // If the icon and product URLs are equal, they collapse into one set entry. The first
        // success then triggers rendering, and the second is dropped by the remove check.
        if (!TextUtils.isEmpty(userIconUrl)) {
            loadedImageUrls.add(userIconUrl);
            loadImage(userIconUrl, this.userIcon, true);
        }
        if (!TextUtils.isEmpty(orderInfo.itemPic)) {
            loadImage(orderInfo.itemPic, this.productImage, false);
        }

        evaluationView.setText(shareContent);
        productName.setText(orderInfo.itemName);

        // Example: if format3 gives 59.9, the text is "59.9元" and the span starting at the last
        // index sizes only the 元 to 13sp.
        String priceStr = String.format("%s元", NumberFormatter.format3(orderInfo.dealPrice));
        SpannableString string = new SpanUtils.SpannableBuilder(priceStr, priceStr.length()-1)
                .setAbsoluteSize(UiUtils.spToPx(13.0F))
                .build();
        priceView.setText(string);
        String desc = dto.content.redbag_contet;
        // Each match of \d+ is colored, for example both 5 and 20 in a description that contains
        // them.
        SpannableString redBagDesc = new SpanUtils.SpannableBuilder(desc, "\\d+", (byte) 0)
                .setColor(0xFFFFF600).build();

        this.redBagDesc.setText(redBagDesc);
        redBagTag.setText(dto.content.redbag_role);

        // Without a share_url, no QR code is drawn. The URL is signed by CryptoUtils before
        // encoding. An encoding error is only printed, which leaves the QR view as it was, and the
        // poster still renders.
        if (!TextUtils.isEmpty(dto.content.share_url)) {
            try {
                Bitmap qrBitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(dto.content.share_url));
                qrCodeView.setImageBitmap(qrBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

        return this;
    }

    private void loadImage(String imageUrl, ImageView target, boolean isRounded) {
        ImageHelper.loadBitmapWithCallback(imageUrl, new PosterImageCallback(this, isRounded, target, imageUrl));
    }

    /**
     * On failure the set is cleared, so any later success finds nothing to remove and returns. A
     * poster that has already failed is never rendered.
     */
    public final void onImageLoaded(String url, boolean isLoaded) {
        if (!isLoaded) {
            loadedImageUrls.clear();
            listener.onPosterFailed();
            return;
        }

        // A URL that is not pending, whether a duplicate or one arriving after a failure, is
        // ignored. Each bind therefore posts the ready runnable at most once.
        if (!loadedImageUrls.remove(url)) {
            return;
        }

        if (loadedImageUrls.isEmpty()) {
            // 全部加载好了，生成分享图片
            Handler handler = new Handler();
            handler.postDelayed(new PosterReadyRunnable(this), 200);
        }
    }


    /**
     * Measures the poster at exactly 375 by 667 dp, converted to pixels. It then saves the view as
     * a PNG to a new random download file and returns the value from AppUtils.saveViewAsImage,
     * which the listener receives as the poster path.
     */
    public final String renderPoster() {
        // 绘制布局
        int width = UiUtils.dpToPx(375.0F);
        int height = UiUtils.dpToPx(667.0F);
        int widthMS = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int heightMS = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        posterView.measure(widthMS, heightMS);

        // 生成图片
        return AppUtils.saveViewAsImage(posterView, 375, Bitmap.CompressFormat.PNG,
                FileUtils.newRandomDownloadFile(".png"));
    }

    /**
     * Returns this so the call chains into bindData, as shareWithPoster does.
     */
    public final RedBagSharePoster setListener(PosterListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * onPosterReady receives the path from renderPoster. onPosterFailed fires when any image load
     * fails.
     */
    public interface PosterListener {
        void onPosterReady(String posterPath);

        void onPosterFailed();
    }
}
