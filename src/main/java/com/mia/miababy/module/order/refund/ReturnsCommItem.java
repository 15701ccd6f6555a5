/*
 * Draws one entry of the negotiation history. The constructor inflates the row layout into this
 * LinearLayout and finds its views once. bindInfo then fills them from a ReturnsCommInfo. Entries
 * where isUser is true get a blue label and their pictures; other entries get a pink label and
 * have the picture area hidden.
 */
package com.mia.miababy.module.order.refund;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.uiwidget.SodukuGridView;
import com.mia.miababy.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.ReturnsCommInfo;

import java.util.ArrayList;

public class ReturnsCommItem extends LinearLayout {

    private TextView titleLabel;
    private TextView titleDes;
    private TextView content;
    private TextView description;
    private TextView time;
    private LinearLayout identifyLabel;
    private TextView refundPicLabel;
    private SodukuGridView picGrid;

    public ReturnsCommItem(Context context) {
        super(context);
        // The row is created without a parent, so it sets RecyclerView layout params itself: full
        // width, with height wrapping the content.
        this.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        inflate(this.getContext(), R.layout.returns_comm_item_view, this);

        this.titleLabel = (TextView)this.findViewById(R.id.title_label);
        this.titleDes = (TextView)this.findViewById(R.id.title_des);
        this.content = (TextView)this.findViewById(R.id.content);
        this.description = (TextView)this.findViewById(R.id.description);
        this.time = (TextView)this.findViewById(R.id.time);
        this.identifyLabel = (LinearLayout)this.findViewById(R.id.identify_label);
        this.refundPicLabel = (TextView)this.findViewById(R.id.refund_pic_label);
        this.picGrid  = (SodukuGridView)this.findViewById(R.id.refund_process_pic_grid_view);
    }

    public final void bindInfo(ReturnsCommInfo item){

        // Rows are recycled, so both branches set the pictures and background, and no state from a
        // previous entry is carried over.
        if(!item.isUser()){
            this.showPics(null);
            this.titleLabel.setBackgroundResource(R.drawable.return_process_pink_bg);
        }
        else{
            this.showPics(item.pic);
            this.titleLabel.setBackgroundResource(R.drawable.return_process_blue_bg);
        }

        this.titleLabel.setText(item.source);
        this.titleDes.setText(item.title);
        this.content.setText(item.content);
        // TextUtils.isEmpty treats null and "" alike, so a missing content hides the view instead
        // of leaving an empty gap.
        this.content.setVisibility(TextUtils.isEmpty(item.content) ? GONE : VISIBLE);
        this.description.setText(item.description);
        // Same rule as content: a null or empty description is hidden.
        this.description.setVisibility(TextUtils.isEmpty(item.description) ? GONE : VISIBLE);
        this.time.setText(item.comm_date);
    }

    /**
     * 显示图片
     */
    private void showPics(ArrayList<MYImage> pic){
        // A null or empty list hides identifyLabel. Otherwise each bind builds a new
        // ImageGridAdapter for the grid.
        if(pic != null && pic.size() > 0){
            this.identifyLabel.setVisibility(VISIBLE);
            ImageGridAdapter adapter = new ImageGridAdapter(this.getContext());
            adapter.setImages(pic);
            this.picGrid.setAdapter(adapter);
        }
        else{
            this.identifyLabel.setVisibility(GONE);
        }
    }
}
