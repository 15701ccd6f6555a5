/*
 * Shows one feeding stage as an icon and, when tapped, opens the custom index for that stage by id
 * and name. Null data is ignored, so a previously set stage and its icon stay in place.
 */
package com.mia.miababy.module.parenting.caneat.index;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.model.FoodStageInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class CanEatDateImageView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private SimpleDraweeView icon;
    private FoodStageInfo stage;

    public CanEatDateImageView(Context context) {
        super(context);
        this.context = context;
        this.inflate(context, R.layout.caneat_date_image, this);
        icon = (SimpleDraweeView) this.findViewById(R.id.date_icon);
        setOnClickListener(this);
    }

    public void setData(FoodStageInfo data) {
        if(data == null) { return; }
        stage = data;
        ImageHelper.display(stage.ico_url, icon);
    }

    @Override
    public void onClick(View v) {
        // A tap before any stage is set does nothing, so the custom index is never opened from an
        // unbound icon.
        if(stage != null) {
            ActivityLauncher.openCanEatCustomIndex(context, stage.id, stage.name);
        }


    }
}
