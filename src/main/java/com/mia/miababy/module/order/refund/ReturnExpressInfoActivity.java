/*
 * Lets the user record how a return is being shipped back: it loads the return's express data,
 * lets them pick a courier from a list dialog and enter a tracking number by hand or with the
 * scanner, then posts the result. onCreate wires the fields and starts loadExpressInfo;
 * ExpressInfoCallback receives the reply, and the picker reads expressInfo.
 * ExpressCompanyClickListener is given the parallel name and id arrays. The header's save button
 * checks expressCompanyId, the other-courier name and the tracking number before sending them with
 * returnId to the submit endpoint. PatternLengthFilter limits what the two free-text fields
 * accept.
 */
package com.mia.miababy.module.order.refund;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.R;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.ReturnProductApi;
import com.mia.miababy.dto.ReturnSubmitExpressInfo;
import com.mia.miababy.model.ReturnExpressCompanyInfo;
import com.mia.miababy.model.ReturnExpressInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.PermissionUtils;

import java.util.ArrayList;

/**
 * 退货快递信息
 */
public class ReturnExpressInfoActivity extends BaseActivity implements View.OnClickListener {

    PageLoadingView pageLoadingView;
    MYDeleteEditText expressNameEdit;
    private MYDeleteEditText expressCodeEdit;
    MYDeleteEditText otherExpressNameEdit;
    View otherLine;
    LinearLayout noticeLayout;
    TextView returnNoticeValue;
    private ImageView scanCodeButton;

