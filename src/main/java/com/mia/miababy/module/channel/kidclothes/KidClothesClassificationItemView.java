/*
 * A tile for one kids-clothing category that shows the category's picture and name on a white,
 * centered, vertical layout. bind stores the category's link as the view tag. onClick logs that
 * link and opens it, and does nothing when the link is empty.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.KidClothesClassification;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

public class KidClothesClassificationItemView extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView image;
    private TextView nameText;

    public KidClothesClassificationItemView(Context context) {
        super(context);

        this.setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.kid_clothes_classification_item, this);

        this.setBackgroundColor(Color.WHITE);
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        // The padding is asymmetric: 12dp on the left and 6dp on the right.
        this.setPadding(UiUtils.dpToPx(12), 0 , UiUtils.dpToPx(6), 0);

        this.image = (SimpleDraweeView) this.findViewById(R.id.classification_image);
        this.nameText = (TextView) this.findViewById(R.id.classification_name);
        this.setOnClickListener(this);
    }

    public final void bind(KidClothesClassification info) {
        // info.pic is dereferenced, so a category without a picture object cannot be bound.
        ImageHelper.display(info.pic.getUrl(), this.image);
        this.nameText.setText(info.name);
        // The link is kept only in the tag; onClick casts the tag back to String, so nothing else
        // may overwrite it.
        this.setTag(info.url);
    }

    @Override
    public void onClick(View v) {
        String url = (String) this.getTag();

        // TextUtils.isEmpty treats null and "" alike, so an unbound tile or a category without a
        // link ignores clicks, with no tracking and no navigation.
        if(TextUtils.isEmpty(url)) {
            return;
        }

        EventTracker.onEventKidClothesCategoryClick(url);
        ActivityLauncher.openUrl(this.getContext(), url);

    }
}
