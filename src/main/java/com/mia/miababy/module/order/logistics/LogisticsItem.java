/*
 * Builds one row of the tracking timeline, inflated from logistics_item on a white background.
 * LogisticsActivity calls setData on each row, then calls markAsFirst on the first event and
 * hideBottomLine on the last, before it adds the row to its container.
 */
package com.mia.miababy.module.order.logistics;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_item;

public class LogisticsItem extends FrameLayout {
    private TextView infoText,timeText;
    private ImageView iconView;
    private View bottomLine;
    private View verticalLine;//物流线
    private View infoTopLine;//顶部分割线
    private View infoBottomLine;//底部分割线
    private MYExpress_item expressItem;
    private View lineLayout;
    private View contentLayout;
    /**
     * Values compared with change_status in markAsFirst; a first row whose status equals either
     * value gets the complete icon instead of the new icon.
     */
    private int pendingStatus = 60, doneStatus = 270;

    public LogisticsItem(Context context) {
        super(context);
        inflate(getContext(), R.layout.logistics_item, this);
        this.setBackgroundResource(R.color.white);
        iconView = (ImageView) findViewById(R.id.logistics_icon);
        infoText = (TextView) findViewById(R.id.logistics_info);
        timeText = (TextView) findViewById(R.id.logistics_time);
        bottomLine = findViewById(R.id.bottom_line);
        verticalLine = findViewById(R.id.lineVertical);
        infoTopLine = findViewById(R.id.info_top_line);
        infoBottomLine = findViewById(R.id.info_bottom_line);
        lineLayout = this.findViewById(R.id.lineLayout);
        contentLayout = this.findViewById(R.id.contentLayout);
    }

    /**
     * The item is kept because markAsFirst reads its status, so this call must come first; before
     * it, expressItem is null.
     */
    public void setData(MYExpress_item item){
        this.expressItem = item;
        infoText.setText(item.change_remark);
        timeText.setText(item.change_time);
    }

    public final void markAsFirst(){
        infoText.setTextColor(0xff054b99);
        timeText.setTextColor(0xff054b99);

        // Only the first row chooses its icon here; every other row keeps the icon from the
        // layout.
        if (expressItem.change_status == pendingStatus || expressItem.change_status == doneStatus) {
            iconView.setBackgroundResource(R.drawable.return_logistics_complete);
        } else {
            iconView.setBackgroundResource(R.drawable.return_logistics_new);
        }

        // The margins are changed on the existing layout params without calling setLayoutParams.
        // The change takes effect because the activity calls this method before the row is
        // attached and laid out. The vertical line starts 20 dp down and the icon starts 17 dp
        // down.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)verticalLine.getLayoutParams();
        ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams)iconView.getLayoutParams();
        layoutParams.setMargins(0, UiUtils.dpToPx(20),0,0);
        iconLayoutParams.setMargins(0, UiUtils.dpToPx(17),0,0);
    }

    public final void hideBottomLine(){
        bottomLine.setVisibility(View.GONE);
    }
}