    /**
     * Id of the picked courier; the save step refuses to submit while it is empty.
     */
    String expressCompanyId;
    private String returnId;
    private String sheetCode;
    private String otherExpressName;
    /**
     * Express data for this return; while it is null, taps on the courier field do nothing.
     */
    ReturnExpressInfo expressInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_return_express_info);
        this.initTitleBar();
        // Return id from the "CODE" extra; when it is empty, tapping save does nothing at all.
        this.returnId = this.getIntent().getStringExtra("CODE");

        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        View contentView = findViewById(R.id.content_layout);
        this.pageLoadingView.setContentView(contentView);
        this.pageLoadingView.subscribeRefreshEvent(this);

        this.expressNameEdit = (MYDeleteEditText) findViewById(R.id.return_express_name);
        this.expressNameEdit.setLabelName(R.string.order_refund_express_name);
        this.expressNameEdit.setHideText(R.string.order_refund_xuanze_express_name);
        this.expressNameEdit.setTextWatcher(false,false);
        this.expressNameEdit.setOnClickListener(this);
        this.expressNameEdit.getEditText().setOnClickListener(this);
        // Not focusable, so a tap opens the courier picker instead of the keyboard, and the name
        // can only be set by picking.
        this.expressNameEdit.getEditText().setFocusable(false);
        this.expressNameEdit.setShowJianTou(true);
        this.expressNameEdit.getJianTou().setOnClickListener(this);
        this.expressNameEdit.getEditText().setOnLongClickListener(new ExpressNameLongClickListener(this));

        this.otherExpressNameEdit = (MYDeleteEditText) findViewById(R.id.return_other_express_name);
        this.otherExpressNameEdit.setHideText(R.string.order_refund_return_express_other_name);

        this.otherExpressNameEdit.setTextWatcher(true, false);
        // Free-form name of a courier not in the list, capped at 20 chars; any non-empty input
        // matches this pattern, so only the length limit applies.
        this.otherExpressNameEdit.getEditText().setFilters(new InputFilter[]{new PatternLengthFilter("[\\s\\S]+", 20,R.string.empty)});
        this.otherLine = findViewById(R.id.other_line);

        this.expressCodeEdit = (MYDeleteEditText) findViewById(R.id.return_express_coder);
        this.expressCodeEdit.setLabelName(R.string.order_refund_return_express_code);
        this.expressCodeEdit.setHideText(R.string.order_refund_return_express_code_tip_2);
        this.expressCodeEdit.setTextWatcher(true, false);
        // Tracking number: a typed or pasted chunk that fails the class pattern is dropped with a
        // toast, and the whole field is capped at 40 chars.
        this.expressCodeEdit.getEditText().setFilters(new InputFilter[]{new PatternLengthFilter("[\\dXx|a-z|A-Z]+", 40, R.string.order_refund_return_express_code_tip)});
        this.noticeLayout = (LinearLayout) findViewById(R.id.notice_layout);
        this.returnNoticeValue = (TextView) findViewById(R.id.return_notice_value);
        this.scanCodeButton = (ImageView) findViewById(R.id.scan_code_btn);
        this.scanCodeButton.setOnClickListener(this);
        // The loading state stays until the request below answers.
        this.pageLoadingView.showLoading();
        this.loadExpressInfo();
    }

    private void loadExpressInfo() {
        // Save is disabled as the request goes out, so nothing can be submitted before the courier
        // list is known.
        this.mHeader.getRightButton().setEnabled(false);
        ReturnProductApi.getExpressInfo(this.returnId, new ExpressInfoCallback(this));
    }

    private void showExpressCompanyDialog(ReturnExpressInfo expressInfo) {
        ArrayList<ReturnExpressCompanyInfo> data = expressInfo.express_company_list;
        // Names and ids are built as parallel arrays, so the item at index i in the dialog maps to
        // companysId[i].
        String[] companys = new String[data.size()];
        String[] companysId = new String[data.size()];
        for (int i = 0; i < companys.length; i++){
            companys[i] = data.get(i).express_company_name;
            companysId[i] = data.get(i).express_company_id;
        }

        // An empty courier list shows no dialog at all.
        if(companys.length > 0 && companys.length == companysId.length){
            MYAlertDialog dialog = new MYAlertDialog(this, R.string.order_refund_express_name);
            dialog.setHidePositiveButton().setItems(companys, new ExpressCompanyClickListener(this,companys,companysId));
            dialog.show();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.order_refund_return_express_info);
        this.mHeader.getRightButton().setText(R.string.save);
        this.mHeader.getRightButton().setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_context:
            case R.id.return_express_name:
                if(this.expressInfo != null) {
                    this.showExpressCompanyDialog(this.expressInfo);
                }
                break;
            case R.id.button_jiantou:
                if(this.expressInfo != null) {
                    this.showExpressCompanyDialog(this.expressInfo);
                }
                break;
            case R.id.header_right_btn:
                this.otherExpressName = this.otherExpressNameEdit.getContent();
                this.sheetCode = this.expressCodeEdit.getContent();

                // Checks run in order: courier, then other name, then tracking number. The first
                // one that fails shows a toast and returns before save is disabled, so the user
                // can correct it and retry.
                if(!TextUtils.isEmpty(this.returnId)) {
                    if(TextUtils.isEmpty(this.expressCompanyId)) {
                        AppUtils.showToast(R.string.order_refund_return_express_xie_name);
                        return;
                    }
                    // The company id "10000" is the one case that also requires the free-text
                    // courier name.
                    if("10000".equals(this.expressCompanyId) && TextUtils.isEmpty(this.otherExpressName)) {
                        AppUtils.showToast(R.string.order_refund_return_express_xie_name);
                        return;
                    }
                    if(TextUtils.isEmpty(this.sheetCode)) {
                        AppUtils.showToast(R.string.order_refund_return_express_xie_code);
                        return;
                    }

                    // Disabled until the submit reply arrives, which keeps a second tap from
                    // posting twice.
                    this.mHeader.getRightButton().setEnabled(false);
                    ReturnProductApi.getHostWithParams("/returns/submit_express_info/", ReturnSubmitExpressInfo.class, new SubmitExpressInfoCallback(this),
                            new BaseApi.ApiParam("return_id", this.returnId),
                            new BaseApi.ApiParam("express_company_id", this.expressCompanyId),
                            new BaseApi.ApiParam("sheet_code", this.sheetCode),
                            new BaseApi.ApiParam("other_express_company_name", this.otherExpressName)
                    );
                }
                break;
            case R.id.scan_code_btn:
                // Without camera permission this tap only asks for it and does not open the
                // scanner.
                if(PermissionUtils.hasCameraPermission()) {
                    ActivityLauncher.openScanCode(this);
                } else {
                    PermissionUtils.requestCameraPermission(this);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Retry and login both re-run the load, which disables save again.
     */
    public void onEventErrorRefresh() {
        this.loadExpressInfo();
    }

    public void onEventLogin() {
        this.loadExpressInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan result replaces the tracking number; a cancelled scan leaves it
        // alone.
        if (resultCode == RESULT_OK) {
            if (requestCode == ActivityLauncher.REQUEST_SCAN_CODE){
                String codeContent = data.getStringExtra("result");
                expressCodeEdit.setEditTextContent("");
                expressCodeEdit.setEditTextContent(codeContent);
            }
        }
    }

    /**
     * Input filter that rejects a chunk not fully matching pattern, showing errorResId as a toast
     * when the chunk had characters. Accepted input is trimmed so the field never exceeds
     * maxLength.
     */
    private static final class PatternLengthFilter implements InputFilter {
        private String pattern;
        private int maxLength;

        private int errorResId;

        public PatternLengthFilter(String pattern, int maxLength, int errorResId) {
            this.pattern = pattern;
            this.maxLength = maxLength;
            this.errorResId = errorResId;
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is matched against the whole source text, not just start..end. A
            // deletion has an empty source, which fails the "+" pattern; returning "" then lets
            // the deletion go through with no toast.
            if (pattern != null && !source.toString().matches(pattern)) {
                if (end - start > 0) {
                    AppUtils.showToast(this.errorResId);
                }
                return "";
            }

            // Room left once the replaced range is discounted. Example: max 20, the field holds 18
            // chars, nothing is selected and the user pastes 5 chars, so keep = 20 - (18 - 0) = 2.
            int keep = maxLength - (dest.length() - (dend - dstart));
            if (keep <= 0) { // 本身已经达到长度上限
                return "";
            } else if (keep >= end - start) { // 所有新输入的都没超过长度限制
                // null tells Android to take the input unchanged.
                return null;
            } else {
                // keep becomes an end index into source. In the example, start 0 gives keep 2, so
                // only the first 2 pasted chars are kept.
                keep += start;
                // If the cut would split a surrogate pair, the high half is dropped too; if that
                // leaves nothing, nothing is inserted.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }
    }
}
