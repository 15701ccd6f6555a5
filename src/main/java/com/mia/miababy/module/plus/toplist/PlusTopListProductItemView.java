/*
 * Renders one ranked product card. bind copies a PlusTopListInfo into the image, name, sales and
 * praise line, promotion, price, commission and user appraisal view, then restores the expanded or
 * collapsed list of extra SKUs. A single onClick dispatches by view id to open the product detail,
 * toggle the extra SKUs, open a share dialog or open the reputation list. The share dialog calls
 * back into the two share methods. The expanded state comes from bind's argument and is flipped by
 * expandSkus and collapseSkus, so it survives rebinding only if the caller passes it back.
 */
package com.mia.miababy.module.plus.toplist;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.model.PlusTopListInfo;
import com.mia.miababy.model.PlusTopListProductInfo;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class PlusTopListProductItemView extends LinearLayout implements View.OnClickListener, ShareDialog.OnShareClickListener {
    private RelativeLayout skuLayout;
    private SimpleDraweeView skuImage;
    private TextView topNum;
    private TextView skuName;
    private TextView skuNum;
    private TextView promotionText;
    private TextView price;
    private TextView commissionText;
    private View shareLayout;
    private View materialView;
    private View shareView;

    private TextView moreSkuView;
    private PlusTopListUserAppraiseView userAppraiseView;
    private LinearLayout moreSkuLayout;
    private View moreSkuTopLine;
    private View separateLine;

    private int position;
    private PlusTopListInfo info;
    /**
     * Tracks whether the extra SKU rows are showing; the moreSku click reads it to choose between
     * expanding and collapsing.
     */
    private boolean expanded;
    private ExpandListener expandListener;

    public interface ExpandListener {
    }

    public PlusTopListProductItemView(Context context) {
        super(context);

        // The four clickable children all use this view as their listener, and onClick tells them
        // apart by view id.
        inflate(this.getContext(), R.layout.plus_toplist_product, this);

        skuLayout = (RelativeLayout) this.findViewById(R.id.skuLayout);
        skuLayout.setOnClickListener(this);
        skuImage = (SimpleDraweeView) this.findViewById(R.id.skuImage);
        topNum = (TextView) this.findViewById(R.id.topNum);
        skuName = (TextView) this.findViewById(R.id.skuName);
        skuNum = (TextView) this.findViewById(R.id.skuNum);
        promotionText = (TextView) this.findViewById(R.id.coupon);
        price = (TextView) this.findViewById(R.id.price);
        commissionText = (TextView) this.findViewById(R.id.commission_proportion);
        shareLayout = this.findViewById(R.id.plus_share_layout);
        materialView = this.findViewById(R.id.top_list_material);
        materialView.setOnClickListener(this);
        shareView = this.findViewById(R.id.top_list_share);
        shareView.setOnClickListener(this);
        moreSkuView = (TextView) this.findViewById(R.id.moreSku);
        moreSkuView.setOnClickListener(this);
        moreSkuTopLine = this.findViewById(R.id.moreSkuTopLine);
        moreSkuLayout = (LinearLayout) this.findViewById(R.id.moreSkuLayout);
        userAppraiseView = (PlusTopListUserAppraiseView) this.findViewById(R.id.userAppraiseView);
        separateLine = this.findViewById(R.id.separateLine);
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public final void bind(PlusTopListInfo info, int position, boolean expanded) {
        // A null info leaves the previous binding in place.
        if (info == null) {return;}
        this.position = position;
        this.info = info;
        this.expanded = expanded;

        ImageHelper.display(info.sku_pic, skuImage);
        skuName.setText(info.sku_title);

        // The sales and praise line is hidden when both fields are empty. Otherwise one of three
        // string resources is chosen by which fields are present, and digits or percentages
        // matched by the regex are colored and styled. For example, sale_num "120" with an empty
        // comment_rate uses topSkuNumNoPraise with "120" highlighted.
        if (TextUtils.isEmpty(info.sale_num) && TextUtils.isEmpty(info.comment_rate)) {
            skuNum.setVisibility(View.GONE);
        } else {
            skuNum.setVisibility(View.VISIBLE);
            SpannableBuilder skuNumSpan = null;

            if (!TextUtils.isEmpty(info.sale_num) || !TextUtils.isEmpty(info.comment_rate)) {
                if (TextUtils.isEmpty(info.sale_num)) {
                    // Only the praise rate is present.
                    skuNumSpan = new SpannableBuilder(ResourceStrings.getString(R.string.top_praise_num, info.comment_rate),
                            "(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(1);
                } else if (TextUtils.isEmpty(info.comment_rate)) {
                    // Only the sales count is present.
                    skuNumSpan = new SpannableBuilder(ResourceStrings.getString(R.string.topSkuNumNoPraise, info.sale_num),
                            "(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(1);
                } else {
                    // Both values are present and fill the combined string.
                    skuNumSpan = new SpannableBuilder(ResourceStrings.getString(R.string.topSkuNum, info.sale_num, info.comment_rate),
                            "(\\d+\\%)|\\d+", (byte) 0).setColor(0xFFFF1A3E).setStyle(1);
                }
            } else {
                skuNum.setVisibility(View.GONE);
            }
            skuNum.setText(skuNumSpan.build());
        }

        if (TextUtils.isEmpty(info.promotion_range)) {
            promotionText.setVisibility(View.GONE);
        } else {
            promotionText.setText(info.promotion_range);
            promotionText.setVisibility(VISIBLE);
        }

        // The price is the currency flag plus the formatted price, with a 21dp size span applied.
        SpannableBuilder priceSpannable = new SpannableBuilder(ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format3(info.price), 1).setSizeDpCompat(21);
        price.setText(priceSpannable.build());

        // The commission text is produced from extend_f by CryptoUtils. An empty result hides the
        // commission view.
        String commission = CryptoUtils.decodeWithPrefixChecked(info.extend_f);
        commissionText.setVisibility(TextUtils.isEmpty(commission) ? GONE : VISIBLE);
        commissionText.setText(commission);
        // The price color depends on whether the current user is a Plus member.
        int priceColor = UserSession.isPlusMember() ? 0xFF333333 : 0xFFFF1A3E;
        price.setTextColor(priceColor);

        userAppraiseView.bind(info);

        // In this view the rank number is always hidden and the share row always shown, whatever
        // the data.
        topNum.setVisibility(GONE);
        shareLayout.setVisibility(VISIBLE);

        // The "more" toggle appears only when there are extra SKUs to list.
        if (info.product_list == null || info.product_list.isEmpty()) {
            moreSkuView.setVisibility(GONE);
        } else {
            moreSkuView.setVisibility(VISIBLE);
        }

        // Collapsing removes every extra row, so a rebound view does not keep rows from an earlier
        // product.
        if (expanded) {
            expandSkus();
        } else {
            collapseSkus();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skuLayout:
                ActivityLauncher.openProductDetail(getContext(), info.sku);
                break;
            case R.id.moreSku:
                if (!expanded) {
                    expandSkus();
                } else {
                    collapseSkus();
                }
                break;
            case R.id.top_list_share:
                // The dialog opens only when share data exists. The chosen target comes back
                // through onShareToWechatClick or onShareToMomentsClick.
                if (info != null && info.plus_share_info != null) {
                    ShareDialog shareDialog = new ShareDialog(getContext());
                    shareDialog.setOnShareClickListener(this);
                    shareDialog.show();
                }
                break;
            case R.id.top_list_material:
                ActivityLauncher.openReputationListAt(getContext(), this.info.sku, 1);
                break;
        }
    }

    /**
     * Returns early when there is nothing to list, leaving the label, icon and rows as they were.
     * Otherwise it adds one new PlusTopListMoreSkuView per product and switches the label to "show
     * part".
     */
    private void expandSkus() {
        if(info.product_list == null || info.product_list.isEmpty())
            return;

        expanded = true;
        moreSkuView.setText(R.string.show_part);
        moreSkuView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.toplist_less_icon, 0);
        moreSkuTopLine.setVisibility(VISIBLE);
        moreSkuLayout.setVisibility(VISIBLE);
        for (PlusTopListProductInfo product : info.product_list) {
            PlusTopListMoreSkuView productView = new PlusTopListMoreSkuView(getContext());
            productView.setProduct(product);
            moreSkuLayout.addView(productView);
        }
    }

    /**
     * Resets the label and icon and removes all rows, so the next expand rebuilds them from the
     * current info.
     */
    private void collapseSkus() {
        expanded = false;
        moreSkuView.setText(R.string.topMoreSku);
        moreSkuView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.toplist_more_icon, 0);
        moreSkuLayout.removeAllViews();
        moreSkuTopLine.setVisibility(GONE);
        moreSkuLayout.setVisibility(GONE);
    }

    @Override
    public void onShareToWechatClick() {
        // The boolean selects the share target: false here and true for moments.
        ShareHelper.sharePlus(info.plus_share_info, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.sharePlus(info.plus_share_info, true);
    }
}
