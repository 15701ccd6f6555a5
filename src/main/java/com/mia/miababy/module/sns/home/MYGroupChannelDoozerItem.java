/*
 * Shows one recommended user as a clickable card: an optional cover image sized by its aspect
 * ratio, intro text, avatar, name with official badge, expert crown, and fans and notes counts
 * with the numbers highlighted. bind stores the user and list position. A click anywhere on the
 * card reports a tracking event with that position and then opens the user's space, so bind must
 * run before the first click.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MYChannelContent;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.analytics.EventTracker;

public class MYGroupChannelDoozerItem extends LinearLayout implements View.OnClickListener {

    private SimpleDraweeView coverImage;
    private TextView desc;
    private SimpleDraweeView headerImage;
    private ImageView crown;
    private TextView name;
    private TextView fans;
    private TextView notes;
    private MYUser user;
    private int position;


    public MYGroupChannelDoozerItem(Context context) {
        super(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.bg_category_miya);
        inflate(getContext(), R.layout.mygroup_channel_doozer_item, this);
        coverImage = (SimpleDraweeView) this.findViewById(R.id.coverImage);
        desc = (TextView) this.findViewById(R.id.desc);
        headerImage = (SimpleDraweeView) this.findViewById(R.id.headerImage);
        crown = (ImageView) this.findViewById(R.id.crown);
        name = (TextView) this.findViewById(R.id.name);
        fans = (TextView) this.findViewById(R.id.fans);
        notes = (TextView) this.findViewById(R.id.notes);
        // The whole card is the click target, not any single child.
        this.setOnClickListener(this);
    }

    /**
     * user must not be null. pic_count must not be null either, because it is unboxed with
     * intValue.
     */
    public final void bind(MYUser user, int position) {
        this.position = position;
        this.user = user;
        // Without a cover image the view is GONE, so the card starts directly with the intro.
        if (user.doozer_recimage == null) {
            coverImage.setVisibility(GONE);
        } else {
            coverImage.setVisibility(VISIBLE);
            // The aspect ratio is set before the image is loaded, so the view's height follows the
            // image's proportions.
            coverImage.setAspectRatio(user.doozer_recimage.getAspectRatio());
            ImageHelper.display(user.doozer_recimage.getUrl(), coverImage);
        }
        desc.setText(user.doozer_intro);
        ImageHelper.display(user.icon, headerImage);
        name.setText(user.getName());
        if(user.isOfficial()){
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
        }else {
            name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        crown.setVisibility(user.isExpert() ? VISIBLE : GONE);
        // A null fans_count counts as "0". Integer.parseInt throws NumberFormatException for text
        // that is not a whole number.
        String fans_count = user.fans_count != null ? user.fans_count : "0";
        fans.setText(buildCountText(ResourceStrings.getString(R.string.sns_home_item_fans), AppUtils.formatCount(Integer.parseInt(fans_count))));
        notes.setText(buildCountText(ResourceStrings.getString(R.string.sns_home_item_notes), AppUtils.formatCount(user.pic_count.intValue())));
    }

    /**
     * Concatenates the label and the count and colours only the count span. For example, "Fans "
     * plus "12" colours characters 5 to 7.
     */
    private static SpannableString buildCountText(String preText, String countText) {
        return new SpanUtils.SpannableBuilder(preText + countText, preText.length(), preText.length() + countText.length()).setColor(0xff222222).build();
    }

    @Override
    public void onClick(View v) {
        // The event is sent before navigating. It uses the position from bind and the enum
        // constant name "doozer" as the content type.
        EventTracker.onEventMYGroupHomeSubjectClick(null, position, MYChannelContent.ContentType.doozer.name());
        ActivityLauncher.openUserSpaceDefault(this.getContext(), user);
    }
}
