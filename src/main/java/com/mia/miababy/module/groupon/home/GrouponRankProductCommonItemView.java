/*
 * Binds one GrouponProductInfo into a rank list row. The background and rank badge depend on the
 * row index and whether the row is last; tag labels, discount or commission, and the single-buy
 * price are shown or hidden by which fields are set. The group price is drawn with its numeric
 * part enlarged. The bound item is stored as the view's tag, and a tap opens the groupon detail
 * when groupon_son_id is set, otherwise the product detail for sku.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.OnlineConfigCache;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GrouponRankProductCommonItemView extends FrameLayout implements View.OnClickListener{
    private SimpleDraweeView productImage;
    private ImageView rankIcon;
    private TextView lowRank;
    private TextView productName;
    private TextView productIntro;
    private TextView soldWords;
    private TextView grouponPrice;
    private TextView salePrice;
    private View selloutTag;
    private TextView goText;
    private TextView businessMode;
    private TextView freeGrouponText;
    private TextView colorNum;
    private View colorNumContainer;
    private TextView commission;
    private LinearLayout tagLayout;
    private TextView discount;

    public GrouponRankProductCommonItemView(Context context) {
        super(context);
        this.initView();
    }

    public GrouponRankProductCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public GrouponRankProductCommonItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView(){
        inflate(this.getContext(), R.layout.groupon_rank_common_product_item, this);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.rankIcon = (ImageView) findViewById(R.id.high_position);
        this.lowRank = (TextView) findViewById(R.id.low_position);
        this.productName = (TextView) this.findViewById(R.id.product_name);
        this.productIntro = (TextView) this.findViewById(R.id.product_intro);
        this.soldWords = (TextView) this.findViewById(R.id.sold_words);
        this.grouponPrice = (TextView) this.findViewById(R.id.groupon_price);
        this.salePrice = (TextView) this.findViewById(R.id.sale_price);
        this.setOnClickListener(this);
        this.selloutTag = findViewById(R.id.sellout_tag);
        this.goText = (TextView) this.findViewById(R.id.go_text);
        this.businessMode = (TextView) this.findViewById(R.id.business_mode);
        this.freeGrouponText = (TextView) this.findViewById(R.id.free_groupon_text);
        this.colorNum = (TextView) this.findViewById(R.id.color_num);
        this.colorNumContainer = this.findViewById(R.id.color_num_container);
        this.commission = (TextView) findViewById(R.id.commission);
        this.tagLayout = (LinearLayout) findViewById(R.id.tag_layout);
        this.discount = (TextView) findViewById(R.id.discount);
    }

    /**
     * index is zero-based. Index 0 always gets the top background, even when isEnd is also true,
     * so a one-row list uses the top piece.
     */
    public final void bind(GrouponProductInfo item,int index,boolean isEnd){
        if (index == 0) {
            this.setBackgroundResource(R.drawable.groupon_rank_common_product_item_top);
        } else if (isEnd){
            this.setBackgroundResource(R.drawable.groupon_rank_common_product_item_bottom);
        } else {
            this.setBackgroundResource(R.drawable.groupon_rank_common_product_item_middle);
        }

        ImageHelper.display(item.picture, this.productImage);
        if (item.isShowColorNums()) {
            this.colorNumContainer.setVisibility(View.VISIBLE);
        } else {
            this.colorNumContainer.setVisibility(View.GONE);
        }
        // The colour count text is set even when its container is hidden.
        this.colorNum.setText("" + item.colour_nums);
        this.productName.setText(item.name);
        this.productIntro.setText(item.intro);
        // Indexes 0 to 2 show an image badge; later rows show a text rank of index + 1, so index 3
        // shows "4".
        if (index <= 2) {
            this.rankIcon.setVisibility(View.VISIBLE);
            this.lowRank.setVisibility(View.GONE);
        } else {
            this.rankIcon.setVisibility(View.GONE);
            this.lowRank.setVisibility(View.VISIBLE);
        }
        if (index == 0) {
            this.rankIcon.setImageResource(R.drawable.groupon_rank_list_top1);

        } else if (index == 1) {
            this.rankIcon.setImageResource(R.drawable.groupon_rank_list_top2);

        } else if (index == 2) {
            this.rankIcon.setImageResource(R.drawable.groupon_rank_list_top3);
        } else {
            this.lowRank.setText(String.valueOf(index + 1));
        }

        if (!TextUtils.isEmpty(item.special_promotion_desc)) {
            this.freeGrouponText.setVisibility(VISIBLE);
            this.freeGrouponText.setText(item.special_promotion_desc);
        } else {
            this.freeGrouponText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(item.sold_words)) {
            this.soldWords.setVisibility(VISIBLE);
            this.soldWords.setText(item.sold_words);
        } else {
            this.soldWords.setVisibility(GONE);
        }
        // Discount and commission are mutually exclusive. In the non-discount branch, commission
        // text is decoded from extend_f and shown only to plus members.
        if (item.isDiscount()) {
            discount.setVisibility(View.VISIBLE);
            discount.setText(item.pro_discount);
            commission.setVisibility(View.GONE);
        }else {
            discount.setVisibility(View.GONE);
            this.commission.setText(CryptoUtils.decodeWithPrefixChecked(item.extend_f));
            this.commission.setVisibility(UserSession.isPlusMember() ? View.VISIBLE : View.GONE);
        }

        if (!TextUtils.isEmpty(item.sale_price)) {
            // Only shown when sale_price is non-empty, with a fixed "单买价：¥" prefix in front of the
            // formatted value.
            String sprice = "单买价：¥" + NumberFormatter.format3(item.sale_price);

            this.salePrice.setText(sprice);
            this.salePrice.setVisibility(VISIBLE);
        } else {
            this.salePrice.setVisibility(GONE);
        }

        String priceStr = "¥ " + NumberFormatter.format3(item.groupon_price);
        SpannableString smallPrice = new SpannableString(priceStr);
        // The first run of digits and dots gets an absolute 19sp size while the rest keeps the
        // TextView's size. For example, in "¥ 59.9" the span covers "59.9" (characters 2 to 6). If
        // the formatted text has no digit, no span is set.
        Pattern pattern = Pattern.compile("(\\d|\\.)+");
        Matcher matcher = pattern.matcher(priceStr);
        if (matcher.find()) {
            int sp19 = UiUtils.spToPx(19);
            smallPrice.setSpan(new AbsoluteSizeSpan(sp19), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        this.grouponPrice.setText(smallPrice);
        this.setTag(item);

        if(item.isSellout()) {
            this.selloutTag.setVisibility(View.VISIBLE);
            this.goText.setText(R.string.groupon_home_product_go_sellout);
            this.goText.setEnabled(false);
        }else {
            this.selloutTag.setVisibility(View.GONE);
            // When not sold out, the button uses the join text if groupon_son_id is present and
            // the go text otherwise, matching where onClick will navigate.
            this.goText.setText(TextUtils.isEmpty(item.groupon_son_id) ? R.string.groupon_home_product_go : R.string.groupon_home_product_join);
            this.goText.setEnabled(true);
        }

        // The label shows when the item is self-run or when the online config's showNonBusiness is
        // true.
        this.businessMode.setVisibility(item.isSelf() || OnlineConfigCache.getOnlineConfig().showNonBusiness()  ? VISIBLE : GONE);
        this.businessMode.setText(item.getIsSelfStr());

        // This test reads the visibility set just above, so it must stay after both the
        // freeGrouponText and businessMode updates; when both are GONE, the whole tag row is
        // hidden.
        if (this.businessMode.getVisibility() == VISIBLE || this.freeGrouponText.getVisibility() == VISIBLE) {
            tagLayout.setVisibility(View.VISIBLE);
        }else {
            tagLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is null until bind has run, so a tap on an unbound row does nothing.
        GrouponProductInfo data = (GrouponProductInfo) this.getTag();
        if(data == null) {
            return;
        }

        if(!TextUtils.isEmpty(data.groupon_son_id)) {
            ActivityLauncher.openGrouponDetail(this.getContext(), data.groupon_son_id, false);
        }else {
            ActivityLauncher.openProductDetail(getContext(),data.sku);
        }
    }
}
