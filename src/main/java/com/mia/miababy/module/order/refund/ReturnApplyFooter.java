/*
 * Custom LinearLayout for the bottom of a return form: return type, reason, a description limited
 * to 200 characters, a picture grid, a notice text and a before-pay opt-in checkbox. The host
 * feeds it data through setters (type list, return and change reason lists, checked product,
 * pictures) and reads the results back through getCurrentReturnType, getCurrentReason,
 * getRefundNotice and getBeforePayShowType. Tapping the reason row opens a list dialog built from
 * the reason list that matches the current type, and the picks are handled by listener classes
 * that hold this footer. setReturnApplyPicAdapter must be called before setPicData, which uses the
 * adapter without a null check.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.LocalMediaFile;
import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.model.ReturnReasonInfo;
import com.mia.miababy.model.ReturnTypeInfo;
import com.mia.miababy.module.sns.publish.main.PublishMediaAdapter;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 该类处理订单申请退货的尾部。
 * 包括有：  1、退货原因  2、退货说明
 */

public class ReturnApplyFooter extends LinearLayout implements View.OnClickListener {

    private EditText contentEdit;
    private LinearLayout contentLayout;
    private RelativeLayout reasonLayout;
    private GridView picGrid;
    private PublishMediaAdapter picAdapter;
    ReturnApplyAdapter.OnItemSelectListener listener;
    TextView reasonText;
    private TextView noticeLabel;
    private TextView noticeText;
    private View topLine;
    private View bottomLine;
    TextView typeText;
    private RelativeLayout typeLayout;
    private ImageView typeArrow;
    /**
     * Kept only when setFooterTypeData receives a non-empty list; its order matches the names in
     * the type dialog.
     */
    ArrayList<ReturnTypeInfo> typeList;
    /**
     * Chosen in setFooterTypeData; its return_type_enum decides which reason list the reason row
     * opens.
     */
    ReturnTypeInfo currentType;
    /**
     * Offered when the current type is "change".
     */
    ArrayList<ReturnReasonInfo> changeReasonList;
    /**
     * Offered when the current type is "return".
     */
    ArrayList<ReturnReasonInfo> reasonList;
    ReturnReasonInfo currentReason;
    private Context context;
    /**
     * Must be set before the reason row does anything other than show the empty tip.
     */
    private MYOrderProductInfo product;
    private LinearLayout beforePayLayout;
    private CheckBox checkBox;

    public ReturnApplyFooter(Context context) {
        this(context, null);
    }

