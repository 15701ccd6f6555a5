/*
 * One row of the member list, filled from a PlusMemberItem by onMemberChanged. It sets the avatar,
 * name, plus tag, first coupon tag, recommender line, counts, note, reward and share button. It
 * then stores the item as the row's tag and the share URL as the button's tag. onClick reads those
 * tags back to open the URL, the recommender's page or the member's page. setBottomView rounds the
 * bottom corners only for the last row.
 */
package com.mia.miababy.module.plus.user;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.SpanUtils;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.model.MiaUserCouponInfo;
import com.mia.miababy.model.PlusMemberItem;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.NumberFormatter;

public class MyUserFansItemView extends LinearLayout implements View.OnClickListener, OnMemberChangeListener {
    SimpleDraweeView mHeader;
    TextView mName;
    LinearLayout mNameContainer;
    TextView mJoinTime;
    TextView mOrderAmount;
    TextView mRewardOrderAmount;
    LinearLayout mOrderContainer;
    TextView mNote;
    TextView mReward;
    TextView mGoShare;
    View mContainer;
    TextView mPlusTag;
    TextView mTagTextView;
    TextView mRecommandTextView;
    /**
     * One drawable per row is reused on every bind, and setBottomView changes its radii in place.
     */
    private GradientDrawable cornerDrawable;

    public MyUserFansItemView(Context context) {
        super(context);
        inflate(getContext(), R.layout.plus_my_user_fans_item, this);
        ButterKnife.bind(this);
        mGoShare.setOnClickListener(this);
        mRecommandTextView.setOnClickListener(this);
        setOnClickListener(this);
        cornerDrawable = new GradientDrawable();
    }

    @Override
    public final void onMemberChanged(PlusMemberItem item, boolean isLasted) {
        ImageHelper.display(item.member_icon, this.mHeader);
        this.mName.setText(item.nick_name);
        // is_experience 0 hides the tag, 1 shows it enabled and 2 shows it disabled; any other
        // value leaves the tag as the previous bind set it.
        switch (item.is_experience){
            case 0:
                mPlusTag.setVisibility(GONE);
                break;
            case 1:
                mPlusTag.setVisibility(View.VISIBLE);
                mPlusTag.setEnabled(true);
                break;
            case 2:
                mPlusTag.setVisibility(View.VISIBLE);
                mPlusTag.setEnabled(false);
                break;
        }

        if(item.user_coupon_info != null && !item.user_coupon_info.isEmpty()){
            mTagTextView.setVisibility(View.VISIBLE);
            MiaUserCouponInfo tagItem = item.user_coupon_info.get(0);
            // Only the first coupon entry is shown. Status 1 gives a blue background, 0 a grey one
            // and 2 a red one; any other status keeps the background already on the view.
            if(tagItem.status == 1){
                mTagTextView.setBackgroundResource(R.drawable.my_user_tag_blue_bg);
            }else if(tagItem.status == 0){
                mTagTextView.setBackgroundResource(R.drawable.my_user_tag_grey_bg);
            }else if(tagItem.status == 2){
                mTagTextView.setBackgroundResource(R.drawable.my_user_tag_red_bg);
            }
            mTagTextView.setText(tagItem.coupon_name);
        }else{
            mTagTextView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(item.recommend_name)){
            mRecommandTextView.setVisibility(VISIBLE);
            // The text is cleared first because append adds to existing text, and a reused row
            // would otherwise keep the previous recommender.
            mRecommandTextView.setText("");
            // The span covers indices 0 to 3, so only the three-character prefix is drawn at 11dp
            // in grey; the appended name keeps the view's own style.
            SpannableString pre = new SpanUtils.SpannableBuilder("推荐人", 0, 3).setSizeDp(11).setColor(0xFF666666).build();
            mRecommandTextView.append(pre);
            mRecommandTextView.append(item.recommend_name);
        }else{
            mRecommandTextView.setVisibility(GONE);
        }

        this.mJoinTime.setText(item.join_time);
        this.mOrderAmount.setText(String.format("已购%d单", item.purchase));
        this.mRewardOrderAmount.setText(String.format("贡献%d单", item.contributor));
        this.mNote.setText(item.note);
        String reward = "¥" + NumberFormatter.format2(item.reward);
        // The span covers index 0 to 1, so only the leading currency sign is drawn at 11sp; for
        // "¥12.50" the digits keep the view's size.
        this.mReward.setText(new SpanUtils.SpannableBuilder(reward, 0, 1).setAbsoluteSize(UiUtils.spToPx(11)).build());

        this.mGoShare.setVisibility(item.isShowButton() ? View.VISIBLE : View.GONE);
        this.mGoShare.setText(item.title);
        // The URL kept as the tag is what onClick passes to openUrl.
        this.mGoShare.setTag(item.url);

        this.setBottomView(isLasted);
        // onClick reads this tag back for both the recommender and the member page.
        this.setTag(item);
    }

    public void setBottomView(boolean isLasted) {
        int radius = isLasted ? UiUtils.dpToPx(10) : 0;

        //背景绘图
        //背景颜色
        cornerDrawable.setColor(0xFFFFFFFF);
        // GradientDrawable takes x/y radius pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two bottom corners are rounded. isLasted true gives 10dp there;
        // false gives square corners.
        float[] outerR = new float[]{0, 0, 0, 0, radius, radius, radius, radius};
        //圆角大小
        cornerDrawable.setCornerRadii(outerR);

        mContainer.setBackgroundDrawable(cornerDrawable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_share:
                ActivityLauncher.openUrl(getContext(), (String) v.getTag());
                break;
            case R.id.recommand:
                // When no item is attached, this case has no break and continues into default.
                PlusMemberItem tag = (PlusMemberItem) getTag();
                if(tag != null){
                    ActivityLauncher.startUserPage(getContext(),tag.recommend_user_id,tag.recommend_name,1);
                    break;
                }
            default:
                PlusMemberItem memberItem = (PlusMemberItem) getTag();
                ActivityLauncher.startUserPage(getContext(),memberItem.user_id,memberItem.nick_name,0);
                break;

        }
    }
}
