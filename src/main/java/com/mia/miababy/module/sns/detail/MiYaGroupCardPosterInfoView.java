/*
 * A product share poster. bindPoster fills in the title, product name, struck-through market
 * price, sale price, nickname and a QR code of the signed share URL. It then finishes in one of
 * two ways. With no icon and no image URL, it sends message 0 to the handler at once. Otherwise it
 * starts a PosterImageLoader on the poster. The listener, image views, handler and pendingCount
 * are package-visible for those same-package helpers. getShareImagePath lays the view out at a
 * fixed 375dp width and saves it as a JPEG.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mia.commons.util.UiUtils;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.DeleteLineTextView;
import com.mia.miababy.R;
import com.mia.miababy.filestore.FileUtils;
import com.mia.miababy.model.PosterInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

public class MiYaGroupCardPosterInfoView extends LinearLayout {
    public interface PosterActionListener {
        void onCancel();

        void onShare(String imagePath);
    }

    /**
     * Stored by bindPoster and left package-visible for same-package helpers.
     */
    PosterActionListener listener;

    ImageView image;
    ImageView headerIcon;
    private TextView titleView;
    private TextView productNameView;
    private TextView priceNameView;
    private DeleteLineTextView marketPriceView;
    private TextView salePriceView;
    private TextView userNameView;
    private TextView userMsgView;
    private TextView descView;
    private ImageView qrCodeView;
    private PosterInfo posterInfo;
    Handler handler = new PosterInfoHandler(this);
    /**
     * Package-visible counter that starts at zero. This class never changes it.
     */
    int pendingCount = 0;

    public MiYaGroupCardPosterInfoView(Context context) {
        this(context, null);
    }

    public MiYaGroupCardPosterInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MiYaGroupCardPosterInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.miyagroup_card_poster_info_poster, this);
        image = (ImageView) findViewById(R.id.image);
        headerIcon = (ImageView) findViewById(R.id.header_icon);
        titleView = (TextView) findViewById(R.id.title);
        productNameView = (TextView) findViewById(R.id.product_name);
        priceNameView = (TextView) findViewById(R.id.price_name);
        marketPriceView = (DeleteLineTextView) findViewById(R.id.price_top);
        salePriceView = (TextView) findViewById(R.id.sale_price);
        userNameView = (TextView) findViewById(R.id.user_name);
        userMsgView = (TextView) findViewById(R.id.user_msg);
        descView = (TextView) findViewById(R.id.des);
        qrCodeView = (ImageView) findViewById(R.id.qrCode);
    }


    public final void bindPoster(PosterInfo poster, PosterActionListener listener) {
        this.posterInfo = poster;
        this.listener = listener;
        titleView.setText(poster.feature);
        productNameView.setText(poster.pack_name);
        marketPriceView.setDeleteLineEnable(true);
        marketPriceView.setText(String.format("%s%s", "\u00a5", NumberFormatter.format2(poster.market_price)));

        String salePriceText = "\u00a5" + NumberFormatter.format2(poster.sale_price);
        // The builder gets the range 0 to 1, which is the position of the leading yen sign, and a
        // 30sp absolute size.
        salePriceView.setText(new SpannableBuilder(salePriceText, 0, 1).setAbsoluteSize(UiUtils.spToPx(30)).build());
        userNameView.setText(poster.nickname);

        try{
            // On a WriterException the trace is printed and the QR view keeps whatever it showed
            // before. The image step below still runs.
            String signUrl = CryptoUtils.signUrl(poster.share_url);
            Bitmap bitmap = QrCodeGenerator.encodeToBitmap(signUrl);
            qrCodeView.setImageBitmap(bitmap);
        } catch(WriterException ex) {
            ex.printStackTrace();
        }

        // When there is nothing to download, message 0 goes straight to the handler, so it runs
        // the same handler path as after a load.
        if (TextUtils.isEmpty(poster.icon) && TextUtils.isEmpty(poster.img)) {
            this.handler.sendEmptyMessage(0);
        } else {
            new PosterImageLoader(this, poster).start();
        }
    }

    final String getShareImagePath() {
        // Measuring at exactly 375dp wide, with no height limit, lets the content decide the
        // height before the view is saved. This holds even when the view is not attached to a
        // window.
        int width = UiUtils.dpToPx(375);
        int measureWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        this.measure(measureWidth, measureHeight);
        return AppUtils.saveViewAsImage(this, 375, FileUtils.newRandomDownloadFile(".jpg"));
    }
}
