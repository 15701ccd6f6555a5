/*
 * Vertical, centred coupon tile on a shaped background that shows a block's title and picture and
 * opens the block's target URL when tapped. The URL travels from setData to onClick through the
 * view tag. A tile clicked before any data is bound reads the default null tag and passes null to
 * ActivityLauncher.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MemberContextBlock;
import com.mia.miababy.utils.ActivityLauncher;

public class MemberPlayCouponItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView icon;
    private TextView name;
    private TextView exchange;

    public MemberPlayCouponItemView(Context context) {
        super(context);
        initView();
    }

    public MemberPlayCouponItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MemberPlayCouponItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * All three constructors call this, so a tile looks the same whether it is built in code or
     * from XML.
     */
    private void initView() {
        setOrientation(VERTICAL);
        setBackgroundResource(R.drawable.bg_member_play_coupon_shape);
        setGravity(Gravity.CENTER_HORIZONTAL);
        inflate(getContext(), R.layout.member_play_coupon_item, this);
        icon = (SimpleDraweeView) findViewById(R.id.icon);
        name = (TextView) findViewById(R.id.name);
        exchange = (TextView) findViewById(R.id.exchange);
        setOnClickListener(this);
    }

    public void setData(MemberContextBlock data) {
        // Null data is ignored and the tile keeps its current title, picture and tag.
        if (data == null) {
            return;
        }
        name.setText(data.title);
        // When a block has no picture, the icon keeps whatever it showed before.
        if (data.pic != null) {
            ImageHelper.display(data.pic.getUrl(), icon);
        }
        setTag(data.target_url);
    }

    @Override
    public void onClick(View v) {
        String url = (String) getTag();
        ActivityLauncher.openUrl(getContext(), url);
    }
}
