/*
 * Shows one entry of a refund progress timeline, inflated from refund_follow_up_item, with a
 * progress message and its time. bindProgress fills both texts and switches the entry at position
 * 0 to the highlighted style.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.RefundProgressInfo;

public class RefundFollowUpItemView  extends RelativeLayout {

    private TextView progressContentText;
    private TextView progressTimeText;
    private View iconView;
    private RefundProgressInfo progressInfo;
    private View verticalLine;//物流线

    public RefundFollowUpItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.refund_follow_up_item, this);
        progressContentText = (TextView) findViewById(R.id.progress_contend);
        progressTimeText = (TextView) findViewById(R.id.progress_time);
        iconView = this.findViewById(R.id.logistics_icon);
        verticalLine = this.findViewById(R.id.lineVertical);
    }

    public final void bindProgress(RefundProgressInfo progressInfo,int position) {
        this.progressInfo = progressInfo;
        progressContentText.setText(this.progressInfo.content);
        progressTimeText.setText(this.progressInfo.create_time);

        // Only position 0 changes the icon, the text colors and the margins; entries at other
        // positions keep whatever styling the view already has.
        if (position == 0){
            iconView.setBackgroundResource(R.drawable.logistics_complete);

            progressContentText.setTextColor(0xff054b99);
            progressTimeText.setTextColor(0xff054b99);

            // The params are edited in place, moving the vertical line down 20 dp and the icon
            // down 14 dp. This matches the first row in LogisticsItem except for the icon offset,
            // which is 17 dp there.
            ViewGroup.MarginLayoutParams  layoutParams = (ViewGroup.MarginLayoutParams)verticalLine.getLayoutParams();
            ViewGroup.MarginLayoutParams iconLayoutParams = (ViewGroup.MarginLayoutParams)iconView.getLayoutParams();
            layoutParams.setMargins(0, UiUtils.dpToPx(20),0,0);
            iconLayoutParams.setMargins(0, UiUtils.dpToPx(14),0,0);
        }
    }
}
