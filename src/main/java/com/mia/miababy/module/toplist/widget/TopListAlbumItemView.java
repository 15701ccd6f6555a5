/*
 * Shows one ranked product card in an album list: a vertical stack with a background drawable,
 * inflated from a layout. The constructor looks up its image, title, TopListKouBeiView, price and
 * promotion views once, and setData then fills them from a TopListSkuData.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListSkuData;
import com.mia.miababy.utils.NumberFormatter;
import com.mia.miababy.utils.TextViewUtils;

public class TopListAlbumItemView extends LinearLayout {
    private SimpleDraweeView image;
    private TextView titleView;
    private TopListKouBeiView koubeiView;
    private TextView priceView;
    private TextView promotionView;

    public TopListAlbumItemView(Context context) {
        this(context, null);
    }

    public TopListAlbumItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListAlbumItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Orientation is set before inflating so the layout's children stack vertically inside
        // this view; the 15dp bottom padding leaves space under the last child.
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.drawable.toplist_album_bg);
        this.setPadding(0, 0, 0, UiUtils.dpToPx(15));

        inflate(getContext(), R.layout.toplist_album_item_view, this);
        this.image = (SimpleDraweeView) this.findViewById(R.id.miYaImage);
        this.titleView = (TextView)this.findViewById(R.id.albumTitle);
        this.koubeiView = (TopListKouBeiView)this.findViewById(R.id.kouBeiView);
        this.priceView = (TextView)this.findViewById(R.id.price);
        this.promotionView = (TextView)this.findViewById(R.id.promotion);
    }

    public void setData(TopListSkuData data) {
        // A null argument leaves whatever the views showed before.
        if (data == null) {
            return;
        }

        // The image is requested resized to 300 by 300.
        ImageHelper.displayResized(data.sku_pic, this.image, 300, 300);
        TextViewUtils.setTextOrFallback(this.titleView, data.sku_title, "");
        // The price goes through NumberFormatter.format2 and is then prefixed with ¥.
        TextViewUtils.setTextOrFallback(this.priceView, "¥" + NumberFormatter.format2(data.price), "");

        // INVISIBLE rather than GONE, so the card keeps its height when there is no promotion
        // text.
        this.promotionView.setVisibility(TextUtils.isEmpty(data.promotion_range) ? View.INVISIBLE: View.VISIBLE);
        TextViewUtils.setTextOrFallback(this.promotionView, data.promotion_range, "");

        this.koubeiView.setData(data.koubei_avaster, data.koubei_user_name, data.koubei_desc, 2, 2);
    }
}
