/*
 * Shows order search results. It reads the search_key_word extra and, when it is non-empty, adds a
 * ProductOrderListInfoFragment with status all, code "1" and that keyword. A missing or empty
 * keyword leaves the content area blank.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.module.base.BaseActivity;

public class OrderSearchResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_order_result_layout);
        initTitleBar();
        String searchKeyword = getIntent().getStringExtra("search_key_word");
        if(!TextUtils.isEmpty(searchKeyword))
        {
            ProductOrderListInfoFragment fragment = ProductOrderListInfoFragment.newInstance(ProductOrderListInfoFragment.OrderListTypeStatus.all, "1", searchKeyword);
            getSupportFragmentManager().beginTransaction().add(R.id.cart_fragment,fragment).commit();
        }
    }

    @Override
    public void initTitleBar() {

        // Assigns the inherited mHeader field and sets the search title. It runs after
        // setContentView, so the header view already exists.
        mHeader = (CommonHeader) findViewById(R.id.commonHeader);
        mHeader.getTitleTextView().setText(getString(R.string.order_list_search_title));
    }

    @Override
    public void onClick(View v) {

    }
}
