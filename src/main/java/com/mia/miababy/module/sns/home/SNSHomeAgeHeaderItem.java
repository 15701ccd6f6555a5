/*
 * Builds the top card of the age-based home feed from a ParentingIndexInfo. bind() picks which
 * blocks show for current_age_set, fills the profile strip, and loads info.tips_list into a
 * snapping picker positioned on today's tip. The picker reads tipsList through AgeAdapter, and
 * this view listens to the picker. Each change of current item rewrites the date label, the
 * standard height and weight, and the tip text. Each scroll end at either end of a list of five or
 * more items asks loadTips for more days. tipsList, todayIndex and the loading flags are shared by
 * bind, the adapter and both listeners, and the picker has no items until bind has filled
 * tipsList.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageHelper;
import com.mia.miababy.R;
import com.mia.miababy.api.BabyFoodApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.ParentingIndexDto;
import com.mia.miababy.model.TipsInfo;
import com.mia.miababy.utils.ActivityLauncher;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Header card for the age-based home feed: a profile strip on top, then a horizontally snapping
 * picker of daily tips centred on today. The class is both the picker's current-item listener
 * and its scroll-state listener.
 */
public class SNSHomeAgeHeaderItem extends LinearLayout implements View.OnClickListener,DiscreteScrollView.OnItemChangedListener,DiscreteScrollView.ScrollStateChangeListener<RecyclerView.ViewHolder> {

    // 顶部区域

    private SimpleDraweeView userHeadImage;
    private ImageView guideImage;
    private ImageView babyIcon;
    private TextView nameText;
    private TextView dayText;
    private ImageView gotoTodayIcon;
    private ImageView arrowIcon;
    private TextView babyAgeText;
    private TextView heightWeightText;
    private TextView editAgeText;
    private SNSHomeAgeTouchTextView tipDescView;
    private TextView havingDescText;
    private TextView goButtonText;
    private TextView goToWriteText;
    /**
     * Public and built once in the constructor; the baby icon shows it and fills it with
     * parentingInfo on each tap.
     */
    public BabySwitchDialog babyInfoDialog;

    /**
     * Last info passed to bind; read only when the baby icon opens the switch dialog.
     */
    private ParentingIndexDto.ParentingIndexInfo parentingInfo;

    // 滚动区域
    private FrameLayout ageListLayout;
    private FrameLayout babyLayout;
    private FrameLayout havingLayout;
    private LinearLayout noDataContainer;

    /**
     * Items come from tipsList through pickerAdapter, and the current position drives the date,
     * measure and tip texts below the picker.
     */
    SNSHomeAgeDiscreteScrollView picker;
    AgeAdapter pickerAdapter;

    /**
     * Backing list for pickerAdapter; bind replaces its contents in place, and the same list
     * object is handed to openGrowthCycleStandard from the tip text.
     */
    ArrayList<TipsInfo> tipsList = new ArrayList<>();
    /**
     * startLoaded and endLoaded gate requests for tips before the first and after the last item;
     * loadTips returns at once while requesting is true.
     */
    boolean startLoaded;
    boolean endLoaded;
    boolean requesting;
    /**
     * Position of the item flagged is_today, or 0 when none is; used to place the picker, for the
     * go-to-today button and as day zero for the date label.
     */
    int todayIndex = 0;

    public SNSHomeAgeHeaderItem(Context context) {
        this(context,null);
    }

    public SNSHomeAgeHeaderItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SNSHomeAgeHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(getContext(), R.layout.sns_home_age_header_item,this);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.white);

        // 顶部区域
        this.userHeadImage = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
        this.userHeadImage.setOnClickListener(this);
        this.guideImage = (ImageView) this.findViewById(R.id.guideImage);
        this.guideImage.setOnClickListener(this);
        this.babyIcon = (ImageView) this.findViewById(R.id.babyIcon);
        this.babyIcon.setOnClickListener(this);
        this.nameText = (TextView) this.findViewById(R.id.name);

        // 滚动区域
        this.ageListLayout = (FrameLayout) this.findViewById(R.id.ageList);
        this.dayText = (TextView) this.findViewById(R.id.dayText);
        this.picker = (SNSHomeAgeDiscreteScrollView) this.findViewById(R.id.picker);
        this.gotoTodayIcon = (ImageView) this.findViewById(R.id.gotoToday);
        this.gotoTodayIcon.setOnClickListener(this);
        this.arrowIcon = (ImageView) this.findViewById(R.id.arrowIcon);
        this.babyLayout = (FrameLayout) this.findViewById(R.id.babyLayout);
        this.heightWeightText = (TextView) this.findViewById(R.id.heightWeight);
        this.editAgeText = (TextView) this.findViewById(R.id.editAge);
        this.editAgeText.setOnClickListener(this);
        this.tipDescView = (SNSHomeAgeTouchTextView) this.findViewById(R.id.tipDesc);
        // The picker is registered as the tip text's touch listener, so touches on the text are
        // handed to it.
        this.tipDescView.setOnTextTouchListener(this.picker);
        this.havingLayout = (FrameLayout) this.findViewById(R.id.havingAndNoThinking);
        this.havingDescText = (TextView) this.findViewById(R.id.havingDesc);
        this.goButtonText = (TextView) this.findViewById(R.id.goButton);
        this.goButtonText.setOnClickListener(this);
        this.noDataContainer = (LinearLayout) this.findViewById(R.id.noDataContainer);
        this.goToWriteText = (TextView) this.findViewById(R.id.goToWrite);
        this.goToWriteText.setOnClickListener(this);
        this.babyAgeText = (TextView) this.findViewById(R.id.babyAge);

        this.babyInfoDialog = new BabySwitchDialog(getContext());

        // 以下picker
        this.pickerAdapter = new AgeAdapter();
        this.picker.setAdapter(this.pickerAdapter);
        // Items switch in 150 ms, setSlideOnFling(true) lets a fling carry past more than one
        // item, and both current-item changes and scroll ends are reported back to this view.
        this.picker.setItemTransitionTimeMillis(150);
        this.picker.setSlideOnFling(true);
        this.picker.addOnItemChangedListener(this);
        this.picker.setItemTransformer(new PickerItemTransformer());
        this.picker.addScrollStateChangeListener(this);
    }

    /**
     * Does nothing for null info, leaving the previous state on screen. tipsList must be filled
     * before getTodayPosition runs, and notifyDataSetChanged must come before scrollToPosition;
     * otherwise the picker would jump using stale items.
     */
    public final void bind(final ParentingIndexDto.ParentingIndexInfo info) {
        if(info == null) {
            return;
        }

        this.parentingInfo = info;

        this.tipsList.clear();
        this.tipsList.addAll(info.tips_list);

        this.todayIndex = this.getTodayPosition();

        // 顶部区域
        int ageSet = info.current_age_set;
        // ageSet 0 shows only the no-data block. Any other value shows the baby icon, makes the
        // tip text clickable, and shows the guide until it has been marked as seen.
        this.babyIcon.setVisibility(ageSet != 0 ? VISIBLE : GONE);
        this.guideImage.setVisibility(ageSet != 0 && !GeneralCache.isHomeAgeGuideShown() ? VISIBLE : GONE);
        this.tipDescView.setOnClickListener(ageSet != 0 ? this : null);

        // The tip list and baby block need ageSet 1 or 2 and at least one tip; ageSet 3 or 6 shows
        // the having block instead.
        this.ageListLayout.setVisibility((ageSet == 1 || ageSet == 2) && this.tipsList != null && !this.tipsList.isEmpty() ? VISIBLE : GONE);
        this.babyLayout.setVisibility((ageSet == 1 || ageSet == 2) && this.tipsList != null && !this.tipsList.isEmpty() ? VISIBLE : GONE);
        this.havingLayout.setVisibility(ageSet == 3 || ageSet == 6 ? VISIBLE : GONE);
        // 任一区域可见时显示箭头
        this.arrowIcon.setVisibility(this.babyLayout.getVisibility() & this.havingLayout.getVisibility());

        this.noDataContainer.setVisibility(ageSet == 0 ? VISIBLE : GONE);
        // The age text takes the arrow's place: it shows only for a set age when both blocks above
        // are gone.
        this.babyAgeText.setVisibility(ageSet != 0 && this.arrowIcon.getVisibility() == GONE ? VISIBLE : GONE);
        // When the baby block shows for ageSet 2, the edit text becomes a due-date countdown
        // without an icon if the user has group info, and is hidden otherwise. Every other case
        // shows the record-baby link with the paint icon.
        if(this.babyLayout.getVisibility() == VISIBLE && info.current_age_set == 2) {
            if (UserSession.getCurrentUser() != null && UserSession.getCurrentUser().group_user_info != null) {
                this.editAgeText.setVisibility(VISIBLE);
                this.editAgeText.setText(String.format("距离预产期%d天", UserSession.getCurrentUser().group_user_info.getRemainingDayFromDueDate()));
                this.editAgeText.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            } else {
                this.editAgeText.setVisibility(GONE);
            }
        } else {
            this.editAgeText.setVisibility(VISIBLE);
            this.editAgeText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_home_age_header_paint_icon,0,0,0);
            this.editAgeText.setText("记录宝宝");
        }

        if(info.current_age_set == 1 && TextUtils.isEmpty(info.avatar)) {
            // Sex code 2 picks the boy placeholder and any other value picks the girl one. A
            // missing current_baby_info also picks the girl one.
            boolean isBoyImg = info.current_baby_info != null && info.current_baby_info.baby_sex == 2;
            Uri uri = Uri.parse("res://com.mia.miababy/" + (isBoyImg ? R.drawable.add_baby_info_boy_avatar : R.drawable.add_baby_info_girl_avatar));
            this.userHeadImage.setImageURI(uri);
        } else {
            ImageHelper.display(info.avatar, this.userHeadImage);
        }

        this.nameText.setText(info.nickname);

        // born_days_text is kept from the previous bind when current_baby_info is null.
        if(info.current_baby_info != null) {
            this.babyAgeText.setText(info.current_baby_info.born_days_text);
        }

        // Only ageSets 3 and 6 fill the having block, which are the only sets for which it is
        // visible.
        if(info.current_age_set == 3) { /* 备孕 */
            havingDescText.setText(info.same_age_num + "位小伙伴和你一样，努力备孕中！！！");
            goButtonText.setText("怀孕了");
        } else if(info.current_age_set == 6){/* 摇摆 */
            havingDescText.setText(info.same_age_num + "位小伙伴和你一样，潇洒还没养娃！");
            goButtonText.setText("改想法了");
        }

        this.pickerAdapter.notifyDataSetChanged();
        this.picker.scrollToPosition(this.todayIndex);
    }

    /**
     * Linear scan for the first tip with is_today == 1; an empty list or no flagged tip gives 0.
     */
    private int getTodayPosition() {
        if(this.tipsList.isEmpty()) return 0;

        int index = 0;
        for(int i = 0; i < this.tipsList.size(); i++) {
            if(this.tipsList.get(i).is_today == 1) {
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Only one request runs at a time: a call made while requesting is true is dropped, not
     * queued. One of start and end is null, and the callback receives this view and start.
     */
    private void loadTips(String start, String end) {
        if(this.requesting) return;
        this.requesting = true;
        BabyFoodApi.getTipsList(UserSession.getUserId(), start, end, new TipsListCallback(this, start));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeadImage:
                if(!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                } else {
                    ActivityLauncher.openModifyPersonInfo(this.getContext());
                }
                break;
            case R.id.guideImage:
                // Marking the guide as seen keeps bind from showing it again; the babyIcon tap
                // does the same.
                GeneralCache.markHomeAgeGuideShown();
                this.guideImage.setVisibility(GONE);
                break;
            case R.id.tipDesc:
                // Opens the growth-cycle screen at the picker's current position with the whole
                // tip list; reachable only when bind registered this listener, that is, when
                // ageSet is not 0.
                ActivityLauncher.openGrowthCycleStandard(getContext(), this.picker.getCurrentItem(), this.tipsList);
                break;
            case R.id.babyIcon:
                GeneralCache.markHomeAgeGuideShown();
                this.guideImage.setVisibility(GONE);
                this.babyInfoDialog.show();
                // The dialog is shown first and then filled with the info from the last bind.
                this.babyInfoDialog.updateBabyList(this.parentingInfo);
                break;
            case R.id.gotoToday:
                // Animates back to the today item; the icon is visible only while the picker is
                // elsewhere.
                this.picker.smoothScrollToPosition(this.todayIndex);
                break;
            case R.id.editAge:
                ActivityLauncher.openGrowthRecord(this.getContext());
                break;
            case R.id.goToWrite:
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                } else {
                    ActivityLauncher.openModifyPersonInfo(this.getContext());
                }
                break;
            case R.id.goButton:
                if (!UserSession.isLoggedIn()) {
                    ActivityLauncher.openLoginWithoutWeChat(this.getContext());
                } else {
                    ActivityLauncher.openModifyPersonInfo(this.getContext());
                }
                break;
        }
    }

    /**
     * Adapter over tipsList with a single view type. Each holder wraps a fresh
     * SNSHomeAgePickerItem, and binding hands it the tip at that position, which
     * onCurrentItemChanged later reads back from the item view.
     */
    final class AgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new HeaderViewHolder(this, new SNSHomeAgePickerItem(SNSHomeAgeHeaderItem.this.getContext()));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((SNSHomeAgePickerItem) holder.itemView).setTipsInfo(SNSHomeAgeHeaderItem.this.tipsList.get(position));
        }

        @Override
        public int getItemCount() {
            return SNSHomeAgeHeaderItem.this.tipsList.size();
        }

    }

    @Override
    public final void onCurrentItemChanged(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        if (currentItemHolder == null) {
            return;
        }

        TipsInfo tipsInfo = ((SNSHomeAgePickerItem) currentItemHolder.itemView).getTipsInfo();
        String dayString;
        if (tipsInfo.is_today == 1) {
            dayString = "今天";
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            calendar.add(Calendar.DAY_OF_YEAR, adapterPosition - todayIndex);
            dayString = new SimpleDateFormat("MM月dd日").format(calendar.getTime());
        }
        dayText.setText(dayString);
        // Height and weight are shown exactly as the tip gives them, in standard_height and
        // standard_weight.
        heightWeightText.setText(String.format("身高:%s  体重:%s", new Object[]{tipsInfo.standard_height, tipsInfo.standard_weight}));

        // An empty tip text hides the description view instead of leaving the previous tip's text.
        if(!TextUtils.isEmpty(tipsInfo.tips_text)) {
            this.tipDescView.setText(tipsInfo.tips_text);
            this.tipDescView.setVisibility(VISIBLE);
        } else {
            this.tipDescView.setVisibility(GONE);
        }

        // The tip text is laid out again 100 ms after it changes, through requestPickerLayout,
        // rather than in this pass.
        this.postDelayed(() -> requestPickerLayout() , 100);

        this.gotoTodayIcon.setVisibility(adapterPosition != todayIndex ? VISIBLE : GONE);
    }

    @Override
    public final void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        if (this.pickerAdapter.getItemCount() < 5) return;

        TipsInfo tipsInfo = ((SNSHomeAgePickerItem) currentItemHolder.itemView).getTipsInfo();

        if (adapterPosition == 0 && !this.startLoaded) {
            loadTips(String.valueOf(tipsInfo.accurate_day), null);
        }
        if (adapterPosition == this.pickerAdapter.getItemCount() - 1 &&  !this.endLoaded) {
            loadTips(null, String.valueOf(tipsInfo.accurate_day));
        }
    }

    /**
     * Forces a new measure of the tip text; called from the delayed task in onCurrentItemChanged.
     */
    private void requestPickerLayout() {
        this.tipDescView.requestLayout();
    }

}
