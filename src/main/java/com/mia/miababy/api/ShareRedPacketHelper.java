/*
 * Fetches share-order info, starts building the share poster, and holds the static state the
 * poster classes share: the loaded-image counter, the title to share and the result handler. It
 * also formats the slot price and guess texts.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.mia.commons.AppContext;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.dto.ShareRedPacketDto;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.ShareItemInfo;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ShareRedPacketHelper extends BaseApi {

    public static void fetchShareOrderInfo(String superior_code,String sku_id,ApiCallbacks.ResponseCallback< ShareRedPacketDto> responseCallback){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("superior_code", superior_code);
        params.put("sku_id", sku_id);
        getHost("/order/shareOrderInfo/", ShareRedPacketDto.class, responseCallback,params);
    }

    public static  void createSharePoster(Context context,ArrayList<ShareItemInfo> items, MYShareContent content){
        String bgImageUrl = content.image ;
        // Posters with more than one item use the image1 background instead of image.
        if(items.size() > 1){
            bgImageUrl = content.image1;
        }

        PosterImageCallback callback = new PosterImageCallback(context,bgImageUrl,items,content);
        ImageHelper.loadBitmapWithCallback(bgImageUrl,callback);
    }

    /**
     * Reset by PosterImageCallback, incremented by the item image callbacks, and compared with the
     * item count by PosterItemImageLoader.
     */
    static int loadedImageCount ;
    static String shareTitle;

    /**
     * Built with no looper argument at class initialization, so it handles messages on the looper
     * of the initializing thread.
     */
    static Handler	resultHandler = new ShareResultHandler();

    /**
     * prefix is a format string that takes the formatted price, which is then sized to ssize
     * pixels and coloured. Example: prefix "¥%s" with format3 giving "99" yields "¥99"; offset is
     * 1 and the spans cover 1 to 3.
     */
    static SpannableString formatPriceSpan(int ssize, String prefix, String price){
        price = NumberFormatter.format3(price);
        prefix = String.format(prefix, price);
        int offset = prefix.indexOf(price);
        SpannableString spannableString = new SpannableString(prefix);
        spannableString.setSpan(new AbsoluteSizeSpan(ssize), offset, offset + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.colorF4)), offset, offset + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Colours the text from the first newline to the end. The text must contain a newline, because
     * otherwise indexOf gives -1 and setSpan rejects a negative start.
     */
    static SpannableString formatGuessSpan(String show){

        int offset = show.indexOf("\n");
        SpannableString spannableString = new SpannableString(show);
        spannableString.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.colorF4)), offset, show.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }
}
