/*
 * Shows the user's mibean total, level and progress toward the next level, with a help page in a
 * web view below. loadMibeanInfo requests "/account/mibean/" into a callback. bindMibeanInfo then
 * reads mibeanInfo, which has to be set first, and fills the texts, seek bar and level icons. It
 * also queues three posts that measure the track, the left icon and the thumb. Each post stores
 * one width and calls updateThumbPosition, so the thumb reaches its final place once all three
 * have run.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.commons.util.AppUtils;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.UserMiBeanDto;
import com.mia.miababy.model.UserMibean;
import com.mia.miababy.module.base.BaseActivity;
import com.nineoldandroids.view.ViewHelper;

public class MibeanActivity extends BaseActivity{
    PageLoadingView loadingView;
    UserMibean mibeanInfo;
    private WebView webView;
    private ScrollView scrollView;

    /**
     * Widths in pixels, filled in from posted measurements and zero until each post runs.
     */
    int trackLeft;
    int trackWidth;
    int thumbWidth;
    /**
     * Zero-based level: a mibean_level of "3" gives 2.
     */
    int levelIndex;
    /**
     * Seek bar progress from 0 to 100. It keeps its previous value when neither branch in
     * bindMibeanInfo sets it.
     */
    int progressPercent;
    String nextCount;

    TextView mibeanCountText;
    ImageView levelIconLeft;
    SeekBar progressBar;
    ImageView levelIconRight;
    TextView currentLevelText;
    TextView nextLevelText;
    TextView levelNameText;
    ImageView progressThumb;
    View leftDivider;
    View rightDivider;

    private void loadMibeanInfo() {
        UserApi.getHostWithParams("/account/mibean/", UserMiBeanDto.class, new MibeanInfoCallback(this));
    }

    // Fills the level texts, progress and icons from the loaded mibean info
    static void bindMibeanInfo(MibeanActivity activity) {
        String total_mibean = activity.mibeanInfo.total_mibean;
        String mibean_level = activity.mibeanInfo.mibean_level;
        String next_mibean_level_name = activity.mibeanInfo.next_mibean_level_name;
        String next_mibean_level_count = activity.mibeanInfo.next_mibean_level_count;
        // A missing or non-numeric level leaves levelIndex unchanged.
        if (!TextUtils.isEmpty(mibean_level) && AppUtils.isNumeric(mibean_level)) {
            activity.levelIndex = Integer.valueOf(mibean_level).intValue() - 1;
        }
        // When the next level name equals the current level, progress is set to full.
        if (!TextUtils.isEmpty(next_mibean_level_name) && mibean_level.equals(next_mibean_level_name)) {
            activity.progressPercent = 100;
            activity.nextLevelText.setText(activity.getString(2131100358));
            activity.currentLevelText.setText(activity.getString(2131100332, Integer.valueOf(activity.levelIndex - 1)));
        } else if (!TextUtils.isEmpty(next_mibean_level_count) && !TextUtils.isEmpty(total_mibean)
                && AppUtils.isNumeric(total_mibean) && AppUtils.isNumeric(next_mibean_level_count)) {
            // Progress is the current total's share of the total plus the remaining count: 300
            // beans with 100 to go gives 300 / 400 * 100 = 75. The sum is a float, so the division
            // is not truncated to zero.
            float total = Integer.valueOf(total_mibean).intValue() + Integer.valueOf(next_mibean_level_count).intValue();
            activity.progressPercent = (int) (Integer.valueOf(total_mibean).intValue() / total * 100.0F);
            activity.nextCount = next_mibean_level_count;
            activity.nextLevelText.setText(activity.getString(2131100359, activity.nextCount,
                    Integer.valueOf(activity.levelIndex + 1)));
            activity.currentLevelText.setText(activity.getString(2131100332, Integer.valueOf(activity.levelIndex)));
        }
        if (!TextUtils.isEmpty(next_mibean_level_name)) {
            activity.levelNameText.setText(activity.getString(2131100332,
                    Integer.valueOf(Integer.valueOf(next_mibean_level_name).intValue() - 1)));
        }
        if (!TextUtils.isEmpty(total_mibean)) {
            TextView countText = activity.mibeanCountText;
            new StringBuilder().append(activity.levelIndex);
            // The span offsets assume the formatted text puts the total at character 4 and the
            // level 5 characters after the total ends. The second span also covers 2 characters
            // past the level digits. For a total of "120" and level 2, the spans cover characters
            // 4 to 7 and 12 to 15.
            int countLength = total_mibean.trim().length();
            int levelLength = String.valueOf(activity.levelIndex).trim().length();
            SpannableString spannable = new SpannableString(activity.getString(2131100357, total_mibean,
                    Integer.valueOf(activity.levelIndex)));
            TextAppearanceSpan countSpan = new TextAppearanceSpan(activity, 2131165203);
            TextAppearanceSpan levelSpan = new TextAppearanceSpan(activity, 2131165203);
            spannable.setSpan(countSpan, 4, countLength + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(levelSpan, countLength + 4 + 5, countLength + 4 + 5 + levelLength + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            countText.setText(spannable);
        }
        activity.progressBar.setProgress(activity.progressPercent);
        // Level index 0 gets its own left icon and hides the left divider.
        if (activity.levelIndex == 0) {
            activity.levelIconLeft.setBackgroundResource(2130839103);
            activity.leftDivider.setVisibility(View.GONE);
        } else {
            activity.leftDivider.setVisibility(View.VISIBLE);
            activity.levelIconLeft.setBackgroundResource(2130839101);
        }
        // Only a levelIndex of 12 switches the right icon and hides the right divider.
        if (activity.levelIndex == 12) {
            activity.levelIconRight.setBackgroundResource(2130839102);
            activity.rightDivider.setVisibility(View.GONE);
        } else {
            activity.rightDivider.setVisibility(View.VISIBLE);
            activity.levelIconRight.setBackgroundResource(2130839105);
        }
        // Widths are read in posted runnables, after the views have been laid out and measured.
        activity.progressBar.post(() -> { activity.trackWidth = activity.progressBar.getWidth(); updateThumbPosition(activity); });
        activity.levelIconLeft.post(() -> { activity.trackLeft = activity.levelIconLeft.getWidth(); updateThumbPosition(activity); });
        activity.progressThumb.post(() -> { activity.thumbWidth = activity.progressThumb.getWidth(); updateThumbPosition(activity); });
        activity.loadingView.showContent();
    }

    // Moves the thumb image above the current progress position
    static void updateThumbPosition(MibeanActivity activity) {
        // Multiplies before dividing so integer division does not drop the progress. A 600 px
        // track at 50 percent, with a 40 px left icon and a 30 px thumb, gives 300 + 40 - 15 =
        // 325.
        int position = activity.trackWidth * activity.progressPercent / 100 + activity.trackLeft
                - activity.thumbWidth / 2;
        // Near the start the thumb is pushed right by a third of its width. At 100 percent it is
        // pulled left by that third instead, overriding the earlier placement.
        int offset = activity.thumbWidth / 3;
        if (position < offset) {
            ViewHelper.setX(activity.progressThumb, position + offset);
        } else {
            ViewHelper.setX(activity.progressThumb, position);
        }
        if (100 == activity.progressPercent) {
            ViewHelper.setX(activity.progressThumb, position - offset);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mibean_activity);

        this.loadMibeanInfo();
        loadingView = (PageLoadingView) this.findViewById(R.id.loading);
        loadingView.subscribeRefreshEvent(this);

        scrollView = (ScrollView)findViewById(R.id.scrollview);
        loadingView.setContentView(scrollView);
        loadingView.showLoading();

        mibeanCountText = (TextView) findViewById(R.id.mybean_count_text);

        levelIconLeft = (ImageView) findViewById(R.id.level_icon_left);
        progressBar = (SeekBar) findViewById(R.id.progress_bar);
        // Disabled so the seek bar only displays progress.
        progressBar.setEnabled(false);
        levelIconRight = (ImageView) findViewById(R.id.level_icon_right);

        leftDivider = findViewById(R.id.dashed_line_left);
        currentLevelText = (TextView) findViewById(R.id.current_level_text);
        nextLevelText = (TextView) findViewById(R.id.next_level_text);
        levelNameText = (TextView) findViewById(R.id.mybean_level_type_text);
        rightDivider = findViewById(R.id.dashed_line_right);
        progressThumb = (ImageView) findViewById(R.id.progress_thumb);

        webView = (WebView) findViewById(R.id.mibean_help_web);

        initTitleBar();
        webView.loadUrl(this.getString(R.string.user_mibean_help));
        // Keeps the web view from taking focus inside the scroll view.
        webView.setFocusable(false);
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.my_mibean);
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Reloads both the data and the help page.
     */
    public void onEventErrorRefresh() {
        loadMibeanInfo();
        if (this.webView != null) {
            webView.loadUrl(this.getString(R.string.user_mibean_help));
        }
    }

    public void onEventLogin() {
        this.loadMibeanInfo();
    }
}