    /**
     * Inflates the footer layout into this view; only the reason row gets a click listener here,
     * and the type row is given none.
     */
    public ReturnApplyFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.return_apply_footer, this);
        this.contentEdit = (EditText) this.findViewById(R.id.publish_content);
        this.contentLayout = (LinearLayout) this.findViewById(R.id.apply_content_layout);
        this.reasonLayout = (RelativeLayout) this.findViewById(R.id.footer_reason_layout);
        this.picGrid = (GridView) this.findViewById(R.id.publish_pic_grid_view);
        this.reasonText = (TextView) this.findViewById(R.id.return_reason);
        this.noticeLabel = (TextView) this.findViewById(R.id.return_notice);
        this.noticeText = (TextView) this.findViewById(R.id.return_notice_text);
        this.topLine = this.findViewById(R.id.top_line);
        this.bottomLine = this.findViewById(R.id.bottom_line);
        this.typeText = (TextView) this.findViewById(R.id.return_type);
        this.typeLayout = (RelativeLayout) this.findViewById(R.id.footer_type_layout);
        this.typeArrow = (ImageView) this.findViewById(R.id.return_type_iamgeview);

        this.beforePayLayout = (LinearLayout) this.findViewById(R.id.before_pay_layout);
        this.checkBox = (CheckBox) this.findViewById(R.id.checkbox);
        this.reasonLayout.setOnClickListener(this);
        // Caps the description at 200 characters and toasts when input is cut off.
        this.contentEdit.setFilters(new InputFilter[]{new ReturnApplyFooter.NoticeLengthFilter()});
        this.contentEdit.setOnTouchListener(new ContentTouchListener());
    }

    /**
     * A showType of 1 shows and pre-checks the opt-in; any other value hides and unchecks it.
     */
    public void setBeforePayVisable(int showType) {
        if(showType == 1) {
            beforePayLayout.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        }else{
            beforePayLayout.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    public int getBeforePayShowType(){
        // Returns 1 only when the opt-in is both visible and checked, so a hidden layout always
        // gives 0.
        if(beforePayLayout.getVisibility() == View.VISIBLE && checkBox.isChecked()) {
            return 1;
        }else{
            return 0;
        }
    }

    public void setReturnApplyContentVisible(int visibility) {
        this.contentLayout.setVisibility(visibility);
    }

    /**
     * Must run before setPicData; notifyPicAdapter checks for a missing adapter, setPicData does
     * not.
     */
    public void setReturnApplyPicAdapter(Activity activity) {
        this.picAdapter = new PublishMediaAdapter(activity);
        this.picAdapter.limitMaxCount();
        this.picAdapter.disableAdd();
        this.picAdapter.hideCover();
        this.picGrid.setAdapter(this.picAdapter);
    }

    public void setListener(ReturnApplyAdapter.OnItemSelectListener listener) {
        this.listener = listener;
    }

    public final void setPicData(ArrayList<LocalMediaFile> list, ArrayList<LocalMediaFile> extra) {
        this.picAdapter.setFiles(list,extra);
    }

    public String getRefundNotice() {
        return this.contentEdit.getText().toString();
    }

    public ReturnReasonInfo getCurrentReason() {
        return this.currentReason;
    }

    public void setFooterReasonData(ArrayList<ReturnReasonInfo> list) {
        this.reasonList = list;
    }

    public void setCheckedProduct(MYOrderProductInfo product) {
        this.product = product;
    }

    public void setFooterChangeReasonData(ArrayList<ReturnReasonInfo> list) {
        this.changeReasonList = list;
    }

    public void setFooterTypeData(ArrayList<ReturnTypeInfo> list) {
        // A null or empty list leaves the current type and text unchanged.
        if(list != null && !list.isEmpty()) {
            this.typeList = list;
            // The arrow is hidden and the type row's click listener removed, so the selected type
            // cannot be changed from this row afterward.
            this.typeArrow.setVisibility(View.GONE);
            this.typeLayout.setOnClickListener(null);
            ReturnTypeInfo selected = null;
            if(this.typeList != null && !this.typeList.isEmpty()) {
                Iterator iterator = this.typeList.iterator();

                while(iterator.hasNext()) {
                    ReturnTypeInfo typeInfo = (ReturnTypeInfo)iterator.next();
                    // The first "return" entry is preferred; for example [change, return] selects
                    // return, while [change] alone falls back to index 0.
                    if("return".equals(typeInfo.return_type_enum)) {
                        selected = typeInfo;
                        break;
                    }
                }

                if(selected == null) {
                    selected = this.typeList.get(0);
                }
            }

            this.currentType = selected;
            this.typeText.setText(this.currentType.return_type_name);
        }

    }

    public ReturnTypeInfo getCurrentReturnType() {
        return this.currentType;
    }

    public void setReturnText(String text) {
        this.noticeText.setText(text);
        // Label and text are hidden together when the text is null or empty.
        this.noticeLabel.setVisibility(TextUtils.isEmpty(text)?GONE:VISIBLE);
        this.noticeText.setVisibility(TextUtils.isEmpty(text)?GONE:VISIBLE);
    }

    @Override
    public void setBackgroundColor(int color) {
        // The argument goes to setBackgroundResource, so callers must pass a resource id, not an
        // ARGB color value; the divider lines are hidden as well.
        this.setBackgroundResource(color);
        this.topLine.setVisibility(GONE);
        this.bottomLine.setVisibility(GONE);
    }

    public final void notifyPicAdapter() {
        if(this.picAdapter != null) {
            this.picAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.footer_reason_layout:
                // Needs both a product and a type; a type other than "return" or "change" opens
                // nothing and shows no tip.
                if(this.product != null && this.currentType != null) {
                    if("return".equals(this.currentType.return_type_enum)) {
                        this.setReasonDialogData(this.reasonList);
                    } else if("change".equals(this.currentType.return_type_enum)) {
                        this.setReasonDialogData(this.changeReasonList);
                    }
                } else {
                    AppUtils.showToast(R.string.order_refund_return_apply_empty_tip);
                }
                break;
            case R.id.footer_type_layout:
                if(this.product != null && this.typeList != null && !this.typeList.isEmpty()) {
                    // Type names keep typeList order, so dialog item i matches typeList.get(i).
                    String[] typeNames = new String[this.typeList.size()];

                    for(int i = 0; i < typeNames.length; ++i) {
                        typeNames[i] = this.typeList.get(i).return_type_name;
                    }

                    MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.order_refund_return_apply_type);
                    dialog.setHidePositiveButton().setItems(typeNames, new ReturnTypeSelectListener(this));
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    AppUtils.showToast(R.string.order_refund_return_apply_empty_tip);
                }
        }

    }

    private void setReasonDialogData(ArrayList<ReturnReasonInfo> data) {
        // A null or empty list opens no dialog and shows no tip.
        if(data != null && !data.isEmpty()) {
            String[] list = new String[data.size()];

            for(int i = 0; i < list.length; ++i) {
                list[i] = data.get(i).reason_name;
            }

            MYAlertDialog dialog = new MYAlertDialog(this.context, R.string.order_refund_return_apply_reason);
            // Titles follow the same two type keys as onClick; for any other type the dialog keeps
            // the return-reason title given to its constructor.
            if("return".equals(this.currentType.return_type_enum)) {
                dialog.setTitle(R.string.order_refund_return_apply_reason);
            } else if("change".equals(this.currentType.return_type_enum)) {
                dialog.setTitle(R.string.order_refund_change_apply_reason);
            }

            dialog.setHidePositiveButton().setItems(list, new ReturnReasonSelectListener(this));
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }

    }

    /**
     * Same cut-and-toast behavior as the activity's filter, but with a 200-character limit; for
     * example 199 characters plus a 3-character paste keeps 1 character.
     */
    private static final class NoticeLengthFilter extends InputFilter.LengthFilter {
        private int maxLength = 200;
        private int toastRes = R.string.order_refund_introduction_out_limit_toast;

        public NoticeLengthFilter() {
            super(200);
        }

        @Override
        public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            CharSequence catchText = super.filter(source, start, end, dest, dstart, dend);
            if(catchText != null) {
                AppUtils.showToast(this.toastRes);
            }

            return catchText;
        }
    }
}
