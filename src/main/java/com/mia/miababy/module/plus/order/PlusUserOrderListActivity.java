/*
 * Shows one user's orders by hosting a PlusFunsOrderListFragment built by newUserInstance from the
 * user id in the intent's serialized user info. The header title shows the user's name only when
 * the name is not empty.
 */
package com.mia.miababy.module.plus.order;

import android.os.Bundle;
import android.text.TextUtils;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusOrderUserInfo;
import com.mia.miababy.module.base.BaseActivity;

public class PlusUserOrderListActivity extends BaseActivity {

    PlusOrderUserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_user_order_list_activity);
        // Needs the user_info extra, because userInfo is dereferenced on the lines below.
        this.userInfo = (PlusOrderUserInfo)this.getIntent().getSerializableExtra("user_info");
        mHeader = (CommonHeader)findViewById(R.id.commonHeader);
        if (!TextUtils.isEmpty(this.userInfo.getUserName())) {
            this.mHeader.getTitleTextView().setText(this.userInfo.getUserName() + "");
        }
        this.mHeader.setBottomLineVisible(true);
        // newUserInstance stores no status, so the fragment falls back to status 1. Unlike
        // newUserStatusInstance, it leaves the shared user-mode flag unchanged.
        PlusFunsOrderListFragment orderListFragment = PlusFunsOrderListFragment.newUserInstance(this.userInfo.userId);
        this.getSupportFragmentManager().beginTransaction().add(R.id.order_fragment, orderListFragment).commit();
    }
}
