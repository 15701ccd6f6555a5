/*
 * Builds and fills one food material row for the search and category lists: an image, a name and a
 * flow of stage tags, each tag a FoodStageMatchTextView. The adapter creates one holder per row
 * view and calls bind for each position it shows. A tap on the row passes the id kept by bind to
 * ActivityLauncher.openFoodDetail, so a click opens the material most recently bound.
 */
package com.mia.miababy.module.parenting.caneat.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodMaterial;
import com.mia.miababy.model.FoodStageMatchInfo;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public final class FoodMaterialViewHolder implements View.OnClickListener {

   private View itemView;
   private Context context;

   private SimpleDraweeView imageView;
   private TextView titleView;
   private FlowLayout tagLayout;

   private String materialId;


    public FoodMaterialViewHolder(Context context) {
        this.context = context;
        this.itemView = LayoutInflater.from(this.context).inflate(R.layout.caneat_search_result_food_item, null);
        this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.food_image);
        this.titleView = (TextView) itemView.findViewById(R.id.food_title);
        this.tagLayout = (FlowLayout) itemView.findViewById(R.id.flow_layout);

        this.itemView.setOnClickListener(this);
    }

    public final View getView() {
        return this.itemView;
    }

    public final void bind(FoodMaterial info) {
        // With no pic_info the image is not touched, so a reused row keeps the image of the item
        // bound before it.
        if(info.pic_info != null) {
            ImageHelper.display(info.pic_info.url, this.imageView);
        }

        this.materialId = info.id;
        this.titleView.setText(info.name);
        ArrayList<FoodStageMatchInfo> stages_match = info.stages_match;
        // Tags are rebuilt from scratch only when there is at least one stage; with none, the
        // layout keeps whatever tags it already held.
        if(!(stages_match == null || stages_match.isEmpty())) {
            tagLayout.removeAllViews();
            for(int i = 0; i < stages_match.size(); ++i) {
                FoodStageMatchInfo matchInfo = stages_match.get(i);
                // Null entries are skipped, so the tag count can be lower than
                // stages_match.size().
                if(matchInfo != null) {
                    FoodStageMatchTextView textView = new FoodStageMatchTextView(context);
                    textView.setTextSize(12);
                    textView.setSpanTextColor(12);
                    textView.setDrawablePadding(5);
                    textView.setSpanTextColor(0xFF999999);
                    // setData reads the span colour while building the text, so it must come after
                    // the colour setters.
                    textView.setData(matchInfo);
                    tagLayout.addView(textView);
                }

            }
        }
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.openFoodDetail(this.context, materialId);
    }
}
