/*
 * A list row for one entry in the user's lottery records. setData fills the product image, the
 * title, the activity period as start-end, the lottery price with a 14sp currency flag, a
 * struck-through original price when it is positive, and the status text from the server, and
 * keeps grouponSonId. A tap opens the groupon detail screen for that id. Before setData runs, or
 * when the id is empty, a tap does nothing.
 */
package com.mia.miababy.module.groupon.free;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.GrouponOneFenRecordsInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

/**
 * 抽奖记录-商品项
 */

public class GrouponOneFenRecordItemView extends LinearLayout implements View.OnClickListener {

    /**
     * Written by setData and read by onClick to choose which groupon detail to open.
     */
    private String grouponSonId;
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView productIntro;
    private TextView grouponPrice;
    private TextView salePrice;
    private TextView status;

    public GrouponOneFenRecordItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.onefen_groupon_records_item, this);

        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);
        productIntro = (TextView) findViewById(R.id.product_intro);
        grouponPrice = (TextView) findViewById(R.id.groupon_price);
        salePrice = (TextView) findViewById(R.id.sale_price);
        status = (TextView) findViewById(R.id.status);

        setOnClickListener(this);
    }

    public void setData(GrouponOneFenRecordsInfo data) {
        this.grouponSonId = data.grouponSonId;
        ImageHelper.display(data.itemPic, productImage);
        productName.setText(data.itemTitle);
        // Start and end times are joined exactly as received. For example, 10.01 and 10.07 display
        // as "抽奖活动: 10.01-10.07".
        productIntro.setText("抽奖活动: " + data.startTime + "-" + data.endTime);
        //疯抢价
        String priceStr = ResourceStrings.getString(R.string.rmb_flag) + NumberFormatter.format2(data.grouponPrice);
        SpannableString spannableString = new SpannableString(priceStr);
        // The first character, the currency flag, is drawn at 14sp. The digits keep the layout's
        // size.
        grouponPrice.setText(new SpanUtils.SpannableBuilder(spannableString, 0, 1).setAbsoluteSize(UiUtils.spToPx(14.0F)).build());

        //商品原价
        if (data.salePrice > 0) {
            // Shown struck through only when salePrice is above 0. Otherwise the view is hidden,
            // so a refilled row does not show an old price.
            String saleStr = ResourceStrings.getString(R.string.groupon_home_product_new_sale_price, data.salePrice);
            salePrice.setText(new SpanUtils.SpannableBuilder(saleStr, 0).setStrikethrough().build());
            salePrice.setVisibility(VISIBLE);
        } else {
            salePrice.setVisibility(GONE);
        }

        status.setText(data.lotteryStatusStr);
    }

    @Override
    public void onClick(View v) {
        //跳转到拼团详情
        if (!TextUtils.isEmpty(grouponSonId)) {
            ActivityLauncher.startGrouponDetailActivity(getContext(), grouponSonId, false);
        }
    }
}
