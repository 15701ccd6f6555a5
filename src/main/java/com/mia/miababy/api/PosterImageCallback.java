/*
 * Builds the share poster once the background image load ends. onSuccess and onFailure inflate the
 * same poster layout, set the background, fill up to three product slots with names and price
 * texts by item count, and draw a QR code from the signed share URL. They then hand the views to a
 * PosterItemImageLoader thread. Both paths store the share title in ShareRedPacketHelper and reset
 * its shared loaded-image counter before the loader starts, because the item callbacks increment
 * that counter and the result handler later reads the title.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.zxing.WriterException;
import com.mia.commons.AppContext;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ShareItemInfo;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.qrcode.QrCodeGenerator;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

final class PosterImageCallback implements ImageHelper.Callback {
    final  Context context;
    final  String imageUrl;
    /**
     * Raw list whose elements are cast to ShareItemInfo at every use.
     */
    final  ArrayList items;
    final MYShareContent content;

    PosterImageCallback(Context context, String imageUrl, ArrayList items, MYShareContent content){
        this.context = context;
        this.imageUrl = imageUrl;
        this.items = items;
        this.content= content;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // Inflated without a parent; the view travels through the loader into the result message,
        // where ShareResultHandler renders it to an image file.
        View posterView = LayoutInflater.from(context).inflate(R.layout.shareredpacket,null);
        SimpleDraweeView shareBg = (SimpleDraweeView) posterView.findViewById(R.id.shareBg);
        ImageView qrCode = (ImageView) posterView.findViewById(R.id.qrCode);
        SimpleDraweeView firstImage = (SimpleDraweeView) posterView.findViewById(R.id.firstImage);
        TextView firstGoodName = (TextView) posterView.findViewById(R.id.firstGoodName);
        TextView firstGoodPrice = (TextView) posterView.findViewById(R.id.firstGoodPrice);
        SimpleDraweeView secondImage = (SimpleDraweeView) posterView.findViewById(R.id.secondImage);
        TextView secondGoodName = (TextView) posterView.findViewById(R.id.secondGoodName);
        TextView secondGoodPrice = (TextView) posterView.findViewById(R.id.secondGoodPrice);
        SimpleDraweeView thirdImage = (SimpleDraweeView) posterView.findViewById(R.id.thirdImage);
        TextView thirdGoodName = (TextView) posterView.findViewById(R.id.thirdGoodName);
        TextView thirdGoodPrice = (TextView) posterView.findViewById(R.id.thirdGoodPrice);

        // A loaded bitmap is tagged with density 320 before display; a null one falls back to the
        // bundled resource background at a fixed aspect ratio, the same one onFailure always uses.
        if(bitmap != null){
            bitmap.setDensity(320);
            shareBg.setImageBitmap(bitmap);
        } else {
            shareBg.setAspectRatio(0.5622189F);
            ImageHelper.display("res:///2131233524", shareBg);
        }
        final String imageText = context.getResources().getString(R.string.shareImageText);
        final String guessText = context.getResources().getString(R.string.shareGuessText);
        final String fuLiText = context.getResources().getString(R.string.shareFuLiText);
        final String saoMaText = context.getResources().getString(R.string.shareSaoMaText);
        // Price digits are drawn at 15sp in pixels. The two margins, 14dp and 20dp, are the third
        // price line's top margin with three items and with two items.
        final int ssize = UiUtils.spToPxRounded(15);
        final int minLeftMargin = UiUtils.dipToPx(14);
        final int maxLeftMargin = UiUtils.dipToPx(20);

        // With one item, only the middle slot gets text. With two, the first and second names are
        // set, the first price is shown, the guess text goes under the second, and the third slot
        // shows the promo and scan texts. With zero items, no slot text is set.
        int size = items.size();
        if(size == 1){
            ShareItemInfo itemInfo = (ShareItemInfo) items.get(0);
            secondGoodName.setText(itemInfo.itemName);
            secondGoodPrice.setText(ShareRedPacketHelper.formatPriceSpan(ssize,imageText,itemInfo.payPrice));
        }

        if( size >=2){
            firstGoodName.setText(((ShareItemInfo)items.get(0)).itemName);
            firstGoodPrice.setText(ShareRedPacketHelper.formatPriceSpan(ssize, imageText,((ShareItemInfo) items.get(0)).payPrice));
            secondGoodName.setText(((ShareItemInfo)items.get(1)).itemName);
            secondGoodPrice.setText(ShareRedPacketHelper.formatGuessSpan(guessText));
            thirdGoodName.setText(fuLiText);
            // The margin is changed on the view's existing params object, so the three-item branch
            // below can replace the 20dp top margin with 14dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thirdGoodPrice.getLayoutParams();
            layoutParams.setMargins(0,maxLeftMargin,0,0);
            // The whole scan prompt is coloured colorF4.
            SpannableString spannableString = new SpannableString(saoMaText);
            spannableString.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.colorF4)), 0, saoMaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            thirdGoodPrice.setText(spannableString);
            // A third item takes the third slot, and the second slot gets a price. That price is
            // the second item's.
            if(size >= 3){
                secondGoodPrice.setText(ShareRedPacketHelper.formatPriceSpan(ssize, imageText,((ShareItemInfo) items.get(1)).payPrice));
                layoutParams.setMargins(0,minLeftMargin,0,0);
                thirdGoodName.setText(((ShareItemInfo) items.get(2)).itemName);
                thirdGoodPrice.setText(ShareRedPacketHelper.formatGuessSpan(guessText));
            }
        }


        // Kept statically because ShareResultHandler reads it when the poster is shared, long
        // after this method has returned.
        ShareRedPacketHelper.shareTitle = this.content.title;

        // The QR code encodes the share URL after CryptoUtils.signUrl. If encoding throws
        // WriterException, the method returns before the loader starts, so no result message ever
        // reaches the handler.
        try {
            String sign_url = CryptoUtils.signUrl(content.share_mia_url);
            qrCode.setImageBitmap(QrCodeGenerator.encodeToBitmap(sign_url));
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }

        // One count per item; each item's image callback, or the loader itself for an item without
        // a picture, counts down once.
        CountDownLatch countDownLatch = new CountDownLatch(size);
        // Must come before start(), since the callbacks started by the loader increment this
        // counter and the loader compares it with size.
        ShareRedPacketHelper.loadedImageCount = 0;
        new PosterItemImageLoader(size,items,secondImage,countDownLatch,firstImage,thirdImage,posterView).start();
    }

    @Override
    public void onFailure() {
        // Same steps as onSuccess, except that the background always comes from the bundled
        // resource image.
        View posterView = LayoutInflater.from(context).inflate(R.layout.shareredpacket,null);
        SimpleDraweeView shareBg = (SimpleDraweeView) posterView.findViewById(R.id.shareBg);
        ImageView qrCode = (ImageView) posterView.findViewById(R.id.qrCode);
        SimpleDraweeView firstImage = (SimpleDraweeView) posterView.findViewById(R.id.firstImage);
        TextView firstGoodName = (TextView) posterView.findViewById(R.id.firstGoodName);
        TextView firstGoodPrice = (TextView) posterView.findViewById(R.id.firstGoodPrice);
        SimpleDraweeView secondImage = (SimpleDraweeView) posterView.findViewById(R.id.secondImage);
        TextView secondGoodName = (TextView) posterView.findViewById(R.id.secondGoodName);
        TextView secondGoodPrice = (TextView) posterView.findViewById(R.id.secondGoodPrice);
        SimpleDraweeView thirdImage = (SimpleDraweeView) posterView.findViewById(R.id.thirdImage);
        TextView thirdGoodName = (TextView) posterView.findViewById(R.id.thirdGoodName);
        TextView thirdGoodPrice = (TextView) posterView.findViewById(R.id.thirdGoodPrice);

        // no background bitmap: fall back to the bundled background image
        shareBg.setAspectRatio(0.5622189F);
        ImageHelper.display("res:///2131233524", shareBg);
        final String imageText = context.getResources().getString(R.string.shareImageText);
        final String guessText = context.getResources().getString(R.string.shareGuessText);
        final String fuLiText = context.getResources().getString(R.string.shareFuLiText);
        final String saoMaText = context.getResources().getString(R.string.shareSaoMaText);
        final int ssize = UiUtils.spToPxRounded(15);
        final int minLeftMargin = UiUtils.dipToPx(14);
        final int maxLeftMargin = UiUtils.dipToPx(20);

        // Same slot rules by item count as in onSuccess.
        int size = items.size();
        if(size == 1){
            ShareItemInfo itemInfo = (ShareItemInfo) items.get(0);
            secondGoodName.setText(itemInfo.itemName);
            secondGoodPrice.setText(ShareRedPacketHelper.formatPriceSpan(ssize, imageText,itemInfo.payPrice));
        }

        if( size >=2){
            firstGoodName.setText(((ShareItemInfo)items.get(0)).itemName);
            firstGoodPrice.setText(ShareRedPacketHelper.formatPriceSpan(ssize, imageText,((ShareItemInfo) items.get(0)).payPrice));
            secondGoodName.setText(((ShareItemInfo)items.get(1)).itemName);
            secondGoodPrice.setText(ShareRedPacketHelper.formatGuessSpan(guessText));
            thirdGoodName.setText(fuLiText);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thirdGoodPrice.getLayoutParams();
            layoutParams.setMargins(0,maxLeftMargin,0,0);
            SpannableString spannableString = new SpannableString(saoMaText);
            spannableString.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.colorF4)), 0, saoMaText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            thirdGoodPrice.setText(spannableString);
            if(size >= 3){
                secondGoodPrice.setText(ShareRedPacketHelper.formatPriceSpan(ssize, imageText,((ShareItemInfo) items.get(1)).payPrice));
                layoutParams.setMargins(0,minLeftMargin,0,0);
                thirdGoodName.setText(((ShareItemInfo) items.get(2)).itemName);
                thirdGoodPrice.setText(ShareRedPacketHelper.formatGuessSpan(guessText));
            }
        }


        ShareRedPacketHelper.shareTitle = this.content.title;

        // The signed URL is encoded inline here; a WriterException again stops before the loader
        // starts.
        try {
            Bitmap bitmap = QrCodeGenerator.encodeToBitmap(CryptoUtils.signUrl(content.share_mia_url));
            qrCode.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
            return;
        }

        // Latch and counter are set up as in onSuccess, with the counter reset before the thread
        // starts.
        CountDownLatch countDownLatch = new CountDownLatch(size);
        ShareRedPacketHelper.loadedImageCount = 0;
        new PosterItemImageLoader(size,items,secondImage,countDownLatch,firstImage,thirdImage,posterView).start();
    }
}
