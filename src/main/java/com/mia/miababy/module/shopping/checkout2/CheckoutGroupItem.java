/*
 * Group header in the checkout list that shows the store name, collapsed entirely when the group
 * has none.
 */
package com.mia.miababy.module.shopping.checkout2;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.CheckoutGroup;

public class CheckoutGroupItem extends LinearLayout{
    private TextView groupNameText;

    public CheckoutGroupItem(Context context) {
        this(context, null);
    }

    public CheckoutGroupItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CheckoutGroupItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context,R.layout.checkout_group_item,this);
        groupNameText = (TextView) this.findViewById(R.id.group_name);
    }

    public void setData(CheckoutGroup data) {
        // GONE rather than INVISIBLE, so a group without a store name takes no space. The old name
        // text is left in place while hidden and is overwritten on the next non-empty bind.
        if (!TextUtils.isEmpty(data.storeName)) {
            groupNameText.setText(data.storeName);
            groupNameText.setVisibility(VISIBLE);
        }else{
            groupNameText.setVisibility(GONE);
        }
    }
}
