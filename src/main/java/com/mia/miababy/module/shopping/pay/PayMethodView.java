/*
 * Shows one selectable row in a list of payment methods. setPayMethod maps the server's
 * PayMethodDetail to a PayMethod, picks its icon and title, and chooses a one-line or two-line
 * layout depending on whether a description is present. Row clicks go to PayMethodClickListener
 * and clicks on the instalment area go to ShowHbListClickListener, both built with this view. The
 * check box is driven only by check and uncheck. When AlipayHbDialog reports an instalment choice
 * through onSelect, the choice is stored and UpdateAliFqRunnable runs half a second later.
 */
package com.mia.miababy.module.shopping.pay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.R;
import com.mia.miababy.model.AlipayHBInfo;
import com.mia.miababy.model.PayMethodDetail;

import java.util.ArrayList;

public class PayMethodView extends RelativeLayout implements AlipayHbDialog.OnHbSelectListener{
    Context context;
    private ImageView payIcon;
    CheckBox payCheckBox;
    private View bottomLine;
    private View bottomFullLine;

    private RelativeLayout singleLineLayout;
    private TextView payMethodText;
    private TextView recommendIcon;

    private RelativeLayout twoLineLayout;
    private TextView payMethodName;
    private TextView payMethodTips;
    private TextView recommendTwoIcon;

    /**
     * Replaced on every non-null setPayMethod with the detail's alipay_fq. These package-private
     * fields are left open to the helper classes built with this view.
     */
    ArrayList<AlipayHBInfo> alipayFqList;
    AlipayHBInfo hbInfo;
    AlipayHbDialog hbInfoHolder;
    RelativeLayout fqView;
    TextView fqDate;
    TextView fqOtherPrice;

    @Override
    public void onSelect(AlipayHBInfo hbInfo, int selectedIndex) {
        // The choice is kept in fields that the helper classes holding this view can read.
        this.hbInfo = hbInfo;
        this.selectedIndex = selectedIndex;
        // new Handler() binds to the calling thread's Looper, so onSelect must run on a thread
        // that has one, normally the main thread.
        new Handler().postDelayed(new UpdateAliFqRunnable(this), 500L);

    }

    /**
     * -1 until an instalment option has been selected through onSelect.
     */
    int selectedIndex = -1;

    public interface PaySelectedListener {
        void onHbInfoSelected(AlipayHBInfo hbInfo);
        void onPayMethodSelected(PayMethod selectedPayMethod );
    }

    PaySelectedListener listener;

    public void setPaySelectedListener(PaySelectedListener listener) {
        this.listener = listener;
    }


    /**
     * Null until setPayMethod receives a non-null detail.
     */
    PayMethod payMethod;

    public PayMethodView(Context context) {
        super(context);
        this.context = context;
        View itemView = LayoutInflater.from(context).inflate(R.layout.pay_method, this);
        this.payIcon = (ImageView) itemView.findViewById(R.id.pay_icon_imageView);
        this.payCheckBox = (CheckBox) itemView.findViewById(R.id.select_pay_checkBox);
        this.bottomLine = itemView.findViewById(R.id.bottomLine);
        this.bottomFullLine = itemView.findViewById(R.id.bottomFullLine);
        this.singleLineLayout = (RelativeLayout) itemView.findViewById(R.id.pay_method_singleline_relativeLayout);
        this.payMethodText = (TextView) itemView.findViewById(R.id.pay_method_textView);
        this.recommendIcon = (TextView) itemView.findViewById(R.id.recommend_imageView);

        this.twoLineLayout = (RelativeLayout) itemView.findViewById(R.id.pay_method_twoline_relativeLayout);
        this.payMethodName = (TextView) itemView.findViewById(R.id.pay_method_name_textView);
        this.payMethodTips = (TextView) itemView.findViewById(R.id.pay_method_tips_textView);
        this.recommendTwoIcon = (TextView) itemView.findViewById(R.id.recommend_two_imageView);

        this.fqView = (RelativeLayout) itemView.findViewById(R.id.fq_view);
        this.fqView.setOnClickListener(new ShowHbListClickListener(this));
        this.fqDate = (TextView) itemView.findViewById(R.id.fq_date);
        this.fqOtherPrice = (TextView) itemView.findViewById(R.id.fq_other_price);

        // With the box not clickable, it does not take the tap, so the row's listener handles it
        // and the box changes only through check and uncheck.
        payCheckBox.setClickable(false);
        itemView.setOnClickListener(new PayMethodClickListener(this));
    }

    public final void showFullLine() {
        this.bottomFullLine.setVisibility(View.VISIBLE);
        this.bottomLine.setVisibility(View.GONE);
    }

