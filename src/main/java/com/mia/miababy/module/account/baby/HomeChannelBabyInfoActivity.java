/*
 * Form for the channel's baby info. The user picks a relation (1 mother-to-be, 2 mother or dad),
 * fills in dates, a nickname and a sex, and submits to /channel/save_babyinfo/. Views are injected
 * by HomeChannelBabyInfoActivity_ViewBinding through ButterKnife.bind. onCreate starts with an
 * empty formInfo in the mother-to-be layout and requests the saved info, which
 * ChannelBabyInfoCallback loads into serverInfo and the views. Relation and sex go into formInfo
 * as they are tapped; the text fields are copied from the views only on submit. The date fields
 * open showDatePicker, whose DatePickedListener writes the chosen date back.
 */
package com.mia.miababy.module.account.baby;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mia.miababy.R;
import com.mia.miababy.api.ChannelApi;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeChannelBabyInfoDTO;
import com.mia.miababy.model.HomeChannelBabyInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDatePickerDialog;
import com.mia.miababy.utils.TimeUtils;

import java.util.Calendar;

public class HomeChannelBabyInfoActivity extends BaseActivity implements View.OnClickListener {

    TextView mMotherToBeView;

    TextView mMotherOrDadView;

    TextView mUserBirthdayView;

    View mExpectedDateContainer;

    TextView mExpectedDateView;

    View mBabyNickNameContainer;

    EditText mBabyNickNameView;

    View mBabyBirthdayContainer;

    TextView mBabyBirthdayView;

    View mBabySexContainer;

    TextView mBoyView;

    TextView mGirlView;

    TextView mSubmitView;

