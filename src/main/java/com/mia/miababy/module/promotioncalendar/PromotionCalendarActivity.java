/*
 * Shows a month calendar of promotions and the banners of the selected day. loadCalendar fetches
 * the data one request at a time through PromotionCalendarCallback. buildCalendarItems fills a
 * seven-column grid with the week titles, then one cell per day, and selects today when nothing is
 * selected yet. buildBannerItems lists the selected day's pushes, or one empty row when it has
 * none. mSelectedInfo is the shared state: the grid marks it, the banners come from it and the
 * title shows its month and year. Both RecyclerViews use one adapter class, which picks a view by
 * the type of each row.
 */
package com.mia.miababy.module.promotioncalendar;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.text.SpannableString;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mia.commons.util.SpanUtils.SpannableBuilder;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ActiveApi;
import com.mia.miababy.model.CalendarMainPush;
import com.mia.miababy.model.CalendarTitleInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYNewShareAppletInfo;
import com.mia.miababy.model.PromotionCalendarInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.StatusBarUtils;

import java.util.ArrayList;

/**
 * 活动日历列表
 */
public class PromotionCalendarActivity extends BaseActivity implements PageLoadingView.OnErrorRefreshClickListener, CalendarDateView.OnDateClickListener {

    @BindView(R.id.top_framlayout)
    FrameLayout mTopFramlayout;
    @BindView(R.id.title_text)
    TextView mTitleTextView;
    @BindView(R.id.calender_list_view)
    RecyclerView mCalendarView;
    @BindView(R.id.calendar_banner_list_view)
    RecyclerView mBannerListView;
    @BindView(R.id.content_layout)
    LinearLayout mContentLayout;
    @BindView(R.id.page_loading_view)
    PageLoadingView mPageLoadingView;
    /**
     * Rows of the calendar grid: CalendarTitleInfo entries first, then PromotionCalendarInfo days.
     */
    ArrayList<MYData> mCalendarItems = new ArrayList<>();
    /**
     * Rows of the banner list: CalendarMainPush entries, or a single plain MYData placeholder.
     */
    ArrayList<MYData> mBannerItems = new ArrayList<>();
    private String[] mWeekTitles;
    private PromotionCalendarAdapter mCalendarAdapter;
    private PromotionCalendarAdapter mBannerAdapter;
    GridLayoutManager mCalendarLayoutManager;
    /**
     * Set by loadCalendar; while it is true, further loads, including the retry from the error
     * view, are ignored.
     */
    boolean mIsRequesting;
    /**
     * The day whose banners and month are shown; null until buildCalendarItems finds today or a
     * date is tapped.
     */
    PromotionCalendarInfo mSelectedInfo;
    /**
     * buildCalendarItems iterates this list, so it must be non-null before that method runs.
     */
    ArrayList<PromotionCalendarInfo> mCalendarInfoList;
    MYNewShareAppletInfo mShareInfo;

    private void loadCalendar() {
        if (!this.mIsRequesting) {
            this.mIsRequesting = true;
            ActiveApi.getPromotionCalendar(new PromotionCalendarCallback(this));
        }
    }

    final void updateTitle() {
        if (mSelectedInfo != null) {
            // Cleared first because both parts are appended. The month part is drawn at 24dp and
            // the year part at 13dp.
            mTitleTextView.setText("");
            String date1 = mSelectedInfo.getMonthFromDate() + "月";
            String date2 = mSelectedInfo.getYearFromDate() + "年";
            SpannableString span1 = new SpannableBuilder(date1, 0, date1.length()).setSizeDp(24).build();
            mTitleTextView.append(span1);
            SpannableString span2 = new SpannableBuilder(date2, 0, date2.length()).setSizeDp(13).build();
            mTitleTextView.append(span2);
        }
    }

    final void buildCalendarItems() {
        // Rebuilt from scratch on each call, so the grid reflects mCalendarInfoList and the
        // current selection.
        if (!mCalendarItems.isEmpty()) {
            mCalendarItems.clear();
        }

        //header---week title
        for (int i = 0; i < mWeekTitles.length; i++) {
            CalendarTitleInfo titleInfo = new CalendarTitleInfo();
            titleInfo.title = mWeekTitles[i];
            mCalendarItems.add(titleInfo);
        }

        //----date info
        for (int i = 0; i < mCalendarInfoList.size(); i++) {
            PromotionCalendarInfo promotionCalendarInfo = mCalendarInfoList.get(i);
            // With no selection, today's entry is selected; if no entry is today, every day is
            // unselected and mSelectedInfo stays null. Once a day is selected, days are matched to
            // it by calendar.equals rather than by identity.
            if (mSelectedInfo == null) {
                if (promotionCalendarInfo.isToday()) {
                    promotionCalendarInfo.isSelected = true;
                    mSelectedInfo = promotionCalendarInfo;
                } else {
                    promotionCalendarInfo.isSelected = false;
                }

            } else if (promotionCalendarInfo.calendar.equals(mSelectedInfo.calendar)) {
                promotionCalendarInfo.isSelected = true;
            } else {
                promotionCalendarInfo.isSelected = false;
            }

            mCalendarItems.add(promotionCalendarInfo);
        }
        mCalendarAdapter.notifyDataSetChanged();
    }

