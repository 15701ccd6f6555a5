/*
 * Shows the buyer header of an order: avatar, name, order time, status and store name. setData
 * stores the info, and a tap on the avatar, the only view with a listener, opens that user's fans
 * detail page when the info is marked clickable.
 */
package com.mia.miababy.module.plus.order;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusOrderUserInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class PlusOrderUserItemVIew extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView userIcon;
    private TextView orderTime;
    private TextView orderStatus;
    private PlusOrderUserInfo userInfo;
    private TextView userName;
    private TextView storeType;

    public PlusOrderUserItemVIew(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.plus_mia_funs_order_top_item, this);
        userIcon = (SimpleDraweeView)this.findViewById(R.id.user_icon);
        userName = (TextView)this.findViewById(R.id.user_name);
        userIcon.setOnClickListener(this);
        orderTime = (TextView)this.findViewById(R.id.order_time);
        orderStatus = (TextView)this.findViewById(R.id.order_status);
        storeType = (TextView)this.findViewById(R.id.store_type);
    }

    public void setData(PlusOrderUserInfo info) {

        this.userInfo = info;

        // A null or empty icon skips loading, so the avatar keeps its previous image.
        if(!TextUtils.isEmpty(info.icon)) {
            ImageHelper.display(info.icon, userIcon);
        }

        this.userName.setText(info.getUserName());
        this.orderTime.setText(info.orderTime);
        this.orderStatus.setText(info.orderStatusName);
        this.storeType.setText(info.storeName);
        // The store name hides when it is null or empty.
        storeType.setVisibility(TextUtils.isEmpty(info.storeName) ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Reads userInfo, which only setData assigns, so setData must run before the avatar can be
        // tapped.
        if(userInfo.isClickable) {
            ActivityLauncher.openMiaFansDetail(this.getContext(), this.userInfo.userId, this.userInfo.nickname);
        }
    }
}
