/*
 * Footer row that MemberVoucherFragment adds after the voucher list. It inflates its layout into a
 * vertical LinearLayout. It sets full-width, wrap-height RecyclerView layout params on itself so
 * it spans the list row.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.R;

class MemberVoucherBottom extends LinearLayout{

    public MemberVoucherBottom(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View.inflate(this.getContext() , R.layout.member_voucher_bottom_view , this);
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,RecyclerView.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
    }
}
