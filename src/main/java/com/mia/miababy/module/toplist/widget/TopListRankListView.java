/*
 * Shows one recommended ranking: an icon, a title, product and buyer counts, and a three-column
 * grid of product pictures. The constructor wires the grid with an initially empty adapter, an
 * item decoration and a click listener, each built around this view. setData fills the texts and
 * replaces the adapter data. Every grid item carries the ranking's show_type and rank_id with its
 * own picture.
 */
package com.mia.miababy.module.toplist.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.TopListRankProductData;
import com.mia.miababy.model.TopListRecommendData;
import com.mia.miababy.module.toplist.adapter.TopListRankProductAdapter;
import com.mia.miababy.utils.TextViewUtils;

import java.util.ArrayList;

public class TopListRankListView extends LinearLayout {
    private TopListRecommendData recommendData;
    private TextView rankIconView;
    private TextView rankDescribeView;
    private TextView productNumView;
    private TextView saleNumView;
    private RecyclerView recyclerView;
    /**
     * Package-private, so other classes in this package, such as the decoration and click
     * listener, can reach the adapter.
     */
    TopListRankProductAdapter adapter;

    public TopListRankListView(Context context) {
        this(context, null);
    }

    public TopListRankListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopListRankListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.setOrientation(LinearLayout.VERTICAL);

        View.inflate(getContext(), R.layout.toplist_rank_list_view, this);

        rankIconView = (TextView) findViewById(R.id.rankIcon);
        rankDescribeView = (TextView) findViewById(R.id.rankDescribe);
        productNumView = (TextView) findViewById(R.id.productNum);
        saleNumView = (TextView) findViewById(R.id.saleNum);
        recyclerView = (RecyclerView) findViewById(R.id.topListRV);

        // Starts with an empty list, so the grid shows nothing until setData.
        adapter = new TopListRankProductAdapter(new ArrayList<TopListRankProductData>());
        // Turns off nested scrolling for the grid, so it does not join nested scrolling with a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        // Three columns. Example: seven products lay out as rows of 3, 3 and 1.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        TopListRankItemDecoration rankItemDecoration = new TopListRankItemDecoration(this);
        recyclerView.addItemDecoration(rankItemDecoration);
        adapter.setOnItemClickListener(new TopListRankItemClickListener(this));
        recyclerView.setAdapter(adapter);
    }

    public void setData(TopListRecommendData data) {
        if (data == null) {
            return;
        }

        this.recommendData = data;
        // The rank icon is shown only when show_type is 1.
        rankIconView.setVisibility(this.recommendData.show_type == 1 ? View.VISIBLE : View.GONE);
        TextViewUtils.setTextOrFallback(rankDescribeView, this.recommendData.recommend_title, "");
        // Example: recommend_sku_total 25 gives "25款商品".
        TextViewUtils.setTextOrFallback(productNumView, String.format("%s款商品", this.recommendData.recommend_sku_total), "");
        TextViewUtils.setTextOrFallback(saleNumView, String.format("%s人已购", this.recommendData.recommend_buy_num), "");

        ArrayList<TopListRankProductData> productList = new ArrayList<>();
        // A null product list still replaces the adapter data, with an empty list, clearing the
        // previous pictures.
        if (recommendData.recommend_product != null) {
            for (TopListRecommendData.TopListSkuPic skuPic : recommendData.recommend_product) {
                // Each item copies show_type and rank_id from the ranking, so every cell carries
                // the same ranking id.
                productList.add(new TopListRankProductData(recommendData.show_type, skuPic.sku_pic, recommendData.rank_id));
            }
        }
        adapter.setNewData(productList);
    }
}
