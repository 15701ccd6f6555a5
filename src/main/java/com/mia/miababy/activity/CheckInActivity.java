/*
 * Runs the daily check-in screen: it loads the user's sign-in record from the server, fills a
 * header with the button state, point totals, exchange hint and today's date, and feeds a month
 * calendar, grouped into rows of seven, to the list adapter. Logged-out users see an empty layout,
 * and tapping sign-in sends them to login with the sign-in marked as pending, so it runs once the
 * record arrives. The static helpers are entry points for the request callbacks, and the onEvent
 * methods handle login, refresh and share events.
 */
package com.mia.miababy.activity;

import android.content.Context;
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
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.api.AuthCallbackHolder;
import com.mia.miababy.api.QQShare;
import com.mia.miababy.api.RedBagShareHelper;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.DoSigned;
import com.mia.miababy.dto.ShareInfo;
import com.mia.miababy.dto.SignedInfo;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.model.MYSignRules;
import com.mia.miababy.model.MYSigned;
import com.mia.miababy.model.MYSignedDay;
import com.mia.miababy.model.SignRules;
import com.mia.miababy.settings.AdStatistics;
import com.mia.miababy.uiwidget.DialogCheckInSuccess;
import com.mia.miababy.uiwidget.PinkDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.util.ActivityNavigator;
import com.mia.miababy.util.AnalyticsUtil;
import com.mia.miababy.util.EventBus;
import com.mia.miababy.util.SignStateHelper;
import com.mia.miababy.util.TimeFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckInActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ListView listView;
    private CheckInCalendarAdapter adapter;
    /**
     * Calendar rows for the adapter: each inner list holds exactly seven entries, where null is a
     * padding cell and any other entry is a day of the current month.
     */
    List<List<MYSignedDay>> monthRows;
    PageLoadingView pageLoadingView;

    private CommonHeader header5;
    private View headerView;
    private Button signButton;
    private TextView amountText;
    private TextView totalAmountText;
    private TextView exchangeText;
    private TextView dateText;

    View rulesButton;
    private View contentLayout;
    private View emptyLayout;
    private View progressView;
    private ToggleButton remindToggle;
    MYShareInfo shareInfo;

    private MYSigned signed;

    /**
     * Points shown on the button label when there is no record, or the record is neither signed
     * nor in the restart state.
     */
    private static int defaultAmount = 1;
    /**
     * Set when sign-in is tapped before a record exists, and consumed by bindSignedData so the
     * sign-in runs right after login reloads the data.
     */
    private boolean pendingSignIn;
    /**
     * Stops a second sign-in request while one is in flight, and is cleared through
     * clearSigningFlag.
     */
    boolean signingInProgress;


    /**
     * Needs signed to be set before it is called. Example: a 30-day month whose first day is a
     * Wednesday (DAY_OF_WEEK 4) gets 3 leading nulls, so 33 cells; 33 % 7 = 5, so 2 trailing nulls
     * are added, giving 35 cells in 5 rows.
     */
    private List<List<MYSignedDay>> buildMonthGrid(long millis) {
	Calendar calendar = Calendar.getInstance();
	calendar.setTimeInMillis(millis);
	calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

	// 获取这个月第一天是星期几
	int fillFirstCount = calendar.get(Calendar.DAY_OF_WEEK) - 1;

	// 填充前面的空白，上个月最后几天
	List<Integer> days = new ArrayList<Integer>();
	days.addAll(listMonthDays(millis, -1, fillFirstCount));
	days.addAll(listMonthDays(millis, 0, 0));

	// 填充后面的空白，下个月最前几天
	int fillLastCount = days.size() % 7;
	fillLastCount = fillLastCount == 0 ? 0 : 7 - fillLastCount;
	days.addAll(listMonthDays(millis, 1, fillLastCount));

	// 获取已经签到的日期
	SparseArray<MYSignedDay> signedDays = new SparseArray<MYSignedDay>();
	// Signed entries are keyed only by day of month, so a later entry with the same day replaces
	// an earlier one. The loop also writes day and isSigned back into the objects held by signed.
	if (signed.signedDays != null) {
	    for (MYSignedDay day : signed.signedDays) {
		int dayOfMonth = TimeFormatter.parseTime(day.time).monthDay;
		day.day = dayOfMonth;
		day.isSigned = true;
		signedDays.put(dayOfMonth, day);
	    }
	}

	// 生成最终用于显示的日期
	List<MYSignedDay> itemDatas = new ArrayList<MYSignedDay>();
	for (Integer day : days) {
	    if (day == null) {
		itemDatas.add(null);
	    } else {
		MYSignedDay item = signedDays.get(day);
		if (item == null) {
		    // Days with no signed record get a fresh unsigned item, so every non-null cell holds
		    // an object.
		    item = new MYSignedDay(day);
		}
		itemDatas.add(item);
	    }
	}

	// 整理到按星期分行
	List<List<MYSignedDay>> ret = new ArrayList<List<MYSignedDay>>();
	// The total is always a multiple of seven because of the trailing padding, so integer division
	// drops no cells.
	for (int i = 0; i < itemDatas.size() / 7; i++) {
	    List<MYSignedDay> oneRow = new ArrayList<MYSignedDay>();

	    for (int j = i * 7; j < i * 7 + 7; j++) {
		oneRow.add(itemDatas.get(j));
	    }
	    ret.add(oneRow);
	}
	return ret;
    }

    /**
     * Returns daysCount nulls when monthDelta is non-zero, used as leading or trailing padding.
     * When monthDelta is zero it returns the numbers min..max of the month itself.
     */
    private static List<Integer> listMonthDays(long millis, int monthDelta, int daysCount) {
	Calendar calendar = Calendar.getInstance();
	calendar.setTimeInMillis(millis);

	// Calendar is lenient here, so month -1 in January rolls back to the previous year's December.
	calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + monthDelta);

	int min = calendar.getActualMinimum(Calendar.DAY_OF_MONTH);
	int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

	List<Integer> ret = new ArrayList<Integer>();

	if (monthDelta < 0) {
	    for (int i = max - daysCount + 1; i <= max; i++) {
		ret.add(null);
	    }
	} else if (monthDelta > 0) {
	    // min is the first day of the month, 1, so this loop adds exactly daysCount nulls, and
	    // none when daysCount is 0.
	    for (int i = min; i <= daysCount; i++) {
		ret.add(null);
	    }
	} else {
	    for (int i = min; i <= max; i++) {
		ret.add(i);
	    }
	}

	return ret;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_checkin);

	pageLoadingView = (PageLoadingView) this.findViewById(R.id.checkin_pageloadview);
	listView = (ListView) this.findViewById(R.id.checkin_listview);
	// Hands the list to the loading view, which switches between it, the loading state and the
	// error state.
	pageLoadingView.setContentView(listView);
	header5 = (CommonHeader) this.findViewById(R.id.checkin_header5);

	// 头部
	headerView = View.inflate(this, R.layout.checkin_headerview, null);
	rulesButton = headerView.findViewById(R.id.checkin_headerview_rules);
	signButton = (Button) headerView.findViewById(R.id.checkin_headerview_signin);
	amountText = (TextView) headerView.findViewById(R.id.checkin_headerview_to_sign_today_amount);
	contentLayout = headerView.findViewById(R.id.checkin_headerview_content_layout);
	emptyLayout = headerView.findViewById(R.id.checkin_headerview_empty_layout);
	totalAmountText = (TextView) headerView.findViewById(R.id.checkin_headerview_sign_total_amount);
	exchangeText = (TextView) headerView.findViewById(R.id.checkin_headerview_how_to_exchange);
	dateText = (TextView) headerView.findViewById(R.id.checkin_headerview_today);
	remindToggle = (ToggleButton) headerView.findViewById(R.id.checkin_headerview_reminder_toggle);
	progressView = headerView.findViewById(R.id.progressbar_layout);

	rulesButton.setOnClickListener(this);
	signButton.setOnClickListener(this);
	contentLayout.setOnClickListener(this);
	emptyLayout.setOnClickListener(this);
	pageLoadingView.subscribeRefreshEvent(this);
	remindToggle.setOnCheckedChangeListener(this);

	initHeader();
	// The header is added as not selectable, so taps on it do not count as list item clicks.
	listView.addHeaderView(headerView, null, false);

	adapter = new CheckInCalendarAdapter(this);
	listView.setAdapter(adapter);

	if (UserSession.isLoggedIn()) {
	    recordChannel();
	} else {
	    // With no record, the button shows the unsigned label and the amount text is hidden.
	    updateButtonState();
	    contentLayout.setVisibility(View.GONE);
	    emptyLayout.setVisibility(View.VISIBLE);
	    setProgressVisible(false);
	    pageLoadingView.showContent();
	}

	// The listener is removed while the saved value is restored so that setChecked does not fire
	// onCheckedChanged, which would write the setting and sync it again.
	remindToggle.setOnCheckedChangeListener(null);
	remindToggle.setChecked(AdStatistics.isCheckInRemind());
	remindToggle.setOnCheckedChangeListener(this);
    }

    @Override
    public final void initHeader() {
	header5.getTitleTextView().setText(R.string.checkin_header);
	header5.getRightButton().setVisibility(View.GONE);
    }

    public void onEventLogin() {
	recordChannel();
    }

    public void onEventErrorRefresh() {
	recordChannel();
    }
    
    private void recordChannel() {
	pageLoadingView.showLoading();
	ApiClient.get("https://api.shop.example/operation/userSignedInfo/", SignedInfo.class, new SignedInfoCallback(this));
    }

    private void bindSignedData(MYSigned data) {
	signed = data;
	updateButtonState();

	// The formatted total is searched for its first run of digits, and only that run is tinted
	// pink.
	String totalAmountInfo = this.getString(R.string.total_amount_exchange, signed.total_amount);
	SpannableString span = new SpannableString(totalAmountInfo);
	Pattern p = Pattern.compile("\\d+");
	Matcher m = p.matcher(totalAmountInfo);
	if (m.find()) {
	    int num_color = this.getResources().getColor(R.color.mia_primary_pink);
	    span.setSpan(new ForegroundColorSpan(num_color), m.start(), m.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

	}

	totalAmountText.setText(span);

	int exchangeAmount = signed.exchanged_amount;
	int nextDays = signed.next_days;
	// A positive exchanged_amount picks the message that states the exchangeable amount; otherwise
	// only the days still to go are shown.
	if (exchangeAmount > 0) {
	    exchangeText.setText(this.getString(R.string.can_exchange_info, exchangeAmount, nextDays));
	} else {
	    exchangeText.setText(this.getString(R.string.accumulate_info, nextDays));
	}

	Time time = TimeFormatter.parseTime(signed.time);

	// Time.month counts from zero, so 1 is added for display.
	String date = this.getString(R.string.today_info, time.year, time.month + 1, time.monthDay);
	dateText.setText(date);

	// These are static fields, so the values are shared by every MYSignedDay until the next bind.
	MYSignedDay.today = time.monthDay;
	MYSignedDay.restart = signed.isReseted();

	monthRows = this.buildMonthGrid(time.toMillis(true));
	adapter.notifyDataSetChanged();

	contentLayout.setVisibility(View.VISIBLE);
	emptyLayout.setVisibility(View.GONE);
	setProgressVisible(true);
	pageLoadingView.showContent();


	// 如果之前已经未登陆时点了签到，现在才登陆用户就需要直接签到
	if (pendingSignIn) {
	    pendingSignIn = false;
	    this.doSignIn();
	}
    }

    // 签到信息请求成功后回调
    static void onSignedInfoLoaded(CheckInActivity activity, MYSigned signed) {
	activity.bindSignedData(signed);
    }

    // 签到成功后刷新数据并弹出成功对话框
    static void onSignSuccess(CheckInActivity activity, DoSigned.DoSignedWrapper wrapper) {
	SignStateHelper.onSigned();
	activity.bindSignedData(wrapper.signed);
	DialogCheckInSuccess success = new DialogCheckInSuccess(activity);
	success.subscribShareEvent(activity);
	success.setData(wrapper);
	success.show();
    }

    // 签到请求结束后重置状态
    static boolean clearSigningFlag(CheckInActivity activity) {
	activity.signingInProgress = false;
	return false;
    }

    static void showRulesDialog(CheckInActivity activity, MYSignRules rules) {
	StringBuilder builder = new StringBuilder();
	// Each rule is trimmed and followed by a blank line, and the final trim removes the trailing
	// one. An empty rules list gives an empty message.
	for (String rule : rules.rules) {
	    builder.append(rule.trim()).append("\n\n");
	}
	PinkDialog dialog = new PinkDialog(activity);
	dialog.setTitle(rules.title);
	dialog.setMessage(builder.toString().trim());
	dialog.setPositiveButton(null, null).show();
    }

    static void showShareDialog(CheckInActivity activity) {
	new ShareDialog(activity).subscribeEvent(activity).show();
    }

    private void setProgressVisible(boolean show) {
	progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void updateButtonState() {
	boolean signed = this.signed == null ? false : this.signed.isSigned();
	boolean isRestart = this.signed == null ? false : this.signed.isReseted();

	// Precedence is signed, then restart, then default. Example: isSigned true shows the signed
	// label and todayAmount and disables the button, even if isReseted is also true.
	int btn_text = signed ? R.string.today_is_signed : isRestart ? R.string.restart_sign : R.string.today_not_signed;
	signButton.setText(btn_text);
	signButton.setEnabled(!signed);
	signButton.setSelected(isRestart);

	int integral = signed ? this.signed.todayAmount : isRestart ? this.signed.resetAmount : defaultAmount;
	int text = signed ? R.string.add_amount : isRestart ? R.string.restart_amount : R.string.today_amount;
	String amount = this.getString(text, integral);
	amountText.setText(amount);

	amountText.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
    }

    private void gotoLogin() {
	// Registers for events before opening login, so onEventLogin can reload the record after
	// login.
	EventBus.register(this);
	ActivityNavigator.startLoginActivity((Context) this);
    }

    private void doSignIn() {
	if (signed == null) {
	    pendingSignIn = true;
	    this.gotoLogin();
	} else {
	    boolean signed = this.signed.isSigned();
	    boolean isRestart = this.signed.isReseted();

	    // The restart case only updates local state with no server call. The button then shows the
	    // plain unsigned label, and a second tap sends the real request.
	    if (!signed && isRestart) {
		this.signed.reStartSign();
		updateButtonState();

		MYSignedDay.restart = false;
		adapter.notifyDataSetChanged();
	    } else if (!signed && !isRestart && !signingInProgress) {
		signingInProgress = true;

		showProgress(getString(R.string.signing_message));
		ApiClient.doSign(new DoSignCallback(this));
	    }
	}

    }

    @Override
    public void onClick(View v) {
	switch (v.getId()) {
	case R.id.checkin_headerview_rules:
	    // The rules button stays disabled while the rules request is pending.
	    rulesButton.setEnabled(false);
	    showLoading();
	    ApiClient.get("https://api.shop.example/operation/userSignedRules/", SignRules.class, new SignRulesCallback(this));
	    break;
	case R.id.checkin_headerview_signin:
	    doSignIn();
	    AnalyticsUtil.onEventCheckInClick();
	    break;
	case R.id.checkin_headerview_content_layout:
	    ActivityNavigator.startExchangeActivity((Context) this);
	    break;
	case R.id.checkin_headerview_empty_layout:
	    gotoLogin();
	    break;
	default:
	    break;
	}
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	// The choice is stored locally first, then syncRemindSetting is called.
	AdStatistics.setCheckInRemind(isChecked);
	ApiClient.syncRemindSetting(false);
    }

    public void onEventShare() {
	showLoading();
	// The fetched share info is what the platform share handlers below pass on.
	ApiClient.get("https://api.shop.example/operation/userSignedShare/", ShareInfo.class, new ShareInfoCallback(this));
    }

    public void onEventShareToWeibo() {
	AuthCallbackHolder.shareToWeibo(this, this.shareInfo);
    }

    public void onEventShareToQQ() {
	QQShare.share(this, this.shareInfo);
    }

    public void onEventShareToWechat() {
	// The boolean picks the target: false for a chat share here, true for the moments share below.
	RedBagShareHelper.shareToWechat(shareInfo, false);
    }

    public void onEventShareToMoments() {
	RedBagShareHelper.shareToWechat(shareInfo, true);
    }
}
