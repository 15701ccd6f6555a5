/*
 * Draws one step of a vertical progress timeline. bindItem sets the source label and its color
 * from source_id, the time and the remark. The first and last flags pick the circle icon and
 * decide which connecting lines show, so the timeline has no line above its first step or below
 * its last.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.MYExpress_item;

public class ReturnsLogisticsItem extends LinearLayout {

    private ImageView logisticsIcon;
    private TextView titleLabel;
    private TextView titleDes;
    private TextView content;
    private View lineTop;
    private View lineBottom;
    private View line;

    /**
     * Holds the entry from the latest bind.
     */
    private MYExpress_item item;

    private int circleRadius = 60;
    private int circleOffset = 270;

    public ReturnsLogisticsItem(Context context) {
        super(context);
        inflate(this.getContext(), R.layout.returns_logistics_item_view, this);
        this.logisticsIcon = (ImageView)this.findViewById(R.id.logistics_icon);
        this.titleLabel = (TextView)this.findViewById(R.id.title_label);
        this.titleDes = (TextView)this.findViewById(R.id.title_des);
        this.content = (TextView)this.findViewById(R.id.content);
        this.lineTop = this.findViewById(R.id.line_top);
        this.lineBottom = this.findViewById(R.id.line_bottom);
        this.line = this.findViewById(R.id.line);
    }

    public final void bindItem(MYExpress_item item, boolean isFirst, boolean isLast){
        this.item = item;

        this.titleLabel.setText(item.source);
        // Only ids 1, 2 and 3 have their own color; any other id, 0 included, shows green.
        switch (item.source_id) {
            case 1:
                this.titleLabel.setBackgroundResource(R.drawable.return_process_blue_bg);
                break;
            case 2:
                this.titleLabel.setBackgroundResource(R.drawable.return_process_pink_bg);
                break;
            case 3:
                this.titleLabel.setBackgroundResource(R.drawable.return_process_purple_bg);
                break;
            default:
                this.titleLabel.setBackgroundResource(R.drawable.return_process_green_bg);
                break;
        }
        this.titleDes.setText(item.change_time);
        this.content.setText(item.change_remark);

        // Only the first step gets the pink circle; all later steps are grey.
        if(isFirst){
            this.logisticsIcon.setImageResource(R.drawable.after_sales_progress_pinkcircle);
        }
        else{
            this.logisticsIcon.setImageResource(R.drawable.after_sales_progress_greycircle);
        }

        // INVISIBLE keeps a line's space so the icon stays aligned, while GONE drops the view
        // entirely. A single-item list hides both ends and the line.
        this.line.setVisibility(isLast ? GONE : VISIBLE);
        this.lineTop.setVisibility(isFirst ? INVISIBLE : VISIBLE);
        this.lineBottom.setVisibility(isLast ? INVISIBLE : VISIBLE);
    }

}
