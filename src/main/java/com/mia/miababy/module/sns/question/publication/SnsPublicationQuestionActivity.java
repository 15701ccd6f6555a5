/*
 * Screen for asking a question about one item, identified by the item_id extra. It first loads
 * setup data (length limits, hint, header) through PublishInitCallback. On publish it validates
 * the trimmed text against those limits and posts it, and AskSubmitCallback shows the result
 * dialog. The package-private fields are shared with those callbacks, which write the limits and
 * flags and drive the loading view.
 */
package com.mia.miababy.module.sns.question.publication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.AnswerApi;
import com.mia.miababy.api.PublishApi;
import com.mia.miababy.dto.QuestionAskDto;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.sns.question.QuestionHeaderItemView;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public class SnsPublicationQuestionActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView loadingView;
    QuestionHeaderItemView headerView;
    EditText contentEdit;
    /**
     * Both limits come from the setup reply; until it arrives they are 0, so any non-empty text
     * fails the maxLength check.
     */
    int minLength;
    int maxLength;

    private RelativeLayout contentContainer;
    View publishButton;
    private String itemId;
    /**
     * Set while a setup request is pending so repeated refresh taps do not start duplicates;
     * PublishInitCallback clears it.
     */
    boolean requesting;

    public SnsPublicationQuestionActivity() {
        maxLength = 0;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.sns_question_publication_actvivty);
        this.initTitleBar();

        itemId = this.getIntent().getStringExtra("item_id");

        // Without an item id there is nothing to load, and returning skips the view lookups and
        // the request below.
        if (TextUtils.isEmpty(itemId)) {
            this.finish();
            return;
        }

        loadingView = (PageLoadingView) findViewById(R.id.page_loading_view);
        headerView = (QuestionHeaderItemView) findViewById(R.id.question_header);
        contentEdit = (EditText) findViewById(R.id.question_content);
        contentContainer = (RelativeLayout) findViewById(R.id.question_contenter);

        publishButton = findViewById(R.id.question_publication);
        publishButton.setOnClickListener(this);

        // The loading view switches contentContainer between loading, content and error states.
        loadingView.setContentView(contentContainer);
        loadingView.showLoading();
        loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
        loadInitInfo();
    }

    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.sns_question_and_answer);
    }

    final void loadInitInfo() {
        if (requesting) {
            return;
        }
        requesting = true;
        PublishApi.getQuestionPublishInit(itemId, "", new PublishInitCallback(this));
    }

    public void onClick(View v) {
        if (v.getId() == R.id.question_publication) {
            // Disabled at once to block double submits; it is enabled again below when validation
            // fails, or by AskSubmitCallback after a request.
            publishButton.setClickable(false);
            boolean canRequest = false;
            String content = contentEdit.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                AppUtils.showToast(R.string.sns_question_empty_text_tips);
            } else if (content.length() < minLength) {
                AppUtils.showToast(String.format(getString(R.string.sns_question_text_too_short_tips), minLength));
            } else if (content.length() > maxLength) {
                AppUtils.showToast(String.format(this.getString(R.string.sns_question_text_too_long_tips), maxLength));
            } else {
                showProgressLoading();
                HashMap<String, Object> params = new HashMap<>();
                params.put("item_id", itemId);
                params.put("text", content);
                AnswerApi.getGroup("/question/ask/", QuestionAskDto.class, new AskSubmitCallback(this), params);
                canRequest = true;
            }

            if (!canRequest) {
                publishButton.setClickable(true);
            }
        }
    }
}
