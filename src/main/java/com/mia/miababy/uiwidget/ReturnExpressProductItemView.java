/*
 * Wraps an OrderProductItem in a row that has its own dividers, for a list of returned products.
 * Every constructor runs initView, which inflates the layout and hides the product item's own top
 * and bottom lines, leaving this row's dividers as the only ones shown. setTopLine and
 * setBottomLine then choose which dividers appear for the row's position.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.MYOrderProductInfo;

public class ReturnExpressProductItemView extends LinearLayout {

    private Context mContext;
    private OrderProductItem mReturnExpressProduct;
    private View mRetrunExpressTopLine;
    private View mSecondTopLine;
    private View mRetrunExpressBottomLine;

    public ReturnExpressProductItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ReturnExpressProductItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public ReturnExpressProductItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View.inflate(mContext, R.layout.return_express_product_item_layout, this);

        mReturnExpressProduct = (OrderProductItem) findViewById(R.id.return_express_product);

        mRetrunExpressTopLine = findViewById(R.id.retrun_express_top_line);
        mSecondTopLine = findViewById(R.id.second_top_line);
        mRetrunExpressBottomLine = findViewById(R.id.retrun_express_bottom_line);

        // Hiding the inner item's lines keeps them from doubling the dividers this row controls.
        mReturnExpressProduct.disappearBottomLine();
        mReturnExpressProduct.disappearTopLine();
    }

    public void setBottomLine(boolean isShow) {
        // The bottom divider is shown or removed from layout according to isShow.
        mRetrunExpressBottomLine.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setProductData(MYOrderProductInfo mYOrderProductInfo) {
        mReturnExpressProduct.setProduct(mYOrderProductInfo);
        mReturnExpressProduct.setRemarks("退货原因：质量有问题质量有问题质量有问题质量质量有问题质量有问题");
    }

    public void setTopLine(boolean isHeader) {
        // Exactly one top divider shows: the header row gets the full top line, and every other
        // row gets the second top line.
        mRetrunExpressTopLine.setVisibility(isHeader ? View.VISIBLE : View.GONE);
        mSecondTopLine.setVisibility(isHeader ? View.GONE : View.VISIBLE);
    }
}
