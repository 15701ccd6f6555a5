/*
 * Shows the user's level page. The page has a loading view, an intro page in a WebView, and a
 * score panel that is filled once the score request answers. onCreate binds the views, makes the
 * seek bar display-only, loads the intro URL and calls requestUserScore, which hands this activity
 * to UserScoreCallback. showScoreInfo renders a MYScoreInfo into the progress bar, next-level
 * text, level row, indicator row and a convert coupon, then switches the loading view to content.
 * showConvertDialog builds a confirm dialog whose positive button is handled by
 * ConvertConfirmListener. Error-refresh and login events both repeat the score request.
 */
package com.mia.miababy.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi2;
import com.mia.miababy.network.JsonRequest;
import com.mia.miababy.dto.UserLevelInfo;
import com.mia.miababy.dto.UserScore;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYScore;
import com.mia.miababy.model.MYScoreInfo;
import com.mia.miababy.uiwidget.CouponView;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserLevelActivity extends BaseActivity {

    private CommonHeader titleHeader;
    private View contentView;
    /**
     * Wraps contentView and shows the loading state from onCreate until showScoreInfo calls
     * showContent; it is also the source of the error-refresh event via subscribeRefreshEvent.
     */
    PageLoadingView pageLoadingView;
    /**
     * Receives the styled text with the total score and current level name from showScoreInfo; it
     * is package-private so the static helper can reach it through the activity argument.
     */
    TextView scoreTipView;
    /**
     * Display-only, because it is disabled in onCreate; showScoreInfo sets it to (level - 1) * 20,
     * so level 3 gives 40.
     */
    SeekBar levelProgress;
    /**
     * Holds the single ScoreCouponView built by showScoreInfo; it is emptied before each add, so
     * repeated refreshes do not stack coupons.
     */
    LinearLayout couponContainer;
    private WebView webView;
    public static boolean levelSyncDone = false;

    /**
     * Sends a JSON request for UserScore through CouponApi2 and returns before any data arrives;
     * the success and error listeners of UserScoreCallback receive the response.
     */
    final void requestUserScore() {
        ApiCallback callback = new UserScoreCallback(this);
        CouponApi2.request(new JsonRequest("http://api.shop.example/account/score/", UserScore.class, callback.getListener(), callback.getErrorListener()));
    }

    /**
     * Static and given the activity explicitly. The message is a format string filled with the
     * coupon's convert_goods value and its convert_source cost. The positive button's
     * ConvertConfirmListener gets both the activity and the dialog, so it can act on and close it;
     * the negative button is passed a null listener.
     */
    static void showConvertDialog(UserLevelActivity activity, MYScore score) {
        String message = String.format(activity.getString(2131100035), score.convert_goods, score.convert_source);
        MYAlertDialog dialog = new MYAlertDialog(activity, message);
        dialog.setPositiveButton(activity.getString(2131100029), new ConvertConfirmListener(activity, dialog));
        dialog.setNegativeButton(activity.getString(2131099884), null);
        dialog.show();
    }

    /**
     * Does nothing unless both level and score are non-null, and in that case the loading view
     * stays up. currentLevel is 1-based: row i is the current one exactly when i == currentLevel -
     * 1.
     */
    static void showScoreInfo(UserLevelActivity activity, MYScoreInfo info) {
        UserLevelInfo level = info.level;
        MYScore score = info.score;
        if (level != null && score != null) {
            // A null level marks no row as current.
            int currentLevel = level.user_level_info.level == null ? 0 : level.user_level_info.level.intValue();
            // A level of 0 or null leaves the progress bar where it was; each level step is 20
            // units, so level 1 maps to 0 and level 6 maps to 100.
            if (level.user_level_info.level != null && level.user_level_info.level.intValue() > 0) {
                activity.levelProgress.setProgress((level.user_level_info.level.intValue() - 1) * 20);
            }
            // A null level skips the next-level text. At
            // the top level (level equals list size) the next-level text is skipped, because
            // indexing the list by level would go past its end.
            if (level.user_level_info.level != null && level.user_level_info.level.intValue() != level.level_list.size()) {
                // Because the level is 1-based, level_list.get(level) is the entry after the
                // current one; level 2, for example, reads index 2, the third entry.
                String nextLevelText = ResourceStrings.getString(2131100385,
                        Integer.valueOf(level.user_level_info.next_level_consum.intValue()),
                        level.level_list.get(level.user_level_info.level.intValue()).level_name);
                SpannableString nextLevelSpannable = new SpannableString(nextLevelText);
                // Only the first run of digits in the formatted text gets the colour span; in a
                // text containing 120 and later 3, only 120 is coloured.
                Matcher matcher = Pattern.compile("\\d+").matcher(nextLevelText);
                if (matcher.find()) {
                    int color = activity.getResources().getColor(2131361824);
                    nextLevelSpannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) activity.findViewById(R.id.next_level_text)).setText(nextLevelSpannable);
            }
            // The level row is rebuilt from scratch on every call: one inflated item per level,
            // with a weight-1 spacer between items but not after the last one.
            LinearLayout levelLayout = (LinearLayout) activity.findViewById(2131427557);
            levelLayout.removeAllViews();
            for (int i = 0; i < level.level_list.size(); i++) {
                View itemView = LayoutInflater.from(activity.getApplicationContext()).inflate(2130903087, null);
                TextView levelNameView = (TextView) itemView.findViewById(2131427562);
                ImageView levelIconView = (ImageView) itemView.findViewById(2131427564);
                TextView levelBadgeView = (TextView) itemView.findViewById(2131427565);
                // badge drawables are consecutive resources, one per level
                levelBadgeView.setBackgroundResource(2130839362 + i);
                levelBadgeView.setVisibility(View.VISIBLE);
                // With currentLevel 0 (null level) no index matches, so every badge is disabled
                // and every item takes the else branch below.
                if (i == currentLevel - 1) {
                    levelBadgeView.setEnabled(true);
                } else {
                    levelBadgeView.setEnabled(false);
                }
                levelIconView.setVisibility(View.VISIBLE);
                if (i == currentLevel - 1) {
                    levelIconView.setVisibility(View.VISIBLE);
                    // The current row shows its level name and also fills scoreTipView; an empty
                    // level name leaves both unchanged.
                    if (!TextUtils.isEmpty(level.level_list.get(i).level_name)) {
                        levelNameView.setText(level.level_list.get(i).level_name);
                        TextView tipView = activity.scoreTipView;
                        String totalSource = score.total_source;
                        String levelName = level.level_list.get(i).level_name;
                        int scoreLength = totalSource.trim().length();
                        int levelNameLength = levelName.trim().length();
                        // Both spans use the same text appearance style, with ranges derived from
                        // the lengths. For score "150" and name "VIP", the score span covers 3 to
                        // 6 and the name span covers 12 to 15.
                        SpannableString tipText = new SpannableString(ResourceStrings.getString(2131100384, totalSource,
                                levelName));
                        TextAppearanceSpan scoreSpan = new TextAppearanceSpan(activity, 2131165203);
                        TextAppearanceSpan levelNameSpan = new TextAppearanceSpan(activity, 2131165203);
                        // offsets follow the fixed text before the score and between score and level name
                        tipText.setSpan(scoreSpan, 3, scoreLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipText.setSpan(levelNameSpan, scoreLength + 3 + 6, scoreLength + 3 + 6 + levelNameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipView.setText(tipText);
                    }
                } else {
                    // Rows before the current level get one icon and rows after it get another;
                    // their names are set INVISIBLE, so each item keeps its layout space.
                    if (i < currentLevel - 1) {
                        levelIconView.setBackgroundResource(2130839152);
                    } else {
                        levelIconView.setBackgroundResource(2130839151);
                    }
                    levelNameView.setVisibility(View.INVISIBLE);
                }
                levelLayout.addView(itemView);
                if (i != level.level_list.size() - 1) {
                    View spaceView = new View(activity);
                    spaceView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                    levelLayout.addView(spaceView);
                }
            }
            // Indicator row: one weight-1 image per level. INVISIBLE rather than GONE keeps every
            // slot's weight, so the one visible marker sits in the current level's slot.
            LinearLayout indicatorLayout = (LinearLayout) activity.findViewById(2131427558);
            indicatorLayout.removeAllViews();
            for (int i = 0; i < level.level_list.size(); i++) {
                ImageView indicatorView = new ImageView(activity);
                indicatorView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0F));
                indicatorView.setImageResource(2130839207);
                if (i == currentLevel - 1) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.INVISIBLE);
                }
                indicatorLayout.addView(indicatorView);
            }
            // Builds a coupon that stands for the score conversion: its value is convert_goods and
            // it has no minimum price.
            CouponView couponView = new ScoreCouponView(activity, activity, score);
            MYCoupon coupon = new MYCoupon();
            coupon.value = Double.valueOf(score.convert_goods);
            coupon.min_price = 0.0F;
            // Usable only when total_source is at least convert_source; a total of 80 against a
            // cost of 100 gives if_usable 0. Both strings go through Integer.valueOf, so a
            // non-numeric value throws NumberFormatException.
            if (Integer.valueOf(score.total_source).intValue() < Integer.valueOf(score.convert_source).intValue()) {
                coupon.if_usable = 0;
            } else {
                coupon.if_usable = 1;
            }
            couponView.setCoupon(coupon);
            couponView.setShowConvertCoupon();
            couponView.isFromLv(true);
            Integer.valueOf(score.total_source).intValue();
            Integer.valueOf(score.convert_source).intValue();
            couponView.setCouponUseButtonText(2131100033);
            couponView.setMCouponTitleMinPrice(activity.getString(2131100988, score.convert_source));
            activity.couponContainer.removeAllViews();
            activity.couponContainer.addView(couponView);
            // Content is revealed only after the progress bar, rows, indicators and coupon are all
            // in place.
            activity.pageLoadingView.showContent();
        }
    }

    /**
     * Sets the title on the inherited header; onCreate calls this right after setContentView.
     */
    @Override
    public final void initHeader() {
        super.initHeader();
        this.header.getTitleTextView().setText(R.string.level_mine);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_level);
        this.initHeader();
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_loading_view);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.contentView = this.findViewById(R.id.user_score_content_view);
        this.titleHeader = (CommonHeader) this.findViewById(R.id.title);
        this.scoreTipView = (TextView) this.findViewById(R.id.score_tip_view);
        this.levelProgress = (SeekBar) this.findViewById(R.id.level_progress);
        this.levelProgress.setEnabled(false);
        this.pageLoadingView.setContentView(this.contentView);
        this.pageLoadingView.showLoading();
        this.couponContainer = (LinearLayout) this.findViewById(R.id.level_coupon_container);

        // The intro page loads separately from the score request; setFocusable(false) keeps the
        // WebView from taking focus on this page.
        this.webView = (WebView) this.findViewById(R.id.user_level_intro);
        this.webView.loadUrl(this.getString(R.string.level_intro_url));
        this.webView.setFocusable(false);

        this.requestUserScore();
    }

    @Override
    protected void onDestroy() {
        if (null != this.webView) {
            this.webView.destroy();
        }

        super.onDestroy();
    }

    /**
     * A retry from the loading view's error state reloads both the score data and the intro page.
     */
    public void onEventErrorRefresh() {
        this.requestUserScore();
        if (null != this.webView) {
            this.webView.loadUrl(this.getString(R.string.level_intro_url));
        }
    }

    /**
     * After login only the score is requested again; the intro page stays as it was loaded.
     */
    public void onEventLogin() {
        this.requestUserScore();
    }
}
