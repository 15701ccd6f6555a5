/*
 * Builds and binds the row views of a service brand detail screen, where a caller picks a holder
 * by ItemType, sets the shared position and itemCount fields, then calls bind with an MYImage or
 * an MYVirtualPublic. The outer instance reads string resources and pixel sizes once in its
 * constructor, and the inner holders use its context and these values. getItemHolder creates one
 * holder per type lazily and reuses it, so each bind rewrites the same views. SubShopHolder also
 * inflates branch rows through createBranchView and routes clicks either to a product page or to a
 * MoreClickListener.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.AppContext;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYServiceProductBranchInfo;
import com.mia.miababy.model.MYVirtualItemInfo;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public final class ServiceBrandDetailViewHolder {

    /**
     * These static texts are reassigned by every constructor call, so all instances share whatever
     * the most recently built instance loaded.
     */
    private static String partUseableText;
    private static String publicUseableText;
    private static String publicSignText;

    /**
     * Both holders read these outer fields: ImageHolder.bind uses them to choose padding and
     * SubShopHolder.onClick passes position to the listener, so the caller sets them before each
     * bind.
     */
    public int position = 0;
    public int itemCount = 0;

    private int priceTextSize;
    private final String rmbFlag;
    private Context context;
    private ItemHolder imageHolder;
    private ItemHolder subShopHolder;
    private int topPadding;
    private int bottomPadding;
    private int smallPadding;

    public ServiceBrandDetailViewHolder(Context context) {
        this.context = context;

        // 14sp converted to pixels, used as an absolute size for the price part that follows the
        // currency flag.
        priceTextSize = UiUtils.spToPxRounded(14F);

        topPadding = UiUtils.dipToPx(8F);
        bottomPadding = UiUtils.dipToPx(10F);
        smallPadding = UiUtils.dipToPx(2F);

        // bind searches the price string for this flag, and the size span starts one character
        // after its first occurrence.
        this.rmbFlag = context.getResources().getString(R.string.rmb_flag);

        partUseableText = context.getResources().getString(R.string.virtualservice_detail_brand_part_useable);
        publicUseableText = context.getResources().getString(R.string.virtualservice_detail_brand_public_useable);
        publicSignText = context.getResources().getString(R.string.virtualservice_detail_brand_public_sign);
    }

    /**
     * Each type gets one cached holder, built on the first request; a null type throws
     * NullPointerException from the enum switch.
     */
    public final ItemHolder getItemHolder(ItemType type) {
        switch (type) {
            case ImageAndText:
                if (this.imageHolder == null) {
                    this.imageHolder = new ImageHolder();
                }
                return this.imageHolder;
            case SubShop:
                if (this.subShopHolder == null) {
                    this.subShopHolder = new SubShopHolder();
                }
                return this.subShopHolder;
        }
        return null;
    }

    /**
     * initView runs from this base constructor, before any subclass field initializers, so
     * subclasses declare view fields without initializers to keep what initView assigns. Being an
     * inner class, it reaches the outer context and paddings.
     */
    public abstract class ItemHolder<T extends MYData> {
        protected View itemView;
        public ItemHolder() {
            initView();
        }

        void initView(){};
        public View getView() {return this.itemView;};
        public void bind(T data) {};
    }

    public final class ImageHolder extends ItemHolder {
        public SimpleDraweeView imageView;
        public TextView infoView;

        @Override
        public final void initView() {
            // Inflated with a null parent, so the layout params of the XML root are not applied
            // here.
            this.itemView = LayoutInflater.from(context).inflate(R.layout.activity_service_brand_item1, null);
            this.imageView = (SimpleDraweeView) this.itemView.findViewById(R.id.imageView);
            this.infoView = (TextView) this.itemView.findViewById(R.id.imgInfo);
        }

        @Override
        public final View getView() {
            return this.itemView;
        }

        @Override
        public final void bind(MYData d) {
            // The cast throws ClassCastException if anything other than an MYImage is bound.
            MYImage data = (MYImage) d;
            if (!TextUtils.isEmpty(data.url)) {
                // The aspect ratio is set before display so the drawee sizes itself from the data
                // rather than from the loaded image; an empty url leaves the previous image and
                // ratio in place.
                this.imageView.setAspectRatio(data.getAspectRatio());
                ImageHelper.display(data.url, this.imageView);
            }
            if (TextUtils.isEmpty(data.content)) {
                this.infoView.setVisibility(View.GONE);
            } else {
                this.infoView.setVisibility(View.VISIBLE);
                this.infoView.setText(data.content);
            }
            boolean hasContent = !TextUtils.isEmpty(data.content);
            // Padding by row: with itemCount 3, position 0 gets topPadding, 1 gets none, and 2
            // gets bottomPadding (or smallPadding when no text is shown); with itemCount 1,
            // position 0 is treated as the last row and gets no top padding.
            if (position == 0 && position != itemCount - 1) {
                this.itemView.setPadding(itemView.getPaddingLeft(), topPadding, itemView.getPaddingRight(), 0);
            } else if (position == itemCount - 1) {
                if (hasContent) {
                    this.itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), bottomPadding);
                } else {
                    this.itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), smallPadding);
                }
            } else {
                this.itemView.setPadding(itemView.getPaddingLeft(), 0, itemView.getPaddingRight(), 0);
            }
        }
    }

    public interface MoreClickListener {
        void onMoreClick(int position, SubShopHolder holder);
    }

    public final class SubShopHolder extends ItemHolder implements View.OnClickListener {
        private TextView titleView;
        public TextView priceView;
        public TextView discountView;
        public TextView branchCountView;
        public LinearLayout branchShopLayout;
        public View moreShopView;
        public View moreIconView;
        public View moreLineView;
        public MYVirtualPublic item;
        public MoreClickListener moreListener;

        @Override
        public final void initView() {
            this.itemView = LayoutInflater.from(context).inflate(R.layout.activity_service_brand_item2, null);
            this.titleView = (TextView) this.itemView.findViewById(R.id.title);
            this.priceView = (TextView) this.itemView.findViewById(R.id.price);
            this.discountView = (TextView) this.itemView.findViewById(R.id.discount);
            this.branchCountView = (TextView) this.itemView.findViewById(R.id.branchCount);
            this.moreShopView = this.itemView.findViewById(R.id.moreShop);
            this.moreIconView = this.itemView.findViewById(R.id.moreIcon);
            this.moreLineView = this.itemView.findViewById(R.id.moreLine);
            this.branchShopLayout = (LinearLayout) this.itemView.findViewById(R.id.branchShopLayout);

            // The row and the moreShop view share this listener, and onClick tells them apart by
            // view id.
            this.itemView.setOnClickListener(this);
            this.moreShopView.setOnClickListener(this);
        }

        @Override
        public final View getView() {
            return this.itemView;
        }

        @Override
        public final void bind(MYData d) {
            this.item = (MYVirtualPublic) d;
            MYVirtualItemInfo data = this.item.itemInfo;
            //price
            TextView price = this.priceView;
            // If the flag is at index 0 of a 10-character string, the size span covers indices 1
            // to 9; if the flag is absent, indexOf gives -1 and the span covers the whole string.
            String sale_price = NumberFormatter.format2(data.sale_price) + data.sale_price_desc;
            SpannableString salePrice = new SpannableString(sale_price);
            salePrice.setSpan(new AbsoluteSizeSpan(priceTextSize), sale_price.indexOf(rmbFlag) + 1, sale_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Colors from the "元" suffix onward. If "元" is missing, no color span is set.
            int unitIndex = sale_price.indexOf("元");
            if (unitIndex >= 0) {
                salePrice.setSpan(new ForegroundColorSpan(AppContext.getContext().getResources().getColor(R.color.color98)), unitIndex, sale_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            price.setText(salePrice);
            // Only an exact zero hides the discount line; any other value shows the reduce text
            // followed by the formatted amount.
            if (data.reduce_price == 0) {
                discountView.setVisibility(View.GONE);
            } else {
                discountView.setVisibility(View.VISIBLE);
                discountView.setText(context.getResources().getString(R.string.virtualservice_detail_brand_reduce) + NumberFormatter.format2(data.reduce_price));
            }
            MYVirtualPublic publicItem = this.item;
            StringBuilder str = new StringBuilder();
            // is_universal equal to 1 prefixes the title with the public sign and uses the public
            // count text; any other value uses the partial count text, both formatted with count.
            if (publicItem.itemInfo.is_universal == 1) {
                //public
                str.append(publicSignText);
                branchCountView.setText(String.format(publicUseableText, publicItem.count));
            } else {
                branchCountView.setText(String.format(partUseableText, publicItem.count));
            }
            // The title becomes sign (if universal), then brand_name and a space (if present),
            // then name.
            if (!TextUtils.isEmpty(publicItem.itemInfo.brand_name)) {
                str.append(publicItem.itemInfo.brand_name).append(" ");
            }
            str.append(publicItem.itemInfo.name);
            titleView.setText(str.toString());
        }

        /**
         * Builds one branch row tagged with its branch. The row shares this holder's click
         * listener, which reacts only to the itemLayout and moreShop ids.
         */
        public final View createBranchView(MYServiceProductBranchInfo branch, boolean isLast) {
            LinearLayout itemView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.activity_service_brand_item2sub, null);
            itemView.setTag(branch);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Every row except the last shows the dotted separator; the last keeps the layout's
            // default visibility.
            if (!isLast) {
                itemView.findViewById(R.id.dottedLine).setVisibility(View.VISIBLE);
            }
            itemView.setOnClickListener(this);
            TextView shopNameView = (TextView) itemView.findViewById(R.id.shopName);
            TextView shopAddressView = (TextView) itemView.findViewById(R.id.shopAddress);
            TextView shopPhoneView = (TextView) itemView.findViewById(R.id.shopPhone);
            TextView distance = (TextView) itemView.findViewById(R.id.distance);
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(branch.brand_name)) {
                builder.append(branch.brand_name);
            }
            // A brand name gives "brand（branch）" with full-width parentheses; an empty one leaves
            // just the branch name.
            if (builder.length() > 0) {
                builder.append("（");
                builder.append(branch.branch_name);
                builder.append("）");
            } else {
                builder.append(branch.branch_name);
            }
            shopNameView.setText(builder.toString());
            if (!TextUtils.isEmpty(branch.branch_address)) {
                shopAddressView.setText(ResourceStrings.getString(R.string.virtualservice_detail_brand_address, branch.branch_address));
            } else {
                // An empty address or phone leaves that view visible with no text, whereas an
                // empty distance hides its view.
                shopAddressView.setText(null);
            }
            if (!TextUtils.isEmpty(branch.branch_phone)) {
                shopPhoneView.setText(ResourceStrings.getString(R.string.virtualservice_detail_brand_phone, branch.branch_phone));
            } else {
                shopPhoneView.setText(null);
            }
            if (!TextUtils.isEmpty(branch.distance)) {
                distance.setVisibility(View.VISIBLE);
                distance.setText(ResourceStrings.getString(R.string.virtualservice_detail_brand_distance, branch.distance));
            } else {
                distance.setVisibility(View.GONE);
            }
            // Needed because inflating with a null parent drops the root's XML params; the row
            // fills the width and wraps its height.
            itemView.setLayoutParams(layoutParams);
            return itemView;
        }

        @Override
        public final void onClick(View view) {
            // itemLayout opens the product whose id comes from the last bound item; moreShop needs
            // moreListener set beforehand and passes the outer position as last assigned, which
            // may not be this row's.
            switch (view.getId()) {
                case R.id.itemLayout:
                    ActivityLauncher.openServiceProductInfo(context, item.itemInfo.id);
                    break;
                case R.id.moreShop:
                    moreListener.onMoreClick(position, this);
                    break;
            }
        }
    }

    /**
     * Selects which cached holder getItemHolder returns.
     */
    public enum ItemType {
        ImageAndText, SubShop
    }
}
