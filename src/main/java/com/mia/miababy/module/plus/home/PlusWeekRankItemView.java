/*
 * Shows one row of a weekly ranking: user icon, name, rank number, and either a sales figure or an
 * invite count. setSale switches the row between two color schemes and also decides which figure
 * setData shows. Because setData reads the flag but setSale does not rewrite the text, setSale
 * must be called first for the text and colors to match.
 */
package com.mia.miababy.module.plus.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.PlusWeekRankListItem;
import com.mia.miababy.utils.NumberFormatter;

public class PlusWeekRankItemView extends FrameLayout {

    private View       background;
    private SimpleDraweeView userIcon;
    private TextView userName;
    private TextView   userData;
    private TextView   rankNumber;
    /**
     * true selects the sales scheme and sales text, false selects the invite ones. It defaults to
     * false.
     */
    private boolean sale;

    public PlusWeekRankItemView(Context context) {
        this(context, null);
    }

    public PlusWeekRankItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlusWeekRankItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.plus_week_rank_item, this);
        background = findViewById(R.id.plus_rank_item_bg);
        userIcon = (SimpleDraweeView)findViewById(R.id.plus_rank_user_icon);
        userName = (TextView)findViewById(R.id.plus_rank_user_name);
        userData = (TextView)findViewById(R.id.plus_user_data);
        rankNumber = (TextView)findViewById(R.id.plus_week_rank_number);
    }

    /**
     * Sets the background color, the rank badge drawable and the data text color together from one
     * flag. The text already on screen is left unchanged.
     */
    public final void setSale(boolean sale) {
        this.sale = sale;

        final int bgColor = sale ? 0xfffff5cd: 0xffcfc289;
        final int numberBackground = sale ? R.drawable.plus_home_sale_rank_number: R.drawable.plus_home_invite_rank_number;
        final int dataColor = sale ? 0xff968a56: 0xff6e653d;
        background.setBackgroundColor(bgColor);
        rankNumber.setBackgroundResource(numberBackground);
        // The rank number text uses the row's background color, so the digits take the same color
        // as the row behind the badge.
        rankNumber.setTextColor(bgColor);
        userData.setTextColor(dataColor);
    }

    /**
     * A null item changes nothing. Both formatted strings are built every time, and the stored
     * sale flag decides which one is shown.
     */
    public void setData(PlusWeekRankListItem info) {
        if(info == null) {
            return;
        }
        ImageHelper.display(info.icon, userIcon);
        userName.setText(info.name);
        rankNumber.setText(info.number + "");
        String saleStr = this.getResources().getString(R.string.plus_week_rank_sale_value, NumberFormatter.format2(info.sale));
        String inviteStr = this.getResources().getString(R.string.plus_week_rank_invite_value, info.invite);
        // The sales amount goes through NumberFormatter.format2. The invite count is passed to the
        // string resource unformatted.
        userData.setText(sale ? saleStr : inviteStr);
    }
}
