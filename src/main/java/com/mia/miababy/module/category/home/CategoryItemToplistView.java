/*
 * Shows one top-list entry with a cover image, a title and an optional comment count, and opens
 * that list by rank_id when tapped. The comment count is formatted into a string resource and
 * rendered through a bold, coloured span.
 */
package com.mia.miababy.module.category.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYProductTopListInfo;
import com.mia.miababy.utils.ActivityLauncher;

public class CategoryItemToplistView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView icon;
    private TextView titleText;
    private TextView koubeiText;

    public CategoryItemToplistView(Context context) {
        super(context);

        inflate(context, R.layout.category_home_item_toplist, this);

        this.icon = (SimpleDraweeView) this.findViewById(R.id.category_toplist_product_icon);
        this.titleText = (TextView) this.findViewById(R.id.toplist_title_text);
        this.koubeiText = (TextView) this.findViewById(R.id.toplist_koubei_text);

        this.setOnClickListener(this);
    }

    private MYProductTopListInfo toplistInfo;

    public void setData(MYProductTopListInfo data) {

        this.toplistInfo = data;
        // Null data leaves the previous icon, title and count on screen. Clicks are then ignored.
        if(this.toplistInfo == null) return;

        // Only the first cover picture is used. A null or empty list leaves the icon showing
        // whatever it showed before.
        if(this.toplistInfo != null && this.toplistInfo.conver_pic != null && !this.toplistInfo.conver_pic.isEmpty()) {
            ImageHelper.display(this.toplistInfo.conver_pic.get(0), this.icon);
        }
        this.titleText.setText(this.toplistInfo.title);

        if (!TextUtils.isEmpty(this.toplistInfo.comment_num)) {
            // The comment count is formatted into the toplist_koubei_count_msg string resource.
            String koubei_msg = ResourceStrings.getString(R.string.toplist_koubei_count_msg, this.toplistInfo.comment_num);
            // The builder receives both the full message and the count. The colour 0xFFFF1A3E is
            // fully opaque, since its leading alpha byte is FF.
            SpannableString string = new SpanUtils.SpannableBuilder(koubei_msg, this.toplistInfo.comment_num)
                    .setColor(0xFFFF1A3E)
                    .setStyle(Typeface.BOLD)
                    .build();
            this.koubeiText.setText(string);
            this.koubeiText.setVisibility(VISIBLE);
        } else {
            // A null or empty count hides the line completely instead of leaving a blank text
            // view.
            this.koubeiText.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Does nothing until setData has run with non-null data.
        if (this.toplistInfo == null) return;
        ActivityLauncher.openTopListEntry(this.getContext(), this.toplistInfo.rank_id);
    }
}
