/*
 * A card for one support group-buy: product image, name, title, and a FlowLayout of participant
 * avatars that ends with a "lack" label, which opens SupportUserDialog. The static maxUserCount is
 * shared by every instance and starts at -1. While it is -1, each new card registers
 * SupportInfoLayoutListener on its avatar layout, and updateUserIcons returns at once. Avatar
 * slots are created only when missing and are reused across binds by hiding the extras.
 */
package com.mia.miababy.module.groupon.home;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.ResourceStrings;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.model.SupportGrouponInfo;

import java.util.ArrayList;

public class GrouponSupportInfoView extends LinearLayout implements View.OnClickListener{
    SupportGrouponInfo supportInfo;
    private LayoutInflater inflater;
    private TextView lackView;
    private SimpleDraweeView productImage;
    private TextView productName;
    private TextView titleView;
    FlowLayout userLayout;
    /**
     * -1 means the per-row limit is not known yet. Because the field is static, once it is set,
     * later cards skip the layout listener.
     */
    static int maxUserCount = -1;

    public GrouponSupportInfoView(Context context) {
        super(context);
        inflater = LayoutInflater.from(this.getContext());
        setBackgroundColor(Color.WHITE);
        inflate(getContext(), R.layout.groupon_support_info_view, this);
        productImage = (SimpleDraweeView) findViewById(R.id.product_image);
        productName = (TextView) findViewById(R.id.product_name);
        titleView = (TextView)findViewById(R.id.title);
        userLayout = (FlowLayout) findViewById(R.id.support_user);
        if(maxUserCount == -1){
            userLayout.getViewTreeObserver().addOnGlobalLayoutListener(new SupportInfoLayoutListener(GrouponSupportInfoView.this));
        }

        // Built in code and not yet a child. updateUserIcons adds it as the last child of the
        // avatar layout.
        lackView = new TextView(this.getContext());
        lackView.setTextColor(0xFF333333);
        lackView.setTextSize(11);
        lackView.setSingleLine();
        lackView.setGravity(Gravity.CENTER);
        lackView.setMaxWidth(UiUtils.dpToPx(68));
        lackView.setPadding(UiUtils.dpToPx(5), 0, UiUtils.dpToPx(5), 0);
        lackView.setCompoundDrawablePadding(UiUtils.dpToPx(2));
        lackView.setBackgroundResource(R.drawable.groupon_support_lack_bg);
        lackView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.groupon_detail_rule_arrow, 0);
        lackView.setLayoutParams(new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(24)));
        lackView.setOnClickListener(this);
    }

    public final void bind(SupportGrouponInfo data) {
        this.supportInfo = data;
        ImageHelper.display(data.item_pic, this.productImage);
        productName.setText(data.name);
        titleView.setText(data.title);
        updateUserIcons(data.supported_user_icon, data.min_count);

        // Shortfall is min_count minus joined_count: 5 needed and 2 joined give "3".
        String lackCount = String.valueOf(data.min_count - data.joined_count);
        String fullText = ResourceStrings.getString(R.string.groupon_my_support_lack_text, lackCount);
        // Colours the characters from index 2 for the count's length, so "3" colours index 2 up to
        // 3.
        SpannableString spannableString = new SpanUtils.SpannableBuilder(fullText, 2, 2 + lackCount.length())
                .setColor(0xFFFF4A4A)
                .build();
        lackView.setText(spannableString);
        // The whole bound info is kept so the dialog can read it when the label is tapped.
        lackView.setTag(data);
    }

    void updateUserIcons(ArrayList<String> icons, int minCount) {
        if(maxUserCount == -1){
            return;
        }

        // Removing the label first leaves only avatar slots at child indexes 0 and up, and lets
        // the label be re-added at the end.
        userLayout.removeView(lackView);

        int iconsCount = icons == null? 0 : icons.size();
        // Shows at least one more slot than min_count, capped at the row limit. Two icons,
        // min_count 3 and a limit of 8 give max(2, 4) = 4 slots: 2 avatars and 2 placeholder
        // heads. With a limit of 3 the count is 3.
        int showCount = Math.max(iconsCount, minCount + 1);
        showCount = Math.min(showCount, maxUserCount);
        int i;
        for(i = 0; i < showCount; i++){
            View userItem = userLayout.getChildAt(i);
            // New slots are made only where no child exists yet. isEmpty records whether this bind
            // has no icons at all.
            if(userItem == null){
                userItem = createUserView(i, iconsCount == 0);
                userLayout.addView(userItem);
                userLayout.requestLayout();
            }
            userItem.setVisibility(VISIBLE);

            UserViewHolder tag = (UserViewHolder) userItem.getTag();
            if(i < iconsCount){
                ImageHelper.display(icons.get(i), tag.avatar);
            } else {
                tag.avatar.setImageResource(R.drawable.groupon_support_empty_header_icon);
            }
        }

        // Hides slots left over from an earlier bind that showed more.
        for(i = showCount; i < userLayout.getChildCount(); i++){
            View userItem = userLayout.getChildAt(i);
            userItem.setVisibility(GONE);
        }

        userLayout.addView(lackView);
    }

    private View createUserView(int index, boolean isEmpty) {
        View contentView = inflater.inflate(R.layout.groupon_support_user_item, null, false);
        UserViewHolder holder = new UserViewHolder();
        holder.avatar = (SimpleDraweeView) contentView.findViewById(R.id.user_header);
        contentView.setTag(holder);

        holder.leaderMark = contentView.findViewById(R.id.leader_mark);
        // The leader mark is set only when the slot is created. It shows on slot 0 only when that
        // bind had at least one icon.
        holder.leaderMark.setVisibility(index != 0 || isEmpty? INVISIBLE : VISIBLE);

        contentView.setLayoutParams(new FlowLayout.LayoutParams(UiUtils.dpToPx(24), ViewGroup.LayoutParams.WRAP_CONTENT));
        return contentView;
    }

    @Override
    public void onClick(View v) {
        if(v == lackView){
            SupportUserDialog dialog = new SupportUserDialog(getContext(), (SupportGrouponInfo)lackView.getTag());
            dialog.show();
        }
    }

    final class UserViewHolder {
        SimpleDraweeView avatar;
        View leaderMark;
    }
}
