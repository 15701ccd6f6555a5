/*
 * Renders the top-list detail header from TopListHeaderData in one setData call. When back_type is
 * 1, it shows a title with product and sales counts on a light-gray background. Any other
 * back_type shows a white background with a screen-width banner image. Only back_type 3 overlays
 * the title, counts and top icon on the banner. A review block with avatar, optional username and
 * description appears only when userdesc is non-empty. Last, headerIndex 2 moves the banner title
 * to the bottom and hides the banner info, overriding what the back_type branch set.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.TopListHeaderData;
import com.mia.miababy.utils.TextViewUtils;

public class TopListHeaderView extends LinearLayout {
    /**
     * Kept from the last non-null setData call and read by the rest of that call.
     */
    private TopListHeaderData headerData;
    /**
     * 头部样式，为 2 时 banner 标题靠底并隐藏商品信息
     */
    private int position;
    private RelativeLayout koubeiLayout;
    private LinearLayout skuLayout;
    private TextView skuTitleView;
    private TextView productNumView;
    private TextView saleNumView;
    private RelativeLayout skuBannerLayout;
    private SimpleDraweeView bannerImageView;
    private TextView bannerProductNumView;
    private TextView bannerSaleNumView;
    private TextView bannerTitleView;
    private LinearLayout bannerInfoLayout;
    private ImageView bannerTopIconView;
    /**
     * Package-private, so other classes in this package can reach the review avatar and text.
     */
    SimpleDraweeView koubeiAvatarView;
    TextView koubeiDescView;

    public TopListHeaderView(Context context) {
        this(context, null);
    }

    public TopListHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);

        View.inflate(getContext(), R.layout.toplist_detail_header_view, this);

        skuTitleView = (TextView) findViewById(R.id.skuTitle);
        productNumView = (TextView) findViewById(R.id.productNum);
        saleNumView = (TextView) findViewById(R.id.saleNum);
        koubeiAvatarView = (SimpleDraweeView) findViewById(R.id.kouBeiAvantar);
        koubeiDescView = (TextView) findViewById(R.id.kouBeiDecription);
        skuLayout = (LinearLayout) findViewById(R.id.skuLinear);
        koubeiLayout = (RelativeLayout) findViewById(R.id.kouBeiLinear);
        skuBannerLayout = (RelativeLayout) findViewById(R.id.skuBannner);
        bannerImageView = (SimpleDraweeView) findViewById(R.id.bannerImg);
        bannerProductNumView = (TextView) findViewById(R.id.skuBannerProductNum);
        bannerSaleNumView = (TextView) findViewById(R.id.skuBannerSaleNum);
        bannerTitleView = (TextView) findViewById(R.id.skuBannerTitle);
        bannerInfoLayout = (LinearLayout) findViewById(R.id.skuBannerLinear);
        bannerTopIconView = (ImageView) findViewById(R.id.bannerTopIcon);
    }

    /**
     * Both styles give a 10dp bottom margin and 10dp side padding. true adds 10dp top and bottom
     * padding with the gray drawable, and false uses 15dp top and bottom with the white drawable.
     * The params object is edited in place.
     */
    private void setKoubeiParams(boolean grayStyle) { //导购口碑布局适配
        if (grayStyle) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) koubeiLayout.getLayoutParams();
            lp.bottomMargin = UiUtils.dpToPx(10);

            int horizontalPadding = UiUtils.dpToPx(10);
            koubeiLayout.setPadding(horizontalPadding, horizontalPadding, horizontalPadding, horizontalPadding);
            koubeiLayout.setBackgroundResource(R.drawable.toplist_header_koubei_gray_bg);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) koubeiLayout.getLayoutParams();
            lp.bottomMargin = UiUtils.dpToPx(10);

            int horizontalPadding = UiUtils.dpToPx(10);
            int topPadding = UiUtils.dpToPx(15);
            int bottomPadding = UiUtils.dpToPx(15);
            koubeiLayout.setPadding(horizontalPadding, topPadding, horizontalPadding, bottomPadding);
            koubeiLayout.setBackgroundResource(R.drawable.toplist_header_koubei_white_bg);
        }
    }

    public final void setData(TopListHeaderData data, int headerIndex) {
        if (data == null) {
            return;
        }
        headerData = data;
        // Any back_type other than 1, including 0 or 3, takes the banner branch.
        boolean grayStyle = data.back_type != 1;
        position = headerIndex;
        if (grayStyle) {
            setKoubeiParams(true);

            skuBannerLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams bnLp = (LinearLayout.LayoutParams) skuBannerLayout.getLayoutParams();
            float radio = 1.8648648F;
            // The banner height is the screen width minus 30dp, divided by the 1.8648648 ratio.
            // Example: 1080px wide at 3× density gives (1080 − 90) / 1.8648648 ≈ 530.9, truncated
            // to 530px.
            bnLp.height = (int) ((UiUtils.getScreenWidth() - UiUtils.dpToPx(30)) / radio);
            skuBannerLayout.setVisibility(View.VISIBLE);

            skuTitleView.setVisibility(View.GONE);
            skuLayout.setVisibility(View.GONE);

            setBackgroundColor(Color.WHITE);
            ImageHelper.displayThumbnail(headerData.back_pic, bannerImageView);
            // Only back_type 3 shows the overlaid title, counts and top icon. Every other value of
            // this branch hides all three.
            if (headerData.back_type == 3) {
                bannerTitleView.setVisibility(View.VISIBLE);
                bannerInfoLayout.setVisibility(View.VISIBLE);
                bannerTopIconView.setVisibility(View.VISIBLE);

                TextViewUtils.setTextOrFallback(bannerTitleView, headerData.title, "");
                TextViewUtils.setTextOrFallback(bannerProductNumView, String.format("%s商品", headerData.total_sku), "");
                TextViewUtils.setTextOrFallback(bannerSaleNumView, String.format("%s已购", headerData.buy_num), "");
            } else {
                bannerTitleView.setVisibility(View.GONE);
                bannerInfoLayout.setVisibility(View.GONE);
                bannerTopIconView.setVisibility(View.GONE);
            }

        } else {
            setKoubeiParams(false);

            skuBannerLayout.setVisibility(View.GONE);

            // Opaque light gray, used only by the back_type 1 style.
            setBackgroundColor(0xfff0f0f0);
            TextViewUtils.setTextOrFallback(skuTitleView, headerData.title, "");
            TextViewUtils.setTextOrFallback(productNumView, String.format("%s商品", headerData.total_sku), "");
            TextViewUtils.setTextOrFallback(saleNumView, String.format("%s已购", headerData.buy_num), "");
        }

        // The whole review block depends on userdesc alone. A username with no description shows
        // nothing.
        if (TextUtils.isEmpty(headerData.userdesc)) {
            koubeiLayout.setVisibility(View.GONE);
        } else {
            koubeiLayout.setVisibility(View.VISIBLE);

            ImageHelper.display(headerData.userpic, koubeiAvatarView);

            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(headerData.username)) {
                // The separator is a full-width colon, one char long, which the +1 below accounts
                // for.
                stringBuilder.append(headerData.username).append("：");
            }
            if (!TextUtils.isEmpty(headerData.userdesc)) {
                stringBuilder.append(headerData.userdesc);
            }
            int color = 0xff666666;
            // spanStart is the index just past "name：", where the description begins. A
            // four-character name gives 5, and no name gives 0. The builder gets the 0xff666666
            // colour with that offset.
            int spanStart = !TextUtils.isEmpty(headerData.username) ? (headerData.username.length() + 1) : 0;
            SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(stringBuilder, spanStart);
            builder.setColor(color);
            koubeiDescView.setText(builder.build());

            ViewTreeObserver viewTreeObserver = koubeiDescView.getViewTreeObserver();
            // Adds a pre-draw listener to the text view's observer, passing this header and that
            // observer.
            koubeiDescView.getViewTreeObserver().addOnPreDrawListener(new TopListHeaderPreDrawListener(this, viewTreeObserver));
        }

        // Only index 2 changes anything. Because this switch runs after the back_type branch, it
        // hides the banner info and icon even for back_type 3. Nothing here removes the
        // bottom-align rule and 20dp margin once added.
        switch (position) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                RelativeLayout.LayoutParams bannerLP = (RelativeLayout.LayoutParams) bannerTitleView.getLayoutParams();
                bannerLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                bannerLP.bottomMargin = UiUtils.dpToPx(20);
                bannerInfoLayout.setVisibility(View.GONE);
                bannerTopIconView.setVisibility(View.GONE);
                break;
            case 3:
                break;
        }
    }
}
