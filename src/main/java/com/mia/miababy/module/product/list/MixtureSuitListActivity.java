/*
 * Lists suit products for one product in a pull-to-refresh list behind a page loading view.
 * onCreate reads the product id and source type, binds the views, attaches SuitListAdapter, shows
 * the loading state and calls loadSuits, which sends the request with MixtureSuitListCallback.
 * Retries go through MixtureSuitErrorRefreshListener. The adapter draws its count and rows from
 * items.
 */
package com.mia.miababy.module.product.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.R;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.toppick.detail.data.ProductSpuListInfo;

import java.util.ArrayList;

public class MixtureSuitListActivity extends BaseActivity {

    PullToRefreshListView mListView;
    PageLoadingView mPageLoadingView;

    private Unbinder unbinder;

    /**
     * Backs the adapter's count and rows; each entry is cast to MYProductInfo in getView.
     */
    ArrayList<MYData> items = new ArrayList<>();
    SuitListAdapter suitAdapter;

    private String productId;
    private ProductSpuListInfo.SourceType sourceType;
    boolean loading;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.product_mixture_suit_list_activity);
        this.unbinder = ButterKnife.bind(this);

        if (getIntent().getData() != null) {
            productId = getIntent().getData().getQueryParameter("id");
            String source = getIntent().getData().getQueryParameter("source");
            // Any source other than the name of the recommend constant, including a missing one,
            // gives spu.
            sourceType = ProductSpuListInfo.SourceType.recommend.toString().equals(source) ? ProductSpuListInfo.SourceType.recommend : ProductSpuListInfo.SourceType.spu;
        } else {
            productId = getIntent().getStringExtra("id");
            // Without a sourceType extra this is null.
            sourceType = (ProductSpuListInfo.SourceType)getIntent().getSerializableExtra("sourceType");
        }

        this.initTitleBar();

        this.suitAdapter = new SuitListAdapter();
        this.mListView.setAdapter(suitAdapter);

        this.mPageLoadingView.setContentView(this.mListView);
        this.mPageLoadingView.showLoading();
        this.mPageLoadingView.setOnErrorRefreshClickListener(new MixtureSuitErrorRefreshListener(this));
        this.loadSuits();
    }

    final void loadSuits() {
        // The loading flag drops overlapping requests, for example repeated retry taps. It is
        // cleared by MixtureSuitListCallback once the answer is in.
        if (loading) return;
        loading = true;
        ProductApi.getMixtureSuitList(productId, sourceType, new MixtureSuitListCallback(this));
    }

    final class SuitListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the product.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MixtureSuitItemView suitItemView;
            if (convertView == null) {
                suitItemView = new MixtureSuitItemView(MixtureSuitListActivity.this);
                convertView = suitItemView;
            } else {
                suitItemView = (MixtureSuitItemView) convertView;
            }

            // Every entry must be a MYProductInfo, or the cast throws ClassCastException.
            MYProductInfo productInfo = (MYProductInfo)items.get(position);
            suitItemView.mSuitTitle.setText(productInfo.spu_title);
            suitItemView.mItemInfo.setData(productInfo);
            // Suit rows never show the item divider.
            suitItemView.mItemInfo.setLineVisible(false);
            return convertView;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the bound views before the activity is torn down; a second unbind would throw.
        this.unbinder.unbind();
        super.onDestroy();
    }


}
