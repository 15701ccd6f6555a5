/*
 * Shows a paged grid of label chips passed in the launching intent, lets the user toggle any
 * number of them, and sends the chosen label ids in one follow request. onCreate reads the labels
 * and only then builds LabelPagerAdapter, whose constructor creates and measures every chip up
 * front and splits them into pages of four lines. Each chip's Integer tag is its index in labels,
 * which is also its key in selectedLabels, and onClick uses that tag to toggle it. The follow
 * button's clickability and colours track whether selectedLabels is empty.
 */
package com.mia.miababy.module.sns.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.BooleanBaseDto;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackActivity;
import com.mia.miababy.uiwidget.pageindicator.CirclePageIndicator;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;

import java.util.ArrayList;

@SwipeBackActivity.NoSwipeBack
public class MYGroupFirstAccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Chips are built once, in the constructor, and kept in pages; instantiateItem only attaches a
     * page's existing views to a fresh FlowLayout, so a chip's selected style survives its page
     * being destroyed and recreated.
     */
    private final class LabelPagerAdapter extends PagerAdapter {
        /**
         * The same value is set as the FlowLayout gap and added between chips in computePageCount,
         * so the predicted line wraps match the real layout.
         */
        private final int horizontalSpacing = UiUtils.dpToPx(9.0F);
        private final int verticalSpacing = UiUtils.dpToPx(25.0F);
        private final int paddingHorizontal = UiUtils.dpToPx(22.0F);
        private final int paddingVertical = UiUtils.dpToPx(12.0F);
        private final int reservedWidth = UiUtils.dpToPx(27.0F);
        private final int reservedMargin = UiUtils.dpToPx(42.0F);
        private final String tagPrefix = "#";

        private final int pageCount;

        /**
         * Maps a page index to the chips on that page, filled at consecutive indices from 0 by
         * computePageCount; getCount is its size.
         */
        private SparseArray<ArrayList<TextView>> pages = new SparseArray<ArrayList<TextView>>();

        public LabelPagerAdapter() {
            // Needs the activity's labels field to be set already, since the chips are created and
            // split into pages here.
            this.pageCount = this.computePageCount();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            FlowLayout flowLayout = new FlowLayout(MYGroupFirstAccessActivity.this);
            flowLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Four lines per page matches the lineCount % 4 split in computePageCount.
            flowLayout.setMaxLines(4);
            flowLayout.setVerticalSpacing(verticalSpacing);
            flowLayout.setHorizontalSpacing(horizontalSpacing);
            container.addView(flowLayout);
            // Every position below getCount has a list, because pages are stored at consecutive
            // indices starting at 0.
            ArrayList<TextView> view = pages.get(position);
            for (TextView aTagViews : view) {
                flowLayout.addView(aTagViews);
            }
            return flowLayout;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            FlowLayout flowLayout = (FlowLayout) object;
            // Children are detached first because a View can have only one parent, and these same
            // TextViews are added again when the page is instantiated anew.
            flowLayout.removeAllViews();
            container.removeView(flowLayout);
        }

        @Override
        public final int getCount() {
            return pageCount;
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 计算分页数
         */
        private int computePageCount() {
            // Usable line width: the screen width less the 27dp and 42dp reserved around the
            // pager.
            int pageWidth = UiUtils.getScreenWidth() - reservedWidth - reservedMargin;
            ArrayList<TextView> stringViewArrayList = new ArrayList<TextView>();
            TextView text;
            int accumulativeWidth = 0;
            int measureWidth;
            int pageIndex = 0;
            // Counts lines across all pages so far; a page is closed when a wrap happens while
            // this is a multiple of 4.
            int lineCount = 1;
            int size = labels.size();
            for (int i = 0; i < size; i++) {
                text = new TextView(MYGroupFirstAccessActivity.this);
                text.setMaxLines(1);
                text.setEllipsize(TextUtils.TruncateAt.END);
                // Style, background, padding and text are all applied before measureWidth, so the
                // measured width includes them.
                applyLabelStyle(false, text);
                text.setBackgroundResource(R.drawable.group_label_btn);
                text.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                text.setTag(false);
                text.setText(tagPrefix + labels.get(i).title + tagPrefix);
                // The tag ends up as the label's index, which onClick reads back to find the label
                // and to key selectedLabels.
                text.setTag(i);
                text.setOnClickListener(MYGroupFirstAccessActivity.this);
                measureWidth = UiUtils.measureWidth(text);
                // A chip at least as wide as a line is counted as taking an extra line.
                if (measureWidth >= pageWidth) {
                    ++lineCount;
                }
                if (accumulativeWidth > 0) {
                    accumulativeWidth += horizontalSpacing;
                }
                accumulativeWidth += measureWidth;
                // Example with a 300px line, 100px chips and a 9px gap: running widths are 100,
                // 209, then 318, which exceeds 300, so the third chip starts a new line and the
                // total resets to 100.
                if (accumulativeWidth > pageWidth) {
                    // The filled list is stored before the wrapping chip is added, so that chip
                    // opens the new page.
                    if (lineCount % 4 == 0) {
                        pages.put(pageIndex, stringViewArrayList);
                        pageIndex++;
                        stringViewArrayList = new ArrayList<TextView>();
                    }
                    stringViewArrayList.add(text);
                    // An over-wide chip resets the total to 0, so the next chip is treated as
                    // starting an empty line with no gap added.
                    accumulativeWidth = measureWidth < pageWidth ? measureWidth : 0;
                    lineCount++;
                } else {
                    stringViewArrayList.add(text);
                }
                // The last page is stored only here, on the final label; with no labels the loop
                // never runs and the count is 0.
                if (i == size - 1 && !stringViewArrayList.isEmpty()) {
                    pages.put(pageIndex, stringViewArrayList);
                }
            }
            return pages.size();
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Redraws the container on each scroll step so its drawing follows the pager's offset.
            if (pagerContainer != null) {
                pagerContainer.invalidate();
            }
        }

        @Override
        public final void onPageSelected(int position) {
        }

        @Override
        public final void onPageScrollStateChanged(int state) {
        }
    }

    private FrameLayout pagerContainer;
    ViewPager pager;
    private CirclePageIndicator indicator;
    private TextView skipText;
    private Button followButton;
    /**
     * Replaced in onCreate by the list from the intent extra "labels"; the adapter and onClick
     * read it by index.
     */
    private ArrayList<MYLabel> labels = new ArrayList<MYLabel>();
    /**
     * Selected labels keyed by their index in labels; SparseArray keeps keys sorted, so ids are
     * collected in label order.
     */
    private SparseArray<MYLabel> selectedLabels = new SparseArray<MYLabel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.fragment_miyagroup_firstaccess);
        pagerContainer = (FrameLayout) this.findViewById(R.id.viewPagerContainer);
        pager = (ViewPager) this.findViewById(R.id.viewPager);
        this.pager.setOffscreenPageLimit(3);
        this.pager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.px58));
        this.indicator = (CirclePageIndicator) this.findViewById(R.id.indicator);
        this.indicator.setDotSpacing(UiUtils.dpToPx(6.0F));
        this.indicator.setSnap(true);
        this.skipText = (TextView) this.findViewById(R.id.skip);
        this.followButton = (Button) this.findViewById(R.id.oneButtonFollow);

        this.skipText.setOnClickListener(this);
        this.followButton.setOnClickListener(this);
        // Always false here, since nothing is selected yet; each chip toggle in onClick updates
        // it.
        this.followButton.setClickable(selectedLabels.size() > 0);

        this.pager.addOnPageChangeListener(new PageChangeListener());
        pagerContainer.setOnTouchListener(new ActivityTouchListener(this));
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing or empty list closes the screen before any adapter exists, so the adapter
            // is never built from an empty list.
            this.labels = (ArrayList<MYLabel>) intent.getSerializableExtra("labels");
            if (labels == null || labels.isEmpty()) {
                finish();
            } else {
                this.pager.setAdapter(new LabelPagerAdapter());
                this.indicator.setViewPager(pager);
            }
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.skip:
                finish();
                break;
            case R.id.oneButtonFollow:
                // Without a user the login screen opens and the follow request is not sent; the
                // selection stays for the next tap.
                if (UserSession.getCurrentUser() == null) {
                    EventDispatcher.registerLoginTarget(this);
                    ActivityLauncher.openLoginWithoutWeChat(this);
                    break;
                }
                // Collects the id of every selected label, walking the keys in ascending order.
                int size = selectedLabels.size();
                ArrayList id = new ArrayList();
                for (int i = 0; i < size; i++) {
                    id.add(selectedLabels.get(selectedLabels.keyAt(i)).getId());
                }
                // The selection is not cleared after sending; the result goes to
                // FirstAccessCallback.
                GroupApi.getHostWithParams("/label/focusLabel/", BooleanBaseDto.class, new FirstAccessCallback(this), new BaseApi.ApiParam("label_ids", id));
                break;
            default:
                // Any other clicked TextView is a chip, since skip and the follow button are
                // matched by id above.
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    int position = (Integer) textView.getTag();
                    MYLabel mylabel = selectedLabels.get(position);
                    // No entry means the chip is being selected and its label is stored; an entry
                    // means it is being deselected.
                    if (mylabel == null) {
                        selectedLabels.put(position, labels.get(position));
                        applyLabelStyle(true, textView);
                    } else {
                        selectedLabels.remove(position);
                        applyLabelStyle(false, textView);
                    }
                    // The follow button is clickable and shown in enabled colours only while at
                    // least one label is selected.
                    boolean enabled = selectedLabels.size() > 0;
                    this.followButton.setClickable(enabled);
                    if (enabled) {
                        this.followButton.setTextColor(0xFFFFFFFF);
                        this.followButton.setBackgroundResource(R.drawable.bg_group_btn);
                    } else {
                        this.followButton.setTextColor(0xFF777777);
                        this.followButton.setBackgroundResource(R.drawable.bg_group_btn_dis);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * true gives the selected style, the same white text and background as the enabled follow
     * button; false gives the pink unselected style used when chips are created.
     */
    private static void applyLabelStyle(boolean isHost, TextView textView) {
        if (isHost) {
            textView.setTextColor(0xFFFFFFFF);
            textView.setBackgroundResource(R.drawable.bg_group_btn);
        } else {
            textView.setTextColor(0xFFFA4B9B);
            textView.setBackgroundResource(R.drawable.group_label_btn);
        }
    }
}
