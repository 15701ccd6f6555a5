/*
 * Growth-record header showing the current baby's avatar, name, age text and height and weight
 * details. When at least two babies are listed, it also shows a small avatar for the second baby.
 * bindBabyInfo stores babyInfo, otherRecord and tipsBanner, which the click and long-press
 * handlers read later, so it must run before they fire. Tapping the second baby either animates a
 * swap or opens the add-baby screen. The large avatar opens the edit screen on tap and asks to
 * delete the baby on long press.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.R;
import com.mia.miababy.dto.BabyRecordDto;
import com.mia.miababy.model.BabyInfo;
import com.mia.miababy.model.BabyRecord;
import com.mia.miababy.model.TextBannerInfo;
import com.mia.miababy.module.yuer.growthrecord.YuerGrowthNumericalDetailView;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityLauncher;

import java.util.ArrayList;

public class YuerGrowthRecordHeader extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private SimpleDraweeView headIcon;
    private TextView babyNameView;

    private View bigHeadIconView;
    private View smallHeaderView;

    private View baby2Container;
    private SimpleDraweeView baby2HeadIcon;
    private TextView baby2NameView;

    private TextView dateInfoView;
    private TextView dateLinkView;

    private YuerGrowthNumericalDetailView heightView;
    private YuerGrowthNumericalDetailView weightView;
    private LinearLayout standInfoContainer;

    private View addRecordView;

    /**
     * The current baby, set by bindBabyInfo and used by the edit tap and the delete dialog.
     */
    BabyInfo babyInfo;
    /**
     * The other baby's record info, picked in bindBabyInfo. It stays null until a list with two
     * entries has been bound.
     */
    BabyRecordDto.BabyRecordInfo otherRecord;
    private TextBannerInfo tipsBanner;

    /**
     * Callback type that receives the other baby's record info; an instance is stored through
     * setListener.
     */
    public interface RecordClickListener{
        public void onRecordClick(BabyRecordDto.BabyRecordInfo otherRecord);
    }

    RecordClickListener listener;
    int recordIndex;

    public YuerGrowthRecordHeader(Context context) {
        super(context);
        inflate(getContext(), R.layout.yuer_growth_baby_info_item, this);

        babyNameView = (TextView)findViewById(R.id.yuer_growth_baby_name_view);

        smallHeaderView = findViewById(R.id.small_header_view);
        baby2Container = findViewById(R.id.yuer_growth_baby2_container);
        // Taps on the second-baby area, the big avatar and the tips text all go to onClick, which
        // dispatches by view id.
        baby2Container.setOnClickListener(this);

        baby2HeadIcon = (SimpleDraweeView)findViewById(R.id.yuer_growth_baby2_head_icon);
        baby2NameView = (TextView)findViewById(R.id.baby2_name_view);
        dateInfoView = (TextView)findViewById(R.id.yuer_growth_baby_date_info);
        dateLinkView = (TextView)findViewById(R.id.yuer_growth_baby_date_link_info);
        bigHeadIconView = findViewById(R.id.big_head_icon_view);
        bigHeadIconView.setOnClickListener(this);
        bigHeadIconView.setOnLongClickListener(this);

        headIcon = (SimpleDraweeView)findViewById(R.id.yuer_growth_baby_head_icon);

        heightView = (YuerGrowthNumericalDetailView)findViewById(R.id.yuer_growth_height_stand_text);
        weightView = (YuerGrowthNumericalDetailView)findViewById(R.id.yuer_growth_weight_stand_text);
        standInfoContainer = (LinearLayout)findViewById(R.id.yuer_growth_record_stand_info);
        addRecordView = findViewById(R.id.yuer_growth_add_record_img);

        dateLinkView.setOnClickListener(this);
    }

    public void setListener(RecordClickListener listener) {
        this.listener = listener;
    }

    public final void bindRecord(BabyRecord lastRecord, int recordIndex){
        this.recordIndex = recordIndex;
        // The standards block is shown on every bind. The height and weight rows are hidden here
        // when their reading is exactly zero.
        standInfoContainer.setVisibility(VISIBLE);

        if(lastRecord.height == 0){
            heightView.setVisibility(GONE);
        }
        if(lastRecord.weight == 0){
            weightView.setVisibility(GONE);
        }

        // Both detail views are bound even when hidden, using units cm and kg plus each
        // measurement's description and percent.
        heightView.bindData(lastRecord.getHeight(),"cm", lastRecord.getHeightDesc(), lastRecord.height_percent);
        weightView.bindData(lastRecord.getWeight(),"kg",lastRecord.getWeightDesc(), lastRecord.weight_percent);
    }

    public final void bindBabyInfo(BabyRecordDto.BabyRecordInfo wrapper, ArrayList<BabyRecordDto.BabyRecordInfo> lists) {
        if(wrapper == null)
            return;

        babyInfo = wrapper.baby_info;

        BabyInfo info = wrapper.baby_info;
        if(info != null){
            loadAvatar(headIcon, info);
            dateInfoView.setText(info.born_days_text);
            babyNameView.setText(info.baby_nickname);
        }

        String id = wrapper.getBabyId();
        // A second baby needs at least two entries, and only the first two are examined.
        if (lists != null && !lists.isEmpty() && lists.size() >= 2) {
            BabyInfo secondBabyInfo;
            baby2Container.setVisibility(VISIBLE);
            smallHeaderView.setVisibility(VISIBLE);
            // If the current baby is first in the list, the other is the second; otherwise it is
            // the first. For list [A, B] with current B, otherRecord is A.
            if(id.equals(lists.get(0).getBabyId())){
                otherRecord = lists.get(1);
                secondBabyInfo = lists.get(1).baby_info;
            }else {
                otherRecord = lists.get(0);
                secondBabyInfo = otherRecord.baby_info;
            }
            baby2NameView.setText(secondBabyInfo.baby_nickname);
            loadAvatar(baby2HeadIcon, secondBabyInfo);
        }else {
            baby2Container.setVisibility(GONE);
            smallHeaderView.setVisibility(GONE);
        }

        TextBannerInfo tips = wrapper.record_tips;
        // When the wrapper has no tips, the link text and tipsBanner keep their earlier values.
        if(tips != null){
            dateLinkView.setText(tips.text);
            tipsBanner = tips;
        }
        addRecordView.setVisibility(VISIBLE);
        addRecordView.setOnClickListener(new RecordHeaderClickListener(this));
    }

    /**
     * Loads the remote avatar when a URL is present. Otherwise it loads a bundled default chosen
     * by sex: 2 gives the boy image and any other value the girl image.
     */
    private static void loadAvatar(SimpleDraweeView simpleDraweeView, BabyInfo babyInfo){
        if(TextUtils.isEmpty(babyInfo.baby_avatar)){
            int resId = (babyInfo.baby_sex == 2) ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar;
            ImageHelper.display("res:///" + resId, simpleDraweeView);
        }else{
            ImageHelper.display(babyInfo.baby_avatar, simpleDraweeView);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.yuer_growth_baby2_container:

                // The swap animation runs only when the other baby already has records. Otherwise
                // the add-baby screen opens with that baby's info and source 1.
                if(otherRecord != null && !otherRecord.recordListIsEmpty()) {
                    AnimatorSet set = new AnimatorSet();
                    // Horizontal distance between the two avatar centres. Example: a small avatar
                    // at x 600 with width 60 and a big one at x 40 with width 200 give 630 minus
                    // 140, which is 490.
                    float translationX = smallHeaderView.getX() + UiUtils.measureWidth(smallHeaderView) / 2 - bigHeadIconView.getX() - UiUtils.measureWidth(bigHeadIconView) / 2;

                    // The big avatar moves by that distance while shrinking to 36 percent. The
                    // small one moves the same distance the other way while growing 3.6 times, so
                    // their centres trade places.
                    ObjectAnimator headLeftAnimator = ObjectAnimator.ofFloat(bigHeadIconView, "TranslationX", 0.0f, translationX);
                    ObjectAnimator scaleXAnimator1 = ObjectAnimator.ofFloat(bigHeadIconView, "scaleX", 1f, 0.36f);
                    ObjectAnimator scaleYAnimator1 = ObjectAnimator.ofFloat(bigHeadIconView, "scaleY", 1f, 0.36f);

                    ObjectAnimator headDisappearAnimator = ObjectAnimator.ofFloat(smallHeaderView, "TranslationX", 0.0f, -translationX);
                    ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(smallHeaderView, "scaleX", 1f, 3.6f);
                    ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(smallHeaderView, "scaleY", 1f, 3.6f);

                    // The set's one-second duration and decelerating interpolator apply to all six
                    // animators, which start together.
                    set.setDuration(1000);
                    set.setInterpolator(new DecelerateInterpolator());
                    set.play(headLeftAnimator).with(scaleXAnimator1).with(scaleYAnimator1).with(headDisappearAnimator).with(scaleXAnimator).with(scaleYAnimator);


                    set.addListener(new HeaderSwitchAnimatorListener(this));


                    set.start();
                }else {
                    ActivityLauncher.openAddBabyInfoWithSource(getContext(), otherRecord.baby_info, 1);
                }
                break;
            case R.id.big_head_icon_view:
                ActivityLauncher.openAddBabyInfo(getContext(), babyInfo);
                break;
            case R.id.yuer_growth_baby_date_link_info:
                // A tap does nothing if no tips were ever bound, or if the banner's URL is empty.
                if(tipsBanner == null)
                    return;
                if(!TextUtils.isEmpty(tipsBanner.url)){
                    ActivityLauncher.openUrl(getContext(), tipsBanner.url);
                }
                break;
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // The message includes the current baby's nickname. Cancel and delete each get their own
        // listener built around this header.
        MYAlertDialog confirmDialog = new MYAlertDialog(this.getContext(), R.string.tips);
        confirmDialog.setMessage(getContext().getResources().getString(R.string.baby_info_delete_tip, babyInfo.baby_nickname));
        confirmDialog.setNegativeButton(R.string.cancel, (new RecordHeaderDismissListener(this)));
        confirmDialog.setPositiveButton(R.string.delete, new DeleteBabyConfirmListener(this));
        confirmDialog.show();
        // Returning true consumes the long press, so the same gesture does not also trigger
        // onClick on the big avatar.
        return true;
    }
}