    public void setPayMethod(PayMethodDetail payMethodDetail) {

        // A null detail leaves the row and alipayFqList exactly as they were.
        if(payMethodDetail == null) {
            return ;
        }

        this.alipayFqList = payMethodDetail.alipay_fq;

        this.payMethod = payMethodDetail.getPayMethod();
        // These defaults cover AliPayApp and also AliPayApp_SplitFund, which has no case and so
        // keeps the Alipay icon and title. A switch on an enum throws NullPointerException when
        // the value is null, so this relies on getPayMethod returning a value.
        int iconResId = R.drawable.pay_alipayapp;
        int titleResId = R.string.shopping_pay_alipay_app;
        switch (payMethod) {
            case AliPayApp:
                break;
            case WeChat:
                iconResId = R.drawable.pay_wechat;
                titleResId = R.string.shopping_pay_wechat_pay;
                break;
            case UnionPay:
                iconResId = R.drawable.pay_unionpay;
                titleResId = R.string.shopping_pay_unionpay_pay;
                break;
            case AliHuabei:
                iconResId = R.drawable.mia_pay_alihuabei_icon;
                titleResId =R.string.shopping_pay_alihuabei_pay;
                break;
            case AliHuabeiPay:
                iconResId = R.drawable.mia_pay_alihuabei_icon;
                titleResId =R.string.shopping_pay_alihuabei_new_pay;
                break;
            case AliPayCrossBoard:
                iconResId = R.drawable.pay_alipayapp;
                titleResId = R.string.shopping_pay_alipay_crossboard;
                break;
            case Ump:
                iconResId = R.drawable.ump_pay_icon;;
                titleResId = R.string.shopping_pay_ump;
                break;
        }

        payIcon.setImageResource(iconResId);
        // A null or empty paydesc selects the single-line layout. For example, paydesc "" with
        // payrecommend 1 shows the title on one line with recommendIcon visible.
        if(TextUtils.isEmpty(payMethodDetail.paydesc)) {
            twoLineLayout.setVisibility(View.GONE);
            singleLineLayout.setVisibility(View.VISIBLE);
            payMethodText.setText(titleResId);
            if(1 == payMethodDetail.payrecommend) {
                recommendIcon.setVisibility(VISIBLE);
            } else {
                recommendIcon.setVisibility(GONE);
            }
        } else {
            twoLineLayout.setVisibility(View.VISIBLE);
            singleLineLayout.setVisibility(View.GONE);
            payMethodName.setText(titleResId);
            payMethodTips.setText(payMethodDetail.paydesc);
            if(1 == payMethodDetail.payrecommend) {
                recommendTwoIcon.setVisibility(VISIBLE);
            } else {
                recommendTwoIcon.setVisibility(GONE);
                // Tips padding is cleared only when the two-line row has no recommend badge.
                payMethodTips.setPadding(0, 0, 0, 0);
            }

            // The red color is set only when paycolor is 1; other values leave the current color
            // unchanged.
            if(1 == payMethodDetail.paycolor) {
                payMethodTips.setTextColor(getResources().getColor(R.color.shopping_pay_paymethod_tips_red_color));
            }
        }
    }

    /**
     * Wraps a bare type code in a PayMethodDetail so the same mapping and layout apply. Every
     * other field keeps whatever default PayMethodDetail gives it, and alipayFqList is replaced by
     * that default too.
     */
    public void setPayMethod(int paymethod) {
        PayMethodDetail detail = new PayMethodDetail();
        detail.paytype  = paymethod;
        this.setPayMethod(detail);
    }

    public final void uncheck() {
        this.payCheckBox.setChecked(false);
        // Only AliHuabei hides the instalment area on uncheck; other methods leave fqView as it
        // is.
        if(this.payMethod == PayMethod.AliHuabei) {
            this.fqView.setVisibility(View.GONE);
        }
    }

    public PayMethod getPayMethod() {
        return this.payMethod;
    }

    public final void check() {
        this.payCheckBox.setChecked(true);
    }

    public static enum PayMethod {
        AliPayApp, AliPayCrossBoard, WeChat, UnionPay, AliPayApp_SplitFund, Ump, AliHuabei, AliHuabeiPay;

        /**
         * Maps several methods onto one string: the three domestic Alipay variants give "aliPay"
         * and both cross-border ones give "aliInternationalPay". A null input gives null.
         */
        public static String getTypeValue(PayMethod payMethod) {
            if (payMethod == null) {
                return null;
            }

            switch (payMethod) {
                case AliPayApp:
                case AliHuabei:
                case AliHuabeiPay:
                    return "aliPay";
                case AliPayCrossBoard:
                case AliPayApp_SplitFund:
                    return "aliInternationalPay";
                case WeChat:
                    return "wxPay";
                case UnionPay:
                    return "upPay";
                case Ump:
                    return "dallaNex";
            }

            // The compiler needs a return after the switch, because a switch statement is not
            // treated as covering every constant. It is reached only by a constant that has no
            // case.
            return null;

        }
    }
}
