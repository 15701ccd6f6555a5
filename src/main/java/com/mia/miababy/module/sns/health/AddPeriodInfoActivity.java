/*
 * Edits the last period start date, cycle length and period length, and submits them to the health
 * record API. onCreate binds the views, reads a PeriodInfo from the periodinfo extra and draws it
 * with showPeriodInfo, which either fills the summary and inputs or shows the no-data label.
 * onClick opens a date picker capped at the current time, shows an exit confirmation from the
 * header button, or validates the three inputs and posts them. Before posting, digitsOnly strips
 * everything but digits from the two number inputs.
 */
package com.mia.miababy.module.sns.health;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.commons.util.UiUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.HealthRecordApi;
import com.mia.miababy.dto.AddPeriodDto;
import com.mia.miababy.model.AddPeriodParams;
import com.mia.miababy.model.PeriodInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.TimeUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddPeriodInfoActivity extends BaseActivity implements View.OnClickListener {

    CommonHeader mCommonHeader;
    TextView mNextTitle;
    TextView mNextDate;
    LinearLayout mTopDateLayout;
    TextView mNoDataLabel;

    RelativeLayout mDateValueLayout;//日期选择
    TextView mDateTextView;
    UnitEditTextView mPeriodCircleEditText;
    UnitEditTextView mPeriodDateEditText;
    TextView mSaveBtn;

    /**
     * Comes from the launching intent; null means there is no earlier data, and the no-data label
     * is shown.
     */
    private PeriodInfo periodInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mia_period_add_activity);
        ButterKnife.bind(this);
        readIntent(getIntent());
        this.initTitleBar();
        // Must follow ButterKnife.bind so the views exist, and readIntent so periodInfo is set.
        this.showPeriodInfo(this.periodInfo);
        mSaveBtn.setOnClickListener(this);
        mDateValueLayout.setOnClickListener(this);

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mCommonHeader.getTitleTextView().setText("月经周期");
        this.mCommonHeader.setBackgroundColor(Color.WHITE);
        this.mCommonHeader.setBottomLineVisible(false);
        mHeader.getLeftButton().setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.readIntent(intent);
    }

    private void readIntent(Intent intent){
        // An absent extra yields null.
        this.periodInfo = (PeriodInfo) intent.getSerializableExtra("periodinfo");
    }


    private void showExitDialog(){
        MYAlertDialog alertDialog = new MYAlertDialog(this, R.string.publish_exit_title);
        alertDialog.setMessage(R.string.publish_exit_tip);
        alertDialog.setNegativeButton(getString(R.string.publish_no_exit), null);
        alertDialog.setPositiveButton(getString(R.string.publish_exit_button),new AddPeriodExitListener(this));
        alertDialog.show();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        this.showExitDialog();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.date_value_layout:
                MYDatePickerDialog dialog = new MYDatePickerDialog(this);
                DatePicker mDatePicker = dialog.getDatePicker();
                mDatePicker.setMaxDate(System.currentTimeMillis());
                String chooseDatePretrip = mDateTextView.getText().toString();
                // Only the part before a full-width comma is parsed as a date; empty text leaves
                // the picker at its default date.
                if(chooseDatePretrip.contains("，")){
                    chooseDatePretrip = chooseDatePretrip.split("，")[0];
                }
                if(!TextUtils.isEmpty(chooseDatePretrip)){
                    Calendar c = Calendar.getInstance();
                    c.setTime(TimeUtils.parseDate(chooseDatePretrip));
                    mDatePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                }

                dialog.setTitle(R.string.account_baby_info_date_picker_title);
                dialog.setNegativeButton(R.string.cancel, null);
                // AddPeriodBirthdayListener receives the picker so it can read the chosen date
                // when finish is tapped.
                dialog.setPositiveButton(R.string.finish, new AddPeriodBirthdayListener(AddPeriodInfoActivity.this, mDatePicker));
                dialog.show();
                break;

            case R.id.header_left_btn:
                this.showExitDialog();
                break;

            case R.id.save_btn:
                // Checks run in the order date, cycle, period length; the first empty one shows a
                // toast and stops before the progress indicator appears.
                if(TextUtils.isEmpty(mDateTextView.getText().toString())){
                    AppUtils.showToast("请填写上次月经开始时间");
                    return;
                }
                if(TextUtils.isEmpty(mPeriodCircleEditText.getText().toString())){
                    AppUtils.showToast("请填写您的月经周期");
                    return;
                }
                if(TextUtils.isEmpty(mPeriodDateEditText.getText().toString())){
                    AppUtils.showToast("请填写您的行经天数");
                    return;
                }

                this.showProgressLoading();
                AddPeriodParams params = new AddPeriodParams();
                params.last_period_time = mDateTextView.getText().toString();
                // These checks always pass after the validation above; digitsOnly then reduces the
                // text to its digits.
                if(!TextUtils.isEmpty(mPeriodCircleEditText.getText())) {
                    params.period_cycles = digitsOnly(mPeriodCircleEditText.getText().toString().trim());
                }
                if(!TextUtils.isEmpty(mPeriodDateEditText.getText())) {
                    params.period_days =  digitsOnly(mPeriodDateEditText.getText().toString().trim());
                }
                AddPeriodCallback callback = new AddPeriodCallback(this);
                HashMap<String, Object> map = new HashMap<>();
                map.put("last_period_time", params.last_period_time);
                map.put("period_cycles", params.period_cycles);
                map.put("period_days", params.period_days);
                // Posts three keys to the get-period-info path; AddPeriodCallback receives the
                // AddPeriodDto result.
                HealthRecordApi.getGroup("/dairy/get_period_info/", AddPeriodDto.class, callback, map);
                break;
        }
    }

    /**
     * Removes every non-digit character; for example, "28 天" becomes "28", a value with no digits
     * becomes an empty string, and "4.5" becomes "45".
     */
    private static String digitsOnly(String str) {
        Pattern pattern = Pattern.compile("[^0-9]");
        Matcher matcher = pattern.matcher(str);
        return matcher.replaceAll("").trim();
    }


    void showPeriodInfo(PeriodInfo periodInfo){

        if(periodInfo!=null){
            mNoDataLabel.setVisibility(View.GONE);
            mTopDateLayout.setVisibility(View.VISIBLE);
            mNextTitle.setText(periodInfo.period_notice);

            // Enlarges the first run of digits and dots in the days text to 40sp; for days 12, the
            // text "12天" matches positions 0 to 2, so only "12" is resized.
            SpannableString spannableString = new SpannableString(periodInfo.days+"天");
            String patternString = "(\\d|\\.)+";
            Pattern r = Pattern.compile(patternString);
            Matcher m = r.matcher(periodInfo.days+"天");
            // With no match, the text keeps the view's normal size.
            if(m.find()){
                int size = UiUtils.spToPx(40.0F);
                spannableString.setSpan(new AbsoluteSizeSpan(size),m.start(),m.end(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mNextDate.setText(spannableString);
            mDateTextView.setText(periodInfo.last_period_time);
            // The inputs are filled with the stored cycle and period length exactly as they are.
            mPeriodCircleEditText.setText(periodInfo.period_cycles);
            mPeriodDateEditText.setText(periodInfo.period_days);

        }else{
            // Without data, only the no-data label shows, and the inputs keep whatever they
            // already held.
            mTopDateLayout.setVisibility(View.GONE);
            mNoDataLabel.setVisibility(View.VISIBLE);

        }

    }
}
