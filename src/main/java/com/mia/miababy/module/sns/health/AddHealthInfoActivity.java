/*
 * Collects a user's health profile (sex, birth date, height, weight, pregnancy status and, for
 * women who are not pregnant, period data) and posts it to the health record API. onCreate binds
 * the views, routes every control to onClick, checks login and calls loadData, which asks
 * HealthRecordApi whether a record already exists; showHealthInfo fills the form from saved
 * params. onClick keeps sex and pregnancyStatus in fields and shows or hides sections to match.
 * The period row opens a separate editor through ActivityLauncher, and its result returns in
 * onActivityResult. Save validates the required fields in order, then sends all eight values as
 * one map.
 */
package com.mia.miababy.module.sns.health;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.HealthRecordApi;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.dto.AddHealthDto;
import com.mia.miababy.model.AddHealthParams;
import com.mia.miababy.model.PeriodInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DecimalInputWatcher;
import com.mia.miababy.utils.EventDispatcher;
import com.mia.miababy.utils.TimeUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * The activity is its own OnClickListener, so a single onClick switch on the view id handles every
 * tappable control, including the header's left button.
 */
public class AddHealthInfoActivity extends BaseActivity implements View.OnClickListener{

    PageLoadingView mPageLoadingView;
    LinearLayout mContentLayout;
    CommonHeader mCommonHeader;
    TextView mMenTextView;
    TextView mWomenTextView;

    LinearLayout mDateLayout;//日期选择
    TextView mDateTextView;

    //备孕期
    TextView mPrepraingTextView;
    //怀孕期
    TextView mPregnentTextView;
    //无计划
    TextView mNoPlanTextView;

    EditText mHeightEditText;
    EditText mWeightTextView;

    TextView mJingqiTextView;
    LinearLayout mJingqiLayout;

    LinearLayout mPregnentLayout;//怀孕期

    TextView mSaveBtn;

