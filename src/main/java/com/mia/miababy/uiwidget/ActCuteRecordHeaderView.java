/*
 * A header for one MYActCute's records. setData stores the item, and refreshView shows its image
 * and its income with a ¥ prefix. It also shows a tip and a balance entry, both chosen by whether
 * isByMeCreate is true. Taps on the image open the item's detail, and taps on the balance entry
 * open the balance screen, both dispatched by view id in onClick.
 */
package com.mia.miababy.uiwidget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.miababy.R;
import com.mia.miababy.utils.image.ImageLoader;
import com.mia.miababy.model.MYActCute;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.PriceFormatter;

public class ActCuteRecordHeaderView extends LinearLayout implements View.OnClickListener{
    private MYActCute mActCute;
    private SimpleDraweeView mImage;
    private TextView mIncome;
    private TextView mIncomeTip;
    private View mViewBalance;

    public ActCuteRecordHeaderView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        inflate(context, R.layout.act_cute_record_header_view, this);
        initViews();
    }

    private void initViews(){
        mImage = (SimpleDraweeView)findViewById(R.id.cute_record_header_image);
        mIncome = (TextView)findViewById(R.id.cute_record_header_income);
        mIncomeTip = (TextView)findViewById(R.id.cute_record_header_income_tip);
        mViewBalance = findViewById(R.id.cute_record_header_balance);

        // Both views share this listener, so onClick tells them apart by id.
        mImage.setOnClickListener(this);
        mViewBalance.setOnClickListener(this);
    }

    private void refreshView(){
        // Null data leaves the previous content in place.
        if(mActCute != null){
            ImageLoader.load(mActCute.getImageUrl(), mImage);
            mIncome.setText("¥"+ PriceFormatter.format(mActCute.income));
            int resid = mActCute.isByMeCreate() ? R.string.act_cute_record_income_tip1 : R.string.act_cute_record_income_tip2;
            mIncomeTip.setText(resid);

            // The balance entry is visible only when isByMeCreate is true, alongside the tip1
            // text. Other items get tip2 and no entry.
            mViewBalance.setVisibility(mActCute.isByMeCreate() ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cute_record_header_image:
                // The item is needed here only for its id; the balance entry works without data.
                if(mActCute != null){
                    ActivityLauncher.openActCuteDetail(getContext(), mActCute.getId());
                }
                break;
            case R.id.cute_record_header_balance:
                ActivityNavigator.openBalance(getContext());
                break;
            default:
                break;
        }
    }

    public void setData(MYActCute actCute){
        mActCute = actCute;
        refreshView();
    }
}
