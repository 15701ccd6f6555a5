/*
 * One product tile of a package. bindPackageInfo fills the image, growth value and price from a
 * SearchPackageInfo and stores the package URL as the view tag. Clicking anywhere on the tile
 * opens that URL.
 */
package com.mia.miababy.module.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.SearchPackageInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class ProPackageProductView extends RelativeLayout implements View.OnClickListener {

    SimpleDraweeView mProductImage;
    TextView mGrowthValue;
    TextView mPrice;

    public ProPackageProductView(Context context) {
        super(context);
        this.initView();
    }

    public ProPackageProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public ProPackageProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.pro_package_product_view, this);
        // Binding has to follow inflation so the image, growth value and price views exist to be
        // found.
        ButterKnife.bind(this);
        this.setOnClickListener(this);
    }

    public final void bindPackageInfo(SearchPackageInfo packageInfo) {
        ImageHelper.display(packageInfo.pic, this.mProductImage);
        this.mGrowthValue.setText(packageInfo.growth_value);
        StringBuilder priceStr = new StringBuilder().append("¥");
        // An empty package_price shows as "¥0"; otherwise the formatter's output follows the
        // currency sign.
        String price = TextUtils.isEmpty(packageInfo.package_price) ? "0" : NumberFormatter.formatPrice(packageInfo.package_price);
        priceStr.append(price);
        // The span runs from index 0 to 1, covering only the "¥" sign, which is set to 12sp while
        // the digits keep the size set in the layout.
        SpanUtils.SpannableBuilder builder = new SpanUtils.SpannableBuilder(priceStr.toString(), 0, 1)
                .setAbsoluteSize(UiUtils.spToPx(12));
        this.mPrice.setText(builder.build());
        // onClick reads this tag back as the URL to open, so a tile should be bound before it can
        // be clicked.
        this.setTag(packageInfo.pro_url);
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openUrl(this.getContext(), (String) this.getTag());
    }
}
