/*
 * One column of the operation grid, showing up to two promotes stacked as a top and a bottom row,
 * each an icon and a name. bind stores each promote as the tag of its row, and onClick reads that
 * tag back. A promote with a URL logs a channel click and opens the URL. One without a URL is
 * handed to the listener given by setListener.
 */
package com.mia.miababy.module.homepage.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.MYPromote;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class HomeOperationColumnItemView extends LinearLayout implements View.OnClickListener {


    private View topItem;
    private View bottomItem;
    private TextView topName;
    private TextView bottomName;
    /**
     * Must be set before a row whose promote has an empty url can be tapped, since onClick calls
     * it without a check.
     */
    private HomeOperationColumnView.OnPromoteClickListener listener;
    private SimpleDraweeView topIcon;
    private SimpleDraweeView bottomIcon;

    public HomeOperationColumnItemView(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this.getContext()).inflate(R.layout.home_operation_column_item_view, this);

        this.topItem = this.findViewById(R.id.top_item);
        this.topItem.setOnClickListener(this);
        this.bottomItem = this.findViewById(R.id.bottom_item);
        this.bottomItem.setOnClickListener(this);

        this.topIcon = (SimpleDraweeView) this.findViewById(R.id.top_icon);
        this.topName = (TextView) this.findViewById(R.id.top_name);
        this.bottomIcon = (SimpleDraweeView) this.findViewById(R.id.bottom_icon);
        this.bottomName = (TextView) this.findViewById(R.id.bottom_name);
    }

    /**
     * top must be non-null; a null bottom hides the bottom row.
     */
    public final void bind(MYPromote top, MYPromote bottom) {
        this.topName.setText(top.name);
        ImageHelper.display(top.icon, this.topIcon);
        this.topItem.setTag(top);
        // The highlight colour is only ever applied here, never reset; the adapter calls
        // setTextColor before bind so a recycled cell starts from the base colour.
        if (top.isSelected) {
            this.topName.setTextColor(0xffea4141);
        }

        if (bottom == null) {
            // The hidden row keeps its old tag, but being gone it cannot be tapped.
            this.bottomItem.setVisibility(View.GONE);
        } else {
            if (bottom.isSelected) {
                this.bottomName.setTextColor(0xffea4141);
            }
            this.bottomItem.setVisibility(View.VISIBLE);
            ImageHelper.display(bottom.icon, this.bottomIcon);
            this.bottomName.setText(bottom.name);
            this.bottomItem.setTag(bottom);
        }
    }

    public void setListener(HomeOperationColumnView.OnPromoteClickListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        this.topName.setTextColor(color);
        this.bottomName.setTextColor(color);
    }

    @Override
    public void onClick(View v) {
        // The tag is the promote bound to the tapped row; a row that was never bound has no tag
        // and the tap is ignored.
        MYPromote channel = (MYPromote) v.getTag();
        if (channel == null) {
            return;
        }

        if (TextUtils.isEmpty(channel.url)) {
            this.listener.onPromoteClick(channel);
        } else {
            EventTracker.onEventHomeChannelClick(channel.url);
            ActivityLauncher.openUrl(this.getContext(), channel.url);
        }
    }
}
