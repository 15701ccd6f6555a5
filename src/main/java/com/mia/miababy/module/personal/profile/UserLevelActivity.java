/*
 * Shows the user's member level: a progress bar, a row per level with icons and badges, a tip
 * toward the next level, and a coupon that can be bought with score. loadLevelInfo requests the
 * score info into UserLevelInfoCallback. bindScoreInfo builds the whole page from the returned
 * level and score, and does nothing unless both are present. Rebinding clears the level, indicator
 * and coupon containers first, so repeated loads do not stack views. showExchangeDialog asks for
 * confirmation with the coupon value and score cost before handing the dialog to
 * ScoreExchangeClickListener.
 */
package com.mia.miababy.module.personal.profile;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mia.commons.util.ResourceStrings;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.UserScoreApi;
import com.mia.miababy.dto.UserLevelInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYScore;
import com.mia.miababy.model.MYScoreInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.personal.coupon.CouponItemView;
import com.mia.miababy.uiwidget.MYAlertDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人中心-我的会员等级
 *
 */
public class UserLevelActivity extends BaseActivity {
    public static boolean needRefresh = false;  //是否需要刷新

    PageLoadingView loadingView;
    private CommonHeader header;

    private WebView webView;
    private View levelContainer;
    TextView tipText;
    SeekBar levelProgress;
    LinearLayout couponContainer;

    final void loadLevelInfo() {
        UserScoreApi.loadScoreInfo(new UserLevelInfoCallback(this));
    }

    // Asks the user to confirm exchanging score for the coupon
    static void showExchangeDialog(UserLevelActivity activity, MYScore score) {
        // The message is formatted with the coupon value and the score cost, in that order.
        String message = String.format(activity.getString(2131099993), score.convert_goods, score.convert_source);
        MYAlertDialog dialog = new MYAlertDialog(activity, message);
        // The listener receives the dialog as well; the negative button has no listener.
        dialog.setPositiveButton(activity.getString(2131099989), new ScoreExchangeClickListener(activity, dialog));
        dialog.setNegativeButton(activity.getString(2131099867), null);
        dialog.show();
    }

