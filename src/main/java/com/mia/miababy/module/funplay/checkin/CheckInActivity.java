/*
 * Runs the daily check-in screen: a list whose header holds the check-in button, hint, totals and
 * reminder switch, and whose rows are weeks of a month calendar built here. When logged in,
 * onCreate requests the signed info, and showSignedInfo stores the result in signedInfo, refreshes
 * the header and rebuilds calendarWeeks for the adapter. A check-in tapped before any signed info
 * exists sets pendingCheckIn and opens login; the login event reloads the info, and showSignedInfo
 * then replays the check-in. Network callbacks reach back through the static helpers, which take
 * the activity as their first argument.
 */
package com.mia.miababy.module.funplay.checkin;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiRequest;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.api.ShareHelper;
import com.mia.miababy.api.WeiboShare;
import com.mia.miababy.storage.prefs.ReminderConfig;
import com.mia.miababy.dto.DoSigned;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.dto.SignedInfo;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYSignRules;
import com.mia.miababy.model.MYSigned;
import com.mia.miababy.model.MYSignedDay;
import com.mia.miababy.model.SignRules;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.DialogCheckInSuccess;
import com.mia.miababy.uiwidget.PinkDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckInActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private static final int DEFAULT_BASE_AMOUNT = 1;
    private CommonHeader header;
    private ListView listView;

    /**
     * Set while a check-in request is in flight so repeated taps send no second request; reset
     * through clearSigning.
     */
    boolean signing;

    /**
     * At first, user may be not login;
     * We should load 'signedInfo' after login.
     */
    private boolean pendingCheckIn;

    /**
     * Amount shown in the default hint. Being static, one value is shared by every instance of
     * this screen.
     */
    private static int baseAmount = DEFAULT_BASE_AMOUNT;

    private View headerView;
    View rulesButton;
    private View footerView;
    PageLoadingView loadingView;

    /* Sign */
    private TextView dateText;
    private Button checkInButton;
    private TextView hintText;
    private CheckInAdapter adapter;
    private View loginLayout;
    private View signedLayout;

    // Sign Info
    List<List<MYSignedDay>> calendarWeeks;
    /**
     * Latest signed info; null until a load succeeds, and doCheckIn treats null as a reason to go
     * to login.
     */
    private MYSigned signedInfo;

    private TextView totalText;
    private TextView exchangeText;

    /* Reminder Switch */
    private ToggleButton reminderToggle;

    /**
     * Builds the calendar rows for the month containing time: leading nulls for the weekdays
     * before day 1, the days themselves, then trailing nulls so the count is a multiple of 7. It
     * reads signedInfo, so that must be non-null. Example: a 30-day month whose day 1 is a
     * Wednesday gives 3 leading nulls and 30 days; 33 % 7 = 5, so 2 trailing nulls make 35 cells,
     * or 5 weeks.
     */
    private List<List<MYSignedDay>> buildCalendarWeeks(long time) {
        // Get total days
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH)); // Make sure is the first day
        // DAY_OF_WEEK counts Sunday as 1, so this is the number of blank cells before day 1 in a
        // Sunday-first week.
        int firstDayPos = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        List<Integer> items = new ArrayList<Integer>();
        items.addAll(buildMonthDays(time, -1, firstDayPos));
        items.addAll(buildMonthDays(time, 0, 0));
        {
            int left =  items.size() % 7;
            // left == 0 means the last week is already full; without this check a whole extra
            // blank week would be added.
            int right = left == 0 ? 0 : 7 - left;
            items.addAll(buildMonthDays(time, 1, right));
        }

        // place signed date-times
        SparseArray<MYSignedDay> signedDays = new SparseArray<MYSignedDay>();
        if (signedInfo.signedDays != null) {
            for (MYSignedDay item : signedInfo.signedDays) {
                Time date = TimeUtils.toTime(item.time);
                item.day = date.monthDay;
                item.isSigned = true;
                signedDays.put(item.day, item);
            }
        }

        // Produce the result
        List<MYSignedDay> daysList = new ArrayList<MYSignedDay>();
        for (Integer dayPos : items) {
            MYSignedDay item = null;
            // Blank padding cells stay null; the cell view hides null items.
            if (dayPos == null) {
                // the first or last week which is empty;
                item = null;
            } else {
                MYSignedDay signedDay = signedDays.get(dayPos);
                if (signedDay == null) {
                    item = new MYSignedDay(dayPos);
                } else {
                    item = signedDay;
                }
            }

            daysList.add(item);
        }

        // convert to calendar view
        List<List<MYSignedDay>> result = new ArrayList<List<MYSignedDay>>();
        // Exact division, since the padding made the size a multiple of 7.
        for (int weekPos = 0; weekPos < daysList.size() / 7; weekPos++) {
            List<MYSignedDay> sevenDays = new ArrayList<MYSignedDay>();
            for (int j = weekPos * 7; j < weekPos * 7 + 7; j++) {
                sevenDays.add(daysList.get(j));
            }
            result.add(sevenDays);
        }

        return result;
    }

    /**
     * Returns the day numbers from first to last for the current month (offset 0), or exactly
     * capacity nulls for the previous (offset < 0) or next (offset > 0) month; the neighbouring
     * month's length does not change that count. With capacity 0, both padding loops run zero
     * times.
     */
    private static List<Integer> buildMonthDays(long time, int monthOffset, int capacity) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + monthOffset);
        int first = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        List<Integer> result = new ArrayList<Integer>();

        if (monthOffset < 0) {
            first = last - capacity + 1;
            for (int i =  first; i <= last; i++) {
                result.add(null);
            }
        } else if (monthOffset > 0) {
            for (int i = first; i <= capacity; i++) {
                result.add(null);
            }
        } else {
            for (int i = first; i <= last; i++) {
                result.add(i);
            }
        }

        return result;
    }

    private void loadSignedInfo() {
        loadingView.showLoading();

        String url = "/operation/userSignedInfo/";
        ApiRequest.getHostWithParams(url, SignedInfo.class,
                new SignedInfoCallback(this));
    }

    /**
     * Applies loaded or returned signed info to the header and calendar, then runs any check-in
     * that was deferred until login.
     */
    private void showSignedInfo(MYSigned signedInfo) {
        this.signedInfo = signedInfo;

        // update check in button
        refreshCheckInButton();

        // total amount
        SpannableString spannable = null;
        {
            String tpl = getString(R.string.funplay_check_in_amount, signedInfo.total_amount);
            spannable = new SpannableString(tpl);

            // Colours only the first run of digits in the formatted text; for example, if the
            // total 120 is the first number in it, those three characters get the colour.
            Pattern regexp = Pattern.compile("\\d+");
            Matcher matcher = regexp.matcher(tpl);
            if (matcher.find()) {
                int color = getResources().getColor(R.color.holo_orange_bright);
                spannable.setSpan(new ForegroundColorSpan(color),
                        matcher.start(), matcher.end(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        totalText.setText(spannable);

        int exchangedAmount = signedInfo.exchanged_amount;
        int restDays = signedInfo.next_days;
        // The exchanged amount is mentioned only when it is positive; both wordings include
        // next_days.
        if (exchangedAmount > 0)  {
            exchangeText.setText(getString(R.string.funplay_check_in_exchange_amount_hint, exchangedAmount, restDays));
        } else {
            exchangeText.setText(getString(R.string.funplay_check_in_exchange_hint, restDays));
        }

        // update date
        {
            Time time = TimeUtils.toTime(signedInfo.time);
            // Time.month is zero-based, hence the +1.
            String text = getString(R.string.funplay_check_in_date_fmt, time.year, (time.month + 1), time.monthDay);
            dateText.setText(text);

            // calendar
            MYSignedDay.today = time.monthDay;
            MYSignedDay.restart = signedInfo.isReseted();
            // today and restart, set just above, are static fields read by every calendar cell, so
            // they must be in place before the rebuild and the adapter refresh.
            calendarWeeks = buildCalendarWeeks(time.toMillis(true));
            adapter.notifyDataSetChanged();
        }

        signedLayout.setVisibility(View.VISIBLE);
        loginLayout.setVisibility(View.GONE);
        setFooterVisible(true);
        loadingView.showContent();

        // A check-in tapped before the signed info existed was deferred; it runs now that
        // signedInfo is set.
        if (pendingCheckIn) {
            pendingCheckIn = false;
            doCheckIn();;
        }
    }

    // Called by the check-in request callback once the user has signed.
    static void onCheckedIn(CheckInActivity activity, DoSigned.DoSignedWrapper wrapper) {
        activity.dismissProgressLoading();
        // Refreshes the screen with the signed info returned by the check-in, then shows the
        // success dialog, subscribed so that its share action reaches this activity.
        activity.showSignedInfo(wrapper.signed);
        DialogCheckInSuccess dialog = new DialogCheckInSuccess(activity);
        dialog.subscribShareEvent(activity);
        dialog.setData(wrapper);
        dialog.show();
    }

    // Shows the sign rules, one paragraph per rule.
    static void showSignRules(CheckInActivity activity, MYSignRules rules) {
        StringBuilder builder = new StringBuilder();
        for (String rule : rules.rules) {
            // Each rule is followed by a blank line; the trim in setMessage drops the last one.
            builder.append(rule.trim()).append("\n\n");
        }
        PinkDialog dialog = new PinkDialog(activity);
        dialog.setTitle(rules.title);
        dialog.setMessage(builder.toString().trim());
        dialog.setPositiveButton(null, null).show();
    }

    static void onSignedInfoLoaded(CheckInActivity activity, MYSigned signed) {
        activity.showSignedInfo(signed);
    }

    private void setFooterVisible(boolean visible) {
        footerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks one of three states: signed today (add-on label, button disabled), reset pending
     * (restart label, button selected), or default. With signedInfo null both flags are false, so
     * the default branch runs, signedInfo is never dereferenced, and the hint shows baseAmount.
     */
    private void refreshCheckInButton() {
        // button label
        boolean isSigned = signedInfo == null ? false : signedInfo.isSigned();
        boolean isReseted = signedInfo == null ? false : signedInfo.isReseted();
        int btn_resid = isSigned ? R.string.funplay_check_in_add :
                (isReseted  ? R.string.funplay_restart_check_in : R.string.funplay_check_in_button_label);
        checkInButton.setText(btn_resid);

        // button state
        checkInButton.setEnabled(!isSigned);
        checkInButton.setSelected(isReseted);

        // hint
        int hintResid = isSigned ?  R.string.funplay_check_in_added_hint :
                (isReseted  ? R.string.funplay_check_in_restart_hint : R.string.funplay_check_in_hint);
        int hintValue = isSigned ? signedInfo.todayAmount :
                (isReseted ? signedInfo.resetAmount : baseAmount);
        String hint = getString(hintResid, hintValue);
        hintText.setText(hint);
        // INVISIBLE rather than GONE keeps the hint's space while logged out.
        hintText.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
    }

    private void goToLogin() {
        // This activity is registered as the login target before login opens; onEventLogin below
        // then reloads the signed info.
        EventDispatcher.registerLoginTarget(this);
        ActivityLauncher.openLogin(this);
    }

    /**
     * Resets the in-flight flag so a new check-in can be sent; the return value is always false.
     */
    static boolean clearSigning(CheckInActivity activity) {
        activity.signing = false;
        return false;
    }

    /**
     * The order of checks matters: missing signed info goes to login, a pending reset is resolved
     * locally, an already signed or reset state stops, and the signing flag blocks duplicates
     * before any request goes out.
     */
    private void doCheckIn() {
        if (signedInfo == null) {
            pendingCheckIn = true;
            goToLogin();

            return;
        }

        boolean isSigned = signedInfo.isSigned();
        boolean isReseted = signedInfo.isReseted();
        if (!isSigned && isReseted) {
            // This tap only restarts the streak locally and refreshes the button; no request is
            // sent.
            signedInfo.reStartSign();
            refreshCheckInButton();

            {
                // Clear flag, disable flashing
                MYSignedDay.restart = false;
                adapter.notifyDataSetChanged();
            }

            return;
        }

        // Reached only when the reset branch did not run; a day already signed has nothing more to
        // send.
        if (isSigned || isReseted) {
            return;
        }

        if (signing) { // wait
            return;
        }

        signing = true;
        showProgressLoading(getString(R.string.funplay_check_in_doing));

        ApiRequest.checkIn(new CheckInCallback(this));
    }

    static void showShareDialog(CheckInActivity activity) {
        new ShareDialog(activity).setOnShareClickListener(new CheckInShareClickListener(activity)).show();
    }

    @Override
    public void initTitleBar() {
        header.getTitleTextView().setText(R.string.funplay_check_in_title);
        header.getRightButton().setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Stores the switch state locally first, then refreshes user state through ApiRequest.
        ReminderConfig.setReminderEnabled(isChecked);

        ApiRequest.refreshUserState(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btnSign:
                doCheckIn();

                AnalyticsUtil.onEventCheckInClick();

                break;

            case R.id.btnRules:
                // Stays disabled so repeated taps do not stack rule requests while one is loading.
                rulesButton.setEnabled(false);
                showProgressLoading();

                String url = "/operation/userSignedRules/";
                ApiRequest.getHostWithParams(url, SignRules.class,
                        new SignRulesCallback(this));
                break;

            case R.id.layoutLogin:
                goToLogin();
                break;

            case R.id.layoutSigned:
                ActivityLauncher.openMemberMibeanGoods(this);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.funplay_check_in);

        loadingView = (PageLoadingView) findViewById(R.id.main_loading);
        listView = (ListView) findViewById(R.id.listView);
        // The loading view switches between its loading and error states and this list.
        loadingView.setContentView(listView);

        header = (CommonHeader) findViewById(R.id.ui_common_header);

        headerView = View.inflate(this, R.layout.funplay_check_in_header, null);
        rulesButton = headerView.findViewById(R.id.btnRules);
        checkInButton = (Button) headerView.findViewById(R.id.btnSign);
        hintText = (TextView) headerView.findViewById(R.id.hintText);
        signedLayout = headerView.findViewById(R.id.layoutSigned);
        loginLayout = headerView.findViewById(R.id.layoutLogin);
        totalText = (TextView) headerView.findViewById(R.id.totalAmount);
        exchangeText = (TextView) headerView.findViewById(R.id.exchangeAmount);
        dateText = (TextView) headerView.findViewById(R.id.dateText);
        reminderToggle = (ToggleButton) headerView.findViewById(R.id.checkInReminder);
        footerView = headerView.findViewById(R.id.footerLayout);

        rulesButton.setOnClickListener(this);
        checkInButton.setOnClickListener(this);
        signedLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        loadingView.subscribeRefreshEvent(this);
        reminderToggle.setOnCheckedChangeListener(this);

        initTitleBar();

        // The header is added as non-selectable and before setAdapter, an order older Android list
        // views require.
        listView.addHeaderView(headerView, null, false);
        adapter = new CheckInAdapter(this);
        listView.setAdapter(adapter);

        // Logged-out users see the login prompt at once; no signed info is requested until login.
        if (UserSession.isLoggedIn()) {
            loadSignedInfo();
        } else {
            refreshCheckInButton();
            signedLayout.setVisibility(View.GONE);
            loginLayout.setVisibility(View.VISIBLE);
            setFooterVisible(false);
            loadingView.showContent();
        }

        // Reminder Switch
        {
            // The listener is detached while the saved state is applied, so setChecked does not
            // fire onCheckedChanged and cause a needless save and refresh.
            reminderToggle.setOnCheckedChangeListener(null);
            reminderToggle.setChecked(ReminderConfig.isReminderEnabled());
            reminderToggle.setOnCheckedChangeListener(this);
        }
    }

    /**
     * Retry from the loading view's error state, subscribed in onCreate; it reloads the signed
     * info.
     */
    public void onEventErrorRefresh() {
        loadSignedInfo();
    }

    public void onEventLogin() {
        loadSignedInfo();
    }

    /**
     * Share payload passed to the share helpers by the four share-target handlers below, as it
     * stands when each one runs.
     */
    MYShareInfo shareInfo;
    /**
     * Requests the share payload before a share target is chosen.
     */
    public void onEventShare() {
        showProgressLoading();

        String url = "/operation/userSignedShare/";
        ApiRequest.getHostWithParams(url, ShareInfo.class,
                new ShareInfoCallback(this));
    }

    public void onEventShareToMoments() {
        ShareHelper.shareInfo(shareInfo, true);
    }

    public void onEventShareToWechat() {
        ShareHelper.shareInfo(shareInfo, false);
    }

    public void onEventShareToQQ() {
        QqShareHelper.shareInfoToQzone(this, shareInfo);
    }

    public void onEventShareToWeibo() {
        WeiboShare.shareInfo(this, shareInfo);
    }
}
