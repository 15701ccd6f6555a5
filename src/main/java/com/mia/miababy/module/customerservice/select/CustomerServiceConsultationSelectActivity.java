/*
 * Screen that offers four consultation options. It reads the account and other ConsultingInfo from
 * the intent. It then collects the option views from two containers in layout order and binds a
 * fixed item to each by position. Only the third and fourth items receive the info from the
 * intent.
 */
package com.mia.miababy.module.customerservice.select;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.mia.miababy.R;
import com.mia.miababy.model.ConsultingInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.customerservice.model.ConsultationItem;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceConsultationSelectActivity extends BaseActivity {

    /**
     * Filled in child order, first container then second, so indexes 0 to 3 match the bindings in
     * onCreate.
     */
    private List<ConsultationSelectView> selectViews = new ArrayList<ConsultationSelectView>();

    private ConsultingInfo accountInfo;
    private ConsultingInfo othersInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.customerservice_consultation_selectactivity);

        // Either extra may be missing, which leaves null info on the matching item.
        accountInfo = (ConsultingInfo) getIntent().getSerializableExtra("account");
        othersInfo = (ConsultingInfo) getIntent().getSerializableExtra("others");

        initTitleBar();

        addChildViews((LinearLayout) findViewById(R.id.contenter_1));
        addChildViews((LinearLayout) findViewById(R.id.contenter_2));

        // At least four option views must exist across the two containers, or get throws
        // IndexOutOfBoundsException.
        selectViews.get(0).bind(new ConsultationItem(R.drawable.customerservice_presales_consultation, "售前咨询", "商品选购", "活动咨询", false, null));
        selectViews.get(1).bind(new ConsultationItem(R.drawable.customerservice_order_after_sale, "订单售后", "物流配送", "退货退款", false, null));
        selectViews.get(2).bind(new ConsultationItem(R.drawable.customerservice_account_consultation, "账户咨询", "会员权益", "账户信息", true, accountInfo));
        selectViews.get(3).bind(new ConsultationItem(R.drawable.customerservice_other, "其他问题", "商务加盟", "其他合作", true, othersInfo));
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        mHeader.getTitleTextView().setText("选择您要咨询的问题");
    }

    /**
     * A missing container is skipped; every child must be a ConsultationSelectView, or the cast
     * throws.
     */
    private void addChildViews(LinearLayout parent) {
        if(parent != null) {
            for(int i = 0; i < parent.getChildCount(); i++){
                selectViews.add((ConsultationSelectView) parent.getChildAt(i));
            }
        }

    }

}