    // Fills the level progress, level icons and exchange coupon from the loaded score info
    static void bindScoreInfo(UserLevelActivity activity, MYScoreInfo info) {
        UserLevelInfo level = info.level;
        MYScore score = info.score;
        if (level != null && score != null) {
            // A null level marks no row as current.
            int currentLevel = level.user_level_info.level == null ? 0 : level.user_level_info.level.intValue();
            if (level.user_level_info.level != null && level.user_level_info.level.intValue() > 0) {
                // Each level step is worth 20 progress points, so level 3 sets 40 and level 1 sets
                // 0. A null or non-positive level leaves the bar unchanged.
                activity.levelProgress.setProgress((level.user_level_info.level.intValue() - 1) * 20);
            }
            // The tip is skipped at the last level, where level equals the list size. Because
            // levels are 1-based, level_list.get(level) is the entry after the current one: level
            // 2 of 5 reads index 2, the third entry.
            if (level.user_level_info.level != null && level.user_level_info.level.intValue() != level.level_list.size()) {
                String nextLevelTip = ResourceStrings.getString(2131100290,
                        Integer.valueOf(level.user_level_info.next_level_consum.intValue()),
                        level.level_list.get(level.user_level_info.level.intValue()).level_name);
                SpannableString spannable = new SpannableString(nextLevelTip);
                // Colors the first run of digits in the formatted tip.
                Matcher matcher = Pattern.compile("\\d+").matcher(nextLevelTip);
                if (matcher.find()) {
                    int color = activity.getResources().getColor(2131361822);
                    spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                ((TextView) activity.findViewById(R.id.next_level_text)).setText(spannable);
            }
            LinearLayout levelLayout = (LinearLayout) activity.findViewById(2131427566);
            levelLayout.removeAllViews();
            // One row is inflated per level. Spacer views with weight 1 go between rows but not
            // after the last, so the rows spread evenly across the layout.
            for (int i = 0; i < level.level_list.size(); i++) {
                View itemView = LayoutInflater.from(activity.getApplicationContext()).inflate(2130903092, null);
                TextView levelNameView = (TextView) itemView.findViewById(2131427570);
                ImageView levelIconView = (ImageView) itemView.findViewById(2131427571);
                TextView levelBadgeView = (TextView) itemView.findViewById(2131427572);
                // Each row's badge takes the drawable id at the base plus i, so the badges rely on
                // consecutive ids in that order.
                levelBadgeView.setBackgroundResource(2130839253 + i);
                levelBadgeView.setVisibility(View.VISIBLE);
                // Only the current row, at index currentLevel - 1, has its badge enabled.
                if (i == currentLevel - 1) {
                    levelBadgeView.setEnabled(true);
                } else {
                    levelBadgeView.setEnabled(false);
                }
                levelIconView.setVisibility(View.VISIBLE);
                // The current row shows its name and also sets the tip text. Earlier rows get one
                // icon and later rows another, and both kinds hide their name.
                if (i == currentLevel - 1) {
                    levelIconView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(level.level_list.get(i).level_name)) {
                        levelNameView.setText(level.level_list.get(i).level_name);
                        TextView tipView = activity.tipText;
                        String total_source = score.total_source;
                        String level_name = level.level_list.get(i).level_name;
                        int sourceLength = total_source.trim().length();
                        int nameLength = level_name.trim().length();
                        SpannableString spannable = new SpannableString(ResourceStrings.getString(2131100289, total_source,
                                level_name));
                        TextAppearanceSpan sourceSpan = new TextAppearanceSpan(activity, 2131165203);
                        TextAppearanceSpan nameSpan = new TextAppearanceSpan(activity, 2131165203);
                        // Offsets assume the formatted tip puts total_source at character 3 and
                        // the level name 6 characters after the source ends. A source of "500" and
                        // a name of length 2 give spans 3 to 6 and 12 to 14.
                        spannable.setSpan(sourceSpan, 3, sourceLength + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(nameSpan, sourceLength + 3 + 6, sourceLength + 3 + 6 + nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tipView.setText(spannable);
                    }
                } else {
                    if (i < currentLevel - 1) {
                        levelIconView.setBackgroundResource(2130839059);
                    } else {
                        levelIconView.setBackgroundResource(2130839058);
                    }
                    levelNameView.setVisibility(View.INVISIBLE);
                }
                levelLayout.addView(itemView);
                if (i != level.level_list.size() - 1) {
                    View spaceView = new View(activity);
                    spaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                    levelLayout.addView(spaceView);
                }
            }
            LinearLayout indicatorLayout = (LinearLayout) activity.findViewById(2131427567);
            indicatorLayout.removeAllViews();
            // One indicator per level, visible only under the current row.
            for (int i = 0; i < level.level_list.size(); i++) {
                ImageView indicatorView = new ImageView(activity);
                indicatorView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                indicatorView.setImageResource(2130839104);
                if (i == currentLevel - 1) {
                    indicatorView.setVisibility(View.VISIBLE);
                } else {
                    indicatorView.setVisibility(View.INVISIBLE);
                }
                indicatorLayout.addView(indicatorView);
            }
            CouponItemView couponView = new ScoreCouponView(activity, activity, score);
            MYCoupon coupon = new MYCoupon();
            // The coupon shows convert_goods as its value, with no minimum price.
            coupon.value = Double.valueOf(score.convert_goods);
            coupon.min_price = 0.0F;
            // The coupon is usable only when the total score covers the cost: 80 against 100 gives
            // 0, and 100 against 100 gives 1. Both strings go through Integer.valueOf, so a
            // non-numeric value throws NumberFormatException.
            if (Integer.valueOf(score.total_source).intValue() < Integer.valueOf(score.convert_source).intValue()) {
                coupon.if_usable = 0;
            } else {
                coupon.if_usable = 1;
            }
            couponView.setCoupon(coupon);
            couponView.bindCouponInfo();
            couponView.updateUseButton();
            Integer.valueOf(score.total_source).intValue();
            Integer.valueOf(score.convert_source).intValue();
            couponView.setCouponUseButtonText(2131099991);
            couponView.setMCouponTitleMinPrice(activity.getString(2131100911, score.convert_source));
            // Any earlier coupon view is removed before the new one is added.
            activity.couponContainer.removeAllViews();
            activity.couponContainer.addView(couponView);
            // Content is shown only after a full bind. If level or score is null, the loading view
            // stays as it was.
            activity.loadingView.showContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.growup_level_activity);
        this.initTitleBar();
        loadingView = (PageLoadingView) this.findViewById(R.id.loading);
        loadingView.subscribeRefreshEvent(this);
        this.levelContainer = findViewById(R.id.growth_level_box_layout);
        header = (CommonHeader) findViewById(R.id.header);
        this.tipText = (TextView) findViewById(R.id.tip_text);
        this.levelProgress = (SeekBar) findViewById(R.id.level_progress);
        // Disabled so the bar only displays the level.
        levelProgress.setEnabled(false);
        this.loadingView.setContentView(this.levelContainer);

        this.loadingView.showLoading();

        couponContainer = (LinearLayout) findViewById(R.id.coupons_container);
        this.webView = (WebView) findViewById(R.id.level_rule_web);
        this.webView.loadUrl(this.getString(R.string.growth_level_help_url));
        // Keeps the web view from taking focus.
        this.webView.setFocusable(false);

        this.loadLevelInfo();
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.growup_level_title_bar_name);
    }

    /**
     * Reloads both the level data and the rules page.
     */
    public void onEventErrorRefresh() {
        this.loadLevelInfo();
        if (this.webView != null) {
            this.webView.loadUrl(this.getString(R.string.growth_level_help_url));
        }
    }

    public void onEventLogin() {
        this.loadLevelInfo();
    }
}
