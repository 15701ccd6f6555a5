/*
 * Square product tile used in the top header rows. The constructor inflates the tile, looks up its
 * views and registers the tile as its own click listener. bindProduct fills the image, colour
 * count, special sign badge, price, name and sold-out tag, then stores the product as the view
 * tag. onClick reads that tag to open the groupon detail when groupon_son_id is set, and the
 * product detail by sku otherwise.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class Groupon99HeaderProducItemView extends LinearLayout implements View.OnClickListener {
    private TextView colorNumView;
    private View colorNumContainer;
    private SimpleDraweeView productImage;
    private TextView chaodiView;
    private TextView grouponPriceView;
    private TextView nameView;
    private View selloutTagView;

    public Groupon99HeaderProducItemView(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.groupon_99_top_header_product_item, this);
        this.productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        this.chaodiView = (TextView) findViewById(R.id.chaodi);
        this.grouponPriceView = (TextView) findViewById(R.id.groupon_price);
        this.nameView = (TextView) findViewById(R.id.name);
        this.selloutTagView = findViewById(R.id.sellout_tag);
        this.colorNumView = (TextView) findViewById(R.id.color_num);
        this.colorNumContainer = findViewById(R.id.color_num_container);
        this.setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The cast requires the product image to sit directly in a LinearLayout; any other parent
        // would throw a ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LayoutParams)this.productImage.getLayoutParams();
        // Width and height both take the tile's measured width, so a tile 110px wide gets a 110 by
        // 110 image.
        layoutParams.width = this.getMeasuredWidth();
        layoutParams.height = this.getMeasuredWidth();
        this.productImage.setAspectRatio(1f);
    }

    public final void bindProduct(GrouponProductInfo item) {
        this.colorNumContainer.setVisibility(item.isShowColorNums() ? VISIBLE : GONE);
        // The concatenation gives colour_nums as text, and the text is set even when the colour
        // badge is hidden.
        this.colorNumView.setText(item.colour_nums + "");
        ImageHelper.display(item.picture, this.productImage);
        if (!TextUtils.isEmpty(item.special_sign)) {
            this.chaodiView.setText(item.special_sign);
            // Signs longer than two characters get groupon_item_bg and shorter ones get
            // groupon_item_bg_2; a three-character sign, for example, uses groupon_item_bg.
            this.chaodiView.setBackgroundResource(item.special_sign.length() > 2 ? R.drawable.groupon_item_bg : R.drawable.groupon_item_bg_2);
            this.chaodiView.setVisibility(VISIBLE);
        } else {
            this.chaodiView.setVisibility(GONE);
        }

        // Here the yen sign is joined to the formatted price with no space between them.
        String price = "¥" + NumberFormatter.format3(item.groupon_price);
        this.grouponPriceView.setText(price);
        this.nameView.setText(item.name);
        if (item.isSellout()) {
            this.selloutTagView.setVisibility(View.VISIBLE);
        } else {
            this.selloutTagView.setVisibility(View.GONE);
        }
        // The tag is what onClick reads, so each rebind also changes which product a tap opens.
        this.setTag(item);
    }

    @Override
    public void onClick(View view) {
        GrouponProductInfo item = (GrouponProductInfo)this.getTag();
        // Before the first bind the tag is null and a tap does nothing.
        if (item != null) {
            if (!TextUtils.isEmpty(item.groupon_son_id)) {
                ActivityLauncher.openGrouponDetail(this.getContext(), item.groupon_son_id, false);
            } else {
                ActivityLauncher.openProductDetail(this.getContext(), item.sku);
            }
        }
    }
}