    /**
     * Needs a selected day, because it reads mSelectedInfo directly.
     */
    final void buildBannerItems() {
        if (!mBannerItems.isEmpty()) {
            mBannerItems.clear();
        }

        // banner
        if (mSelectedInfo.calendar_main_push != null && !mSelectedInfo.calendar_main_push.isEmpty()) {
            for (int i = 0; i < mSelectedInfo.calendar_main_push.size(); i++) {
                CalendarMainPush calendarMainPush = mSelectedInfo.calendar_main_push.get(i);
                // Only the first push shows the title; three pushes get true, false, false.
                calendarMainPush.isShowTitle = i == 0;
                mBannerItems.add(calendarMainPush);
            }
        } else {
            // A plain MYData becomes view type 3, which the adapter shows as a bare View, so a day
            // without pushes still has one row.
            MYData emptyInfo = new MYData();
            mBannerItems.add(emptyInfo);
        }
        mBannerAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onDateSelected(PromotionCalendarInfo selectedInfo) {
        // The calendar is rebuilt first so the grid marks the new day; the banners and the title
        // then read the same mSelectedInfo.
        mSelectedInfo = selectedInfo;
        buildCalendarItems();
        buildBannerItems();
        this.updateTitle();
    }

    @Override
    public void onErrorRefreshClick() {
        // Retry from the error view; the mIsRequesting guard drops it while a load is still
        // flagged.
        loadCalendar();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setTextColor(Color.WHITE);
        mHeader.getTitleTextView().setText("活动日历");
        StatusBarUtils.adjustViewForStatusBar(this, mHeader);
        mHeader.setBottomLineVisible(false);
        mHeader.setBackgroundColor(Color.TRANSPARENT);
        mHeader.switchToWhiteStyle();

        mHeader.getRightButton2().setImageResource(R.drawable.header_white_share_icon);
        // The second right button becomes a share button with a white icon, handled by
        // ShareClickListener.
        mHeader.getRightButton2().setOnClickListener(new ShareClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotion_calendar_activity);
        ButterKnife.bind(this);

        // Loaded before any list is built, because buildCalendarItems iterates it.
        mWeekTitles = this.getResources().getStringArray(R.array.calendar_week_title);
        this.initTitleBar();

        // Seven columns, so each grid row holds one week of cells.
        mCalendarLayoutManager = new GridLayoutManager(this, 7);
        mCalendarView.setLayoutManager(mCalendarLayoutManager);
        mCalendarAdapter = new PromotionCalendarAdapter(mCalendarItems);
        mCalendarView.setAdapter(mCalendarAdapter);
        // The loading view wraps the content layout and starts in its loading state; its error
        // retry calls onErrorRefreshClick.
        mPageLoadingView.setContentView(mContentLayout);
        mPageLoadingView.showLoading();
        mPageLoadingView.setOnErrorRefreshClickListener(this);

        // Same adapter class as the grid; the types of the rows decide what each list shows.
        mBannerAdapter = new PromotionCalendarAdapter(mBannerItems);
        mBannerListView.setAdapter(mBannerAdapter);
        mBannerListView.setLayoutManager(new PromotionCalendarLayoutManager(this,this));
        loadCalendar();// 请求日历
    }

    @Override
    public int preferredStatusBarStyle() {
        return 2;
    }

    /** The rows of both lists: week titles and days (DateViewHolder), a day's banners and its empty row (BannerViewHolder). */
    final class PromotionCalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Keeps the activity's own list, so clearing and refilling that list and then calling
         * notifyDataSetChanged updates this view.
         */
        private final ArrayList<MYData> items;

        PromotionCalendarAdapter(ArrayList<MYData> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            MYData item = items.get(position);
            // Type 0 is a week title, 1 a day, 2 a banner push, and 3 anything else, such as the
            // empty-banner placeholder.
            return item instanceof CalendarTitleInfo ? 0 : item instanceof PromotionCalendarInfo ? 1 : item instanceof CalendarMainPush ? 2 : 3;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case 0:
                    return new DateViewHolder(this, new CalendarTitleView(parent.getContext()));
                case 1:
                    CalendarDateView dateView = new CalendarDateView(parent.getContext());
                    // Each day view reports taps to this activity, whose onDateSelected rebuilds
                    // the page.
                    dateView.setListener(PromotionCalendarActivity.this);
                    return new DateViewHolder(this, dateView);
                case 2:
                    return new BannerViewHolder(this, new CalendarBannerView(parent.getContext()));
                default:
                    // A bare View for the empty row; onBindViewHolder leaves it unbound.
                    return new BannerViewHolder(this, new View(parent.getContext()));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MYData item = items.get(position);
            // Binding goes by the class of the view, not by the view type, and each item is cast
            // to the model that matches that view.
            if (holder.itemView instanceof CalendarTitleView) {
                ((CalendarTitleView) holder.itemView).setData((CalendarTitleInfo) item);
            } else if (holder.itemView instanceof CalendarDateView) {
                ((CalendarDateView) holder.itemView).setData((PromotionCalendarInfo) item);
            } else if (holder.itemView instanceof CalendarBannerView) {
                ((CalendarBannerView) holder.itemView).setData((CalendarMainPush) item);
            }
        }
    }
}
