/*
 * Shows a product's rating count and a horizontal strip of rates, and opens the full rates page
 * when the title row is tapped. setData stores the product, and onClick later passes that stored
 * product to the rates page. The adapter is created with this view as its argument.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductRate;
import com.mia.miababy.utils.AppRouter;

import java.util.ArrayList;

public class ProductDetailRatesView extends LinearLayout implements View.OnClickListener {

    /**
     * Package-private. setData assigns it only when the product has at least three rates.
     */
    ArrayList<MYProductRate> rates;
    private TextView countText;
    private RecyclerView ratesList;
    private ProductRatesAdapter adapter;

    private MYProductInfo productInfo;

    public ProductDetailRatesView(Context context) {
        this(context, null);
    }

    public ProductDetailRatesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.setBackgroundColor(Color.WHITE);
        this.setOrientation(LinearLayout.VERTICAL);

        // The layout is inflated into this view. Only the title row is wired to onClick here.
        this.inflate(this.getContext(), R.layout.product_details_rates_view, this);
        this.findViewById(R.id.title_rate_layout).setOnClickListener(this);

        this.countText = (TextView) this.findViewById(R.id.rate_count_text);

        this.ratesList = (RecyclerView) this.findViewById(R.id.rates_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.ratesList.setLayoutManager(layoutManager);

        this.adapter = new ProductRatesAdapter(this);
        this.ratesList.setAdapter(this.adapter);
    }

    @Override
    public void onClick(View v) {
        // Both ids lead to the same rates page for the stored productInfo.
        switch (v.getId()){
            case R.id.title_rate_layout:
            case R.id.rates_layout:
                AppRouter.openProductRates(this.getContext(), this.productInfo);
                break;
        }
    }

    public void setData(MYProductInfo data){
        // A null argument keeps the product stored by an earlier call.
        if(data != null){
            this.productInfo = data;
        }

        // The strip shows only with three or more rates; two rates hide it even though the count
        // row may still show. Hiding the strip does not clear the rates field.
        boolean hasItems = this.productInfo.rates != null && this.productInfo.rates.size() >= 3;
        if(hasItems) {
            this.ratesList.setVisibility(View.VISIBLE);
            this.rates = productInfo.rates;
            this.adapter.notifyDataSetChanged();
        } else{
            this.ratesList.setVisibility(View.GONE);
        }

        // The whole view is hidden when rateCount is zero or less. The count text is only
        // rewritten for positive counts.
        boolean isValid = this.productInfo.rateCount > 0;
        if(isValid){
            String text = ResourceStrings.getString(R.string.product_details_rates_count, this.productInfo.rateCount);
            this.countText.setText(text);
        }
        this.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }
}
