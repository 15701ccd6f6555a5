/*
 * Screen where the user picks one report reason for a subject and submits it. Checking a radio
 * button stores that button's tag as reportContent. The header's right button then sends
 * subject_id, taken from the launching intent's "subjectId" extra, and the stored content to
 * /group/report through GroupApi, with ReportCallback handling the reply.
 */
package com.mia.miababy.module.sns.discuss;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.R;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.module.base.BaseActivity;

import java.util.HashMap;

/**
 * 圈子--话题--举报主题
 */

public class SNSDiscussReportActivity extends BaseActivity {
    private CommonHeader header;
    /**
     * subjectId is read once in onCreate. reportContent stays null until a reason is checked.
     */
    private String subjectId, reportContent;
    private RadioGroup radioGroup;
    private RadioButton radioReason0, radioReason1, radioReason2, radioReason3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sns_discuss_report);
        this.header = (CommonHeader) this.findViewById(R.id.header);
        // The header's right button serves as the submit action, and its text and color are set
        // here.
        this.header.getRightButton().setText("提交");
        this.header.getRightButton().setTextColor(0xFFFA4B9B);

        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        radioReason0 = (RadioButton) findViewById(R.id.radio_0);
        radioReason1 = (RadioButton) findViewById(R.id.radio_1);
        radioReason2 = (RadioButton) findViewById(R.id.radio_2);
        radioReason3 = (RadioButton) findViewById(R.id.radio_3);

        subjectId = getIntent().getStringExtra("subjectId");

        // Each check change overwrites reportContent, so only the latest choice is sent.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> onReasonChecked(group, checkedId));

        this.header.getRightButton().setOnClickListener((view) -> submitReport(view));
    }

    private void onReasonChecked(RadioGroup group, int checkedId) {
        // The checked button's tag, cast to String, becomes the report content.
        View checkedView = group.findViewById(checkedId);
        reportContent = (String) checkedView.getTag();
    }

    private void submitReport(View view) {
        // A null or empty reportContent blocks the request and shows a long toast asking for a
        // reason.
        if (TextUtils.isEmpty(reportContent)) {
            Toast.makeText(SNSDiscussReportActivity.this, "必须选择一个举报内容~", Toast.LENGTH_LONG).show();
        } else {
            ReportCallback callback = new ReportCallback(SNSDiscussReportActivity.this);
            HashMap<String, Object> params = new HashMap<>();
            // The request carries two parameters: the subject id and the chosen reason text.
            params.put("subject_id", subjectId);
            params.put("content", reportContent);
            GroupApi.getHost("/group/report", BaseDTO.class, callback, params);
        }
    }
}
