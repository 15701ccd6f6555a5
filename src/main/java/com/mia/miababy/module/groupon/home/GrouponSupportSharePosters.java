/*
 * A share poster for a support group-buy. bind fills the nickname, item title and subtitle, a QR
 * code of the signed redirect link, the group price with enlarged digits, and the sale price
 * struck through. The product picture and avatar load asynchronously through callbacks that hold
 * this view. The static loadImages fetches both image URLs ahead of time and reports to a
 * LoadListener once every non-empty one has loaded, or when any load fails.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponFaceToFace;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class GrouponSupportSharePosters extends FrameLayout{
    SimpleDraweeView productImage;
    ImageView headImage;
    private TextView nameView;
    private TextView descView;
    private TextView priceView;
    private TextView cutDownView;
    private TextView fixMsgView;
    private ImageView qrCodeView;

    public GrouponSupportSharePosters(Context context) {
		this(context, null);
	}

	public GrouponSupportSharePosters(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GrouponSupportSharePosters(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
        inflate(getContext(), R.layout.groupon_support_share_poster, this);
        setBackgroundResource(R.color.transparent);

        productImage = (SimpleDraweeView) this.findViewById(R.id.productImage);
        headImage = (ImageView) this.findViewById(R.id.headImage);
        nameView = (TextView) this.findViewById(R.id.name);
        descView = (TextView) this.findViewById(R.id.desc);
        fixMsgView = (TextView) this.findViewById(R.id.fixMsg);
        priceView = (TextView) this.findViewById(R.id.price);
        cutDownView = (TextView) this.findViewById(R.id.cutDown);
        qrCodeView = (ImageView) this.findViewById(R.id.qrCode);
	}

	public final void bind(GrouponFaceToFace data) {
		if(null == data){
			return;
		}
        // Both images arrive through callbacks after bind returns, so the text fields are filled
        // before the pictures show.
        ImageHelper.loadBitmapWithCallback(data.item_pic, new PosterBitmapCallback(this));
        ImageHelper.loadBitmapWithCallback(data.wechat_img, new PosterBitmapTransformCallback(this));

        nameView.setText(data.wechat_nick_name);
        descView.setText(data.item_title);
        fixMsgView.setText(data.sub_title);
        // If signing or encoding throws, the QR view keeps whatever it showed before.
        try {
            Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(data.redirect_url));
            qrCodeView.setImageBitmap(bitmap);
        } catch (Exception ignore) {
        }

        String priceString = "\u00a5" + NumberFormatter.format3(data.groupon_price);
        // The regex enlarges only the digits and dots to 30sp, so in "¥59.9" only "59.9" grows and
        // the yen sign keeps the default size.
        CharSequence priceText = new SpanUtils.SpannableBuilder(priceString,"(\\d|\\.)+").setAbsoluteSize(UiUtils.spToPx(30)).build();
        priceView.setText(priceText);

        String cutDownString = "\u00a5" + NumberFormatter.format3(data.sale_price);
        CharSequence cutDownText = new SpanUtils.SpannableBuilder(cutDownString, 0).setStrikethrough().build();
        cutDownView.setText(cutDownText);
	}

    public static void loadImages(String productImg, String headImg, LoadListener listener) {
        if(TextUtils.isEmpty(productImg) && TextUtils.isEmpty(headImg)){
            listener.onLoadFailed();
            return;
        }

        // Counts only non-empty URLs: with productImg set and headImg empty, expected is 1, so the
        // first success reports onLoaded.
        int count = 0;
        if(!TextUtils.isEmpty(productImg)){
            ++count;
        }
        if(!TextUtils.isEmpty(headImg)){
            ++count;
        }

        // One callback instance is shared by both loads so its counter sees both results.
        CountingLoadCallback callback = new CountingLoadCallback(count, listener);
        ImageHelper.loadBitmapWithCallback(productImg, callback);
        ImageHelper.loadBitmapWithCallback(headImg, callback);
    }

    public interface LoadListener{
        public void onLoaded();
        public void onLoadFailed();
    }

    /**
     * Counts successes against the expected number. Every failure calls onLoadFailed, so two
     * failing loads report twice.
     */
    private static final class CountingLoadCallback implements ImageHelper.Callback{
        private int expectedCount;
        private int loadedCount;
        private LoadListener callback;

        public CountingLoadCallback(int count, LoadListener callback) {
            this.expectedCount = count;
            this.callback = callback;
        }

        @Override
        public final void onSuccess(Bitmap bitmap) {
            ++loadedCount;
            // A success count past expectedCount never equals it, so onLoaded fires at most once
            // per instance.
            if(loadedCount == expectedCount && callback != null){
                callback.onLoaded();
            }
        }

        @Override
        public final void onFailure() {
            if(callback != null){
                callback.onLoadFailed();
            }
        }
    }
}
