/*
 * One row of a record list. setData stores an MYActCuteRecord, and refreshView shows the user's
 * avatar and nickname, a WeChat badge when isFromWechat is true, the ¥ amount, the creation time
 * and an optional message. It then sets the divider's indent by whether the row is last. Tapping
 * the row or the avatar opens the user's space when the record has a user with a non-empty id.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActCuteRecord;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PriceFormatter;

public class ActCuteRecordItemView extends LinearLayout implements View.OnClickListener{
    private MYActCuteRecord mRecord;

    private SimpleDraweeView mAvatar;
    private TextView mNickname;
    private TextView mAmount;
    private TextView mBuyTime;
    private TextView mDescription;
    private View mBottomLine;

    public ActCuteRecordItemView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);

        inflate(context, R.layout.act_cute_record_item_view, this);
        initViews();
    }

    private void initViews(){
        mAvatar = (SimpleDraweeView)findViewById(R.id.cute_record_avatar);
        mNickname = (TextView)findViewById(R.id.cute_record_nickname);
        mAmount = (TextView)findViewById(R.id.cute_record_amount);
        mBuyTime = (TextView)findViewById(R.id.cute_record_buy_time);
        mDescription = (TextView)findViewById(R.id.cute_record_description);
        mBottomLine = findViewById(R.id.cute_record_item_line);

        this.setOnClickListener(this);
        // The avatar gets the same listener as the row, so both taps behave the same.
        mAvatar.setOnClickListener(this);
    }

    private void refreshView(boolean lastItem){
        if(mRecord != null){
            // Without a user, the avatar and nickname keep whatever an earlier setData call
            // showed.
            if(mRecord.user != null){
                ImageLoader.load(mRecord.user.icon, mAvatar);
                mNickname.setText(mRecord.user.nickname);
            }
            //from wechat
            int imageId = mRecord.isFromWechat() ? 	R.drawable.wechat : 0;
            // A resource id of 0 clears the right drawable, so a row rebound to a non-WeChat
            // record loses the badge.
            mNickname.setCompoundDrawablesWithIntrinsicBounds(0, 0, imageId, 0);

            //amount
            String amount = "¥"+ PriceFormatter.format(mRecord.amount);
            mAmount.setText(amount);
            mBuyTime.setText(mRecord.created);

            mDescription.setText(mRecord.message);
            // An empty or null message hides the description view.
            mDescription.setVisibility(TextUtils.isEmpty(mRecord.message) ? GONE : VISIBLE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)mBottomLine.getLayoutParams();
            // The last row's divider spans the full width; other rows indent it by 13dp. The
            // params object is changed in place, so requestLayout is needed for the new margin to
            // take effect.
            lp.leftMargin = lastItem ? 0 : UiUtils.dpToPx(13.0F);
            mBottomLine.requestLayout();
        }
    }

    @Override
    public void onClick(View v) {
        if(mRecord != null && mRecord.user != null && !TextUtils.isEmpty(mRecord.user.getId())){
            ActivityLauncher.openUserSpaceDefault(getContext(), mRecord.user);
        }
    }

    public void setData(MYActCuteRecord record, boolean lastItem){
        this.mRecord = record;
        this.refreshView(lastItem);
    }
}
