/*
 * Renders one product row of a ranking list. The constructor inflates the row layout, caches its
 * child views and makes the whole row clickable. bindData then fills those views from a product
 * record and stores its id, so that a tap opens that product's detail page. The flag constructor
 * delegates to the inflating constructor first, so the flag is set before any bindData call.
 * bindData clears the price text before rebuilding it, so a reused view does not keep the previous
 * product's price.
 */
package com.mia.miababy.module.toplist;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 排行榜列表中的子项
 *
 */

public class RankListItemView extends RelativeLayout implements View.OnClickListener{
    private String productId;
    private TextView rankView;
    private SimpleDraweeView productImage;
    private TextView productNameView;
    private TextView saleStatusView;
    private TextView salePriceView;
    private ImageView soldOutTag;
    //默认排行榜上需要显示排行数字
    private boolean showRank = true;

    public RankListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.rank_list_item_view, this);
        rankView = (TextView) this.findViewById(R.id.raw_number);
        this.productImage = (SimpleDraweeView) this.findViewById(R.id.productImg);
        this.productNameView = (TextView) this.findViewById(R.id.product_name);
        this.saleStatusView = (TextView) this.findViewById(R.id.sale_status);
        this.salePriceView = (TextView) this.findViewById(R.id.sale_price);
        this.soldOutTag = (ImageView) this.findViewById(R.id.sell_out_tag);
        this.setOnClickListener(this);
    }

    /**
     * Passing false hides the rank number. The flag is stored after the delegated constructor
     * returns and takes effect on the next bindData.
     */
    public RankListItemView(Context context, boolean showRank) {
        this(context, null);
        this.showRank = showRank;
    }

    /**
     * index is zero-based, so the item at position 0 is shown as rank 1.
     */
    public final void bindData(MYProductInfo info, int index){
        productId = info.id;
        if(showRank){
            rankView.setText(String.valueOf(index+1));
        }
        rankView.setVisibility(showRank? VISIBLE:GONE);
        //商品图片
        if (info.pic != null && !info.pic.isEmpty()) {
            ImageHelper.display( info.pic.get(0) , productImage);
        }
        //商品标题文字
        if (!TextUtils.isEmpty(info.promotion_range)) {
            // The promotion text is put in front of the name, and its first
            // promotion_range.length() characters are replaced by a pink badge span. For example,
            // "Sale" and "Milk" give "Sale Milk", where characters 0 to 4 become the badge and the
            // space separates it from the name.
            String name = info.promotion_range + " " + info.name;
            ImageSpan promotionTag = new SpanUtils.ImageSpanBuilder(R.drawable.rank_item_tag_bg_shape, info.promotion_range)
                    .setTextColor(0xFFE74291)
                    .setTextSize(10)
                    .setSpacing(2)
                    .setHeightPadding(2)
                    .build();
            SpannableString spannableString = new SpanUtils.SpannableBuilder(name, 0, info.promotion_range.length()).setCustomSpan(promotionTag).build();
            productNameView.setText(spannableString);
        } else {
            productNameView.setText(info.name);
        }
        //商品榜单排行语文字
        if(TextUtils.isEmpty(info.rank_head_words) && TextUtils.isEmpty(info.rank_tailwords)){
            saleStatusView.setVisibility(GONE);
        }else {
            saleStatusView.setVisibility(VISIBLE);
            String saleWords = info.rank_head_words +" "+info.rank_tailwords;
            saleStatusView.setText(saleWords);
        }
        //售罄标签
        soldOutTag.setVisibility(info.status == 0 ? VISIBLE : GONE);
        // This clears the text first because the extend branch builds it with append calls, which
        // would otherwise add to the previous binding's text.
        salePriceView.setText("");
        //商品的价格信息
        if(!TextUtils.isEmpty(info.extend_f)){
            String price = "¥"+ NumberFormatter.format2(info.sale_price)+ " ";
            // extend_f is decoded by CryptoUtils. A non-empty result is appended after the price
            // in gold at 15sp, and the price part ends with a space to separate the two.
            String extendValue = CryptoUtils.decodeWithPrefixChecked(info.extend_f);
            salePriceView.append(price);
            if(!TextUtils.isEmpty(extendValue)){
                SpannableString spannableString = new SpanUtils.SpannableBuilder(extendValue, 0, extendValue.length())
                        .setColor(0xFFE1A62D)
                        .setAbsoluteSize(UiUtils.spToPx(15))
                        .build();
                salePriceView.append(spannableString);
            }
        }else {
            salePriceView.setText("¥"+ NumberFormatter.format2(info.sale_price));
        }

    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openProductDetail(getContext(), productId);
    }
}