    /**
     * Last record loaded from the server; it stays null until the response arrives or if the
     * response has no content.
     */
    HomeChannelBabyInfo serverInfo;
    /**
     * Values to submit; relation and child_sex are set by taps, and the remaining fields are
     * filled on submit.
     */
    HomeChannelBabyInfo formInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_channel_baby_info_activity);
        // Must run before the listener calls below, since the view fields are null until bound.
        ButterKnife.bind(this);
        this.initTitleBar();
        this.mMotherToBeView.setOnClickListener(this);
        this.mMotherOrDadView.setOnClickListener(this);
        this.mExpectedDateView.setOnClickListener(this);
        this.mUserBirthdayView.setOnClickListener(this);
        this.mBabyBirthdayView.setOnClickListener(this);
        this.mBabyNickNameView.setOnClickListener(this);
        this.mBoyView.setOnClickListener(this);
        this.mGirlView.setOnClickListener(this);
        this.mSubmitView.setOnClickListener(this);

        this.formInfo = new HomeChannelBabyInfo();
        // Sets relation 1 before the response arrives; ChannelBabyInfoCallback may switch it to 2.
        this.selectMotherToBe();

        ChannelApi.getHostWithParams("/channel/babyinfo/", HomeChannelBabyInfoDTO.class, new ChannelBabyInfoCallback(this));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText("填写宝宝信息");
    }

    /**
     * Relation 1 shows only the expected date among the relation-specific fields.
     */
    final void selectMotherToBe() {
        this.mMotherToBeView.setSelected(true);
        this.mMotherOrDadView.setSelected(false);
        this.formInfo.relation = 1;
        this.mExpectedDateContainer.setVisibility(View.VISIBLE);
        this.mBabyNickNameContainer.setVisibility(View.GONE);
        this.mBabyBirthdayContainer.setVisibility(View.GONE);
        this.mBabySexContainer.setVisibility(View.GONE);
    }

    /**
     * Relation 2 hides the expected date and shows the child's nickname, birthday and sex.
     */
    final void selectMotherOrDad() {
        this.mMotherOrDadView.setSelected(true);
        this.mMotherToBeView.setSelected(false);
        this.formInfo.relation = 2;
        this.mExpectedDateContainer.setVisibility(View.GONE);
        this.mBabyNickNameContainer.setVisibility(View.VISIBLE);
        this.mBabyBirthdayContainer.setVisibility(View.VISIBLE);
        this.mBabySexContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if(this.formInfo == null) {
            this.formInfo = new HomeChannelBabyInfo();
        }
        switch (v.getId()) {
            case R.id.mother_to_be:
                // Restores the parent birthday only if the server record has this relation; e.g.
                // server relation 2 and a tap on mother-to-be clears the field.
                if(this.serverInfo != null && this.serverInfo.relation == 1) {
                    this.mUserBirthdayView.setText(this.serverInfo.parents_birthday);
                } else {
                    this.mUserBirthdayView.setText("");
                }
                this.selectMotherToBe();
                break;
            case R.id.mother_or_dad:
                if(this.serverInfo != null && this.serverInfo.relation == 2) {
                    this.mUserBirthdayView.setText(this.serverInfo.parents_birthday);
                } else {
                    this.mUserBirthdayView.setText("");
                }
                this.selectMotherOrDad();
                break;
            case R.id.baby_birthday:
                showDatePicker(mBabyBirthdayView);
                break;
            case R.id.user_birthday:
                showDatePicker(mUserBirthdayView);
                break;
            case R.id.expected_date:
                showDatePicker(mExpectedDateView);
                break;
            case R.id.boy:
                this.formInfo.child_sex = 2;
                mBoyView.setSelected(true);
                mGirlView.setSelected(false);
                break;
            case R.id.girl:
                this.formInfo.child_sex = 1;
                mGirlView.setSelected(true);
                mBoyView.setSelected(false);
                break;
            case R.id.submit:
                if(this.formInfo == null) {
                    this.formInfo = new HomeChannelBabyInfo();
                }
                // All four text fields are read even when their containers are hidden, so values
                // typed under the other relation are sent too.
                this.formInfo.expected_date = this.mExpectedDateView.getText().toString();
                this.formInfo.parents_birthday = this.mUserBirthdayView.getText().toString();
                this.formInfo.child_birthday = this.mBabyBirthdayView.getText().toString();
                this.formInfo.child_nickname = this.mBabyNickNameView.getText().toString();

                HomeChannelBabyInfo info = this.formInfo;
                ChannelSaveCallback callback = new ChannelSaveCallback(this);
                if (info != null) {
                    // Each field goes out as its own request parameter, with child_sex boxed as an
                    // Integer.
                    BaseApi.ApiParam relation = new BaseApi.ApiParam("relation", info.relation);
                    BaseApi.ApiParam childBirthday = new BaseApi.ApiParam("child_birthday", info.child_birthday);
                    BaseApi.ApiParam parentsBirthday = new BaseApi.ApiParam("parents_birthday", info.parents_birthday);
                    BaseApi.ApiParam childNickname = new BaseApi.ApiParam("child_nickname", info.child_nickname);
                    ChannelApi.getHostWithParams("/channel/save_babyinfo/", BaseDTO.class, callback, relation, childBirthday,
                            parentsBirthday, childBirthday, new BaseApi.ApiParam("child_sex", Integer.valueOf(info.child_sex)),
                            childNickname, new BaseApi.ApiParam("expected_date", info.expected_date));
                }
                break;
        }
    }

    private void showDatePicker(TextView textView) {
        MYDatePickerDialog datePicker = new MYDatePickerDialog(this);
        DatePicker textDatePicker = datePicker.getDatePicker();
        // Only the expected date may lie in the future; the other dates are capped at today.
        if (textView.getId() != R.id.expected_date) {
            textDatePicker.setMaxDate(System.currentTimeMillis());
        }
        String birthdayDefaultDate = textView.getText().toString();
        // Keeps only the text before a full-width comma, so extra text after it does not reach
        // TimeUtils.parseDate.
        if(birthdayDefaultDate.contains("，")) {
            birthdayDefaultDate = birthdayDefaultDate.split("，")[0];
        }

        // An empty field leaves the picker at its default date.
        if (!TextUtils.isEmpty(birthdayDefaultDate)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(TimeUtils.parseDate(birthdayDefaultDate));
            textDatePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        datePicker.setTitle(R.string.account_baby_info_date_picker_title);
        datePicker.setNegativeButton(R.string.cancel, null);
        // The chosen date is passed to DatePickedListener together with the field it belongs to.
        datePicker.setPositiveButton(R.string.finish, new DatePickedListener(this, textDatePicker, textView));
        datePicker.show();
    }
}
