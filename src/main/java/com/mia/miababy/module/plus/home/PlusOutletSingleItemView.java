/*
 * Shows one featured product as a card with an optional banner image, name, price and decoded
 * commission line. The card has three tap targets. The material button opens the reputation list,
 * the share button opens a share dialog, and a tap anywhere else opens the product detail. setData
 * stores the item and its share info. The click and share callbacks read those stored values
 * later, so they act on whatever outlet was bound last.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.model.PlusItemInfo;
import com.mia.miababy.model.PlusShareInfo;
import com.mia.miababy.model.PlusSingleOutlet;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.CryptoUtils;
import com.mia.miababy.utils.NumberFormatter;

public class PlusOutletSingleItemView extends FrameLayout implements View.OnClickListener,
        ShareDialog.OnShareClickListener {
    private SimpleDraweeView image;
    private TextView name;
    private TextView price;
    private TextView commission;
    private View materialView;
    private View shareView;
    /**
     * Taken from the outlet in setData. onClick checks it for null and uses its id for both
     * navigation targets.
     */
    private PlusItemInfo itemInfo;
    /**
     * Comes from itemInfo.plus_share_info. The share button only opens a dialog when this is
     * non-null, and both share callbacks pass it on unchanged.
     */
    private PlusShareInfo shareInfo;

    public PlusOutletSingleItemView(Context context) {
        this(context, null);
    }

    public PlusOutletSingleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusOutletSingleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_outlet_single_view, this);
        image = (SimpleDraweeView)findViewById(R.id.plus_item_image);
        name = (TextView)findViewById(R.id.plus_item_name);
        price = (TextView)findViewById(R.id.plus_item_price);
        commission = (TextView)findViewById(R.id.plus_item_Commission);
        materialView = findViewById(R.id.outlet_material);
        shareView = findViewById(R.id.outlet_share);

        materialView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * A null outlet is ignored and the earlier data stays in place. Otherwise plus_item_info is
     * read without a null check, so a non-null outlet must carry item info.
     */
    public void setData(PlusSingleOutlet outlet) {
        if(outlet == null) {
            return;
        }
        itemInfo = outlet.plus_item_info;
        shareInfo = itemInfo.plus_share_info;
        // The image is hidden when img_pic is missing or its URL is empty, and shown otherwise.
        image.setVisibility(outlet.img_pic == null || TextUtils.isEmpty(outlet.img_pic.getUrl()) ?
                View.GONE : View.VISIBLE);
        // When img_pic is present the URL is handed to the loader even if it is empty. The aspect
        // ratio from the image model sets the view's height relative to its width.
        if(outlet.img_pic != null) {
            ImageHelper.display(outlet.img_pic.getUrl(), image);
            image.setAspectRatio(outlet.img_pic.getAspectRatio());
        }
        name.setText(itemInfo.name);
        price.setText(this.getItemPrice());

        // Same commission rule as the item card: the line is hidden when the decoded text is null
        // or empty.
        final String info = CryptoUtils.decodeWithPrefixChecked(itemInfo.extend_f);
        commission.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        commission.setText(info);
    }

    /**
     * Only the leading "¥" (index 0 to 1) is drawn at 11sp in normal style. The formatted price
     * after it keeps the layout's style.
     */
    private SpannableString getItemPrice(){
        String priceStr = "¥" + NumberFormatter.format2(itemInfo.price);
        SpannableBuilder prcieSpan = new SpannableBuilder(priceStr,0,1)
                .setAbsoluteSize(UiUtils.spToPx(11.0F)).setStyle(Typeface.NORMAL);
        return prcieSpan.build();
    }

    @Override
    public void onClick(View v) {
        // A tap before any data is bound is ignored, whichever child was tapped.
        if(itemInfo == null) {
            return;
        }
        // The card itself and its two buttons all share this listener, so the view id tells them
        // apart.
        switch (v.getId()) {
            case R.id.outlet_material:
                // Opens the reputation list for this item, passing 1 as the third argument.
                ActivityLauncher.openReputationListAt(getContext(), itemInfo.id, 1);
                break;
            case R.id.outlet_share:
                // Without share info the share button does nothing. Otherwise this view becomes
                // the dialog's listener and receives the two callbacks below.
                if(shareInfo != null) {
                    ShareDialog dialog = new ShareDialog(this.getContext());
                    dialog.setOnShareClickListener(this);
                    dialog.show();
                }
                break;
            // Any id other than the two buttons is the card itself, which opens the product
            // detail.
            default:
                ActivityLauncher.openProductDetail(this.getContext(), itemInfo.id);

        }
    }

    @Override
    public void onShareToWechatClick() {
        // The chat callback passes false and the moments callback below passes true. Both send the
        // same stored shareInfo.
        ShareHelper.sharePlus(shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        ShareHelper.sharePlus(shareInfo, true);
    }
}