    /**
     * Selected sex: 0 means none chosen yet, men_view sets 2 and women_view sets 1; save rejects
     * any value at or below 0.
     */
    int sex = 0;
    /**
     * With this default, tapping women_view keeps the period row hidden until another status is
     * picked.
     */
    int pregnancyStatus = 2;//2.怀孕期；3.备孕；6.无计划
    /**
     * Period data behind the period row; onActivityResult or showHealthInfo replaces it, and it is
     * copied into the save request only for women who are not pregnant.
     */
    PeriodInfo periodInfo;
    boolean fromEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mia_health_add_activity);
        // Binding fills every m* field through AddHealthInfoActivity_ViewBinding, so it must run
        // before any of them is used below.
        ButterKnife.bind(this);
        readIntent(getIntent());
        mPageLoadingView.setContentView(mContentLayout);

        this.initTitleBar();
        mMenTextView.setOnClickListener(this);
        mWomenTextView.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mDateLayout.setOnClickListener(this);
        mJingqiLayout.setOnClickListener(this);
        mPrepraingTextView.setOnClickListener(this);
        mPregnentTextView.setOnClickListener(this);
        mNoPlanTextView.setOnClickListener(this);
        // Registers this activity as a login target; onEventLogin below reloads the record.
        EventDispatcher.registerLoginTarget(this);

        // Height and weight both get a DecimalInputWatcher; their text is sent to the server
        // unchanged on save.
        mHeightEditText.addTextChangedListener(new DecimalInputWatcher(mHeightEditText));
        mWeightTextView.addTextChangedListener(new DecimalInputWatcher(mWeightTextView));

        // The loading state is shown before the login check, while the request started by loadData
        // is pending.
        this.mPageLoadingView.showLoading();
        // When logged out, the login screen is opened and this activity finishes, but loadData
        // below still runs.
        if (!UserSession.isLoggedIn()) {
            ActivityLauncher.openLoginWithoutWeChat(AddHealthInfoActivity.this);
            this.finish();
        }

        this.loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.readIntent(intent);
        this.loadData();
    }

    private void readIntent(Intent intent){
        fromEdit = intent.getBooleanExtra("isFromEdit",false);
    }

    /**
     * Confirms leaving the page; only the positive button gets a listener
     * (AddHealthInfoExitListener), and the negative one gets none.
     */
    private void showExitDialog(){
        MYAlertDialog alertDialog = new MYAlertDialog(this, R.string.publish_exit_title);
        alertDialog.setMessage(R.string.publish_exit_tip);
        alertDialog.setNegativeButton(getString(R.string.publish_no_exit), null);
        alertDialog.setPositiveButton(getString(R.string.publish_exit_button),new AddHealthInfoExitListener(this));
        alertDialog.show();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.showExitDialog();
    }

    /**
     * HealthAddedCallback holds this activity so it can act on the answer about an existing
     * record.
     */
    private void loadData(){
        HealthRecordApi.getIsAdded(new HealthAddedCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mCommonHeader.getTitleTextView().setText("健康资料");
        this.mCommonHeader.setBackgroundColor(Color.WHITE);
        this.mCommonHeader.setBottomLineVisible(false);
        // Sends the left button's taps to onClick, where the header_left_btn case shows the exit
        // dialog.
        mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.men_view:
                sex = 2;
                mMenTextView.setSelected(true);
                mWomenTextView.setSelected(false);
                // Men hide both the pregnancy-status row and the period row; pregnancyStatus keeps
                // its last value in case women is chosen again.
                mPregnentLayout.setVisibility(View.GONE);
                mJingqiLayout.setVisibility(View.GONE);
                break;
            case R.id.women_view:
                sex = 1;
                mWomenTextView.setSelected(true);
                mMenTextView.setSelected(false);
                mPregnentLayout.setVisibility(View.VISIBLE);
                // The period row shows only when the kept status is not pregnancy (2); for
                // example, after choosing preparing (3), switching back to women shows it again.
                if(pregnancyStatus == 2){
                    mJingqiLayout.setVisibility(View.GONE);
                }else{
                    mJingqiLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.date_layout:
                MYDatePickerDialog dialog = new MYDatePickerDialog(this);
                DatePicker mDatePicker = dialog.getDatePicker();
                // Dates after the current moment cannot be picked.
                mDatePicker.setMaxDate(System.currentTimeMillis());
                String chooseDatePretrip = mDateTextView.getText().toString();
                // The shown text may carry extra text after a full-width comma; only the part
                // before it is parsed as a date.
                if(chooseDatePretrip.contains("，")){
                    chooseDatePretrip = chooseDatePretrip.split("，")[0];
                }
                // Empty text leaves the picker at its default date; otherwise it starts on the
                // shown date, using Calendar's zero-based month, as updateDate expects.
                if(!TextUtils.isEmpty(chooseDatePretrip)){
                    Calendar c = Calendar.getInstance();
                    c.setTime(TimeUtils.parseDate(chooseDatePretrip));
                    mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                }

                dialog.setTitle(R.string.account_baby_info_date_picker_title);
                dialog.setNegativeButton(R.string.cancel, null);
                // AddHealthBirthdayListener receives the picker so it can read the chosen date
                // when finish is tapped.
                dialog.setPositiveButton(R.string.finish, new AddHealthBirthdayListener(AddHealthInfoActivity.this, mDatePicker));
                dialog.show();
                break;
            case R.id.header_left_btn:
                this.showExitDialog();
                break;
            case R.id.save_btn:
                // Checks run in the order sex, birthday, height, weight; the first failure shows a
                // toast and returns before the progress indicator appears.
                if(sex<=0){
                    AppUtils.showToast("请选择性别");
                    return;
                }
                if(TextUtils.isEmpty(mDateTextView.getText().toString())){
                    AppUtils.showToast("请填写出生日期");
                    return;
                }
                if(TextUtils.isEmpty(mHeightEditText.getText().toString())){
                    AppUtils.showToast("请填写身高");
                    return;
                }
                if(TextUtils.isEmpty(mWeightTextView.getText().toString())){
                    AppUtils.showToast("请填写体重");
                    return;
                }
                AddHealthParams params = new AddHealthParams();
                params.sex = this.sex;
                params.birthday = mDateTextView.getText().toString();
                params.height = mHeightEditText.getText().toString();
                params.weight = mWeightTextView.getText().toString();

                // Period fields are copied only for women whose status is not pregnancy and only
                // when periodInfo is set; otherwise they stay at AddHealthParams' defaults.
                if(this.sex == 1 && this.pregnancyStatus!=2){//女性，且不是怀孕期
                    if(this.periodInfo!=null){
                        params.last_period_time = this.periodInfo.last_period_time;
                        params.period_cycles = this.periodInfo.period_cycles;
                        params.period_days = this.periodInfo.period_days;
                    }
                }
                params.pregnancy_status = this.pregnancyStatus;

                this.showProgressLoading();
                AddHealthCallback callback = new AddHealthCallback(this);
                // All eight keys are always put in the map, including the period keys when they
                // were left unfilled above.
                HashMap<String, Object> map = new HashMap<>();
                map.put("birthday", params.birthday);
                map.put("height", params.height);
                map.put("last_period_time", params.last_period_time);
                map.put("period_cycles", params.period_cycles);
                map.put("period_days", params.period_days);
                map.put("weight", params.weight);
                map.put("sex", params.sex);
                map.put("pregnancy_status", params.pregnancy_status);
                // Posts to the add-health-record path; AddHealthCallback receives the AddHealthDto
                // response.
                HealthRecordApi.getGroup("/dairy/add_health_record/", AddHealthDto.class, callback, map);
                break;

            case R.id.jingqi_layout:
                ActivityLauncher.openAddPeriodInfo(this,this.periodInfo);
                break;

            case R.id.preparing://备孕期
                // Preparing and no-plan both show the period row; only pregnancy hides it.
                this.pregnancyStatus = 3;
                mPrepraingTextView.setSelected(true);
                mPregnentTextView.setSelected(false);
                mNoPlanTextView.setSelected(false);
                mJingqiLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.pregnenting://怀孕期
                this.pregnancyStatus = 2;
                mPrepraingTextView.setSelected(false);
                mPregnentTextView.setSelected(true);
                mNoPlanTextView.setSelected(false);
                mJingqiLayout.setVisibility(View.GONE);
                break;

            case R.id.no_plan://无计划
                this.pregnancyStatus = 6;
                mPrepraingTextView.setSelected(false);
                mPregnentTextView.setSelected(false);
                mNoPlanTextView.setSelected(true);
                mJingqiLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result replaces periodInfo with the periodinfo
        // extra; when that extra is absent, periodInfo becomes null and the label keeps its old
        // text.
        if (resultCode == Activity.RESULT_OK) {
            this.periodInfo = (PeriodInfo) data.getSerializableExtra("periodinfo");
            if(this.periodInfo!=null){
                // The label is period_notice followed by days and the day unit.
                mJingqiTextView.setText(this.periodInfo.period_notice+this.periodInfo.days+"天");
            }
        }
    }

    public void onEventLogin() {
        // Reloads after login, since the request made while logged out ran without a session.
        this.loadData();
    }

    // Fills the form with a previously saved health record
    void showHealthInfo(AddHealthParams params) {
        // The fields are set first so that later clicks and save start from the saved values.
        this.sex = params.sex;
        this.pregnancyStatus = params.pregnancy_status;
        this.periodInfo = params.period_info;
        // Any sex other than 2, including 0, is drawn as women.
        if (params.sex == 2) {
            mMenTextView.setSelected(true);
            mWomenTextView.setSelected(false);
            mJingqiLayout.setVisibility(View.GONE);
            mPregnentLayout.setVisibility(View.GONE);
        } else {
            mMenTextView.setSelected(false);
            mWomenTextView.setSelected(true);
            mPregnentLayout.setVisibility(View.VISIBLE);
            if (this.pregnancyStatus == 2) {
                mJingqiLayout.setVisibility(View.GONE);
            } else {
                mJingqiLayout.setVisibility(View.VISIBLE);
            }
        }
        // A status other than 2, 3 or 6 leaves all three status views as they were.
        if (params.pregnancy_status == 2) {
            mPrepraingTextView.setSelected(false);
            mPregnentTextView.setSelected(true);
            mNoPlanTextView.setSelected(false);
        } else if (params.pregnancy_status == 3) {
            mPrepraingTextView.setSelected(true);
            mPregnentTextView.setSelected(false);
            mNoPlanTextView.setSelected(false);
        } else if (params.pregnancy_status == 6) {
            mPrepraingTextView.setSelected(false);
            mPregnentTextView.setSelected(false);
            mNoPlanTextView.setSelected(true);
        }
        // An empty birthday keeps the current date text.
        if (!TextUtils.isEmpty(params.birthday)) {
            mDateTextView.setText(params.birthday);
        }
        if (this.periodInfo != null) {
            mJingqiTextView.setText(this.periodInfo.period_notice+this.periodInfo.days+"天");
        }
        // Height and weight are always overwritten with the saved values.
        mHeightEditText.setText(params.height);
        mWeightTextView.setText(params.weight);
    }
}
